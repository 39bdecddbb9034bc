package com.mukesh;

import android.net.Uri;

/**
 * Image URLs in the Cloudflare image-resizing form, so slides are fetched at the size they show.
 */
public class CloudflareUtil {

    /**
     * For example 1000, 500 and "https://host/images/a.png" give
     * "https://host/cdn-cgi/image/width=1000,height=500/images/a.png".
     */
    public static String getCloudflareSliderUrl(int width, int height, String url) {
        Uri uri = Uri.parse(url);
        // Query and fragment of the source URL are dropped; only scheme, authority and encoded
        // path are kept.
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/cdn-cgi/image/width=" + width + ",height=" + height + uri.getEncodedPath();
    }
}
