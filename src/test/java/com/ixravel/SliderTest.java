/*
 * Checks the menu's banner slider: three slides load, the pager moves on one page per five seconds
 * of main-looper time and wraps, the old pager stands still once the menu is left, and the rebuilt
 * one moves on. Taps follow each slide's link: one starts an ACTION_VIEW intent, one moves the
 * menu tabs to a category, one opens an item screen, and a slide whose link is replaced in the
 * presenter starts nothing. Slides are found among the activity's fragments by position and
 * resumed state.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravel.menu.MenuItemFragment;
import com.ixravel.newmenu.SliderPresenter;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.time.Duration;

import org.junit.Test;

/** The banner slider's pages and their taps. */
public class SliderTest extends AppTestCase {

    /**
     * Jumps without animation, then waits until the slide at that position is resumed, so its url
     * and container are ready.
     */
    private SliderFragment slide(NewMenuFragment menu, int position) {
        menu.sliderViewPager.setCurrentItem(position, false);
        waitFor(() -> findSlide(position) != null);
        return findSlide(position);
    }

    private SliderFragment findSlide(int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only resumed fragments count, so slides the pager keeps but has paused are skipped;
            // null means none is resumed yet.
            if (fragment instanceof SliderFragment && ((SliderFragment) fragment).position == position && fragment.isResumed())
                return (SliderFragment) fragment;
        }
        return null;
    }

    @Test
    public void slidesLoadAndAdvanceEveryFiveSecondsThenWrap() {
        NewMenuFragment menu = startMenu();
        waitFor(() -> menu.sliderViewPager.getAdapter() != null);
        assertEquals(3, menu.sliderViewPager.getAdapter().getItemCount());
        // The slide's image path is rewritten to a resized one of width 1000 and height 500.
        assertEquals("http://127.0.0.1:8089/cdn-cgi/image/width=1000,height=500/images/slide_1.png", slide(menu, 0).url);

        for (int expected : new int[]{1, 2, 0}) {
            // Each idleFor moves the looper's clock five seconds, giving 1, then 2, then 0 after
            // the last of three slides.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(expected, menu.sliderViewPager.getCurrentItem());
        }

        // Away from the menu its old pager stands still; back on the menu the new one advances.
        ViewPager2 away = menu.sliderViewPager;
        // Opening an item leaves the menu; ten seconds later the old pager is still at 0, where
        // the loop left it.
        menu.showMenuItem("102");
        waitFor(() -> screen() instanceof MenuItemFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, away.getCurrentItem());
        activity.getSupportFragmentManager().popBackStack();
        // After going back, menu.sliderViewPager is a new pager; waiting for it to differ and to
        // have an adapter keeps the next five seconds from being spent before it is ready.
        waitFor(() -> menu.sliderViewPager != away && menu.sliderViewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, menu.sliderViewPager.getCurrentItem());
    }

    @Test
    public void slideTapsFollowTheirLinks() {
        NewMenuFragment menu = startMenu();
        waitFor(() -> menu.sliderViewPager.getAdapter() != null);

        slide(menu, 0).container.performClick();
        // getNextStartedActivity takes the intent off the queue, so the null check below sees only
        // what later taps start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/offers", intent.getDataString());

        slide(menu, 1).container.performClick();
        // The second slide links to a category: the tab moves to 1 and no new screen opens.
        waitFor(() -> menu.tabsLayout.getSelectedTabPosition() == 1);

        ((SliderPresenter) menu.sliderPresenter).slides.set(0, new Slide("9", "", "url", ""));
        slide(menu, 0).container.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        slide(menu, 2).container.performClick();
        waitFor(() -> screen() instanceof MenuItemFragment);
        assertEquals("10", screen().requireArguments().getString("menu_category_id"));
        assertEquals("102", screen().requireArguments().getString("menu_item_id"));
        // The item screen's add-to-cart label shows the item's price.
        assertTrue(((MenuItemFragment) screen()).addToCart.getText().toString().contains("20.00"));
    }
}
