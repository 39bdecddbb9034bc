/*
 * Starts the app through startMenu and checks the menu screen: the concept's default menu id is
 * cached, the shimmer and blocker are hidden, the tabs follow the three categories and each page
 * lists its own items. The last two tests rebuild the activity, by a configuration change and by a
 * restart from saved state with the singletons cleared, and check that the menu fills again. They
 * replace the shared activity and controller fields, which later calls to page and menu read.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.MenuItemsFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.ApiClient;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, and the menu's category tabs and pages. */
public class MenuTest extends AppTestCase {

    @Test
    public void startLoadsConceptAndShowsMenu() {
        NewMenuFragment menu = startMenu();
        assertEquals("1", CacheUtil.getInstance().getConcept().getDefaultMenuId());
        assertEquals(View.GONE, menu.menuTabsShimmer.getVisibility());
        assertEquals(View.GONE, menu.blocker.getVisibility());
        // No order type has been chosen yet, so the header shows this prompt.
        assertEquals("SELECT ORDER TYPE", menu.orderType.getText().toString());
    }

    @Test
    public void tabsFollowCategoriesAndPagesListTheirItems() {
        NewMenuFragment menu = startMenu();
        assertEquals(3, menu.tabsLayout.getTabCount());
        String[] names = {"Shakes", "Juices", "Bowls"};
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], ((TextView) menu.tabsLayout.getTabAt(i).getCustomView().findViewById(R.id.category_name)).getText().toString());
        // Selection is marked by isSelected on each tab's custom view, not only by the tab layout.
        assertTrue(menu.tabsLayout.getTabAt(0).getCustomView().isSelected());

        // The page is read only after it has laid out its three rows, since it fills after it is
        // created.
        waitFor(() -> page(0) != null && page(0).listItems.getChildCount() == 3);
        RecyclerView list = page(0).listItems;
        assertEquals("Mango Tango", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());

        // Moving the pager without animation must move the selection too, checked on both the new
        // and the old tab.
        menu.viewPager.setCurrentItem(1, false);
        waitFor(() -> page(1) != null && page(1).listItems.getChildCount() == 2);
        assertTrue(menu.tabsLayout.getTabAt(1).getCustomView().isSelected());
        assertFalse(menu.tabsLayout.getTabAt(0).getCustomView().isSelected());

        menu.viewPager.setCurrentItem(2, false);
        waitFor(() -> page(2) != null);
        MenuItemsFragment empty = page(2);
        // The third category has no items: its page exists but has no adapter and no rows.
        assertNull(empty.adapter);
        assertEquals(0, empty.listItems.getChildCount());
    }

    @Test
    public void turnedScreenKeepsThePagesItems() {
        startMenu();
        // "+land" adds the landscape qualifier; configurationChange rebuilds the activity, so
        // activity is read again from the controller and the first page must list three rows
        // again.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        activity = controller.get();
        waitFor(() -> page(0) != null && page(0).listItems.getChildCount() == 3);
    }

    @Test
    public void restartAfterTheProcessWasKilledShowsTheMenu() throws Exception {
        startMenu();
        Bundle state = new Bundle();
        // Saving state before pausing, stopping and destroying mirrors an activity killed in the
        // background; the bundle is what the new activity restores from.
        controller.saveInstanceState(state).pause().stop().destroy();
        // A new process has none of the old one's singletons.
        for (Class<?> type : new Class<?>[]{CacheUtil.class, ApiClient.class}) {
            // Each of the two classes holds its object in a static field named instance, cleared
            // here by reflection so the new activity cannot reuse the old objects; renaming that
            // field makes getDeclaredField throw NoSuchFieldException.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setup(state) hands the saved bundle to the new activity's create and restore steps.
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
        waitFor(() -> menu() != null && menu().tabsLayout.getTabCount() == 3);
    }
}
