/*
 * Holds a modifier group's name and its nested vertical item list. The layout manager is set once
 * here, while the list's adapter and the onAction handler are held in fields that are filled from
 * outside.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.ModifierItemsRecyclerViewAdapter;
import com.smoothiefactory.android.R;

/**
 * A modifier group: its name and the list of its items, whose adapter the presenter sets on bind.
 */
public class ModifierGroupViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public MenuContract.Presenter menuPresenter;
    /**
     * Same callback type as the item rows use, taking a group position and an item position within
     * the group.
     */
    public ModifierItemViewHolder.OnAction onAction;
    public AppCompatTextView name;
    public RecyclerView modifierItemsList;
    public ModifierItemsRecyclerViewAdapter adapter;

    public ModifierGroupViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        name = itemView.findViewById(R.id.group_name);
        modifierItemsList = itemView.findViewById(R.id.modifier_items_list);
        modifierItemsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }
}
