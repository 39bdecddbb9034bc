package com.ixravel.newmenu;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * A tab's custom view and the card inside it whose alpha follows the app bar.
 */
public class TabModel {
    public CardView card;
    public View tab;

    /**
     * Both come from one inflated tab view, with the card inside the tab.
     */
    public TabModel(CardView card, View tab) {
        this.card = card;
        this.tab = tab;
    }
}
