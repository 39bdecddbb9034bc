/*
 * Holds one day's opening and closing times as the API's strings, with no conversion into time
 * values.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

/**
 * Opening hours of one weekday ("monday" ... "sunday"), as "HH:mm" times.
 */
public class OpeningHours {
    private String day;
    private String open;
    private String close;

    public OpeningHours(String day, String open, String close) {
        this.day = day;
        this.open = open;
        this.close = close;
    }

    /**
     * Reads "day", "open" and "close" straight from the object; a missing or JSON null field
     * becomes an empty string.
     */
    public static OpeningHours parseStoreOpeningHours(JSONObject rootObject) {
        return new OpeningHours(rootObject.isNull("day") ? "" : rootObject.optString("day"),
                rootObject.isNull("open") ? "" : rootObject.optString("open"),
                rootObject.isNull("close") ? "" : rootObject.optString("close"));
    }

    public String getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }
}
