/*
 * Registers its image view as the pull-zoom list's zoom view when made. On bind it loads the
 * presenter's current item image into that view with Glide, showing a placeholder drawable until
 * the load finishes.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.RecyclerListAdapter;
import com.smoothiefactory.android.R;

/**
 * The item screen's header: the item's image, which the pull-zoom list scales when pulled down.
 */
public class MenuItemImageViewHolder extends RecyclerListAdapter.ViewHolder<Object> {
    public Context context;
    public MenuContract.Presenter menuPresenter;
    public ImageView image;

    public MenuItemImageViewHolder(View itemView, Context context, PullZoomRecyclerView recyclerView, MenuContract.Presenter menuPresenter) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        image = itemView.findViewById(R.id.item_image);
        recyclerView.setZoomView(image);
    }

    @Override
    public void bind(Object item) {
        try {
            // The bound item is ignored. With no current menu item nothing is loaded and the view
            // keeps its last image; any exception while starting the load is printed and
            // swallowed.
            if (menuPresenter.getMenuItem() != null)
                Glide.with(context).load(menuPresenter.getMenuItem().getAttributes().getImage()).placeholder(R.drawable.placeholder).into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
