/*
 * Holds one store as a type, an id, a StoreAttributes object, the ids of its facilities and a list
 * of Facility objects, plus position and selection state for the caller. parseStore builds it from
 * a JSON:API-style object using org.json, taking the facility ids from
 * "relationships.facilities.data". The Facility list itself always starts empty and is filled only
 * through setFacilities. Only type, id and attributes carry Gson annotations.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("attributes")
    private StoreAttributes attributes;

    /**
     * A HashSet, so facility ids keep no order and repeated ids collapse into one.
     */
    private Set<String> facilitiesIds;

    private LinkedList<Facility> facilities;

    /**
     * position and isSelected are public and can be written directly as well as through their
     * setters.
     */
    public int position;
    public boolean isSelected;

    public Store() {
        this.isSelected = false;
        this.facilitiesIds = new HashSet<>();
        this.facilities = new LinkedList<>();
        this.type = "";
        this.id = "";
        this.attributes = new StoreAttributes();
    }

    /**
     * facilitiesIds ends up as the caller's set, stored by reference, because the second
     * assignment replaces the empty set made just before it.
     */
    public Store(String type, String id, StoreAttributes attributes, Set<String> facilitiesIds) {
        this.isSelected = false;
        this.facilitiesIds = new HashSet<>();
        this.facilities = new LinkedList<>();
        this.type = type;
        this.id = id;
        this.attributes = attributes;
        this.facilitiesIds = facilitiesIds;
    }

    public static Store parseStore(JSONObject rootObject) {
        Set<String> facilitiesIds = new HashSet<>();
        String type = rootObject.isNull("type") ? "" : rootObject.optString("type");
        String id = rootObject.isNull("id") ? "" : rootObject.optString("id");

        JSONObject attributes = rootObject.optJSONObject("attributes");
        // A missing or non-object "attributes" gives a default StoreAttributes, so attributes is
        // non-null after parsing.
        StoreAttributes storeAttributes = (attributes == null) ? new StoreAttributes() : StoreAttributes.parseStoreAttributes(attributes);

        // Facility ids are read only when "relationships", "facilities" and "data" are each
        // present and not JSON null. Otherwise the set stays empty.
        if (rootObject.has("relationships") && !rootObject.isNull("relationships")) {
            JSONObject relationships = rootObject.optJSONObject("relationships");
            if (relationships.has("facilities") && !relationships.isNull("facilities")) {
                JSONObject facilitiesObject = relationships.optJSONObject("facilities");
                if (facilitiesObject.has("data") && !facilitiesObject.isNull("data")) {
                    // The strict getters throw a JSONException when "data" is not an array, when
                    // an element is not an object, or when an element has no "id". Ids added
                    // before the failure are kept. For example, [{"id":"1"},{},{"id":"3"}] yields
                    // only {"1"}.
                    try {
                        JSONArray facilitiesArray = facilitiesObject.getJSONArray("data");
                        for (int idx = 0; idx < facilitiesArray.length(); idx++) {
                            facilitiesIds.add(facilitiesArray.getJSONObject(idx).getString("id"));
                        }
                    } catch (JSONException exception) {
                        // The error is printed and swallowed, so parsing still returns a Store.
                        exception.printStackTrace();
                    }
                }
            }
        }

        return new Store(type, id, storeAttributes, facilitiesIds);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public StoreAttributes getAttributes() {
        return attributes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getPosition() {
        return position;
    }

    public Set<String> getFacilitiesIds() {
        return facilitiesIds;
    }

    public LinkedList<Facility> getFacilities() {
        return facilities;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAttributes(StoreAttributes attributes) {
        this.attributes = attributes;
    }

    public void setFacilities(LinkedList<Facility> facilities) {
        this.facilities = facilities;
    }

    public void setFacilitiesIds(Set<String> facilitiesIds) {
        this.facilitiesIds = facilitiesIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Calls attributes.toString(), so attributes must be non-null, for example after
        // setAttributes(null) this throws.
        return "Store Details:" +
                "\nType - " + type +
                "\nID - " + id +
                "\n" + attributes.toString() +
                "\n\n";
    }
}
