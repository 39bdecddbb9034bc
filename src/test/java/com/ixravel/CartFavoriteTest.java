/*
 * Tests the cart and favorites through the running app. Adding from a menu row vibrates, shows a
 * toast, sets the badge to 1 and briefly adds a view to the content root; 30 minutes of looper
 * time later the cart is empty and the badge is gone. The add still adds that view after the
 * activity is rebuilt from saved state. The heart marks an item as a favorite on the server and
 * removes it again. A favorite set aside in CacheUtil is applied on resume and then cleared.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import java.time.Duration;
import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Adding to the cart from a menu row, the cart's expiry, and favorites. */
public class CartFavoriteTest extends AppTestCase {

    private View row(int position) {
        // The first category has three items in the served data; waiting for three rows means they
        // are laid out before one is read.
        waitFor(() -> page(0) != null && page(0).listItems.getChildCount() == 3);
        return page(0).listItems.getChildAt(position);
    }

    /**
     * Reads the item from the cached menu, not from a row, so it reflects the latest load; it
     * returns null when no category holds the id.
     */
    private MenuItem item(String id) {
        for (MenuCategory category : CacheUtil.getInstance().getMenuCategories()) {
            for (MenuItem item : category.getMenuItems()) {
                if (item.getId().equals(id))
                    return item;
            }
        }
        return null;
    }

    @Test
    public void rowAddsToCartAndTheCartExpires() {
        startMenu();
        ViewGroup root = activity.findViewById(android.R.id.content);
        int children = root.getChildCount();
        row(0).findViewById(R.id.item_add).performClick();
        // The item's image is handed to MainActivity, which flies it to the badge.
        assertEquals(children + 1, root.getChildCount());
        // A condition that is already true just idles the looper once, letting the work queued by
        // the click run.
        waitFor(() -> true);
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("1", activity.cartQuantity.getText().toString());
        // After that run the added view is gone again, so the root is back to its earlier child
        // count.
        assertEquals(children, root.getChildCount());

        // Idling 30 minutes of looper time also runs delayed work, which must leave the cart empty
        // and hide the badge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(0, CacheUtil.getInstance().getCartQuantity());
        assertEquals(View.GONE, activity.cartQuantity.getVisibility());
    }

    @Test
    public void menuRecreatedBySystemHandsTheImageOn() {
        startMenu();
        Bundle state = new Bundle();
        // Saving state and destroying, then calling setup(state), rebuilds the activity and its
        // fragments from a Bundle, as after a system kill.
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
        waitFor(() -> menu() != null && menu().tabsLayout.getTabCount() > 0);
        menu().getView().findViewById(R.id.card_search).performClick();
        menu().searchText.setText("carrot");
        // The search for "carrot" matches one item in the served data.
        waitFor(() -> menu().menuItemsSearchList.getChildCount() == 1);
        ViewGroup root = activity.findViewById(android.R.id.content);
        int children = root.getChildCount();
        menu().menuItemsSearchList.getChildAt(0).findViewById(R.id.item_add).performClick();
        assertEquals(children + 1, root.getChildCount());
    }

    @Test
    public void heartTogglesFavoriteOnTheServer() {
        NewMenuFragment menu = startMenu();
        // Open an item and come back with the back key: the pages are new and register again.
        row(0).performClick();
        waitFor(() -> screen() instanceof MenuItemFragment);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // menu() == menu checks that the same menu fragment came back; its pages are new, so the
        // rows are waited for again.
        waitFor(() -> menu() == menu && page(0) != null && page(0).listItems.getChildCount() == 3);
        row(0).findViewById(R.id.item_favorite).performClick();
        waitFor(() -> "Added to favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(item("101").isFavorite());
        assertEquals(R.drawable.ic_favorite, shadowOf(((ImageView) row(0).findViewById(R.id.item_favorite)).getDrawable()).getCreatedFromResId());

        LinkedList<MenuCategory> loaded = CacheUtil.getInstance().getMenuCategories();
        menu.menuPresenter.getMenuCategories(null, null);
        // Reloading the menu stores a new list. Once it differs from the saved reference, item 101
        // must still be a favorite, so the flag came from the server and not from the old object.
        waitFor(() -> CacheUtil.getInstance().getMenuCategories() != loaded);
        assertTrue(item("101").isFavorite());
        assertFalse(item("102").isFavorite());

        row(0).findViewById(R.id.item_favorite).performClick();
        waitFor(() -> "Removed from favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(item("101").isFavorite());
    }

    @Test
    public void setAsideFavoriteIsReplayedOnResume() {
        startMenu();
        // A category and an item are set aside by hand; pausing and then resuming must mark the
        // item as a favorite and clear both fields.
        CacheUtil.getInstance().setFavoriteMenuCategory(CacheUtil.getInstance().getMenuCategories().get(1));
        CacheUtil.getInstance().setFavoriteMenuItem(item("201"));
        controller.pause().resume();
        waitFor(() -> item("201").isFavorite());
        assertNull(CacheUtil.getInstance().getFavoriteMenuItem());
        assertNull(CacheUtil.getInstance().getFavoriteMenuCategory());
    }
}
