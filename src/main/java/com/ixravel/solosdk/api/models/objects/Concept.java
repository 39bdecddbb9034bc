/*
 * Holds one concept's configuration read from a JSON resource object. parse takes type and id from
 * the top level and every other value from the nested attributes object, filling in defaults for
 * absent keys. It reparses array-valued attributes (given as JSON values or as JSON text) into
 * lowercased string sets, a list of OpeningHours and an ordered set of language codes, then passes
 * everything to the private constructor by position. The getters for the payment-type and
 * order-type sets normalize the stored set on each call, so they change the object's state. All
 * other getters and setters read and write fields directly.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are created only through parse, because the constructor is private. Every value can be
 * overwritten afterwards through the setters.
 */
public class Concept {

    private String type;
    private String id;
    private String key;
    private String createdAt;
    private String updatedAt;
    private String label;
    private String country;
    private String dialingCode;
    private String currencyCode;
    private String currencySymbol;
    private String logo;
    private String defaultMenuId;
    private double deliveryCharge;
    private String defaultPos;
    private int promisedTimeDeltaDelivery;
    private int promisedTimeDeltaPickup;
    private double minimumOrderAmount;
    private String defaultTimezone;
    private int defaultScheduleDeliveryTime;
    private int orderCancellationTime;
    private String currentTime;
    /**
     * When the payload gives no delivery-specific minimum, this holds a copy of
     * minimumOrderAmount, so the two stay equal until one is set separately.
     */
    private double deliveryMinimum;
    /**
     * Falls back to minimumOrderAmount in the same way as deliveryMinimum.
     */
    private double pickUpMinimum;
    private double minimumOrderAmountFreeDelivery;
    private double specialDeliveryPrice;
    private int decimalPlaces;
    private String roundingMode;
    private String vatType;
    private int vatRate;
    private String mobileFormat;
    /**
     * Filled from the default-opening-hours array; elements that are not JSON objects are skipped.
     */
    private List<OpeningHours> defaultOpeningHours;
    /**
     * Holds lowercased entries after parse. Entries given through the setter are stored as passed.
     */
    private Set<String> deliverPaymentTypes;
    private Set<String> pickupPaymentTypes;
    private Set<String> supportedPaymentTypes;
    private Set<String> supportedOrderTypes;
    private int abandonedCartAlert;
    private int cartExpiryMinutes;

    private String callCenterNumber;
    private String primaryLanguage;
    private String secondaryLanguage;
    /**
     * Lowercased language prefixes, with any part after the first hyphen dropped, kept in
     * first-seen order with duplicates removed.
     */
    private LinkedHashSet<String> languages;

    /**
     * Set to true only when the custom field map holds the integer 1 for the matching key.
     */
    private boolean canRedeemCoupons;
    private boolean canPurchaseCoupons;

