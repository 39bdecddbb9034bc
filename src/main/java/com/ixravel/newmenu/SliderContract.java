/*
 * The view receives the parsed slides and opens an item by id, a category by id or a link; the
 * presenter only starts fetching the slides.
 */
package com.ixravel.newmenu;

import android.net.Uri;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.LinkedList;

/**
 * The banner slider and its presenter.
 */
public interface SliderContract {

    interface View {
        void showSlides(LinkedList<Slide> slides);

        void showMenuItem(String menuItemId);

        void showLink(Uri link);

        void showMenuCategory(String menuCategoryId);
    }

    interface Presenter {
        void getSliders();
    }
}
