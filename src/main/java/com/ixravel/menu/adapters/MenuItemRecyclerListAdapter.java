/*
 * Drives a fixed two-row screen for one menu item on a pull-zoom list, with an image header above
 * a details row. The constructor registers one holder factory under TYPE_HEADER and one under
 * MenuItem.class, and getItem supplies the object for each row, with the details row taking the
 * presenter's current menu item. Both factories inflate with the constructor's context rather than
 * the parent's.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.viewholders.MenuItemImageViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.smoothiefactory.android.R;

public class MenuItemRecyclerListAdapter extends RecyclerListAdapter
{
    public MenuContract.Presenter menuPresenter;

    public MenuItemRecyclerListAdapter(final Context context,
                                       final PullZoomRecyclerView recyclerView,
                                       final MenuContract.Presenter menuPresenter)
    {
        this.menuPresenter = menuPresenter;

        // Only the header holder is handed the pull-zoom list itself; the details holder gets just
        // the context and presenter.
        addViewType(TYPE_HEADER,
                new ViewHolderFactory()
                {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent)
                    {
                        return new MenuItemImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_item_image,
                                parent,
                                false), context, recyclerView, menuPresenter);
                    }
                });
        addViewType(MenuItem.class,
                new ViewHolderFactory()
                {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent)
                    {
                        return new MenuItemDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_item_details,
                                parent,
                                false), context, menuPresenter);
                    }
                });
    }

    @Override
    public int getItemCount()
    {
        // Fixed at two whatever the presenter holds; getItem treats every position other than 0 as
        // the details row.
        return 2;
    }

    @Override
    public Object getItem(int position)
    {
        // Row 0 is the image header, row 1 the item details
        if(position==0)
            return ITEM_HEADER;
        return menuPresenter.getMenuItem();
    }


}
