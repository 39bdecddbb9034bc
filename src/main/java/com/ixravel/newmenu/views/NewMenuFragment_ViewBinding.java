/*
 * Binds the menu screen's views into the target fragment's fields and attaches debounced click
 * handlers. The search card opens search and the close card closes it, with the close card's
 * visibility serving as the open or closed state. The blocker and the results layout only consume
 * taps. The order type card hands a flag bundle to the host activity. Every lookup goes through
 * findRequiredView, so a missing id throws during construction. unbind releases nothing.
 */
package com.ixravel.newmenu.views;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.main.MainActivity;
import com.smoothiefactory.android.R;

public class NewMenuFragment_ViewBinding implements Unbinder {
  public NewMenuFragment_ViewBinding(final NewMenuFragment target, View view) {
    View view1;
    // The field name is cardSearch, but the view is kept only in a local. The lookup still throws
    // if the id is missing, and castView checks that it is a FrameLayout.
    view1 = Utils.findRequiredView(view, R.id.card_search, "field 'cardSearch' and method 'cardSearchClicked'");
    FrameLayout cardSearch = Utils.castView(view1, R.id.card_search, "field 'cardSearch'", FrameLayout.class);
    // The handler reads target fields such as cardClose and searchText that are assigned further
    // down. This works because clicks can only arrive after the constructor has finished.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the search bar unless it is already open
        if (target.cardClose.getVisibility() != View.VISIBLE) {
          target.searchText.setText("");
          target.cardClose.setVisibility(View.VISIBLE);
          target.searchText.setVisibility(View.VISIBLE);
          // The app bar collapses with animation first, and the card's target width is the
          // measured width of the search container's parent, so the card grows to fill that
          // parent.
          target.appBarLayout.setExpanded(false, true);
          target.animateCard(((View) target.searchCardContainer.getParent()).getMeasuredWidth(), true);
          // animateOrderTypeContainer gets true here and false in the close handler, and the same
          // split applies to animateCard.
          target.animateOrderTypeContainer(true);
        }
      }
    });
    // Resolved through another library's R class rather than the app's. Like the other local-only
    // lookups (cardSearch, nestedScrollView, toolbar), it only checks that the view exists with
    // the expected type.
    CoordinatorLayout coordinator = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.coordinator, "field 'coordinator'"), company.tap.gosellapi.R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.tabsLayout = Utils.castView(Utils.findRequiredView(view, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(view, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.sliderViewPager = Utils.castView(Utils.findRequiredView(view, R.id.slider_view_pager, "field 'sliderViewPager'"), R.id.slider_view_pager, "field 'sliderViewPager'", ViewPager2.class);
    target.orderType = Utils.castView(Utils.findRequiredView(view, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", AppCompatTextView.class);
    target.branchName = Utils.castView(Utils.findRequiredView(view, R.id.branch_name, "field 'branchName'"), R.id.branch_name, "field 'branchName'", AppCompatTextView.class);
    target.searchBox = Utils.castView(Utils.findRequiredView(view, R.id.search_box, "field 'searchBox'"), R.id.search_box, "field 'searchBox'", ConstraintLayout.class);
    // The open handler runs only while this view is not visible, and the close handler only while
    // it is visible.
    view1 = Utils.findRequiredView(view, R.id.card_close, "field 'cardClose' and method 'cardClose'");
    target.cardClose = Utils.castView(view1, R.id.card_close, "field 'cardClose'", FrameLayout.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Closes the search bar and restores the menu tabs
        if (target.cardClose.getVisibility() == View.VISIBLE) {
          // The layout reset that follows runs on every close, even when dontAnimate skips the
          // animation. It hides the empty and results layouts and shows the no-search layout and
          // the tabs.
          target.lockScrollingOfToolbar(true);
          target.searchEmptyLayout.setVisibility(View.GONE);
          target.noSearchLayout.setVisibility(View.VISIBLE);
          target.withSearchLayout.setVisibility(View.GONE);
          target.tabsLayout.setVisibility(View.VISIBLE);
          // When dontAnimate is set, the app bar, close button, text field, card width and search
          // text are all left as they are.
          if (!target.dontAnimate) {
            target.appBarLayout.setExpanded(true, true);
            target.cardClose.setVisibility(View.GONE);
            target.searchText.setVisibility(View.GONE);
            target.animateOrderTypeContainer(false);
            // The card shrinks back to the fixed start width from resources, not to a measured
            // size.
            target.animateCard(target.getResources().getDimensionPixelSize(R.dimen.search_bar_start_width), false);
            target.searchText.setText("");
          }
          // Cleared on every close, so a set dontAnimate skips the animation for one close only.
          target.dontAnimate = false;
        }
      }
    });
    target.searchText = Utils.castView(Utils.findRequiredView(view, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", AppCompatEditText.class);
    target.searchCardContainer = Utils.castView(Utils.findRequiredView(view, R.id.card_search_container, "field 'searchCardContainer'"), R.id.card_search_container, "field 'searchCardContainer'", CardView.class);
    target.orderTypeContainer = Utils.castView(Utils.findRequiredView(view, R.id.card_pickup_container, "field 'orderTypeContainer'"), R.id.card_pickup_container, "field 'orderTypeContainer'", CardView.class);
    target.mainToolbar = Utils.castView(Utils.findRequiredView(view, R.id.main_toolbar, "field 'mainToolbar'"), R.id.main_toolbar, "field 'mainToolbar'", CollapsingToolbarLayout.class);
    target.menuBannerShimmer = Utils.castView(Utils.findRequiredView(view, R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'"), R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'", ShimmerFrameLayout.class);
    target.menuItemShimmer = Utils.castView(Utils.findRequiredView(view, R.id.new_menu_item_shimmer, "field 'menuItemShimmer'"), R.id.new_menu_item_shimmer, "field 'menuItemShimmer'", ShimmerFrameLayout.class);
    target.menuTabsShimmer = Utils.castView(Utils.findRequiredView(view, R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'"), R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'", ShimmerFrameLayout.class);
    // Attaching a click listener makes a view clickable, so taps on the blocker stop there rather
    // than reaching the views beneath it.
    view1 = Utils.findRequiredView(view, R.id.blocker, "field 'blocker' and method 'setBlocker'");
    target.blocker = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No action; the click is only consumed
      }
    });
    // Like the blocker, the results layout swallows taps that would otherwise fall through to the
    // views behind it.
    view1 = Utils.findRequiredView(view, R.id.with_search_layout, "field 'withSearchLayout' and method 'wSearchLayout'");
    target.withSearchLayout = Utils.castView(view1, R.id.with_search_layout, "field 'withSearchLayout'", FrameLayout.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No action; the click is only consumed
      }
    });
    target.noSearchLayout = Utils.castView(Utils.findRequiredView(view, R.id.no_search_layout, "field 'noSearchLayout'"), R.id.no_search_layout, "field 'noSearchLayout'", FrameLayout.class);
    // These two views are only checked and kept in locals; neither is stored on the target.
    NestedScrollView nestedScrollView = Utils.castView(Utils.findRequiredView(view, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    Toolbar toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_main, "field 'toolbar'"), R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
    target.menuItemSearchShimmer = Utils.castView(Utils.findRequiredView(view, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
    target.menuItemsSearchList = Utils.castView(Utils.findRequiredView(view, R.id.menu_items_search_list, "field 'menuItemsSearchList'"), R.id.menu_items_search_list, "field 'menuItemsSearchList'", RecyclerView.class);
    target.searchEmptyLayout = Utils.castView(Utils.findRequiredView(view, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
    target.searchEmptyText = Utils.castView(Utils.findRequiredView(view, R.id.search_empty_text, "field 'searchEmptyText'"), R.id.search_empty_text, "field 'searchEmptyText'", AppCompatTextView.class);
    target.searchEmptyTextDesc = Utils.castView(Utils.findRequiredView(view, R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'", AppCompatTextView.class);
    target.emptySlider = Utils.findRequiredView(view, R.id.empty_slider, "field 'emptySlider'");
    // No field is kept for this view; only its click handler is attached.
    view1 = Utils.findRequiredView(view, R.id.card_order_type, "method 'cardOrderTypeClicked'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Of the four flags, only "menu" is true. The bundle goes to initializeLocation, which
        // requires the hosting activity to be a MainActivity because of the cast below.
        Bundle bundle = new Bundle();
        bundle.putBoolean("home", false);
        bundle.putBoolean("menu", true);
        bundle.putBoolean("cart", false);
        bundle.putBoolean("payment", false);
        ((MainActivity) target.getActivity()).initializeLocation(bundle);
      }
    });
  }

  /**
   * Leaves every field set and every click listener attached; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
