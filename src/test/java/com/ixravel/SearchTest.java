/*
 * Opens search from the menu's search card and drives it by setting the search text: a match lists
 * items from every category, no match shows the empty message, empty text brings back the normal
 * layout, the close card hides search, and tapping a hit opens the item screen with the item and
 * category ids as arguments. It is one test because each step starts from the search state the
 * step before left.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixravel.menu.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.smoothiefactory.android.R;

import org.junit.Test;

/** Menu search. */
public class SearchTest extends AppTestCase {

    /**
     * Reads the item name of the laid-out row at position; a row that is not laid out is null
     * there and throws.
     */
    private String row(NewMenuFragment menu, int position) {
        return ((TextView) menu.menuItemsSearchList.getChildAt(position).findViewById(R.id.item_name)).getText().toString();
    }

    @Test
    public void searchFindsItemsOfEveryCategoryAndCloses() {
        NewMenuFragment menu = startMenu();
        menu.getView().findViewById(R.id.card_search).performClick();
        waitFor(() -> true);
        assertEquals(View.VISIBLE, menu.cardClose.getVisibility());

        // Case and partial matches, across categories: "Mango Tango" (Shakes), "Fresh Orange" (Juices).
        menu.searchText.setText("aN");
        // "aN" matches regardless of case and inside words, so both hits show, in category order.
        waitFor(() -> menu.menuItemsSearchList.getChildCount() == 2);
        assertEquals(View.VISIBLE, menu.withSearchLayout.getVisibility());
        assertEquals("Mango Tango", row(menu, 0));
        assertEquals("Fresh Orange", row(menu, 1));

        // No item contains zzz, so the list is hidden and the empty message shown.
        menu.searchText.setText("zzz");
        waitFor(() -> true);
        assertEquals(View.VISIBLE, menu.searchEmptyLayout.getVisibility());
        assertEquals(View.GONE, menu.menuItemsSearchList.getVisibility());
        assertEquals("No item found", menu.searchEmptyText.getText().toString());

        menu.searchText.setText("");
        waitFor(() -> true);
        // Empty text leaves results mode and shows the normal layout again.
        assertEquals(View.GONE, menu.withSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, menu.noSearchLayout.getVisibility());

        menu.cardClose.performClick();
        waitFor(() -> true);
        assertEquals(View.GONE, menu.cardClose.getVisibility());
        assertEquals(View.GONE, menu.searchText.getVisibility());

        // Search is opened again after closing; "carrot" matches a single item, whose row opens
        // that item.
        menu.getView().findViewById(R.id.card_search).performClick();
        waitFor(() -> true);
        menu.searchText.setText("carrot");
        waitFor(() -> menu.menuItemsSearchList.getChildCount() == 1);
        menu.menuItemsSearchList.getChildAt(0).performClick();
        waitFor(() -> screen() instanceof MenuItemFragment);
        // Both ids are passed as strings in the item screen's arguments.
        assertEquals("202", screen().requireArguments().getString("menu_item_id"));
        assertEquals("11", screen().requireArguments().getString("menu_category_id"));
    }
}
