/*
 * Checks how the menu reacts to the app bar's scroll offset. At full collapse the bar locks, the
 * category cards reach alpha 0 and the search box margin reaches its smaller dimension. Half way
 * gives alpha 0.5 and a margin between the two, and full expansion unlocks with alpha 1. It also
 * checks that a bar with no scroll range leaves the last margin in place.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuFragmentOffsetListener;
import com.smoothiefactory.android.R;

import java.lang.reflect.Method;

import org.junit.Test;

/** Collapsing the app bar fades the category icons, locks dragging and moves the search box. */
public class AppBarTest extends AppTestCase {

    private int margin(NewMenuFragment menu) {
        return ((ViewGroup.MarginLayoutParams) menu.searchBox.getLayoutParams()).bottomMargin;
    }

    @Test
    public void offsetsDriveAlphaLockAndSearchBoxMargin() throws Exception {
        NewMenuFragment menu = startMenu();
        AppBarLayout bar = menu.appBarLayout;
        // The bar's onOffsetChanged is not public, so the test reaches it by reflection to set an
        // offset without scrolling.
        Method offset = AppBarLayout.class.getDeclaredMethod("onOffsetChanged", int.class);
        offset.setAccessible(true);
        int range = bar.getTotalScrollRange();
        int max = activity.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
        int min = activity.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
        // A zero range would make the half-way step below pass an offset of 0.
        assertTrue(range > 0);

        offset.invoke(bar, -range);
        assertTrue(menu.appBarIsLock);
        assertEquals(0f, menu.cardViewList.get(0).getAlpha(), 0.001f);
        assertEquals(min, margin(menu));
        // Only the icon cards fade: the tabs' names stay shown on the collapsed bar.
        View name = menu.tabsLayout.getTabAt(0).getCustomView().findViewById(R.id.category_name);
        assertTrue(name.isShown());
        for (View view = name; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null)
            assertEquals(1f, view.getAlpha(), 0.001f);

        // With a range of 400, for example, this passes -200, which should give the cards alpha
        // 0.5.
        offset.invoke(bar, -range / 2);
        assertFalse(menu.appBarIsLock);
        assertEquals(0.5f, menu.cardViewList.get(2).getAlpha(), 0.01f);
        assertTrue(margin(menu) > min && margin(menu) < max);

        offset.invoke(bar, 0);
        assertFalse(menu.appBarIsLock);
        assertEquals(1f, menu.cardViewList.get(1).getAlpha(), 0.001f);
        assertTrue(margin(menu) >= max);

        // A bar with no scroll range fails the division: the last good margin is put back.
        int last = margin(menu);
        menu.setSearchBoxBottomMargin(menu.searchBox, 0);
        // A fresh, unlaid AppBarLayout has no scroll range, so the listener gets a range of 0.
        new NewMenuFragmentOffsetListener(menu).onOffsetChanged(new AppBarLayout(activity), 0);
        assertEquals(last, margin(menu));
    }
}
