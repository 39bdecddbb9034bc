/*
 * Starts the app with no server running and checks the failure path: an alert with a message, no
 * loading dialog, hidden shimmers and blocker, no tabs, and the empty slider shown.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** With the API unreachable the menu shows the error and stops loading. */
public class ErrorTest extends AppTestCase {

    @Test
    public void unreachableApiShowsAlertAndHidesShimmers() {
        // The server is stopped before the activity starts, so every API call fails; setting it to
        // null keeps tearDown from stopping it again.
        server.stop(0);
        server = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertFalse(((TextView) alert.findViewById(android.R.id.message)).getText().toString().isEmpty());
        assertFalse(activity.loadingDialog.isShowing());
        NewMenuFragment menu = menu();
        assertEquals(View.GONE, menu.menuTabsShimmer.getVisibility());
        assertEquals(View.GONE, menu.menuItemShimmer.getVisibility());
        assertEquals(View.GONE, menu.menuBannerShimmer.getVisibility());
        assertEquals(View.GONE, menu.blocker.getVisibility());
        assertEquals(0, menu.tabsLayout.getTabCount());
        // The empty slider is waited for rather than asserted at once, so it may appear on a later
        // looper turn.
        waitFor(() -> menu.emptySlider.getVisibility() == View.VISIBLE);
    }
}
