/*
 * Lists modifier groups, with the count and row content supplied by the presenter. Besides the
 * position and holder, each bind passes a price-visibility flag looked up in a map keyed by group
 * position. New holders receive the OnAction callback stored in onAction at creation time.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.smoothiefactory.android.R;

import java.util.HashMap;

public class ModifierGroupsRecyclerViewAdapter extends RecyclerView.Adapter
{
    public final MenuContract.Presenter menuPresenter;
    public Context context;
    public ModifierItemViewHolder.OnAction onAction;
    /**
     * The empty map created here is replaced by the constructor's argument, which is kept by
     * reference, so later edits by the caller show up on the next bind.
     */
    public HashMap<Integer, Boolean> showModifierItemPrice = new HashMap<>();

    public ModifierGroupsRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter, HashMap<Integer, Boolean> showModifierItemPrice)
    {
        this.context = context;
        this.menuPresenter = menuPresenter;
        this.showModifierItemPrice = showModifierItemPrice;
    }

    @Override
    public int getItemCount()
    {
        return menuPresenter.getModifierGroupsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ModifierGroupViewHolder modifierGroupViewHolder = (ModifierGroupViewHolder) holder;

        // HashMap.get returns null, not false, for a position that has no entry, and that null is
        // what the presenter is given.
        menuPresenter.onBindModifierGroupViewAtPosition(position, modifierGroupViewHolder, showModifierItemPrice.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        ModifierGroupViewHolder modifierGroupViewHolder = new ModifierGroupViewHolder(context, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modifier_group, parent, false));
        modifierGroupViewHolder.onAction = onAction;
        return modifierGroupViewHolder;
    }
}
