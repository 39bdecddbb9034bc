/*
 * A callback with a single method, addToCart, which takes an image string.
 */
package com.ixravel.newmenu;

public interface NewMenuFragmentCommonListener {
    void addToCart(String image);
}
