/*
 * Fetches a menu's categories, caches them in CacheUtil and answers every list question from that
 * cached list, so lookups, search and binding all read the same data. loadMenuItem picks the
 * current category and item from that list and resets the per-item choices, which the selection
 * methods then change. Each change that affects the price recomputes getTotalPrice and pushes it
 * to the view. Network calls go through ApiClient and report back through View callbacks.
 * Favorites, the order store, opening hours and the address are read or refreshed on request.
 */
package com.ixravel.menu;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixravel.menu.adapters.ModifierItemsRecyclerViewAdapter;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.ApiClient;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OpeningHours;
import com.ixravel.solosdk.api.models.objects.Size;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the menu and keeps it in CacheUtil, so the menu screen and the item screen share it. On the
 * item screen it also holds the chosen size, modifier items, ingredients and quantity.
 */
public class MenuPresenter implements MenuContract.Presenter {
    public MenuContract.View view;
    /**
     * Result of the last search; each search replaces the list instead of clearing it.
     */
    public LinkedList<MenuItem> searchItems = new LinkedList<>();
    /**
     * The current category and item, set by loadMenuItem or the setters; the choice fields below
     * hold valid values only after loadMenuItem has found an item.
     */
    public MenuCategory menuCategory;
    public MenuItem menuItem;
    /**
     * Index into the current item's sizes; it is 0 after loading even when the item has no sizes.
     */
    public int selectedSize;
    /**
     * Per modifier group, the positions of its chosen items in the order they were chosen; the
     * first "free" of them cost nothing.
     */
    public LinkedList<LinkedList<Integer>> selectedModifierItems = new LinkedList<>();
    /**
     * One flag per ingredient, true when kept, set by checkIngredient.
     */
    public LinkedList<Boolean> checkedIngredients = new LinkedList<>();
    /**
     * Never below 1: changeQuantity clamps it.
     */
    public int quantity = 1;

    public MenuPresenter(MenuContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupTranslations();
        view.setupFonts();
    }

    /**
     * Null ids load the concept's default menu for no particular store.
     */
    @Override
    public void getMenuCategories(String menuId, String storeId) {
        Concept concept = CacheUtil.getInstance().getConcept();
        // Example: menuId null, default menu "m1" and storeId "s9" request
        // "menus/m1/categories?store=s9".
        String id = menuId != null ? menuId : (concept != null ? concept.getDefaultMenuId() : "");
        ApiClient.getInstance().request("GET", "menus/" + id + "/categories" + (storeId != null ? "?store=" + storeId : ""), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Entries that are not JSON objects are skipped; a missing "data" array caches an
                // empty list, replacing the previous one.
                LinkedList<MenuCategory> menuCategories = new LinkedList<>();
                JSONArray data = response.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    if (data.optJSONObject(i) != null)
                        menuCategories.add(MenuCategory.parse(data.optJSONObject(i)));
                }
                // Cached before the view is told, so anything the view triggers already reads the
                // new list.
                CacheUtil.getInstance().setMenuCategories(menuCategories);
                view.showMenuCategories(false, menuCategories);
            }

