/*
 * Shows the menu items of a single category set at construction, handing the count and each row's
 * content to the presenter with that category as the key. Rows come from the item_menu_item
 * layout.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.smoothiefactory.android.R;

public class MenuItemsRecyclerViewAdapter extends RecyclerView.Adapter
{
    public final MenuContract.Presenter menuPresenter;
    public Context mContext;
    /**
     * Passed to every count and bind call; assigning a different category changes what the list
     * shows only once RecyclerView is told to refresh.
     */
    public MenuCategory menuCategory;

    public MenuItemsRecyclerViewAdapter(Context context, MenuCategory menuCategory, MenuContract.Presenter menuPresenter)
    {
        mContext = context;
        this.menuPresenter = menuPresenter;
        this.menuCategory = menuCategory;
    }

    @Override
    public int getItemCount()
    {
        return menuPresenter.getMenuItemsCount(menuCategory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        // The position counts only within this category's items, not within any overall menu list.
        menuPresenter.onBindMenuItemViewAtPosition(menuCategory, position, menuItemHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new MenuItemViewHolder(mContext, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_item, parent, false));
    }
}
