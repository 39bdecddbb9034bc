/*
 * Waits until the first menu page has rows and the slider shows either its empty view or a resumed
 * slide with a loaded bitmap, then prints the header, tab names, laid-out rows with prices and the
 * slider position to standard output. It then draws the window into target/menu-screen.png, opens
 * search and draws it again. The native graphics mode on the class is what lets the window draw
 * real pixels. The paths are relative to the working directory, and FileOutputStream fails if the
 * target folder is missing there.
 */
package com.ixravel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.SliderFragment;
import com.smoothiefactory.android.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app against the API stand-in, prints what the menu screen shows and writes
 * target/menu-screen.png, then target/menu-search.png with search open. Run by the README's start
 * command; not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuScreenLauncher extends AppTestCase {

    @Test
    public void show() throws Exception {
        NewMenuFragment menu = startMenu();
        waitFor(() -> page(0) != null && page(0).listItems.getChildCount() > 0);
        // Without this wait the capture could catch a slide whose image is still loading; it
        // passes at once when the empty slider is shown.
        waitFor(() -> menu.emptySlider.getVisibility() == View.VISIBLE || activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SliderFragment && f.isResumed() && ((SliderFragment) f).image.getDrawable() instanceof BitmapDrawable));
        System.out.println("Order type: " + menu.orderType.getText() + " / " + menu.branchName.getText());
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < menu.tabsLayout.getTabCount(); i++)
            tabs.append(i == 0 ? "" : " | ").append(((TextView) menu.tabsLayout.getTabAt(i).getCustomView().findViewById(R.id.category_name)).getText());
        System.out.println("Tabs: " + tabs);
        // Only rows the RecyclerView has laid out are its children, so rows off screen are not
        // printed.
        RecyclerView list = page(menu.viewPager.getCurrentItem()).listItems;
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText()
                    + "  " + ((TextView) list.getChildAt(i).findViewById(R.id.item_price)).getText());
        // getCurrentItem is zero-based, hence the +1: the first of three slides prints "3 slides,
        // showing 1".
        System.out.println("Slider: " + (menu.sliderViewPager.getAdapter() == null ? "no slides"
                : menu.sliderViewPager.getAdapter().getItemCount() + " slides, showing " + (menu.sliderViewPager.getCurrentItem() + 1)));
        write("target/menu-screen.png");
        // The close button shows only while search is open.
        menu.getView().findViewById(R.id.card_search).performClick();
        // Moves the main looper's clock on by one second so the search views' changes are drawn
        // before the second capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        write("target/menu-search.png");
    }

    /**
     * Draws the decor view at its current size into an ARGB_8888 bitmap and writes it as PNG,
     * which ignores the quality of 100. createBitmap throws if the view has not been laid out,
     * since its width or height is then zero.
     */
    private void write(String file) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
