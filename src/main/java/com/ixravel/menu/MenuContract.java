/*
 * Pairs a passive screen with a presenter. The screen forwards taps and list binding to Presenter,
 * and Presenter calls back on View to draw results, errors and prices. One View interface serves
 * both the menu screen and the item screen, so an implementation can leave the methods it has no
 * use for empty.
 */
package com.ixravel.menu;

import android.widget.ImageView;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The menu screens and their presenter.
 */
public interface MenuContract {

    /**
     * Called by the presenter, often from network callbacks, to show what it has loaded or
     * computed.
     */
    interface View {
        /**
         * Takes Object; the item screen casts it to Presenter.
         */
        void setPresenter(Object object);

        void setupViews();

        void setupTranslations();

        void setupFonts();

        void showError(String message);

        void showMessage(String message);

        void showMenuCategories(boolean hasHash, LinkedList<MenuCategory> menuCategories);

        void selectMenuCategory(int position, MenuCategory menuCategory);

        void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem);

        void showSearchedMenuItems(LinkedList<MenuItem> menuItems);

        void hideSearchedMenuItems(MenuCategory menuCategory);

        void setMenuItem(MenuCategory menuCategory, MenuItem menuItem);

        void setMenuItemQuantity(int quantity);

        void setMenuItemTotalPrice(double totalPrice);

        void selectSize();

        /**
         * Told when a modifier group's item prices turn shown (true) or hidden (false) as its free
         * count is crossed.
         */
        void showHideModifierItemPrice(boolean show, int groupPosition);

        /**
         * Signals that the current item has been added to the cart with its quantity.
         */
        void addCartItem(MenuItem menuItem);

        void addCartItem(MenuItem menuItem, ImageView imageView);

        void updateCartItem();

        void setCartExpiry();

        void setFavorite(MenuItem menuItem);

        void showStore(Store store);

        void showStoreOpen(boolean isStoreOpen, String schedule);

        void showAddress(String address);

        void logEvent(String eventName, HashMap<String, String> params, String itemName, double categoryId);
    }

    /**
     * Owns the menu data and the current item's choices; positions passed in are list positions as
     * the view binds them.
     */
    interface Presenter {
        /**
         * Call first: it sets up views, translations and fonts, in that order.
         */
        void start();

        void getMenuCategories(String menuId, String storeId);

        LinkedList<MenuCategory> getMenuCategories();

        int getMenuCategoriesCount();

        MenuCategory getMenuCategoryByPosition(int position);

        /**
         * Given an item id, returns the id of the category holding it, or "" when none does.
         */
        String getMenuCategory(String menuItemId);

        MenuCategory getMenuCategory();

        void setMenuCategory(MenuCategory menuCategory);

        MenuItem getMenuItem();

        void setMenuItem(MenuItem menuItem);

        void selectMenuCategory(String menuCategoryId);

        void selectMenuItem(MenuItem menuItem);

        void loadMenuItem(String menuCategoryId, String menuItemId);

        int getMenuItemsCount(MenuCategory menuCategory);

        void search(String text);

        int getSearchItemsSize();

        int getSizesCount();

        int getModifierGroupsCount();

        int getModifierItemsCount(ModifierGroup modifierGroup);

        int getIngredientsCount();

        /**
         * Each onBind method fills the given holder from the entry at that position.
         */
        void onBindMenuCategoryViewAtPosition(int position, MenuCategoryViewHolder holder, boolean selected);

        void onBindMenuItemViewAtPosition(MenuCategory menuCategory, int position, MenuItemViewHolder holder);

        void onBindSizeViewAtPosition(int position, SizeViewHolder holder);

        void onBindModifierGroupViewAtPosition(int position, ModifierGroupViewHolder holder, Boolean showModifierItemPrice);

        void onBindModifierItemViewAtPosition(int modifierGroupPosition, ModifierGroup modifierGroup, boolean showModifierItemPrice, int position, ModifierItemViewHolder holder);

        void onBindIngredientViewAtPosition(int position, IngredientViewHolder holder);

        /**
         * Size and modifier choices make the view redraw the total; checkIngredient only records
         * the flag.
         */
        void selectSize(int position);

        void selectModifierItem(int groupPosition, int position);

        void checkIngredient(int position, boolean checked);

        /**
         * Adds the change to the quantity, never going below 1.
         */
        void changeQuantity(int change);

        void addCartItem();

        /**
         * Adds one unit of the given item at once, with an image the view can use.
         */
        void addCartItem(MenuItem menuItem, ImageView imageView);

        void addRemoveFavorite(boolean add);

        /**
         * getStore refreshes the saved order store; getStoreOpen and getAddress report to the
         * view.
         */
        void getStore();

        void getStoreOpen();

        void getAddress();
    }
}
