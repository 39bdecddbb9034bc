/*
 * Reads one menu item from an API object: the id comes from the top level and everything else from
 * "attributes", which parse copies into a nested Attributes holder. Sizes, modifier groups and
 * ingredients are handed to Size.parse, ModifierGroup.parse and Ingredient.parse in array order
 * and appended to that holder's lists. The favorite flag is the one value that can change after
 * parsing, through setFavorite.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One menu item; its choices (sizes, modifier groups, ingredients) come inside its attributes.
 */
public class MenuItem {
    private String id;
    private Attributes attributes;

    public MenuItem(String id, Attributes attributes) {
        this.id = id;
        this.attributes = attributes;
    }

    public static MenuItem parse(JSONObject rootObject) {
        String id = rootObject.isNull("id") ? "" : rootObject.optString("id");
        // Attributes starts with empty strings, price 0, false and empty lists, so an item without
        // an "attributes" object still answers every getter without null.
        Attributes attributes = new Attributes();
        JSONObject attributesObject = rootObject.optJSONObject("attributes");
        if (attributesObject != null) {
            attributes.name = attributesObject.isNull("name") ? "" : attributesObject.optString("name");
            attributes.description = attributesObject.isNull("description") ? "" : attributesObject.optString("description");
            attributes.image = attributesObject.isNull("image") ? "" : attributesObject.optString("image");
            // A missing price reads as 0 and a missing favorite flag as false.
            attributes.price = attributesObject.optDouble("price", 0);
            attributes.favorite = attributesObject.optBoolean("favorite", false);
            JSONArray sizes = attributesObject.optJSONArray("sizes");
            // The null test sits in the loop condition, so an absent array runs the loop zero
            // times; entries that are not objects are skipped.
            for (int i = 0; sizes != null && i < sizes.length(); i++) {
                if (sizes.optJSONObject(i) != null)
                    attributes.sizes.add(Size.parse(sizes.optJSONObject(i)));
            }
            JSONArray groups = attributesObject.optJSONArray("modifier-groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                if (groups.optJSONObject(i) != null)
                    attributes.modifierGroups.add(ModifierGroup.parse(groups.optJSONObject(i)));
            }
            JSONArray ingredients = attributesObject.optJSONArray("ingredients");
            for (int i = 0; ingredients != null && i < ingredients.length(); i++) {
                if (ingredients.optJSONObject(i) != null)
                    attributes.ingredients.add(Ingredient.parse(ingredients.optJSONObject(i)));
            }
        }
        return new MenuItem(id, attributes);
    }

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public boolean isFavorite() {
        return attributes.favorite;
    }

    /**
     * Changes the flag on this object in place, so every list holding this same item, the cached
     * menu included, sees the change.
     */
    public void setFavorite(boolean favorite) {
        attributes.favorite = favorite;
    }

    public LinkedList<Size> getSizes() {
        return attributes.sizes;
    }

    public LinkedList<ModifierGroup> getModifierGroups() {
        return attributes.modifierGroups;
    }

    public LinkedList<Ingredient> getIngredients() {
        return attributes.ingredients;
    }

    /**
     * parse fills these private fields directly, which Java allows because Attributes is nested in
     * MenuItem.
     */
    public static class Attributes {
        private String name = "";
        private String description = "";
        private String image = "";
        private double price;
        private boolean favorite;
        /**
         * Final and created empty: parse only appends to them, and MenuItem's getters hand out
         * these same lists.
         */
        private final LinkedList<Size> sizes = new LinkedList<>();
        private final LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
        private final LinkedList<Ingredient> ingredients = new LinkedList<>();

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }
    }
}
