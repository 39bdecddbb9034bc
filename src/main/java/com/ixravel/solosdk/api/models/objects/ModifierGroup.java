/*
 * Parses one modifier group from an API object: its "modifier-items" are read first, each through
 * ModifierItem.parse, then the id, name and free count are passed with that list to the
 * constructor.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of modifier items; the first "free" items chosen in it cost nothing.
 */
public class ModifierGroup {
    private String id;
    private String name;
    /**
     * Read with optInt, so a missing value gives 0; this class only stores it and does not apply
     * it to any price.
     */
    private int free;
    private LinkedList<ModifierItem> modifierItems;

    public ModifierGroup(String id, String name, int free, LinkedList<ModifierItem> modifierItems) {
        this.id = id;
        this.name = name;
        this.free = free;
        this.modifierItems = modifierItems;
    }

    public static ModifierGroup parse(JSONObject rootObject) {
        LinkedList<ModifierItem> modifierItems = new LinkedList<>();
        JSONArray items = rootObject.optJSONArray("modifier-items");
        // An absent array leaves the list empty, and array entries that are not objects are
        // skipped.
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.optJSONObject(i) != null)
                modifierItems.add(ModifierItem.parse(items.optJSONObject(i)));
        }
        return new ModifierGroup(rootObject.isNull("id") ? "" : rootObject.optString("id"),
                rootObject.isNull("name") ? "" : rootObject.optString("name"),
                rootObject.optInt("free", 0), modifierItems);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFree() {
        return free;
    }

    public LinkedList<ModifierItem> getModifierItems() {
        return modifierItems;
    }
}
