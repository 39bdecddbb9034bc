/*
 * Drives the menu's order-type card into the location screen and checks both ways back: a picked
 * pickup store and a typed delivery address each return to the menu with its header updated, and
 * the store is kept in the shared preferences. A second test stores a concept whose only
 * opening-hours entry is for the current weekday, runs MenuPresenter.getStoreOpen against a view
 * built as a dynamic proxy, and reads back what showStoreOpen was given. The openLocation and tap
 * helpers are shared by the steps; openLocation needs a menu whose view exists, and tap needs
 * every child of the layout to be a Button.
 */
package com.ixravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixravel.location.LocationFragment;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.MenuPresenter;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The order-type header and the location screen. */
public class LocationTest extends AppTestCase {

    /**
     * Clicks the order-type card, then waits until the top screen is a LocationFragment whose view
     * is built, so callers can use its views at once and the cast after the wait cannot fail.
     */
    private LocationFragment openLocation(NewMenuFragment menu) {
        menu.getView().findViewById(R.id.card_order_type).performClick();
        waitFor(() -> screen() instanceof LocationFragment && screen().getView() != null);
        return (LocationFragment) screen();
    }

    /**
     * Clicks the first child whose label equals text exactly, with case counting. Every child is
     * cast to Button, so any other view in the layout throws ClassCastException.
     */
    private void tap(LinearLayout buttons, String text) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(text)) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when no label matches, including on an empty layout, so a renamed button fails
        // the test here instead of being skipped.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void headerShowsTheChosenStoreOrAddress() {
        NewMenuFragment menu = startMenu();
        LocationFragment location = openLocation(menu);
        tap(location.orderTypes, "PICKUP");
        // Waiting for exactly two rows keeps the tap from running before the stores list is
        // filled.
        waitFor(() -> location.storesList.getChildCount() == 2);
        tap(location.storesList, "Olaya Branch");
        // From here the steps call menu() instead of the menu local, so they act on whichever menu
        // fragment is current after leaving the location screen.
        waitFor(() -> menu() != null && menu().isResumed());
        assertEquals("PICK UP FROM", menu().orderType.getText().toString());
        assertEquals("Olaya Branch", menu().branchName.getText().toString());
        // The store is kept as JSON in the preferences and read back from there.
        assertTrue(CacheUtil.getInstance().cacheSharedPreferences.getString("OrderStore", "").contains("Olaya Branch"));
        assertEquals("1", CacheUtil.getInstance().getOrderStore().getId());

        LocationFragment delivery = openLocation(menu());
        tap(delivery.orderTypes, "DELIVER");
        assertEquals(View.VISIBLE, delivery.deliveryLayout.getVisibility());
        delivery.getView().findViewById(R.id.save_address).performClick();
        // The condition is always true, so the asserts below rely only on what waitFor runs before
        // testing it.
        waitFor(() -> true);
        // Saving with an empty address must show this toast and keep the location screen on top.
        assertEquals("Please enter your address", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof LocationFragment);

        // With an address filled in, the same save button goes back to the menu, whose header then
        // reads DELIVER TO and shows the address in the branch-name view.
        delivery.addressText.setText("12 King Fahd Road");
        delivery.getView().findViewById(R.id.save_address).performClick();
        waitFor(() -> menu() != null && menu().isResumed());
        assertEquals("DELIVER TO", menu().orderType.getText().toString());
        assertEquals("12 King Fahd Road", menu().branchName.getText().toString());
    }

    /**
     * The proxy copies the first two arguments of showStoreOpen into shown and returns null for
     * every call. The result is read as soon as getStoreOpen returns: index 0 is the open flag and
     * index 1 the hours text, and both stay null if showStoreOpen was not called by then.
     */
    private Object[] storeOpen(String open, String close) throws Exception {
        Object[] shown = new Object[2];
        MenuContract.View view = (MenuContract.View) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MenuContract.View.class}, (proxy, method, args) -> {
            if (method.getName().equals("showStoreOpen"))
                System.arraycopy(args, 0, shown, 0, 2);
            return null;
        });
        // Locale.ENGLISH gives an English day name whatever the device locale, and Locale.ROOT
        // lower-cases it without locale rules, e.g. "Monday" becomes "monday".
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()).toLowerCase(Locale.ROOT);
        CacheUtil.getInstance().setConcept(Concept.parse(new JSONObject("{\"attributes\":{\"default-opening-hours\":[{\"day\":\"" + today
                + "\",\"open\":\"" + open + "\",\"close\":\"" + close + "\"}]}}")));
        new MenuPresenter(view).getStoreOpen();
        return shown;
    }

    @Test
    public void storeOpenFollowsTodaysOpeningHours() throws Exception {
        startMenu();
        // 00:00 to 24:00 covers every time of day, so the store reads as open; each call stores a
        // new concept, so the three calls don't affect each other.
        assertEquals(true, storeOpen("00:00", "24:00")[0]);
        assertEquals("00:00 - 24:00", storeOpen("00:00", "24:00")[1]);
        // An entry that opens and closes at 00:00 reads as closed.
        assertFalse((Boolean) storeOpen("00:00", "00:00")[0]);
    }
}
