/*
 * Sets up CacheUtil and ApiClient, fetches the concept behind a loading dialog, and then puts the
 * menu fragment in the single fragment container whatever the result. Item and location screens
 * replace it through showScreen and go on the back stack, so back returns to the menu. Fragments
 * reach this activity by casting getActivity to use its dialogs, badge and cart expiry. The expiry
 * handler and runnable are shared, so each new addition restarts one countdown.
 */
package com.ixravel.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixravel.location.LocationFragment;
import com.ixravel.menu.MenuItemFragment;
import com.ixravel.newmenu.NewMenuFragmentCommonListener;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.ApiClient;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import org.json.JSONObject;

/**
 * The start: loads the concept, then shows the menu. Hosts the item and location screens, the
 * dialogs and the cart badge.
 */
public class MainActivity extends AppCompatActivity implements NewMenuFragmentCommonListener {
    public AppCompatTextView cartQuantity;
    public ProgressDialog loadingDialog;
    public AlertDialog alertDialog;
    /**
     * Bound to the main looper, so the expiry runnable updates the badge on the UI thread.
     */
    public final Handler cartExpiryHandler = new Handler(Looper.getMainLooper());
    public final Runnable cartExpiry = () -> {
        CacheUtil.getInstance().clearCart();
        setCartQuantity(0);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A new process has no concept, menu or API client for saved screens: it starts afresh.
        if (CacheUtil.getInstance() == null)
            savedInstanceState = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cartQuantity = findViewById(R.id.cart_quantity);
        // The process survived: CacheUtil is set and super.onCreate has restored the screens, so
        // nothing is loaded again.
        if (savedInstanceState != null)
            return;
        // CacheUtil must exist before showLoadingDialog, which reads the loading text from it.
        CacheUtil.init(this);
        ApiClient.init(this);
        showLoadingDialog();
        // The menu shows either way: without the concept it reports the error itself.
        ApiClient.getInstance().request("GET", "concept", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null)
                    CacheUtil.getInstance().setConcept(Concept.parse(data));
                showMenu();
            }

            @Override
            public void onError(String message) {
                showMenu();
            }
        });
    }

    public void showMenu() {
        // The concept can arrive while the activity is closing or after it has saved its state;
        // commitAllowingStateLoss keeps the replace from throwing in the latter case.
        if (!isFinishing())
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new NewMenuFragment(this)).commitAllowingStateLoss();
    }

    public void dismissDialogs() {
        // Only the loading dialog is closed here; the alert dialog closes through its OK button.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void showLoadingDialog() {
        dismissDialogs();
        // Any earlier loading dialog is closed first, so loadingDialog holds the one showing; the
        // spinner is indeterminate.
        loadingDialog = ProgressDialog.show(this, "", CacheUtil.getInstance().getTranslations("loading", "Loading…"), true);
    }

    public void showAlertDialog(String title, String message) {
        alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void setCartQuantity(int quantity) {
        cartQuantity.setText(String.valueOf(quantity));
        // Zero or less hides the badge, e.g. after the expiry empties the cart.
        cartQuantity.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties the cart once the concept's cart-expiry-minutes pass without another addition.
     */
    public void setCartExpiry() {
        // Removing the pending run first restarts the countdown, so only the latest addition
        // counts. Example: 15 minutes posts the clear 900,000 ms later; zero minutes or no concept
        // leaves no timer at all.
        cartExpiryHandler.removeCallbacks(cartExpiry);
        Concept concept = CacheUtil.getInstance().getConcept();
        if (concept != null && concept.getCartExpiryMinutes() > 0)
            cartExpiryHandler.postDelayed(cartExpiry, concept.getCartExpiryMinutes() * DateUtils.MINUTE_IN_MILLIS);
    }

    public void showMenuItem(Bundle bundle) {
        MenuItemFragment fragment = new MenuItemFragment();
        fragment.setArguments(bundle);
        showScreen(fragment);
    }

    public void initializeLocation(Bundle bundle) {
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(bundle);
        showScreen(fragment);
    }

    private void showScreen(Fragment fragment) {
        // The same pair of animations serves entering and returning; addToBackStack lets back or
        // popBackStack return to the screen underneath.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AnimUtil.inF(), AnimUtil.inS(), AnimUtil.inF(), AnimUtil.inS())
                .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * The item's image flies from the middle of the screen to the cart badge.
     */
    @Override
    public void addToCart(String image) {
        ViewGroup root = findViewById(android.R.id.content);
        ImageView flying = new ImageView(this);
        // The flying image is a square as wide as the badge's layout width.
        int size = cartQuantity.getLayoutParams().width;
        root.addView(flying, new FrameLayout.LayoutParams(size, size));
        Glide.with(this).load(image).placeholder(R.drawable.placeholder).into(flying);
        // Centred: a 1080-pixel-wide root and a 60-pixel image give x = 510.
        flying.setX((root.getWidth() - size) / 2f);
        flying.setY((root.getHeight() - size) / 2f);
        // Moves to the badge's position at half scale over 600 ms, then removes itself from the
        // root so no images pile up.
        flying.animate().x(cartQuantity.getX()).y(cartQuantity.getY()).scaleX(0.5f).scaleY(0.5f)
                .setDuration(600).withEndAction(() -> root.removeView(flying)).start();
    }
}
