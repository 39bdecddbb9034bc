/*
 * Holds a store's name and address, read from a JSON object by parseStoreAttributes and also
 * readable by Gson through the exposed fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class StoreAttributes {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    public StoreAttributes() {
        this.name = "";
        this.address = "";
    }

    /**
     * The argument must not be null; missing or JSON null fields become empty strings.
     */
    public static StoreAttributes parseStoreAttributes(JSONObject attributes) {
        StoreAttributes storeAttributes = new StoreAttributes();
        storeAttributes.name = attributes.isNull("name") ? "" : attributes.optString("name");
        storeAttributes.address = attributes.isNull("address") ? "" : attributes.optString("address");
        return storeAttributes;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "Name - " + name + "\nAddress - " + address;
    }
}
