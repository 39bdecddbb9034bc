/*
 * Lists menu categories, taking the count and the row content from the presenter while keeping one
 * piece of local state: which row is selected. Each bind passes the presenter a flag that is true
 * only for the selected position.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.smoothiefactory.android.R;

public class MenuCategoriesRecyclerViewAdapter extends RecyclerView.Adapter
{
    public final MenuContract.Presenter menuPresenter;
    /**
     * Defaults to 0, so the first category starts out selected; a new value affects only rows
     * bound afterwards, so rows already on screen must be rebound to show it.
     */
    public int selected = 0;
    public Context context;

    public MenuCategoriesRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter)
    {
        this.context = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount()
    {
        return menuPresenter.getMenuCategoriesCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final MenuCategoryViewHolder menuCategoryHolder = (MenuCategoryViewHolder) holder;

        menuPresenter.onBindMenuCategoryViewAtPosition(position, menuCategoryHolder, position == selected);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new MenuCategoryViewHolder(context, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_category, parent, false));
    }
}
