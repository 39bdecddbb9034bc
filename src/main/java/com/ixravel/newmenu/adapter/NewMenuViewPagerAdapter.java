/*
 * Hosts the category pages in a ViewPager2 and builds the category cards used as tabs. Each page
 * is a MenuItemsFragment given the listener, presenter, context and its position through fields.
 * The page count and each tab's content come from the presenter.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.newmenu.NewMenuTabListener;
import com.ixravel.newmenu.TabModel;
import com.ixravel.newmenu.views.MenuItemsFragment;
import com.smoothiefactory.android.R;

/**
 * One MenuItemsFragment page a menu category, and the category cards shown as the tabs. The pages
 * belong to the menu fragment (the listener), so they are created again with its view.
 */
public class NewMenuViewPagerAdapter extends FragmentStateAdapter {
    public Context context;
    public NewMenuTabListener listener;
    public MenuContract.Presenter presenter;

    public NewMenuViewPagerAdapter(Context context, FragmentActivity activity, NewMenuTabListener listener) {
        // The listener must be a Fragment; the pages live in its child fragment manager and follow
        // its lifecycle.
        super((Fragment) listener);
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        MenuItemsFragment menuItemsFragment = new MenuItemsFragment();
        menuItemsFragment.listener = listener;
        menuItemsFragment.presenter = presenter;
        menuItemsFragment.context = context;
        menuItemsFragment.position = position;
        return menuItemsFragment;
    }

    @Override
    public int getItemCount() {
        // presenter is not set by the constructor, so it must be assigned before the pager asks
        // for the count or for a page.
        return presenter.getMenuCategoriesCount();
    }

    public TabModel getTabView(int position, boolean selected) {
        // Inflated with no parent, so the root's layout params from the XML are not applied. Each
        // call makes a new card, which the presenter binds with the selected flag.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_category, null);
        MenuCategoryViewHolder holder = new MenuCategoryViewHolder(context, presenter, view);
        presenter.onBindMenuCategoryViewAtPosition(position, holder, selected);
        return new TabModel(holder.card, view);
    }
}
