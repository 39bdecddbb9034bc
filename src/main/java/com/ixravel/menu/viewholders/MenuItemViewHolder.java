/*
 * Holds a menu row's views and sends three taps to the presenter. Each handler reads the menuItem
 * field at tap time, so a reused row acts on the item it now shows.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.smoothiefactory.android.R;

/**
 * A menu row: a tap opens the item, the heart toggles it as a favorite, the add button puts one in
 * the cart.
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public MenuContract.Presenter menuPresenter;
    public MenuItem menuItem;
    public ImageView image;
    public AppCompatTextView name;
    public AppCompatTextView price;
    public ImageView favorite;
    public View add;

    public MenuItemViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        image = itemView.findViewById(R.id.item_image);
        name = itemView.findViewById(R.id.item_name);
        price = itemView.findViewById(R.id.item_price);
        favorite = itemView.findViewById(R.id.item_favorite);
        add = itemView.findViewById(R.id.item_add);
        itemView.setOnClickListener(v -> menuPresenter.selectMenuItem(menuItem));
        favorite.setOnClickListener(v -> {
            // The presenter's menu item is set to this row's item before the toggle, and the state
            // passed is the inverse of the item's current isFavorite, e.g. true for an item that
            // is not yet a favorite.
            menuPresenter.setMenuItem(menuItem);
            menuPresenter.addRemoveFavorite(!menuItem.isFavorite());
        });
        // The row's image view is passed to the presenter along with the item.
        add.setOnClickListener(v -> menuPresenter.addCartItem(menuItem, image));
    }
}
