/*
 * Keeps app-wide state in one instance that init creates; getInstance returns null until init has
 * run, and a second init replaces the whole instance. The order type, order store, delivery
 * address and slider category live in the "cache" SharedPreferences, so they last across restarts.
 * The concept, menu categories, pending favorite and cart are plain fields held only in memory.
 * The cart is two parallel lists that addCartItem fills together.
 */
package com.ixravel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;

/**
 * What the app keeps between screens: translations, the order type, store and address, the concept,
 * the loaded menu and the cart. The order choices live in SharedPreferences.
 */
public class CacheUtil {

    public enum OrderType {NONE, PICKUP, DINEIN, CURBSIDE, DELIVERY}

    private static CacheUtil instance;
    public SharedPreferences cacheSharedPreferences;
    public Context context;
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private Concept concept;
    private LinkedList<MenuCategory> menuCategories = new LinkedList<>();
    private MenuCategory favoriteMenuCategory;
    private MenuItem favoriteMenuItem;
    /**
     * Parallel to cartQuantities: an item and its quantity share the same index.
     */
    public final LinkedList<MenuItem> cartItems = new LinkedList<>();
    public final LinkedList<Integer> cartQuantities = new LinkedList<>();

    public static void init(Context context) {
        instance = new CacheUtil();
        // The application context is kept, so the instance does not hold on to the activity that
        // called init.
        instance.context = context.getApplicationContext();
        instance.cacheSharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static CacheUtil getInstance() {
        return instance;
    }

    /**
     * The string resource named by the key, else the given default.
     */
    public String getTranslations(String key, String defaultValue) {
        // getIdentifier gives 0 when no string resource has that name, so an unknown key returns
        // the default passed in, or "" through the one-argument form.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : defaultValue;
    }

    public String getTranslations(String key) {
        return getTranslations(key, "");
    }

    public OrderType getOrderType() {
        // With nothing saved this gives NONE; valueOf throws if the saved text names no constant.
        return OrderType.valueOf(cacheSharedPreferences.getString("OrderType", OrderType.NONE.name()));
    }

    public void setOrderType(OrderType orderType) {
        cacheSharedPreferences.edit().putString("OrderType", orderType.name()).apply();
    }

    public Store getOrderStore() {
        String json = cacheSharedPreferences.getString("OrderStore", "");
        // The store is saved as Gson JSON and an empty string means none, so after
        // setOrderStore(null) this returns null.
        return json.isEmpty() ? null : gson.fromJson(json, Store.class);
    }

    public void setOrderStore(Store store) {
        cacheSharedPreferences.edit().putString("OrderStore", store == null ? "" : gson.toJson(store)).apply();
    }

    /**
     * Saved addresses belong to a signed-in customer, and this app has no sign-in.
     */
    public Address getOrderAddress() {
        return null;
    }

    public String getOrderDeliveryAddress() {
        // Unlike the other getters this defaults to null, so callers must check for a missing
        // address.
        return cacheSharedPreferences.getString("OrderDeliveryAddress", null);
    }

    public void setOrderDeliveryAddress(String address) {
        // apply writes to disk in the background, but a following get in the same process already
        // sees the new value.
        cacheSharedPreferences.edit().putString("OrderDeliveryAddress", address).apply();
    }

    public String getSliderMenuCategory() {
        return cacheSharedPreferences.getString("SliderMenuCategory", "");
    }

    public MenuCategory getFavoriteMenuCategory() {
        return favoriteMenuCategory;
    }

    public void setFavoriteMenuCategory(MenuCategory favoriteMenuCategory) {
        this.favoriteMenuCategory = favoriteMenuCategory;
    }

    public MenuItem getFavoriteMenuItem() {
        return favoriteMenuItem;
    }

    public void setFavoriteMenuItem(MenuItem favoriteMenuItem) {
        this.favoriteMenuItem = favoriteMenuItem;
    }

    public Concept getConcept() {
        return concept;
    }

    public void setConcept(Concept concept) {
        this.concept = concept;
    }

    public LinkedList<MenuCategory> getMenuCategories() {
        return menuCategories;
    }

    public void setMenuCategories(LinkedList<MenuCategory> menuCategories) {
        this.menuCategories = menuCategories;
    }

    public void addCartItem(MenuItem menuItem, int quantity) {
        // Both lists grow together here; adding the same item twice makes two entries instead of
        // raising one quantity.
        cartItems.add(menuItem);
        cartQuantities.add(quantity);
    }

    /**
     * Sums the quantities, not the entries: adding one item with 2 and another with 1 gives 3, and
     * an empty cart gives 0.
     */
    public int getCartQuantity() {
        int quantity = 0;
        for (int itemQuantity : cartQuantities)
            quantity += itemQuantity;
        return quantity;
    }

    public void clearCart() {
        // Both lists are cleared so they stay the same length.
        cartItems.clear();
        cartQuantities.clear();
    }
}
