/*
 * Shows one menu item and lets the user set its quantity and add it to the cart. The fragment
 * makes its own MenuPresenter and, once the view exists, asks it to load the item named in the
 * arguments. After that it only draws what the presenter reports: the adapter reads through the
 * presenter, and callbacks set the quantity and total. After an addition it updates the activity's
 * badge, shows a toast and pops itself.
 */
package com.ixravel.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.ixravel.base.BaseFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.adapters.MenuItemRecyclerListAdapter;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The item screen: image, details and choices of the item named by the arguments
 * "menu_category_id" and "menu_item_id", its quantity, and an add button showing the total.
 */
public class MenuItemFragment extends BaseFragment implements MenuContract.View {
    /**
     * Made in onCreate, before any view exists; each new view calls loadMenuItem again, which
     * resets the choices.
     */
    public MenuContract.Presenter menuPresenter;
    public PullZoomRecyclerView list;
    public MenuItemRecyclerListAdapter adapter;
    public AppCompatTextView quantity;
    public AppCompatButton addToCart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuPresenter = new MenuPresenter(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_item, container, false);
        list = view.findViewById(R.id.menu_item_list);
        quantity = view.findViewById(R.id.quantity);
        addToCart = view.findViewById(R.id.add_to_cart);
        // The presenter clamps the quantity at 1 and pushes the new quantity and total back.
        view.findViewById(R.id.quantity_minus).setOnClickListener(v -> menuPresenter.changeQuantity(-1));
        view.findViewById(R.id.quantity_plus).setOnClickListener(v -> menuPresenter.changeQuantity(1));
        addToCart.setOnClickListener(v -> menuPresenter.addCartItem());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start must come first: setupViews gives the list its layout manager before loadMenuItem
        // attaches the adapter.
        menuPresenter.start();
        // requireArguments throws without a bundle; ids that match no item leave the list without
        // an adapter.
        menuPresenter.loadMenuItem(requireArguments().getString("menu_category_id"), requireArguments().getString("menu_item_id"));
    }

    @Override
    public void setupViews() {
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
        // Both arguments go unused: the adapter reads the item and its choices from the presenter.
        // Each load makes a new adapter.
        adapter = new MenuItemRecyclerListAdapter(getActivity(), list, menuPresenter);
        list.setAdapter(adapter);
    }

    @Override
    public void setMenuItemQuantity(int quantity) {
        this.quantity.setText(String.valueOf(quantity));
    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {
        // Locale.ENGLISH keeps a dot decimal whatever the device language: a total of 9.5 shows as
        // "ADD  9.50", using the "add" translation or its fallback.
        addToCart.setText(CacheUtil.getInstance().getTranslations("add", "ADD") + "  " + String.format(Locale.ENGLISH, "%.2f", totalPrice));
    }

    @Override
    public void showHideModifierItemPrice(boolean show, int groupPosition) {
        // findViewHolderForAdapterPosition returns null when that row is not laid out, and then
        // the flag is dropped; the details row is expected at adapter position 1.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        if (holder instanceof MenuItemDetailsViewHolder)
            ((MenuItemDetailsViewHolder) holder).showModifierItemPrice.put(groupPosition, show);
    }

    @Override
    public void addCartItem(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // The badge reads the cart total back from CacheUtil after the presenter's addition.
            mainActivity.setCartQuantity(CacheUtil.getInstance().getCartQuantity());
            Toast.makeText(mainActivity, CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();
            // The fragment manager queues the pop, so the presenter's following setCartExpiry
            // still finds this fragment attached.
            mainActivity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void setCartExpiry() {
        // A detached fragment sets no timer.
        if (getActivity() != null)
            ((MainActivity) getActivity()).setCartExpiry();
    }

    @Override
    public void showError(String message) {
        // Errors go to the activity's alert dialog and are skipped once detached; plain messages
        // use a toast.
        if (getActivity() != null)
            ((MainActivity) getActivity()).showAlertDialog("", message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(Object object) {
        // The cast fails for anything that is not a MenuContract.Presenter.
        menuPresenter = (MenuContract.Presenter) object;
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    /**
     * This menu-screen callback, like the other empty ones, has no use on the item screen.
     */
    @Override
    public void showMenuCategories(boolean hasHash, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void selectSize() {

    }

    /**
     * The quick add with an image belongs to the menu screen; here, adding goes through
     * addCartItem(MenuItem).
     */
    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void updateCartItem() {

    }

    @Override
    public void setFavorite(MenuItem menuItem) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreOpen(boolean isStoreOpen, String schedule) {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String itemName, double categoryId) {

    }
}
