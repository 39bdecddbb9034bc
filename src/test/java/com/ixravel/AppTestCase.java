/*
 * Base class for the Robolectric app tests. Before each test it clears the server's favorites and
 * starts an HTTP server, loaded by class name, that serves stubs/server/data on port 8089. After
 * each test it stops that server and tears down Glide. startMenu launches MainActivity and waits
 * for the menu's tabs; menu, screen and page find fragments in the container; and waitFor pumps
 * the main looper until a condition holds.
 */
package com.ixravel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.MenuItemsFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.smoothiefactory.android.R;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs MainActivity against the API stand-in of stubs/server on the api_base_url port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected HttpServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        Class<?> stub = Class.forName("ApiStub");
        // Both methods are static, so invoke gets null as its target.
        stub.getMethod("clearFavorites").invoke(null);
        server = (HttpServer) stub.getMethod("start", int.class, Path.class).invoke(null, 8089, Paths.get("stubs/server/data"));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        // A test may stop the server and set it to null itself, as ErrorTest does, so this stop is
        // then skipped.
        if (server != null)
            server.stop(0);
    }

    /** Starts the app and waits until the menu shows its tabs. */
    protected NewMenuFragment startMenu() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Having tabs is taken as the sign that the menu has loaded.
        waitFor(() -> menu() != null && menu().tabsLayout.getTabCount() > 0);
        return menu();
    }

    protected NewMenuFragment menu() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment instanceof NewMenuFragment ? (NewMenuFragment) fragment : null;
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected MenuItemsFragment page(int position) {
        if (menu() == null)
            return null;
        for (Fragment fragment : menu().getChildFragmentManager().getFragments()) {
            // Only a resumed page counts, so a page with the same position that is not resumed is
            // passed over.
            if (fragment instanceof MenuItemsFragment && ((MenuItemsFragment) fragment).position == position && fragment.isResumed())
                return (MenuItemsFragment) fragment;
        }
        return null;
    }

    /** Runs the main looper, where API results arrive, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        // Fails with an AssertionError after 15 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            // Idling runs callbacks queued on the main looper; the short sleep gives work on other
            // threads time to post its results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs what was queued when the condition turned true, so a condition that
        // is already true just idles once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
