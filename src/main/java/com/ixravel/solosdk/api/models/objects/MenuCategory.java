/*
 * Builds a menu category from one API object: the id is read at the top level, the name and icon
 * inside "attributes", and each object in the "menu-items" array is handed to MenuItem.parse in
 * array order.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One category of a menu with its items, as the API lists them under "menu-items".
 */
public class MenuCategory {
    private String id;
    private String name;
    private String icon;
    private LinkedList<MenuItem> menuItems;

    public MenuCategory(String id, String name, String icon, LinkedList<MenuItem> menuItems) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.menuItems = menuItems;
    }

    public static MenuCategory parse(JSONObject rootObject) {
        String id = rootObject.isNull("id") ? "" : rootObject.optString("id");
        String name = "";
        String icon = "";
        // With no attributes object, name and icon keep their empty defaults.
        JSONObject attributes = rootObject.optJSONObject("attributes");
        if (attributes != null) {
            name = attributes.isNull("name") ? "" : attributes.optString("name");
            icon = attributes.isNull("icon") ? "" : attributes.optString("icon");
        }
        LinkedList<MenuItem> menuItems = new LinkedList<>();
        JSONArray items = rootObject.optJSONArray("menu-items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Entries that are not objects are skipped, so the item list can be shorter than
                // the array; with no array at all, parse gives an empty list rather than null.
                if (item != null)
                    menuItems.add(MenuItem.parse(item));
            }
        }
        return new MenuCategory(id, name, icon, menuItems);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the stored list itself, so changes made through it change this category.
     */
    public LinkedList<MenuItem> getMenuItems() {
        return menuItems;
    }
}
