/*
 * Tests the item screen and the categories list through the running app. The total on the add
 * button is traced choice by choice: size, modifiers with and without free items, ingredients and
 * quantity. The add then returns to the menu with the cart count updated. Items are opened either
 * by tapping a row or through showMenuItem with ids in a Bundle.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuItemFragment;
import com.ixravel.menu.adapters.MenuCategoriesRecyclerViewAdapter;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import org.junit.Test;

/** The item screen and its price rule, and the categories list. */
public class ItemScreenTest extends AppTestCase {

    private MenuItemFragment item() {
        return (MenuItemFragment) screen();
    }

    private MenuItemDetailsViewHolder details() {
        // Position 1 of the item screen's list holds the details holder; waiting for it also waits
        // for the item to load.
        waitFor(() -> screen() instanceof MenuItemFragment && item().list.findViewHolderForAdapterPosition(1) != null);
        return (MenuItemDetailsViewHolder) item().list.findViewHolderForAdapterPosition(1);
    }

    private View modifier(int group, int position) {
        // group indexes the modifier groups in the order shown, and position indexes the items
        // inside one group.
        RecyclerView items = details().modifierGroupsList.getChildAt(group).findViewById(R.id.modifier_items_list);
        return items.getChildAt(position);
    }

    private void click(View view) {
        view.performClick();
        // Idles once after the click so the total and other views reflect the change before the
        // next assert.
        waitFor(() -> true);
    }

    private String total() {
        return item().addToCart.getText().toString();
    }

    private void open(String categoryId, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("menu_category_id", categoryId);
        bundle.putString("menu_item_id", itemId);
        activity.showMenuItem(bundle);
    }

    @Test
    public void itemScreenPricesTheChoicesAndAddsToCart() {
        startMenu();
        waitFor(() -> page(0) != null && page(0).listItems.getChildCount() == 3);
        click(page(0).listItems.getChildAt(0));
        MenuItemDetailsViewHolder details = details();
        assertEquals("Mango Tango", details.name.getText().toString());
        assertEquals(2, details.sizesList.getChildCount());
        assertEquals(3, details.ingredientsList.getChildCount());
        // Before any choice the total is 18.00, shown after "ADD" and two spaces.
        assertEquals("ADD  18.00", total());
        // "Boosters" gives one item free: prices are hidden until it is chosen.
        assertEquals(View.GONE, modifier(0, 0).findViewById(R.id.modifier_price).getVisibility());

        click(details.sizesList.getChildAt(1));
        // The second size raises the total from 18.00 to 22.00.
        assertEquals("ADD  22.00", total());
        click(modifier(0, 0));
        // The first Boosters item is the free one, so the total stays 22.00 and the other items
        // now show their prices.
        assertEquals("ADD  22.00", total());
        assertEquals(View.VISIBLE, modifier(0, 1).findViewById(R.id.modifier_price).getVisibility());
        click(modifier(0, 1));
        // The second Boosters item is charged: 22.00 + 2.00 = 24.00.
        assertEquals("ADD  24.00", total());
        click(details.ingredientsList.getChildAt(0));
        // Tapping an ingredient row clears its check.
        assertFalse(((android.widget.CheckBox) details.ingredientsList.getChildAt(0).findViewById(R.id.ingredient_check)).isChecked());

        View view = item().getView();
        click(view.findViewById(R.id.quantity_minus));
        // Minus at quantity 1 leaves it at 1.
        assertEquals("1", item().quantity.getText().toString());
        click(view.findViewById(R.id.quantity_plus));
        // Plus makes the quantity 2, and the total is the unit price times the quantity: 2 × 24.00
        // = 48.00.
        assertEquals("ADD  48.00", total());

        click(item().addToCart);
        waitFor(() -> menu() != null);
        // The cart counts quantities, so this one entry gives 2.
        assertEquals(2, CacheUtil.getInstance().getCartQuantity());
        assertEquals("2", activity.cartQuantity.getText().toString());
        assertEquals(View.VISIBLE, activity.cartQuantity.getVisibility());
    }

    @Test
    public void priceWithoutSizesAndWithNoFreeItems() {
        startMenu();
        open("10", "103");
        details();
        // Item 103 has no sizes and still gets a total of 19.00.
        assertEquals("ADD  19.00", total());
        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> menu() != null);

        open("11", "202");
        details();
        // This group has no free items, so prices show before any choice.
        assertEquals(View.VISIBLE, modifier(0, 0).findViewById(R.id.modifier_price).getVisibility());
        click(modifier(0, 0));
        assertEquals("ADD  15.00", total());
        click(modifier(0, 0));
        // Choosing the modifier adds 1.00 (14.00 to 15.00), and choosing it again takes it off.
        assertEquals("ADD  14.00", total());
    }

    @Test
    public void categoriesListDrawsTheSelectedRow() {
        NewMenuFragment menu = startMenu();
        // A new adapter on the menu's presenter, shown in a horizontal list added to the activity,
        // which fills with the three categories.
        MenuCategoriesRecyclerViewAdapter adapter = new MenuCategoriesRecyclerViewAdapter(activity, menu.menuPresenter);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        waitFor(() -> list.getChildCount() == 3);
        int selected = ContextCompat.getColor(activity, R.color.category_selected);
        MenuCategoryViewHolder first = (MenuCategoryViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Shakes", ((TextView) first.name).getText().toString());
        assertEquals(selected, first.card.getCardBackgroundColor().getDefaultColor());
        // Row 0 starts selected and is drawn in the selected color.
        assertTrue(first.itemView.isSelected());

        adapter.selected = 2;
        // Setting selected and notifying redraws the rows, moving the selected state from row 0 to
        // row 2.
        adapter.notifyDataSetChanged();
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null && list.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertEquals(selected, ((MenuCategoryViewHolder) list.findViewHolderForAdapterPosition(2)).card.getCardBackgroundColor().getDefaultColor());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());

        click(((MenuCategoryViewHolder) list.findViewHolderForAdapterPosition(1)).card);
        // Tapping a row's card selects the matching tab in the menu.
        assertEquals(1, menu.tabsLayout.getSelectedTabPosition());
    }
}
