package com.ixravel.util;

/**
 * Enter and exit animations for screen changes.
 */
public class AnimUtil {

    public static int inF() {
        return android.R.anim.fade_in;
    }

    /**
     * The system fade-out; inF gives the matching fade-in.
     */
    public static int inS() {
        return android.R.anim.fade_out;
    }
}
