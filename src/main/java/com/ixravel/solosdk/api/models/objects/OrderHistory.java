/*
 * Holds one past order as read from a JSON:API-style object, with a root "type" and "id", an
 * "attributes" object that has a nested "current-status" object, and "relationships.items.data"
 * for item ids. The static parse method reads each field and falls back to "" for text, 0 or 0.0
 * for numbers and an empty set for ids, then passes all values through the full constructor. After
 * that, the setters can change any field. Equality and hashing depend on the id alone, so a set or
 * map of orders holds one entry per id.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHistory {

    /**
     * Three different JSON keys named "type" are kept apart: type comes from the root, attrType
     * from "attributes" and orderType from "current-status". In the same way, code is the
     * attributes code and statusCode is the current-status code.
     */
    private String type, id, createdAt, updatedAt, reference, displayId, code, source, attrType, promisedTime, couponCode, favorite, statusCode, description, changedAt, orderType, locationName, driverName;
    /**
     * Unlike the other numbers, subtotal and sequence are boxed, so they can be null when set
     * through the full constructor or a setter, and toString prints "" for them in that case.
     */
    private Double subtotal;
    private double deliveryCharge, discount, total;
    private Integer sequence;
    private int itemCount, driverId, locationId;
    /**
     * isFavorite is a separate flag from the favorite string. parse never sets it, so it stays
     * false until setFavorite(boolean) is called.
     */
    private boolean isReorderable, isFavorite;
    /**
     * A linked hash set keeps the ids in the order they were first seen and silently drops
     * repeats.
     */
    private LinkedHashSet<String> menuItemIds;
    /**
     * parse and the no-argument constructor both leave this list empty, because only item ids are
     * read from JSON, and it is filled only through the full constructor or setMenuItems.
     */
    private LinkedList<MenuItem> menuItems;

    public OrderHistory() {
        this.type = "";
        this.id = "";
        this.createdAt = "";
        this.updatedAt = "";
        this.reference = "";
        this.displayId = "";
        this.code = "";
        this.source = "";
        this.attrType = "";
        this.promisedTime = "";
        this.subtotal = 0.0;
        this.deliveryCharge = 0.0;
        this.discount = 0.0;
        this.total = 0.0;
        this.couponCode = "";
        this.favorite = "";
        this.sequence = 0;
        this.statusCode = "";
        this.description = "";
        this.changedAt = "";
        this.orderType = "";
        this.itemCount = 0;
        this.locationName = "";
        this.locationId = 0;
        this.driverId = 0;
        this.driverName = "";
        // Starts as true here, and parse also gives true when there is no "attributes" object, but
        // parse gives false when "attributes" exists and lacks "is-reorderable".
        this.isReorderable = true;
        this.menuItemIds = new LinkedHashSet<>();
        this.menuItems = new LinkedList<>();
    }

    /**
     * Stores the two collections as references rather than copies. deliveryCharge, discount and
     * total are unboxed into primitives, so passing null for any of them throws a
     * NullPointerException.
     */
    public OrderHistory(String type, String id, String createdAt, String updatedAt, String reference, String displayId, String code, String source, String attrType, String promisedTime, Double subtotal, Double deliveryCharge, Double discount, Double total, String couponCode, String favorite, Integer sequence, String statusCode, String description, String changedAt, String orderType, int itemCount, String locationName, int locationId, int driverId, String driverName, boolean isReorderable, LinkedHashSet<String> menuItemIds, LinkedList<MenuItem> menuItems) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.reference = reference;
        this.displayId = displayId;
        this.code = code;
        this.source = source;
        this.attrType = attrType;
        this.promisedTime = promisedTime;
        this.subtotal = subtotal;
        this.deliveryCharge = deliveryCharge;
        this.discount = discount;
        this.total = total;
        this.couponCode = couponCode;
        this.favorite = favorite;
        this.sequence = sequence;
        this.statusCode = statusCode;
        this.description = description;
        this.changedAt = changedAt;
        this.orderType = orderType;
        this.itemCount = itemCount;
        this.locationName = locationName;
        this.locationId = locationId;
        this.driverId = driverId;
        this.driverName = driverName;
        this.isReorderable = isReorderable;
        this.menuItemIds = menuItemIds;
        this.menuItems = menuItems;
    }

    /**
     * Reads the root fields first, then the attributes, then the nested status, then the item ids.
     * Each missing level leaves the defaults declared below untouched, so any JSONObject, even an
     * empty one, yields a fully populated order.
     */
    public static OrderHistory parse(JSONObject rootObject) {

        LinkedHashSet<String> ids = new LinkedHashSet<>();
        LinkedList<MenuItem> menuItems = new LinkedList<>();

        // In org.json, isNull is true both for an absent key and for an explicit JSON null, so
        // both become "". A number is turned into text, for example "id": 42 becomes "42".
        String type = rootObject.isNull("type") ? "" : rootObject.optString("type"),
                id = rootObject.isNull("id") ? "" : rootObject.optString("id"),
                createdAt = "",
                updatedAt = "",
                reference = "",
                displayId = "",
                code = "",
                source = "",
                attrType = "",
                promisedTime = "",
                couponCode = "",
                favorite = "",
                statusCode = "",
                description = "",
                changedAt = "",
                orderType = "",
                locationName = "",
                driverName = "";

        int itemCount = 0,
                driverId = 0,
                locationId = 0;

        boolean isReorderable = true;

        Double subtotal = 0.0;
        double deliveryCharge = 0.0,
                discount = 0.0,
                total = 0.0;
        Integer sequence = 0;

        JSONObject attributesObject = rootObject.optJSONObject("attributes");

        if(attributesObject != null) {
            createdAt = attributesObject.isNull("created-at") ? "" : attributesObject.optString("created-at");
            updatedAt = attributesObject.isNull("updated-at") ? "" : attributesObject.optString("updated-at");
            reference = attributesObject.isNull("reference") ? "" : attributesObject.optString("reference");
            displayId = attributesObject.isNull("display-id") ? "" : attributesObject.optString("display-id");
            code = attributesObject.isNull("code") ? "" : attributesObject.optString("code");
            source = attributesObject.isNull("source") ? "" : attributesObject.optString("source");
            attrType = attributesObject.isNull("type") ? "" : attributesObject.optString("type");
            promisedTime = attributesObject.isNull("promised-time") ? "" : attributesObject.optString("promised-time");
            // Only an absent key or null gives 0.0. A value that is not numeric makes optDouble
            // return NaN, so "subtotal": "n/a" ends up as NaN and not 0.0.
            subtotal = attributesObject.isNull("subtotal") ? 0.0 : attributesObject.optDouble("subtotal");
            deliveryCharge = attributesObject.isNull("delivery-charge") ? 0.0 : attributesObject.optDouble("delivery-charge");
            discount = attributesObject.isNull("discount") ? 0.0 : attributesObject.optDouble("discount");
            total = attributesObject.isNull("total") ? 0.0 : attributesObject.optDouble("total");
            couponCode = attributesObject.isNull("coupon-code") ? "" : attributesObject.optString("coupon-code");
            favorite = attributesObject.isNull("favorite") ? "" : attributesObject.optString("favorite");
            // Absent, null or non-numeric values all give 0, so 0 cannot be told apart from a
            // missing item count, location id or driver id.
            itemCount = attributesObject.isNull("item-count") ? 0 : attributesObject.optInt("item-count");
            locationId = attributesObject.isNull("location-id") ? 0 : attributesObject.optInt("location-id");
            driverId = attributesObject.isNull("driver-id") ? 0 : attributesObject.optInt("driver-id");
            driverName = attributesObject.isNull("driver-name") ? "" : attributesObject.optString("driver-name");
            locationName = attributesObject.isNull("location-name") ? "" : attributesObject.optString("location-name");
            // A missing or null key gives false, and a "true" string is accepted like the boolean.
            // For example, attributes without "is-reorderable" gives false, while no "attributes"
            // at all keeps the default of true.
            isReorderable = !attributesObject.isNull("is-reorderable") && attributesObject.optBoolean("is-reorderable", false);

            // The five status fields are filled only when "current-status" is a JSON object.
            // Otherwise sequence stays 0 and the text fields stay "".
            JSONObject currentStatusObject = attributesObject.optJSONObject("current-status");

            if (currentStatusObject != null) {
                sequence = currentStatusObject.isNull("sequence") ? 0 : currentStatusObject.optInt("sequence");
                statusCode = currentStatusObject.isNull("code") ? "" : currentStatusObject.optString("code");
                description = currentStatusObject.isNull("description") ? "" : currentStatusObject.optString("description");
                changedAt = currentStatusObject.isNull("changed-at") ? "" : currentStatusObject.optString("changed-at");
                orderType = currentStatusObject.isNull("type") ? "" : currentStatusObject.optString("type");
            }
        }

        // start parsing relationship ids
        JSONObject relationshipObject = rootObject.optJSONObject("relationships");

        if(relationshipObject != null) {
            // Only the "items" relationship is read, and any other relationship is ignored.
            JSONObject menuItemRelationshipObject = relationshipObject.optJSONObject("items");
            if (menuItemRelationshipObject != null) {
                JSONArray menuItemsIds = menuItemRelationshipObject.optJSONArray("data");
                if(menuItemsIds!= null) {
                    for (int j = 0; j < menuItemsIds.length(); j++) {
                        JSONObject itemObject = menuItemsIds.optJSONObject(j);
                        if(itemObject != null) {
                            // Entries that are not objects, or whose id is missing or empty, are
                            // skipped. For example, data [{"id":"5"},{"id":"5"},{"id":""},"x"]
                            // yields just {"5"}.
                            String menuItemId = !itemObject.optString("id", "").isEmpty() ? itemObject.optString("id") : "";
                            if(!menuItemId.isEmpty()) ids.add(menuItemId);
                        }
                    }
                }
            }
        }

        // The fresh empty menuItems list is passed on, so the parsed order has ids but no MenuItem
        // objects.
        return new OrderHistory(type, id, createdAt, updatedAt, reference, displayId, code, source, attrType, promisedTime, subtotal, deliveryCharge, discount, total, couponCode, favorite, sequence, statusCode, description, changedAt, orderType, itemCount, locationName, locationId, driverId, driverName, isReorderable, ids, menuItems);
    }

    public double getDiscount() { return discount; }

    public double getTotal() { return total; }

    public String getAttrType() { return attrType; }

    public String getChangedAt() { return changedAt; }

    public String getCode() { return code; }

    public String getCouponCode() { return couponCode; }

    public String getCreatedAt() { return createdAt; }

    public double getDeliveryCharge() { return deliveryCharge; }

    public String getDescription() { return description; }

    public String getDisplayId() { return displayId; }

    public int getDriverId() { return driverId; }

    public String getDriverName() { return driverName; }

    public String getFavorite() { return favorite; }

    public String getId() { return id; }

    public int getItemCount() { return itemCount; }

    public int getLocationId() { return locationId; }

    public String getLocationName() { return locationName; }

    public String getOrderType() { return orderType; }

    public String getPromisedTime() { return promisedTime; }

    public String getReference() { return reference; }

    /**
     * Returns the stored set itself, so changes made by the caller show up in this order.
     */
    public LinkedHashSet<String> getMenuItemIds() { return menuItemIds; }

    /**
     * Returns the stored list itself, which stays empty after parse until it is filled or
     * replaced.
     */
    public LinkedList<MenuItem> getMenuItems() { return menuItems; }

    public Integer getSequence() { return sequence; }

    public String getSource() { return source; }

    public String getStatusCode() { return statusCode; }

    public String getType() { return type; }

    public String getUpdatedAt() { return updatedAt; }

    public Double getSubtotal() { return subtotal; }

    public boolean isFavorite() { return isFavorite; }

    /**
     * This overload sets the boolean isFavorite, while setFavorite(String) sets the separate
     * favorite text. The argument type decides which field changes.
     */
    public void setFavorite(boolean favorite) { isFavorite = favorite; }

    public boolean isReorderable() { return isReorderable; }

    public void setAttrType(String attrType) { this.attrType = attrType; }

    public void setChangedAt(String changedAt) { this.changedAt = changedAt; }

    public void setCode(String code) { this.code = code; }

    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public void setDeliveryCharge(double deliveryCharge) { this.deliveryCharge = deliveryCharge; }

    public void setDescription(String description) { this.description = description; }

    public void setDiscount(double discount) { this.discount = discount; }

    public void setDisplayId(String displayId) { this.displayId = displayId; }

    public void setDriverId(int driverId) { this.driverId = driverId; }

    public void setDriverName(String driverName) { this.driverName = driverName; }

    public void setFavorite(String favorite) { this.favorite = favorite; }

    public void setId(String id) { this.id = id; }

    public void setItemCount(int itemCount) { this.itemCount = itemCount; }

    public void setLocationId(int locationId) { this.locationId = locationId; }

    public void setLocationName(String locationName) { this.locationName = locationName; }

    public void setMenuItemIds(LinkedHashSet<String> menuItemIds) { this.menuItemIds = menuItemIds; }

    public void setMenuItems(LinkedList<MenuItem> menuItems) { this.menuItems = menuItems; }

    public void setPromisedTime(String promisedTime) { this.promisedTime = promisedTime; }

    public void setReference(String reference) { this.reference = reference; }

    public void setReorderable(boolean reorderable) { isReorderable = reorderable; }

    public void setSequence(Integer sequence) { this.sequence = sequence; }

    public void setSource(String source) { this.source = source; }

    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }

    public void setSubtotal(Double subtotal) { this.subtotal = subtotal; }

    public void setTotal(double total) { this.total = total; }

    public void setType(String type) { this.type = type; }

    public void setUpdatedAt(String updatedAt) { this.updatedAt = updatedAt; }

    /**
     * Orders are equal, and hash alike, when their ids match, regardless of every other field.
     * This object's id must be non-null, or the comparison throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrderHistory) {
            OrderHistory orderHistory = (OrderHistory) obj;
            return (id.equals(orderHistory.getId()));
        } else { return false; }
    }

    /**
     * Objects.hashCode gives 0 for a null id. Orders with equal ids always hash alike, which
     * matches equals.
     */
    @Override
    public int hashCode() { return Objects.hashCode(id); }

    @Override
    public String toString() {
        // Prints one "Label - value" line per field and ends with a blank line. A null string
        // field prints as "null", while a null subtotal or sequence prints as "".
        return "Order History:\n" +
                "Type - " + type + "\n" +
                "Order ID - " + id + "\n" +
                "Created At - " + createdAt + "\n" +
                "Updated At - " + updatedAt + "\n" +
                "Reference - " + reference + "\n" +
                "Code - " + code + "\n" +
                "Source - " + source + "\n" +
                "Attribute Type - " + attrType + "\n" +
                "Promised Time - " + promisedTime + "\n" +
                "Subtotal - " + (subtotal == null ? "" : String.valueOf(subtotal)) + "\n" +
                "Delivery Charge - " + deliveryCharge + "\n" +
                "Discount - " + discount + "\n" +
                "Total - " + total + "\n" +
                "Coupon Code - " + couponCode + "\n" +
                "Is Favorite? - " + favorite + "\n" +
                "Sequence - " + (sequence != null ? String.valueOf(sequence) : "") + "\n" +
                "Status Code - " + statusCode + "\n" +
                "Description - " + description + "\n" +
                "Changed At - " + changedAt + "\n" +
                "Item Count - " + itemCount + "\n" +
                "Location Name - " + locationName + "\n" +
                "Location Id - " + locationId + "\n\n";
    }
}
