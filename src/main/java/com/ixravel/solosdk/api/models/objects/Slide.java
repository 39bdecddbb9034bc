/*
 * Parses one slide from an API object: the id at the top level, and the image, link type and link
 * value under "attributes", all kept as plain strings.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

/**
 * One banner slide; a tap follows its link ("url", "category" or "item" with the link value).
 */
public class Slide {
    private String id;
    private String image;
    private String linkType;
    private String linkValue;

    public Slide(String id, String image, String linkType, String linkValue) {
        this.id = id;
        this.image = image;
        this.linkType = linkType;
        this.linkValue = linkValue;
    }

    public static Slide parse(JSONObject rootObject) {
        String id = rootObject.isNull("id") ? "" : rootObject.optString("id");
        String image = "";
        String linkType = "";
        String linkValue = "";
        // Without an attributes object, the image and both link fields stay empty, so callers see
        // an empty link type rather than null.
        JSONObject attributes = rootObject.optJSONObject("attributes");
        if (attributes != null) {
            image = attributes.isNull("image") ? "" : attributes.optString("image");
            // The keys are hyphenated ("link-type", "link-value") while the fields are camel case.
            linkType = attributes.isNull("link-type") ? "" : attributes.optString("link-type");
            linkValue = attributes.isNull("link-value") ? "" : attributes.optString("link-value");
        }
        return new Slide(id, image, linkType, linkValue);
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }
}
