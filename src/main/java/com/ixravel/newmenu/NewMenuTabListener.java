package com.ixravel.newmenu;

/**
 * The host of the menu's tab pages.
 */
public interface NewMenuTabListener {
}
