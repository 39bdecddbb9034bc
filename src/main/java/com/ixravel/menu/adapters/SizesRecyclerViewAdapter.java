/*
 * Lists the available sizes, handing both the row count and each row's content to the presenter.
 * Rows use the item_size layout, and each new holder is given whatever OnAction callback onAction
 * holds at that moment.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.smoothiefactory.android.R;

public class SizesRecyclerViewAdapter extends RecyclerView.Adapter
{
    public final MenuContract.Presenter menuPresenter;
    public Context context;
    /**
     * Read only in onCreateViewHolder, so set it before rows are first created; reassigning it
     * later does not reach existing holders.
     */
    public SizeViewHolder.OnAction onAction;

    public SizesRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter)
    {
        this.context = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount()
    {
        return menuPresenter.getSizesCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;

        // Only the position goes to the presenter, which decides what that row shows.
        menuPresenter.onBindSizeViewAtPosition(position, sizeViewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        SizeViewHolder sizeViewHolder = new SizeViewHolder(context, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size, parent, false));
        sizeViewHolder.onAction = onAction;
        return sizeViewHolder;
    }
}