    /**
     * The parameter order differs from the field order: roundingMode comes before decimalPlaces,
     * and the collections and languages come near the end. The single call in parse must list its
     * arguments in exactly this order, or values of the same type will land silently in the wrong
     * field.
     */
    private Concept(String type, String id, String key, String createdAt, String updatedAt, String label, String country, String dialingCode, String currencyCode, String currencySymbol, String logo, String defaultMenuId, double deliveryCharge, String defaultPos, int promisedTimeDeltaDelivery, int promisedTimeDeltaPickup, double minimumOrderAmount, String defaultTimezone, int defaultScheduleDeliveryTime, int orderCancellationTime, String currentTime, double deliveryMinimum, double pickUpMinimum, double minimumOrderAmountFreeDelivery, double specialDeliveryPrice, String roundingMode, int decimalPlaces, String vatType, int vatRate, int abandonedCartAlert, int cartExpiryMinutes, String callCenterNumber, List<OpeningHours> defaultOpeningHours, Set<String> supportedPaymentTypes, Set<String> deliverPaymentTypes, Set<String> pickupPaymentTypes, Set<String> supportedOrderTypes, String mobileFormat, boolean canPurchaseCoupons, boolean canRedeemCoupons, String primaryLanguage, String secondaryLanguage, LinkedHashSet<String> languages) {
        this.type = type;
        this.id = id;
        this.key = key;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.label = label;
        this.country = country;
        this.dialingCode = dialingCode;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
        this.logo = logo;
        this.defaultMenuId = defaultMenuId;
        this.deliveryCharge = deliveryCharge;
        this.defaultPos = defaultPos;
        this.promisedTimeDeltaDelivery = promisedTimeDeltaDelivery;
        this.promisedTimeDeltaPickup = promisedTimeDeltaPickup;
        this.minimumOrderAmount = minimumOrderAmount;
        this.defaultTimezone = defaultTimezone;
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
        this.orderCancellationTime = orderCancellationTime;
        this.currentTime = currentTime;
        this.deliveryMinimum = deliveryMinimum;
        this.pickUpMinimum = pickUpMinimum;
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
        this.specialDeliveryPrice = specialDeliveryPrice;
        this.roundingMode = roundingMode;
        this.decimalPlaces = decimalPlaces;
        this.vatType = vatType;
        this.vatRate = vatRate;
        this.mobileFormat = mobileFormat;
        this.abandonedCartAlert = abandonedCartAlert;
        this.cartExpiryMinutes = cartExpiryMinutes;
        this.callCenterNumber = callCenterNumber;
        this.defaultOpeningHours = defaultOpeningHours;
        this.supportedPaymentTypes = supportedPaymentTypes;
        this.deliverPaymentTypes = deliverPaymentTypes;
        this.pickupPaymentTypes = pickupPaymentTypes;
        this.supportedOrderTypes = supportedOrderTypes;
        this.canPurchaseCoupons = canPurchaseCoupons;
        this.canRedeemCoupons = canRedeemCoupons;
        this.primaryLanguage = primaryLanguage;
        this.secondaryLanguage = secondaryLanguage;
        this.languages = languages;
    }

