package com.ixravel.newmenu.adapter;

import android.content.Context;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.MenuItemsRecyclerViewAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

/**
 * The search results, shown as menu rows of a category made of the found items.
 */
public class SearchMenuRecyclerViewAdapter extends MenuItemsRecyclerViewAdapter {

    public SearchMenuRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter, LinkedList<MenuItem> menuItems) {
        // The found items are wrapped in a category whose three string fields are empty, so the
        // parent adapter lists them as it does any category's items.
        super(context, new MenuCategory("", "", "", menuItems), menuPresenter);
    }
}
