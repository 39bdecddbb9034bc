/*
 * Holds one modifier choice with its id, name and price, read from a JSON object by parse, where a
 * missing or JSON null id or name becomes an empty string and a missing price becomes 0.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class ModifierItem {
    private String id;
    private String name;
    private double price;

    public ModifierItem(String id, String name, double price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public static ModifierItem parse(JSONObject rootObject) {
        return new ModifierItem(rootObject.isNull("id") ? "" : rootObject.optString("id"),
                rootObject.isNull("name") ? "" : rootObject.optString("name"),
                rootObject.optDouble("price", 0));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
