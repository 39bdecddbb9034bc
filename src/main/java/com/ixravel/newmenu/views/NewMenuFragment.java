/*
 * Drives a menu screen made of a collapsing app bar with an auto-advancing banner slider, category
 * tabs over a ViewPager2 of pages, and a search box that swaps the pages for a results list. It
 * implements the menu and slider view contracts, so the presenters created in onCreate report data
 * and errors back through the show and set methods. setupViews must run before data arrives, since
 * it builds the pager adapter that buildTabs and showMenuCategories use. Shared fields carry state
 * between callbacks: tabLastPosition and cardViewList for tab views, latestButtonAlpha for tab
 * fading, appBarIsLock for toolbar dragging, and dontAnimate for closing the search.
 */
package com.ixravel.newmenu.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixravel.base.BaseFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.MenuPresenter;
import com.ixravel.newmenu.NewMenuFragmentCommonListener;
import com.ixravel.newmenu.NewMenuTabListener;
import com.ixravel.newmenu.SliderContract;
import com.ixravel.newmenu.SliderPresenter;
import com.ixravel.newmenu.TabModel;
import com.ixravel.newmenu.adapter.NewMenuViewPagerAdapter;
import com.ixravel.newmenu.adapter.SearchMenuRecyclerViewAdapter;
import com.ixravel.newmenu.adapter.SliderFragmentStateAdapter;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.smoothiefactory.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class NewMenuFragment extends BaseFragment implements MenuContract.View, SliderContract.View, NewMenuTabListener {

    /**
     * Main-looper handler that runs the slider auto-advance; showSlides replaces it and
     * onDestroyView clears its callbacks.
     */
    public Handler sliderHandler;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.blocker)
    public View blocker;
    @BindView(R.id.branch_name)
    public AppCompatTextView branchName;
    @BindView(R.id.card_close)
    public FrameLayout cardClose;
    @BindView(R.id.empty_slider)
    public View emptySlider;
    @BindView(R.id.main_toolbar)
    public CollapsingToolbarLayout mainToolbar;
    @BindView(R.id.new_menu_banner_shimmer)
    public ShimmerFrameLayout menuBannerShimmer;
    @BindView(R.id.new_menu_item_search_shimmer)
    public ShimmerFrameLayout menuItemSearchShimmer;
    @BindView(R.id.new_menu_item_shimmer)
    public ShimmerFrameLayout menuItemShimmer;
    @BindView(R.id.menu_items_search_list)
    public RecyclerView menuItemsSearchList;
    @BindView(R.id.new_menu_tabs_shimmer)
    public ShimmerFrameLayout menuTabsShimmer;
    @BindView(R.id.no_search_layout)
    public FrameLayout noSearchLayout;
    @BindView(R.id.order_type)
    public AppCompatTextView orderType;
    @BindView(R.id.card_pickup_container)
    public CardView orderTypeContainer;
    @BindView(R.id.search_box)
    public ConstraintLayout searchBox;
    @BindView(R.id.card_search_container)
    public CardView searchCardContainer;
    @BindView(R.id.search_empty_layout)
    public LinearLayout searchEmptyLayout;
    @BindView(R.id.search_empty_text)
    public AppCompatTextView searchEmptyText;
    @BindView(R.id.search_empty_text_desc)
    public AppCompatTextView searchEmptyTextDesc;
    @BindView(R.id.search_text)
    public AppCompatEditText searchText;
    @BindView(R.id.slider_view_pager)
    public ViewPager2 sliderViewPager;
    @BindView(R.id.tabs_layout)
    public TabLayout tabsLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.with_search_layout)
    public FrameLayout withSearchLayout;
    public MenuContract.Presenter menuPresenter;
    public SliderContract.Presenter sliderPresenter;
    public List<RecyclerView.Adapter<NewMenuViewHolder>> tabAdapters = new ArrayList<>();
    public NewMenuFragmentCommonListener listener;
    public LinearLayoutManager searchLinearLayoutManager;
    public SearchMenuRecyclerViewAdapter searchAdapter;
    public NewMenuViewPagerAdapter pagerAdapter;
    public int lastNewBottom = -1;
    /**
     * True until the first onViewCreated. Because the instance is retained, later views redraw
     * from presenter data instead of fetching again.
     */
    public boolean firstLaunch = true;
    /**
     * Read by the drag callback installed in lockScrollingOfToolbar at drag time, so flipping it
     * takes effect at once.
     */
    public boolean appBarIsLock = false;
    /**
     * When true, losing focus on the search text skips the card shrink and fade-in animations. The
     * text watcher sets it on clearing, and onPageSelected resets it.
     */
    public boolean dontAnimate = false;
    /**
     * One card per tab, indexed by tab position; buildTabs fills it, and the alpha pass fades
     * every card.
     */
    public final List<CardView> cardViewList = new ArrayList<>();
    /**
     * Tab selected at the last buildTabs call; -1 forces a full rebuild.
     */
    public int tabLastPosition = -1;
    /**
     * Collapse fraction of the app bar, from 0 when expanded to 1 when collapsed, applied as the
     * cards' alpha. It starts at 1, so cards are opaque until the first offset event.
     */
    public float latestButtonAlpha = 1.0f;

    /**
     * Used by the system when it recreates the fragment; the listener is then taken from the host
     * in onCreate.
     */
    public NewMenuFragment() {
    }

    /**
     * The listener receives the item image in the two-argument addCartItem.
     */
    public NewMenuFragment(NewMenuFragmentCommonListener listener) {
        this.listener = listener;
    }

    /**
     * Wraps the feedback in runOnUiThread, so callers on any thread reach the views on the main
     * thread. A host that is not MainActivity makes the cast throw, and the catch only prints the
     * trace.
     */
    @Override
    public void addCartItem(MenuItem menuItem) {
        try {
            MainActivity mainActivity = ((MainActivity) getActivity());
            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    Vibrator v = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null) {
                        // VibrationEffect exists from API 26; older devices use the plain duration
                        // call, here 100 ms instead of 500 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            v.vibrate(100);
                        }
                    }
                    mainActivity.dismissDialogs();
                    Toast.makeText(mainActivity, CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();
                    // Refreshes the cart badge from the cached quantity rather than counting items
                    // here.
                    mainActivity.setCartQuantity(CacheUtil.getInstance().getCartQuantity());
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Animates the search card width from its current width to the given pixel width over 600 ms
     * with deceleration. Each frame writes the width into the layout params and requests a layout.
     * At the end, focus moves to the search text when showing, or is cleared when hiding.
     */
    public final void animateCard(int to, boolean show) {
        ValueAnimator animator = ValueAnimator.ofInt(searchCardContainer.getWidth(), to);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            ViewGroup.LayoutParams layoutParams = searchCardContainer.getLayoutParams();
            layoutParams.width = (int) valueAnimator.getAnimatedValue();
            searchCardContainer.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (show)
                    searchText.requestFocus();
                else
                    searchText.clearFocus();
            }
        });
        animator.start();
    }

    /**
     * Fades the order-type card out or in over 600 ms. setFillAfter keeps the end alpha after the
     * animation stops. Visibility is set separately by the focus listener, since a view animation
     * only changes drawing.
     */
    public final void animateOrderTypeContainer(boolean fadeOut) {
        AlphaAnimation animation;
        if (fadeOut)
            animation = new AlphaAnimation(1.f, 0.f);
        else
            animation = new AlphaAnimation(0.f, 1.f);
        animation.setDuration(600);
        animation.setFillAfter(true);
        orderTypeContainer.startAnimation(animation);
    }

    /**
     * Rebuilds tab custom views. A field value of -1 means a full rebuild: the card list is
     * cleared and refilled in tab order. Otherwise only the previously selected tab and the newly
     * selected one are rebuilt, replaced in place. The field is the old selection and the parameter
     * is the new one.
     */
    public final void buildTabs(int selectedPosition) {
        // Only a full rebuild empties the list; a partial rebuild writes into existing slots.
        if (this.tabLastPosition == -1)
            cardViewList.clear();
        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabsLayout.getTabAt(i);
            if (this.tabLastPosition != -1) {
                // For example, with old selection 2 and new selection 4, only tabs 2 and 4 get new
                // views; the others keep theirs.
                if (i == this.tabLastPosition || i == selectedPosition) {
                    tab.setCustomView(null);
                    TabModel tabModel = pagerAdapter.getTabView(i, selectedPosition == i);
                    // set needs the list already sized to the tab count by an earlier full
                    // rebuild, otherwise it throws.
                    cardViewList.set(i, tabModel.card);
                    tab.setCustomView(tabModel.tab);
                }
            } else {
                tab.setCustomView(null);
                TabModel tabModel = pagerAdapter.getTabView(i, selectedPosition == i);
                cardViewList.add(tabModel.card);
                tab.setCustomView(tabModel.tab);
            }
        }
        // New cards start at default alpha, so the current collapse alpha is applied again.
        changeCategoryIconsAlpha();
        this.tabLastPosition = selectedPosition;
    }

    /**
     * Applies latestButtonAlpha to every tab card and invalidates each so the change is drawn.
     */
    public final void changeCategoryIconsAlpha() {
        int size = cardViewList.size();
        for (int i = 0; i < size; i++) {
            cardViewList.get(i).setAlpha(latestButtonAlpha);
            cardViewList.get(i).invalidate();
        }
    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    /**
     * Hides all four loading shimmers and the blocker overlay that onViewCreated shows on first
     * launch.
     */
    public void hideShimmers() {
        menuItemSearchShimmer.setVisibility(View.GONE);
        menuTabsShimmer.setVisibility(View.GONE);
        menuItemShimmer.setVisibility(View.GONE);
        menuBannerShimmer.setVisibility(View.GONE);
        blocker.setVisibility(View.GONE);
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String itemName, double categoryId) {

    }

    /**
     * Stores the lock flag and makes sure the app bar has an AppBarLayout.Behavior, adding one if
     * the layout gave none. The drag callback returns the negated flag when asked, so dragging the
     * bar itself is refused while locked. Each call installs a fresh callback.
     */
    public final void lockScrollingOfToolbar(boolean value) {
        appBarIsLock = value;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (params.getBehavior() == null)
            params.setBehavior(new AppBarLayout.Behavior());
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return !appBarIsLock;
            }
        });
    }

    /**
     * Redraws every stored tab page adapter, for example after a favorite change. Null entries are
     * skipped, and any exception is only printed.
     */
    public void notifyAllSavedAdapters() {
        try {
            if (tabAdapters != null) {
                int size = tabAdapters.size();
                for (int i = 0; i < size; i++) {
                    if (tabAdapters.get(i) != null)
                        tabAdapters.get(i).notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps firstLaunch, the presenters and their data across
        // configuration changes.
        setRetainInstance(true);
        // The system recreates this fragment with the empty constructor; its host is then the
        // listener.
        if (listener == null && getActivity() instanceof NewMenuFragmentCommonListener)
            listener = (NewMenuFragmentCommonListener) getActivity();
        // Both presenters receive this fragment as their view; setPresenter can later replace only
        // the menu presenter.
        menuPresenter = new MenuPresenter(this);
        sliderPresenter = new SliderPresenter(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_new, container, false);
        // ButterKnife binds the annotated fields to this new layout, so after a view is recreated
        // they refer to the new widgets.
        ButterKnife.bind(this, view);
        try {
            // Emptied so the list only collects adapters for the pages of the new layout.
            if (tabAdapters != null)
                tabAdapters.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's auto-advance holds this view's pager. onViewCreated starts it again with
        // the next view.
        if (sliderHandler != null)
            sliderHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Refreshes the header each time the screen resumes. The null check on orderType skips the
     * header before the views are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (orderType != null) {
            menuPresenter.getStoreOpen();
            // The pickup, dine-in and curbside cases fetch the store and show a translated label
            // with the cached store name. Without a cached store they show the select-order-type
            // prompt. The translation lookup takes a key and a fallback string.
            switch (CacheUtil.getInstance().getOrderType()) {
                case NONE:
                    branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                    orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                    break;
                case PICKUP:
                    if (getActivity() != null) {
                        menuPresenter.getStore();
                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("pick_up_from", "PICK UP FROM").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                case DINEIN:
                    if (getActivity() != null) {
                        menuPresenter.getStore();
                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("dine_in_at_caps", "DINE-IN AT").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                case CURBSIDE:
                    if (getActivity() != null) {
                        menuPresenter.getStore();
                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                // Delivery prefers the saved address's first line, then the free-text delivery
                // address, and otherwise the prompt.
                case DELIVERY:
                    if (getActivity() != null) {
                        menuPresenter.getAddress();
                        if (CacheUtil.getInstance().getOrderAddress() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("deliver_to_caps", "DELIVER TO").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("deliver_to_caps", "DELIVER TO").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderDeliveryAddress());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
            }
        }
        // A favorite left pending in the cache is applied once here. Both values go to the
        // presenter, the cache is cleared so the next resume skips it, and a loading dialog is
        // shown while the favorite is added.
        if (CacheUtil.getInstance().getFavoriteMenuCategory() != null && CacheUtil.getInstance().getFavoriteMenuItem() != null) {
            menuPresenter.setMenuCategory(CacheUtil.getInstance().getFavoriteMenuCategory());
            menuPresenter.setMenuItem(CacheUtil.getInstance().getFavoriteMenuItem());
            CacheUtil.getInstance().setFavoriteMenuCategory(null);
            CacheUtil.getInstance().setFavoriteMenuItem(null);
            ((MainActivity) requireActivity()).showLoadingDialog();
            menuPresenter.addRemoveFavorite(true);
        }
    }

    /**
     * Starts the presenter, then either fetches data or redraws from what the presenters hold.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuPresenter.start();
        if (firstLaunch) {
            // The blocker covers the screen until hideShimmers runs on the first categories result
            // or on an error.
            blocker.setVisibility(View.VISIBLE);
            firstLaunch = false;
            menuPresenter.getMenuCategories(null, null);
            sliderPresenter.getSliders();
        } else {
            // Passing false forces a full tab rebuild with the first tab selected. The slider
            // presenter is cast to read its cached slides field.
            showMenuCategories(false, menuPresenter.getMenuCategories());
            showSlides(((SliderPresenter) sliderPresenter).slides);
        }
    }

    /**
     * Selecting a tab moves the ViewPager2 through TabLayoutMediator, which fires onPageSelected
     * and rebuilds the tab views. Positions at or past the tab count are ignored.
     */
    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {
        try {
            if (tabsLayout != null && position < tabsLayout.getTabCount())
                tabsLayout.selectTab(tabsLayout.getTabAt(position), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes both ids to the activity's item screen in a bundle, built on the UI thread.
     */
    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
        try {
            Activity thisActivity = getActivity();
            if (thisActivity != null)
                thisActivity.runOnUiThread(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("menu_category_id", menuCategory.getId());
                    bundle.putString("menu_item_id", menuItem.getId());
                    ((MainActivity) getActivity()).showMenuItem(bundle);
                });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void selectSize() {

    }

    @Override
    public void setCartExpiry() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).setCartExpiry();
    }

    /**
     * Rebuilds all tab views while keeping the current selection. For example, with tab 3
     * selected, tabLastPosition becomes -1 and buildTabs(3) recreates every card with tab 3
     * highlighted. It then redraws every page adapter, plus the search results when the search is
     * open. A visible close button marks an open search.
     */
    @Override
    public void setFavorite(MenuItem menuItem) {
        if (pagerAdapter != null) {
            int selectedPosition = tabLastPosition;
            tabLastPosition = -1;
            buildTabs(selectedPosition);
            notifyAllSavedAdapters();
            if (cardClose.getVisibility() == View.VISIBLE)
                searchAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    /**
     * Only the menu presenter can be replaced this way; the slider presenter stays as created in
     * onCreate.
     */
    @Override
    public void setPresenter(Object object) {
        menuPresenter = (MenuContract.Presenter) object;
    }

    /**
     * Sets left and right margins to the pixel_ten dimension, top to 0 and bottom to the given
     * pixels. Views whose params carry no margins are left unchanged.
     */
    public final void setSearchBoxBottomMargin(View view, int bottom) {
        try {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.pixel_ten), 0, getResources().getDimensionPixelSize(R.dimen.pixel_ten), bottom);
                view.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupFonts() {

    }

    /**
     * Fills the empty-search texts from cached translations, with English fallbacks.
     */
    @Override
    public void setupTranslations() {
        searchEmptyText.setText(CacheUtil.getInstance().getTranslations("no_item_found", "No item found"));
        searchEmptyTextDesc.setText(CacheUtil.getInstance().getTranslations("no_item_found_description", "Sorry, we were unable to find something that matches your search."));
    }

    @Override
    public void setupViews() {
        // Starts with an empty result list; showSearchedMenuItems later attaches a new adapter for
        // each result set.
        searchAdapter = new SearchMenuRecyclerViewAdapter(getActivity(), menuPresenter, new LinkedList<>());
        searchLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        menuItemsSearchList.setLayoutManager(searchLinearLayoutManager);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The slider is half the screen width tall, so a 1080 px wide screen gives 540 px. The
        // toolbar becomes the no-slider height plus 540, and the shimmer and empty placeholder
        // take the same height as the slider.
        int slidesHeight = displayMetrics.widthPixels / 2;
        mainToolbar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider) + slidesHeight;
        sliderViewPager.getLayoutParams().height = slidesHeight;
        emptySlider.getLayoutParams().height = slidesHeight;
        menuBannerShimmer.getLayoutParams().height = slidesHeight;

        pagerAdapter = new NewMenuViewPagerAdapter(getActivity(), getActivity(), this);
        pagerAdapter.presenter = menuPresenter;
        viewPager.setAdapter(pagerAdapter);
        // The empty configure callback gives the tabs no text or icon; their custom views come
        // from buildTabs.
        new TabLayoutMediator(tabsLayout, viewPager, true, (tab, position) -> {
        }).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Switching pages while the search is open closes it with animation, since
                // dontAnimate is reset first.
                if (cardClose.getVisibility() == View.VISIBLE) {
                    dontAnimate = false;
                    cardClose.performClick();
                }
                buildTabs(position);
            }
        });

        appBarLayout.addOnOffsetChangedListener((appBar, verticalOffset) -> {
            // For example, an offset of -150 with a scroll range of 300 gives 0.5, which unlocks
            // dragging and sets the cards to half alpha. A fraction of 1 locks, and 0 leaves the
            // lock as it was.
            float collapseFraction = Math.abs(verticalOffset / (float) appBar.getTotalScrollRange());
            if (collapseFraction == 1.0 || collapseFraction == 0.0) {
                if (collapseFraction == 1.0f) {
                    lockScrollingOfToolbar(true);
                }
            } else {
                lockScrollingOfToolbar(false);
            }
            // scroll opacity
            latestButtonAlpha = collapseFraction;
            changeCategoryIconsAlpha();
        });
        appBarLayout.addOnOffsetChangedListener(new NewMenuFragmentOffsetListener(this));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only acts while the search is open. It collapses the bar unless it is
                // locked, unlocks dragging and swaps in the results layout. The shimmer is shown
                // only when the presenter holds no earlier results, so old results stay visible
                // while a new search runs.
                if (editable.length() > 0) {
                    if (cardClose.getVisibility() == View.VISIBLE) {
                        if (!appBarIsLock)
                            appBarLayout.setExpanded(false, true);
                        lockScrollingOfToolbar(false);
                        noSearchLayout.setVisibility(View.GONE);
                        withSearchLayout.setVisibility(View.VISIBLE);
                        if (menuPresenter.getSearchItemsSize() == 0) {
                            searchEmptyLayout.setVisibility(View.GONE);
                            menuItemSearchShimmer.setVisibility(View.VISIBLE);
                        }
                        menuPresenter.search(editable.toString());
                    }
                } else {
                    // Clearing the text closes the search with dontAnimate set, so the focus-loss
                    // branch skips its animations.
                    if (cardClose.getVisibility() == View.VISIBLE) {
                        dontAnimate = true;
                        cardClose.performClick();
                    }
                }
            }
        });
        // Gaining focus shows the close button, hides the order card, widens the search card to
        // pixel_792 plus pixel_ten_ten and fades the order card out. Losing focus reverses this,
        // shrinking the card to pixel_forty. dontAnimate is not reset here; onPageSelected sets it
        // back to false.
        searchText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                cardClose.setVisibility(View.VISIBLE);
                orderTypeContainer.setVisibility(View.GONE);
                animateCard(getResources().getDimensionPixelSize(R.dimen.pixel_792) +
                        getResources().getDimensionPixelSize(R.dimen.pixel_ten_ten), true);
                animateOrderTypeContainer(true);
            } else {
                cardClose.setVisibility(View.GONE);
                orderTypeContainer.setVisibility(View.VISIBLE);
                if (!dontAnimate) {
                    animateCard(getResources().getDimensionPixelSize(R.dimen.pixel_forty), false);
                    animateOrderTypeContainer(false);
                }
            }
        });
    }

    @Override
    public void showAddress(String address) {

    }

    /**
     * Hides the shimmers and blocker so the screen is usable, then shows the message in an alert
     * with an empty title.
     */
    @Override
    public void showError(String message) {
        try {
            MainActivity mainActivity = ((MainActivity) getActivity());
            if (mainActivity != null) {
                hideShimmers();
                mainActivity.dismissDialogs();
                mainActivity.showAlertDialog("", message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showHideModifierItemPrice(boolean show, int groupPosition) {

    }

    /**
     * Opens the URI with an ACTION_VIEW intent and applies the transition animations from
     * AnimUtil.
     */
    @Override
    public void showLink(Uri uri) {
        Intent externalLink = new Intent(Intent.ACTION_VIEW);
        externalLink.setData(uri);
        getActivity().startActivity(externalLink);
        getActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());

    }

    /**
     * Called with category data from the presenter or from onViewCreated; does nothing once the
     * fragment has no activity.
     */
    @Override
    public void showMenuCategories(boolean hasHash, LinkedList<MenuCategory> menuCategories) {
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            try {
                hideShimmers();
                activity.dismissDialogs();
                pagerAdapter.notifyDataSetChanged();
                // When hasHash is false, the tabs are fully rebuilt with the first tab selected.
                // When it is true, the current tab views are kept.
                if (!hasHash) {
                    tabLastPosition = -1;
                    buildTabs(0);
                }
                // A category chosen from a slide is applied once: it is selected, then the
                // SliderMenuCategory preference is overwritten with an empty string so later calls
                // skip it.
                if (!CacheUtil.getInstance().getSliderMenuCategory().isEmpty()) {
                    menuPresenter.selectMenuCategory(CacheUtil.getInstance().getSliderMenuCategory());
                    SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                    editor.putString("SliderMenuCategory", "");
                    editor.apply();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showMenuCategory(String menuCategoryId) {
        menuPresenter.selectMenuCategory(menuCategoryId);
    }

    /**
     * The presenter maps the item id to its category id; an empty id means no category was found,
     * and nothing opens.
     */
    @Override
    public void showMenuItem(String menuItemId) {
        String menuCategoryId = menuPresenter.getMenuCategory(menuItemId);
        if (!menuCategoryId.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("menu_category_id", menuCategoryId);
            bundle.putString("menu_item_id", menuItemId);
            ((MainActivity) getActivity()).showMenuItem(bundle);
        }
    }

    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the search shimmer. An empty result shows the empty-state layout; otherwise a new
     * adapter is built around the given list.
     */
    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {
        menuItemSearchShimmer.setVisibility(View.GONE);
        if (menuItems.isEmpty()) {
            menuItemsSearchList.setVisibility(View.GONE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            menuItemsSearchList.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.GONE);
            searchAdapter = new SearchMenuRecyclerViewAdapter(getActivity(), menuPresenter, menuItems);
            menuItemsSearchList.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSlides(LinkedList<Slide> slides) {
        // Without slides, the empty placeholder takes the slider's place.
        menuBannerShimmer.setVisibility(View.GONE);
        if (slides.size() > 0) {
            try {
                SliderFragmentStateAdapter sliderFragmentStateAdapter = new SliderFragmentStateAdapter(requireActivity(), sliderPresenter, slides);
                sliderViewPager.setAdapter(sliderFragmentStateAdapter);
                emptySlider.setVisibility(View.GONE);
                sliderViewPager.setVisibility(View.VISIBLE);

                // Callbacks of any earlier handler are removed first, so only one advance loop
                // runs at a time.
                if (sliderHandler != null)
                    sliderHandler.removeCallbacksAndMessages(null);
                // Advance the slider every 5 seconds, jumping back to the first slide after the last
                sliderHandler = new Handler(Looper.getMainLooper());
                sliderHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with 3 slides and slide 2 showing, next is 3, which is at
                        // least the size, so the pager jumps to slide 0 without smooth scrolling.
                        int nextItem = sliderViewPager.getCurrentItem() + 1;
                        if (nextItem >= slides.size())
                            sliderViewPager.setCurrentItem(0, false);
                        else
                            sliderViewPager.setCurrentItem(nextItem);
                        // Re-posts itself, so the slider keeps advancing every 5000 ms until the
                        // handler's callbacks are removed, as onDestroyView does.
                        sliderHandler.postDelayed(this, 5000);
                    }
                }, 5000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            emptySlider.setVisibility(View.VISIBLE);
            sliderViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreOpen(boolean isStoreOpen, String schedule) {

    }

    @Override
    public void updateCartItem() {

    }

    /**
     * The listener is set by the constructor or, after the system recreates the fragment, taken
     * from the host activity in onCreate.
     */
    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {
        addCartItem(menuItem);
        // Shows the add-to-cart feedback first, then hands the item image to the listener.
        listener.addToCart(menuItem.getAttributes().getImage());
    }
}
