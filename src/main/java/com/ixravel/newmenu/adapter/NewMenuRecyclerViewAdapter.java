/*
 * A category's item adapter for one page of the new menu. It keeps the page index and makes every
 * row a NewMenuViewHolder, whatever the view type.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.MenuItemsRecyclerViewAdapter;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.smoothiefactory.android.R;

/**
 * The items of one tab page of the new menu.
 */
public class NewMenuRecyclerViewAdapter extends MenuItemsRecyclerViewAdapter {
    public int position;

    public NewMenuRecyclerViewAdapter(Context context, int position, MenuCategory menuCategory, MenuContract.Presenter menuPresenter) {
        super(context, menuCategory, menuPresenter);
        this.position = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated with the parent to get its layout params but is not attached,
        // since RecyclerView attaches rows itself.
        return new NewMenuViewHolder(mContext, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_item, parent, false));
    }
}
