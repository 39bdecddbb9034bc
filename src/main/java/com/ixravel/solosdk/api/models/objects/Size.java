/*
 * Holds one size of a menu item with its price; parse turns a missing or JSON null id or name into
 * an empty string and a missing price into 0.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class Size {
    private String id;
    private String name;
    private double price;

    public Size(String id, String name, double price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    public static Size parse(JSONObject rootObject) {
        return new Size(rootObject.isNull("id") ? "" : rootObject.optString("id"),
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
