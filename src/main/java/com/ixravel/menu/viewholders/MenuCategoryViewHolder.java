/*
 * Holds a category card's views and asks the presenter to select the stored category when the card
 * itself is tapped, rather than the whole row.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.smoothiefactory.android.R;

/**
 * A category card (a tab of the menu, or a row of the categories list); a tap selects it.
 */
public class MenuCategoryViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public MenuContract.Presenter menuPresenter;
    /**
     * Read at tap time, so the category stored here when the card is tapped is the one that gets
     * selected, even after the holder is reused.
     */
    public MenuCategory menuCategory;
    public CardView card;
    public ImageView icon;
    public AppCompatTextView name;

    public MenuCategoryViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        card = itemView.findViewById(R.id.category_card);
        icon = itemView.findViewById(R.id.category_icon);
        name = itemView.findViewById(R.id.category_name);
        card.setOnClickListener(v -> {
            // While menuCategory is null a tap does nothing; otherwise only the category's id goes
            // to the presenter.
            if (menuCategory != null)
                menuPresenter.selectMenuCategory(menuCategory.getId());
        });
    }
}