    /**
     * Builds a Concept from a resource object; data must not be null, since the first call
     * dereferences it. Each value starts at a local default and is replaced only if the attributes
     * object exists. Each array attribute is parsed in its own try block, so malformed JSON in one
     * leaves that collection empty without affecting the others. Parse failures are printed and
     * never thrown to the caller.
     */
    public static Concept parse(JSONObject data){
        // Read from the top level, not from attributes. optString returns an empty string for a
        // missing key.
        String type = data.optString("type");
        String id = data.optString("id");
        String key = "";
        String createdAt = "";
        String updatedAt = "";
        String label = "";
        String country = "";
        String dialingCode = "";
        String currencyCode = "";
        String currencySymbol = "";
        String logo = "";
        String defaultMenuId = "";
        double deliveryCharge = 0;
        String defaultPos = "";
        int promisedTimeDeltaDelivery = 0;
        int promisedTimeDeltaPickup = 0;
        double minimumOrderAmount = 0;
        // These three defaults apply only when attributes is absent. Once attributes exists, they
        // are read with optString/optInt without a fallback, so a missing key gives an empty
        // string or 0 instead.
        String defaultTimezone = "GMT+0";
        int defaultScheduleDeliveryTime = 15;
        int orderCancellationTime = 10;
        String currentTime = "";
        double deliveryMinimum = 0;
        double pickUpMinimum = 0;
        double minimumOrderAmountFreeDelivery = 0;
        double specialDeliveryPrice = 0;
        String roundingMode = "none";
        int decimalPlaces = 0;
        String vatType = "";
        int vatRate = 0;
        // Kept only when there is no attributes object; the attributes branch replaces it even
        // when the mobile-format key is missing.
        String mobileFormat = "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$";
        // -1 is the default on both paths, because the attributes read below passes -1 as its
        // fallback too.
        int abandonedCartAlert = -1;
        int cartExpiryMinutes = 0;
        String callCenterNumber = "";

        List<OpeningHours> openingHourList = new ArrayList<>();
        Set<String> supportedPaymentTypesList = new HashSet<>();
        Set<String> deliverPaymentTypesList = new HashSet<>();
        Set<String> pickupPaymentTypesList = new HashSet<>();
        Set<String> supportedOrderTypesList = new HashSet<>();

        boolean canPurchaseCoupons = false;
        boolean canRedeemCoupons = false;

        String primaryLanguage = "ar-sa";
        String secondaryLanguage = "en-us";
        // Holds the JSON text of the languages attribute; the "[]" default produces an empty array
        // when parsed.
        String arrayLanguages = "[]";
        // Stays empty when there is no attributes object; the ar/en fallback below runs only
        // inside the attributes branch.
        LinkedHashSet<String> languages = new LinkedHashSet<>();

        JSONObject attributes = data.optJSONObject("attributes");
        if (attributes != null) {
            key = attributes.optString("key");
            createdAt = attributes.optString("created-at");
            updatedAt = attributes.optString("updated-at");
            label = attributes.optString("label");
            country = attributes.optString("country");
            // optString without a fallback gives an empty string for a missing key, which
            // overwrites the regex default set above.
            mobileFormat = attributes.optString("mobile-format");
            dialingCode = attributes.optString("dialing-code");
            currencyCode = attributes.optString("currency-code");
            currencySymbol = attributes.optString("currency-symbol");
            logo = attributes.optString("logo-uri");
            defaultMenuId = attributes.optString("default-menu-id","");
            deliveryCharge = attributes.optDouble("default-delivery-charge", 0);
            defaultPos = attributes.optString("default-pos");
            // optInt without a fallback yields 0 for a missing or non-numeric value. The same
            // applies to the three optInt reads that follow.
            promisedTimeDeltaDelivery = attributes.optInt("default-promised-time-delta-delivery");
            promisedTimeDeltaPickup = attributes.optInt("default-promised-time-delta-pickup");
            minimumOrderAmount = attributes.optDouble("default-minimum-order-amount", 0);
            defaultTimezone = attributes.optString("default-timezone");
            defaultScheduleDeliveryTime = attributes.optInt("default-schedule-delivery-time");
            orderCancellationTime = attributes.optInt("order-cancellation-time");
            currentTime = attributes.optString("current-datetime", "");
            // Must run after minimumOrderAmount is read, because that value is the fallback. For
            // example, with default-minimum-order-amount 30 and no minimum-order-amount-delivery
            // key, deliveryMinimum becomes 30.0.
            deliveryMinimum = attributes.optDouble("minimum-order-amount-delivery", minimumOrderAmount);
            pickUpMinimum = attributes.optDouble("minimum-order-amount-pickup", minimumOrderAmount);
            minimumOrderAmountFreeDelivery = attributes.optDouble("minimum-order-amount-free-delivery", 0);
            specialDeliveryPrice = attributes.optDouble("special-delivery-price", 0);
            roundingMode = attributes.optString("rounding-mode", "none");
            decimalPlaces = attributes.optInt("decimal-places", 0);
            // The "inclusive" fallback applies only on this path; without an attributes object
            // vatType stays an empty string.
            vatType = attributes.optString("vat-type", "inclusive");
            vatRate = attributes.optInt("vat-rate", 0);
            abandonedCartAlert = attributes.optInt("abandoned-cart-alert", -1);
            cartExpiryMinutes = attributes.optInt("cart-expiry-minutes", 0);
            callCenterNumber = attributes.optString("call-center-number", "");
            primaryLanguage = attributes.optString("primary-language", "ar-sa");
            secondaryLanguage = attributes.optString("secondary-language", "en-us");

            try {
                // optString turns a JSON array value back into its text, so this works whether the
                // attribute holds a real array or a string containing JSON array text.
                arrayLanguages = attributes.optString("languages", "[]");
                JSONArray languagesArray = new JSONArray(arrayLanguages);
                // An empty array falls back to "ar" then "en", in that insertion order.
                if (languagesArray.length() == 0){
                    languages.add("ar");
                    languages.add("en");
                }else {
                    for (int i = 0; i < languagesArray.length(); i++) {
                        String language = languagesArray.optString(i);
                        if (language != null && !language.isEmpty()) {
                            // Keeps only the text before the first hyphen, in lowercase. For
                            // example, ["EN-US","ar-SA","en"] yields "en" then "ar", since the
                            // second "en" is a duplicate the LinkedHashSet ignores.
                            String[] local = language.toLowerCase().split("-");
                            languages.add(local[0]);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try{
                // The text is parsed before the loop starts, so a malformed value throws before
                // any entry is added and the list stays empty.
                JSONArray openingHoursArray = new JSONArray(attributes.optString("default-opening-hours", "[]"));
                for (int i = 0; i < openingHoursArray.length(); i++) {
                    JSONObject storeOpeningHour = openingHoursArray.optJSONObject(i);
                    // optJSONObject returns null for elements that are not objects, so those are
                    // skipped instead of failing the whole list.
                    if (storeOpeningHour != null) {
                        openingHourList.add(OpeningHours.parseStoreOpeningHours(storeOpeningHour));
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            try{
                // The same pattern is used for all four type sets: parse the text, skip blank
                // entries, lowercase, and let the HashSet remove duplicates. For example,
                // ["Cash","cash","CARD"] becomes {"cash","card"}.
                JSONArray paymentTypesArray = new JSONArray(attributes.optString("supported-payment-types", "[]"));
                for (int i = 0; i < paymentTypesArray.length(); i++) {
                    String paymentType = paymentTypesArray.optString(i);
                    if (paymentType != null && !paymentType.isEmpty()) {
                        // Lowercasing here lets the getters match the lowercase literals "cash"
                        // and "apple-pay".
                        supportedPaymentTypesList.add(paymentType.toLowerCase());
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            try{
                // When this set is left empty, getDeliverPaymentTypes later substitutes {"cash"}.
                JSONArray deliverPaymentTypesArray = new JSONArray(attributes.optString("deliver-payment-types", "[]"));
                for (int i = 0; i < deliverPaymentTypesArray.length(); i++) {
                    String deliverPaymentType = deliverPaymentTypesArray.optString(i);
                    if (deliverPaymentType != null && !deliverPaymentType.isEmpty()) {
                        deliverPaymentTypesList.add(deliverPaymentType.toLowerCase());
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            try{
                // When this set is left empty, getPickupPaymentTypes later substitutes {"cash"}.
                JSONArray pickupPaymentTypesArray = new JSONArray(attributes.optString("pickup-payment-types", "[]"));
                for (int i = 0; i < pickupPaymentTypesArray.length(); i++) {
                    String pickupPaymentType = pickupPaymentTypesArray.optString(i);
                    if (pickupPaymentType != null && !pickupPaymentType.isEmpty()) {
                        pickupPaymentTypesList.add(pickupPaymentType.toLowerCase());
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            try{
                // When this set is left empty, getSupportedOrderTypes later substitutes
                // {"deliver"}.
                JSONArray supportedOrderTypesArray = new JSONArray(attributes.optString("supported-order-types", "[]"));
                for (int i = 0; i < supportedOrderTypesArray.length(); i++) {
                    String orderType = supportedOrderTypesArray.optString(i);
                    if (orderType != null && !orderType.isEmpty()) {
                        supportedOrderTypesList.add(orderType.toLowerCase());
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            try {
                // Both coupon flags live in this nested object rather than directly in attributes.
                JSONObject customFieldMap = attributes.optJSONObject("custom-field-map");
                if (customFieldMap != null) {
                    if (customFieldMap.has("can-purchase-coupons") && !customFieldMap.isNull("can-purchase-coupons")) {
                        // getInt must produce exactly 1 for true. For example, 1 gives true, while
                        // 0 or 2 give false. A value getInt cannot read as an int throws and jumps
                        // to the catch below.
                        canPurchaseCoupons = customFieldMap.getInt("can-purchase-coupons") == 1;
                    }else {
                        canPurchaseCoupons = false;
                    }
                    // Reached only if the purchase flag read did not throw. If it did throw,
                    // canRedeemCoupons keeps its false default.
                    if (customFieldMap.has("can-redeem-coupons") && !customFieldMap.isNull("can-redeem-coupons")) {
                        canRedeemCoupons = customFieldMap.getInt("can-redeem-coupons") == 1;
                    }
                }else {
                    canPurchaseCoupons = false;
                }
            } catch (JSONException e) {
                // A failure here leaves each flag at whatever value it had before the failing
                // read.
                e.printStackTrace();
            }
        }

        // Arguments are positional and must mirror the constructor's parameter order exactly.
        return new Concept(type, id, key, createdAt, updatedAt, label, country, dialingCode, currencyCode, currencySymbol, logo, defaultMenuId, deliveryCharge, defaultPos, promisedTimeDeltaDelivery, promisedTimeDeltaPickup, minimumOrderAmount, defaultTimezone, defaultScheduleDeliveryTime, orderCancellationTime, currentTime, deliveryMinimum, pickUpMinimum, minimumOrderAmountFreeDelivery, specialDeliveryPrice, roundingMode, decimalPlaces, vatType, vatRate, abandonedCartAlert, cartExpiryMinutes, callCenterNumber, openingHourList, supportedPaymentTypesList, deliverPaymentTypesList, pickupPaymentTypesList, supportedOrderTypesList, mobileFormat, canPurchaseCoupons, canRedeemCoupons, primaryLanguage, secondaryLanguage, languages);
    }

    /**
     * Returns the same field as isCanPurchaseCoupons; the two methods are interchangeable.
     */
    public boolean canPurchaseCoupons() {
        return canPurchaseCoupons;
    }

    public boolean canRedeemCoupons() {
        return canRedeemCoupons;
    }

    public int getAbandonedCartAlert() {
        return abandonedCartAlert;
    }

    public String getCallCenterNumber() {
        return callCenterNumber;
    }

    public int getCartExpiryMinutes() {
        return cartExpiryMinutes;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDefaultMenuId() {
        return defaultMenuId;
    }

    /**
     * Returns the list this object holds, so changes made through it change this Concept.
     */
    public List<OpeningHours> getDefaultOpeningHours() {
        return defaultOpeningHours;
    }

    public String getDefaultPos() {
        return defaultPos;
    }

    public int getDefaultScheduleDeliveryTime() {
        return defaultScheduleDeliveryTime;
    }

    public String getDefaultTimezone() {
        return defaultTimezone;
    }

    /**
     * Normalizes on every call. A null or empty set is replaced by a new set holding only "cash".
     * Then "apple-pay" is removed from the stored set, which also changes any set passed in
     * through the setter. For example, {"card","apple-pay"} returns {"card"}. A set holding only
     * "apple-pay" returns empty on the first call and {"cash"} on the next.
     */
    public Set<String> getDeliverPaymentTypes() {
        if (this.deliverPaymentTypes == null || this.deliverPaymentTypes.size() == 0) {
            this.deliverPaymentTypes = new HashSet<>();
            this.deliverPaymentTypes.add("cash");
        }
        // The match is case-sensitive, so an "Apple-Pay" entry given through the setter is not
        // removed.
        this.deliverPaymentTypes.remove("apple-pay");
        return deliverPaymentTypes;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getDeliveryMinimum() {
        return deliveryMinimum;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the set this object holds, with its insertion order intact.
     */
    public LinkedHashSet<String> getLanguages() {
        return languages;
    }

    public String getLogo() {
        return logo;
    }

    public double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public double getMinimumOrderAmountFreeDelivery() {
        return minimumOrderAmountFreeDelivery;
    }

    public String getMobileFormat() {
        return mobileFormat;
    }

    public int getOrderCancellationTime() {
        return orderCancellationTime;
    }

    public double getPickUpMinimum() {
        return pickUpMinimum;
    }

    /**
     * Follows the same rules as getDeliverPaymentTypes: an empty or null set becomes {"cash"}, and
     * "apple-pay" is then removed from the stored set.
     */
    public Set<String> getPickupPaymentTypes() {
        if (this.pickupPaymentTypes == null || this.pickupPaymentTypes.size() == 0) {
            this.pickupPaymentTypes = new HashSet<>();
            this.pickupPaymentTypes.add("cash");
        }
        this.pickupPaymentTypes.remove("apple-pay");
        return pickupPaymentTypes;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public int getPromisedTimeDeltaDelivery() {
        return promisedTimeDeltaDelivery;
    }

    public int getPromisedTimeDeltaPickup() {
        return promisedTimeDeltaPickup;
    }

    public String getRoundingMode() {
        return roundingMode;
    }

    public String getSecondaryLanguage() {
        return secondaryLanguage;
    }

    public double getSpecialDeliveryPrice() {
        return specialDeliveryPrice;
    }

    /**
     * A null or empty set is replaced in place by {"deliver"}; no entries are removed.
     */
    public Set<String> getSupportedOrderTypes() {
        if (this.supportedOrderTypes == null || this.supportedOrderTypes.size() == 0) {
            this.supportedOrderTypes = new HashSet<>();
            this.supportedOrderTypes.add("deliver");
        }
        return supportedOrderTypes;
    }

    /**
     * A null or empty set is replaced in place by {"cash"}. Unlike the delivery and pickup
     * getters, "apple-pay" is kept.
     */
    public Set<String> getSupportedPaymentTypes() {
        if (this.supportedPaymentTypes == null || this.supportedPaymentTypes.size() == 0) {
            this.supportedPaymentTypes = new HashSet<>();
            this.supportedPaymentTypes.add("cash");
        }
        return supportedPaymentTypes;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getVatRate() {
        return vatRate;
    }

    public String getVatType() {
        return vatType;
    }

    /**
     * Returns the same field as canPurchaseCoupons.
     */
    public boolean isCanPurchaseCoupons() {
        return canPurchaseCoupons;
    }

    public boolean isCanRedeemCoupons() {
        return canRedeemCoupons;
    }

    public void setAbandonedCartAlert(int abandonedCartAlert) {
        this.abandonedCartAlert = abandonedCartAlert;
    }

    public void setCallCenterNumber(String callCenterNumber) {
        this.callCenterNumber = callCenterNumber;
    }

    public void setCanPurchaseCoupons(boolean canPurchaseCoupons) {
        this.canPurchaseCoupons = canPurchaseCoupons;
    }

    public void setCanRedeemCoupons(boolean canRedeemCoupons) {
        this.canRedeemCoupons = canRedeemCoupons;
    }

    public void setCartExpiryMinutes(int cartExpiryMinutes) {
        this.cartExpiryMinutes = cartExpiryMinutes;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDefaultMenuId(String defaultMenuId) {
        this.defaultMenuId = defaultMenuId;
    }

    public void setDefaultOpeningHours(List<OpeningHours> defaultOpeningHours) {
        this.defaultOpeningHours = defaultOpeningHours;
    }

    public void setDefaultPos(String defaultPos) {
        this.defaultPos = defaultPos;
    }

    public void setDefaultScheduleDeliveryTime(int defaultScheduleDeliveryTime) {
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

    /**
     * Stores the set as given, without lowercasing; the getter later adds "cash" if it is empty
     * and removes "apple-pay" from it.
     */
    public void setDeliverPaymentTypes(Set<String> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryMinimum(double deliveryMinimum) {
        this.deliveryMinimum = deliveryMinimum;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the set as given; entries are not lowercased or cut at the hyphen the way parse does.
     */
    public void setLanguages(LinkedHashSet<String> languages) {
        this.languages = languages;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinimumOrderAmount(double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public void setMinimumOrderAmountFreeDelivery(double minimumOrderAmountFreeDelivery) {
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
    }

    public void setMobileFormat(String mobileFormat) {
        this.mobileFormat = mobileFormat;
    }

    public void setOrderCancellationTime(int orderCancellationTime) {
        this.orderCancellationTime = orderCancellationTime;
    }

    public void setPickUpMinimum(double pickUpMinimum) {
        this.pickUpMinimum = pickUpMinimum;
    }

    /**
     * Stores the set as given; getPickupPaymentTypes may later change it in place.
     */
    public void setPickupPaymentTypes(Set<String> pickupPaymentTypes) {
        this.pickupPaymentTypes = pickupPaymentTypes;
    }

    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public void setPromisedTimeDeltaDelivery(int promisedTimeDeltaDelivery) {
        this.promisedTimeDeltaDelivery = promisedTimeDeltaDelivery;
    }

    public void setPromisedTimeDeltaPickup(int promisedTimeDeltaPickup) {
        this.promisedTimeDeltaPickup = promisedTimeDeltaPickup;
    }

    public void setRoundingMode(String roundingMode) {
        this.roundingMode = roundingMode;
    }

    public void setSecondaryLanguage(String secondaryLanguage) {
        this.secondaryLanguage = secondaryLanguage;
    }

    public void setSpecialDeliveryPrice(double specialDeliveryPrice) {
        this.specialDeliveryPrice = specialDeliveryPrice;
    }

    /**
     * A null or empty set given here is turned into {"deliver"} on the next getter call.
     */
    public void setSupportedOrderTypes(Set<String> supportedOrderTypes) {
        this.supportedOrderTypes = supportedOrderTypes;
    }

    /**
     * A null or empty set given here is turned into {"cash"} on the next getter call.
     */
    public void setSupportedPaymentTypes(Set<String> supportedPaymentTypes) {
        this.supportedPaymentTypes = supportedPaymentTypes;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVatRate(int vatRate) {
        this.vatRate = vatRate;
    }

    public void setVatType(String vatType) {
        this.vatType = vatType;
    }
}
