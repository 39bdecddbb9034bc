/*
 * Recomputes the menu fragment's search box bottom margin and category icon alpha on every app bar
 * offset change. Both values are stored on the fragment before being applied, so the last good
 * margin can be reapplied if a later calculation fails.
 */
package com.ixravel.newmenu.views;

import com.google.android.material.appbar.AppBarLayout;
import com.smoothiefactory.android.R;

public final class NewMenuFragmentOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewMenuFragment fragment;

    // Shrinks the search box bottom margin and fades the category icons as the app bar collapses
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            // Example: a scroll range of 300 with margins 40 and 10 gives a step of 10; offset 0
            // yields margin 300/10+10=40 and alpha 1.0, offset -150 yields 25 and 0.5, and offset
            // -300 yields 10 and 0.0.
            int maxHeight = Math.abs(appBarLayout.getTotalScrollRange());
            int offset = Math.abs(verticalOffset);
            int maxBottomPadding = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
            int minBottomPadding = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
            // Integer division. Equal margins make this divisor zero, and a scroll range smaller
            // than the margin difference makes the result zero. Either case throws
            // ArithmeticException into the catch.
            int bottomChangePerScroll = maxHeight / (maxBottomPadding - minBottomPadding);
            int scrolledPx = maxHeight - offset;
            int newBottomMargin = scrolledPx / bottomChangePerScroll + minBottomPadding;
            fragment.lastNewBottom = newBottomMargin;
            float scrollPercentage = scrolledPx / (maxHeight / 100.0F);
            fragment.latestButtonAlpha = scrollPercentage / 100.0F;
            fragment.changeCategoryIconsAlpha();
            fragment.setSearchBoxBottomMargin(fragment.searchBox, newBottomMargin);
        } catch (Exception e) {
            // -1 means no margin has been computed yet, so the box is left as it is.
            if (fragment.lastNewBottom != -1) {
                fragment.setSearchBoxBottomMargin(fragment.searchBox, fragment.lastNewBottom);
            }
            e.printStackTrace();
        }
    }

    public NewMenuFragmentOffsetListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }
}
