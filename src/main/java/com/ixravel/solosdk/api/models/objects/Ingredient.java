/*
 * Holds one ingredient's id and name; parse reads both from a JSON object, turning a missing or
 * JSON null field into an empty string, and the getters return them unchanged.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class Ingredient {
    private String id;
    private String name;

    public Ingredient(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Ingredient parse(JSONObject rootObject) {
        return new Ingredient(rootObject.isNull("id") ? "" : rootObject.optString("id"),
                rootObject.isNull("name") ? "" : rootObject.optString("name"));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