            @Override
            public void onError(String message) {
                view.showError(message);
            }
        });
    }

    @Override
    public LinkedList<MenuCategory> getMenuCategories() {
        return CacheUtil.getInstance().getMenuCategories();
    }

    @Override
    public int getMenuCategoriesCount() {
        return getMenuCategories().size();
    }

    @Override
    public MenuCategory getMenuCategoryByPosition(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < getMenuCategoriesCount() ? getMenuCategories().get(position) : null;
    }

    /**
     * The id of the category that holds the item, or "" when none does.
     */
    @Override
    public String getMenuCategory(String menuItemId) {
        // Scans categories in order, so an item listed in two categories resolves to the first.
        for (MenuCategory category : getMenuCategories()) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(menuItemId))
                    return category.getId();
            }
        }
        return "";
    }

    @Override
    public MenuCategory getMenuCategory() {
        return menuCategory;
    }

    @Override
    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
    }

    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void selectMenuCategory(String menuCategoryId) {
        LinkedList<MenuCategory> menuCategories = getMenuCategories();
        for (int i = 0; i < menuCategories.size(); i++) {
            // Passes the category's list position to the view; an unknown id does nothing.
            if (menuCategories.get(i).getId().equals(menuCategoryId)) {
                view.selectMenuCategory(i, menuCategories.get(i));
                return;
            }
        }
    }

    @Override
    public void selectMenuItem(MenuItem menuItem) {
        String menuCategoryId = getMenuCategory(menuItem.getId());
        // Tells the view for each category whose id matches the item's category.
        for (MenuCategory category : getMenuCategories()) {
            if (category.getId().equals(menuCategoryId))
                view.selectMenuItem(category, menuItem);
        }
    }

    /**
     * Takes the item from the loaded menu and starts its choices afresh: the first size, no
     * modifier items, every ingredient kept, a quantity of 1.
     */
    @Override
    public void loadMenuItem(String menuCategoryId, String menuItemId) {
        for (MenuCategory category : getMenuCategories()) {
            for (MenuItem item : category.getMenuItems()) {
                // Both ids must match; the loop does not stop, so the last match wins.
                if (category.getId().equals(menuCategoryId) && item.getId().equals(menuItemId)) {
                    menuCategory = category;
                    menuItem = item;
                }
            }
        }
        // With no item found, nothing is reset and the view is not called.
        if (menuItem == null)
            return;
        selectedSize = 0;
        selectedModifierItems = new LinkedList<>();
        // One empty choice list per modifier group, so group positions index both lists alike.
        for (int i = 0; i < menuItem.getModifierGroups().size(); i++)
            selectedModifierItems.add(new LinkedList<>());
        checkedIngredients = new LinkedList<>();
        for (int i = 0; i < menuItem.getIngredients().size(); i++)
            checkedIngredients.add(true);
        quantity = 1;
        view.setMenuItem(menuCategory, menuItem);
        view.setMenuItemQuantity(quantity);
        view.setMenuItemTotalPrice(getTotalPrice());
    }

    /**
     * (The chosen size's price, else the item's, plus each chosen modifier item past its group's
     * free count) times the quantity.
     */
    public double getTotalPrice() {
        LinkedList<Size> sizes = menuItem.getSizes();
        double price = sizes.isEmpty() ? menuItem.getAttributes().getPrice() : sizes.get(selectedSize).getPrice();
        for (int group = 0; group < selectedModifierItems.size(); group++) {
            ModifierGroup modifierGroup = menuItem.getModifierGroups().get(group);
            LinkedList<Integer> chosen = selectedModifierItems.get(group);
            // Starting at the free count skips the first free choices, in the order they were
            // chosen. Example: free 1, chosen [3, 0], item 3 at 0.50 and item 0 at 0.75: only 0.75
            // is added, and with a size at 4.00 and quantity 2 the total is 9.50. With fewer
            // choices than free, nothing is added.
            for (int i = modifierGroup.getFree(); i < chosen.size(); i++)
                price += modifierGroup.getModifierItems().get(chosen.get(i)).getPrice();
        }
        return price * quantity;
    }

    @Override
    public int getMenuItemsCount(MenuCategory menuCategory) {
        // A null category counts as empty, so a list can be bound before a category is chosen.
        return menuCategory == null ? 0 : menuCategory.getMenuItems().size();
    }

    /**
     * Items of every category whose name holds the text, in any case.
     */
    @Override
    public void search(String text) {
        // A new list each time, so a list the view was given earlier is not changed.
        searchItems = new LinkedList<>();
        // Locale.ROOT lowercases the same way on every device; an empty text matches every item.
        String query = text.toLowerCase(Locale.ROOT);
        for (MenuCategory category : getMenuCategories()) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getAttributes().getName().toLowerCase(Locale.ROOT).contains(query))
                    searchItems.add(item);
            }
        }
        view.showSearchedMenuItems(searchItems);
    }

    @Override
    public int getSearchItemsSize() {
        return searchItems.size();
    }

    @Override
    public int getSizesCount() {
        return menuItem == null ? 0 : menuItem.getSizes().size();
    }

    @Override
    public int getModifierGroupsCount() {
        return menuItem == null ? 0 : menuItem.getModifierGroups().size();
    }

    @Override
    public int getModifierItemsCount(ModifierGroup modifierGroup) {
        return modifierGroup.getModifierItems().size();
    }

    @Override
    public int getIngredientsCount() {
        return menuItem == null ? 0 : menuItem.getIngredients().size();
    }

    @Override
    public void onBindMenuCategoryViewAtPosition(int position, MenuCategoryViewHolder holder, boolean selected) {
        MenuCategory category = getMenuCategories().get(position);
        holder.menuCategory = category;
        holder.name.setText(category.getName());
        holder.itemView.setSelected(selected);
        // Selected rows get the selected colour for both card and name; the others get the normal
        // card and primary text colour.
        holder.card.setCardBackgroundColor(ContextCompat.getColor(holder.context, selected ? R.color.category_selected : R.color.category_normal));
        holder.name.setTextColor(ContextCompat.getColor(holder.context, selected ? R.color.category_selected : R.color.text_primary));
        // Glide shows the placeholder until the icon loads.
        Glide.with(holder.context).load(category.getIcon()).placeholder(R.drawable.placeholder).into(holder.icon);
    }

    @Override
    public void onBindMenuItemViewAtPosition(MenuCategory menuCategory, int position, MenuItemViewHolder holder) {
        MenuItem item = menuCategory.getMenuItems().get(position);
        holder.menuItem = item;
        holder.name.setText(item.getAttributes().getName());
        // Shows the item's base price, not any size price.
        holder.price.setText(formatPrice(item.getAttributes().getPrice()));
        holder.favorite.setImageResource(item.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
        Glide.with(holder.context).load(item.getAttributes().getImage()).placeholder(R.drawable.placeholder).into(holder.image);
    }

    @Override
    public void onBindSizeViewAtPosition(int position, SizeViewHolder holder) {
        Size size = menuItem.getSizes().get(position);
        holder.name.setText(size.getName());
        holder.price.setText(formatPrice(size.getPrice()));
        // Exactly one radio shows checked: the one at selectedSize.
        holder.radio.setChecked(position == selectedSize);
    }

    /**
     * Without a value from the view, a group's item prices show once its free items are chosen.
     */
    @Override
    public void onBindModifierGroupViewAtPosition(int position, ModifierGroupViewHolder holder, Boolean showModifierItemPrice) {
        ModifierGroup modifierGroup = menuItem.getModifierGroups().get(position);
        // A null flag falls back to the free rule: with free 2, a group with one choice hides
        // prices and a group with two shows them.
        boolean show = showModifierItemPrice != null ? showModifierItemPrice : selectedModifierItems.get(position).size() >= modifierGroup.getFree();
        holder.name.setText(modifierGroup.getName());
        // A new adapter on each bind gets this presenter, the group position and the price flag,
        // and takes over the holder's action callback.
        holder.adapter = new ModifierItemsRecyclerViewAdapter(holder.context, this, position, modifierGroup, show);
        holder.adapter.onAction = holder.onAction;
        holder.modifierItemsList.setAdapter(holder.adapter);
    }

    @Override
    public void onBindModifierItemViewAtPosition(int modifierGroupPosition, ModifierGroup modifierGroup, boolean showModifierItemPrice, int position, ModifierItemViewHolder holder) {
        ModifierItem modifierItem = modifierGroup.getModifierItems().get(position);
        holder.groupPosition = modifierGroupPosition;
        holder.name.setText(modifierItem.getName());
        holder.price.setText(formatPrice(modifierItem.getPrice()));
        holder.price.setVisibility(showModifierItemPrice ? View.VISIBLE : View.GONE);
        // Checked when the position is among the group's chosen items, whatever order they were
        // chosen in.
        holder.check.setChecked(selectedModifierItems.get(modifierGroupPosition).contains(position));
    }

    @Override
    public void onBindIngredientViewAtPosition(int position, IngredientViewHolder holder) {
        holder.name.setText(menuItem.getIngredients().get(position).getName());
        holder.check.setChecked(checkedIngredients.get(position));
    }

    @Override
    public void selectSize(int position) {
        // The index is stored as given; the view redraws the sizes, then the total.
        selectedSize = position;
        view.selectSize();
        view.setMenuItemTotalPrice(getTotalPrice());
    }

    /**
     * Toggles the item; the view hears when the group's prices turn shown or hidden.
     */
    @Override
    public void selectModifierItem(int groupPosition, int position) {
        int free = menuItem.getModifierGroups().get(groupPosition).getFree();
        LinkedList<Integer> chosen = selectedModifierItems.get(groupPosition);
        // Whether prices were shown before the toggle, by the same rule as
        // onBindModifierGroupViewAtPosition.
        boolean shown = chosen.size() >= free;
        // remove(Object) drops the position by value, where remove(int) would treat it as an
        // index. A position not yet chosen is appended, so later choices come last and are the
        // ones charged past the free count.
        if (!chosen.remove(Integer.valueOf(position)))
            chosen.add(position);
        // The view is told only on a change. Example: free 2 and one choice; adding a second gives
        // 2 >= 2, so prices are shown, and removing one hides them again.
        if (shown != chosen.size() >= free)
            view.showHideModifierItemPrice(!shown, groupPosition);
        view.setMenuItemTotalPrice(getTotalPrice());
    }

    @Override
    public void checkIngredient(int position, boolean checked) {
        checkedIngredients.set(position, checked);
    }

    @Override
    public void changeQuantity(int change) {
        // Example: quantity 1 with change -1 stays 1; 3 with +1 becomes 4.
        quantity = Math.max(1, quantity + change);
        view.setMenuItemQuantity(quantity);
        view.setMenuItemTotalPrice(getTotalPrice());
    }

    @Override
    public void addCartItem() {
        // The cart is updated first, so the view's badge reads the new count.
        CacheUtil.getInstance().addCartItem(menuItem, quantity);
        view.addCartItem(menuItem);
        view.setCartExpiry();
    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {
        // A quick add: always one unit of the given item, not of the current one.
        CacheUtil.getInstance().addCartItem(menuItem, 1);
        view.addCartItem(menuItem, imageView);
        view.setCartExpiry();
    }

    /**
     * Adds or removes the current item as a favorite on the server; the item in the loaded menu
     * follows.
     */
    @Override
    public void addRemoveFavorite(boolean add) {
        // Captured now, so a later change of menuItem does not redirect the response.
        MenuItem item = menuItem;
        // PUT adds the favorite and DELETE removes it, at "favorites/<item id>".
        ApiClient.getInstance().request(add ? "PUT" : "DELETE", "favorites/" + item.getId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                item.setFavorite(add);
                // The cached menu can hold other objects with the same id, e.g. the item listed
                // under two categories; each one is updated so the lists agree.
                for (MenuCategory category : getMenuCategories()) {
                    for (MenuItem menuItem : category.getMenuItems()) {
                        if (menuItem.getId().equals(item.getId()))
                            menuItem.setFavorite(add);
                    }
                }
                view.setFavorite(item);
                view.showMessage(add ? CacheUtil.getInstance().getTranslations("added_to_favorites", "Added to favorites")
                        : CacheUtil.getInstance().getTranslations("removed_from_favorites", "Removed from favorites"));
            }

            @Override
            public void onError(String message) {
                view.showError(message);
            }
        });
    }

    @Override
    public void getStore() {
        // Without a saved store there is nothing to refresh and the view hears nothing.
        Store orderStore = CacheUtil.getInstance().getOrderStore();
        if (orderStore == null)
            return;
        ApiClient.getInstance().request("GET", "stores/" + orderStore.getId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    Store store = Store.parseStore(data);
                    // The refreshed store replaces the saved one before the view shows it.
                    CacheUtil.getInstance().setOrderStore(store);
                    view.showStore(store);
                }
            }

            @Override
            public void onError(String message) {
                // The saved store stays as it was when it can't be refreshed.
            }
        });
    }

    /**
     * Open when the current time lies within today's entry of the concept's opening hours.
     */
    @Override
    public void getStoreOpen() {
        Concept concept = CacheUtil.getInstance().getConcept();
        if (concept == null)
            return;
        Date now = new Date();
        // Day names are formatted in English, e.g. "monday", so they match the day field
        // regardless of device language; equalsIgnoreCase also accepts "Monday".
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now).toLowerCase(Locale.ROOT);
        String time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now);
        for (OpeningHours openingHours : concept.getDefaultOpeningHours()) {
            if (openingHours.getDay().equalsIgnoreCase(today)) {
                // Times compare as strings, which orders correctly for zero-padded 24-hour values:
                // at 17:30, with 08:00 - 18:00, the store is open; the close time itself counts as
                // closed.
                boolean open = time.compareTo(openingHours.getOpen()) >= 0 && time.compareTo(openingHours.getClose()) < 0;
                view.showStoreOpen(open, openingHours.getOpen() + " - " + openingHours.getClose());
                return;
            }
        }
        // No entry for today reports closed with no schedule.
        view.showStoreOpen(false, "");
    }

    @Override
    public void getAddress() {
        CacheUtil cacheUtil = CacheUtil.getInstance();
        // A saved order address wins; otherwise the typed delivery address is shown, or "" when
        // neither exists.
        if (cacheUtil.getOrderAddress() != null)
            view.showAddress(cacheUtil.getOrderAddress().getAttributes().getLine1());
        else
            view.showAddress(cacheUtil.getOrderDeliveryAddress() != null ? cacheUtil.getOrderDeliveryAddress() : "");
    }

    private String formatPrice(double price) {
        Concept concept = CacheUtil.getInstance().getConcept();
        // Example: symbol "$" and 4.5 give "$ 4.50"; with no concept, only "4.50".
        return (concept != null ? concept.getCurrencySymbol() + " " : "") + String.format(Locale.ENGLISH, "%.2f", price);
    }
}
