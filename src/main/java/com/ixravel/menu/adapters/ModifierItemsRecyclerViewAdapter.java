/*
 * Shows the modifier items of one group, fixed when the adapter is built together with the group's
 * position among all groups and a single price-visibility flag. The presenter supplies the item
 * count for that group and binds each row, and every bind carries the group position, the group,
 * the flag and the item position together. New holders get the OnAction callback held at creation
 * time.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.smoothiefactory.android.R;

public class ModifierItemsRecyclerViewAdapter extends RecyclerView.Adapter
{
    public final MenuContract.Presenter menuPresenter;
    public Context mContext;
    public ModifierGroup modifierGroup;
    public ModifierItemViewHolder.OnAction onAction;
    /**
     * Passed through so the presenter can tell which group a row belongs to; it is stored once and
     * not updated afterwards.
     */
    public int modifierGroupPosition;
    /**
     * One value shared by every item row of this group.
     */
    public boolean showModifierItemPrice;

    public ModifierItemsRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter, int modifierGroupPosition, ModifierGroup modifierGroup, boolean showModifierItemPrice)
    {
        mContext = context;
        this.menuPresenter = menuPresenter;
        this.modifierGroupPosition = modifierGroupPosition;
        this.modifierGroup = modifierGroup;
        this.showModifierItemPrice = showModifierItemPrice;
    }

    @Override
    public int getItemCount()
    {
        return menuPresenter.getModifierItemsCount(modifierGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ModifierItemViewHolder modifierItemHolder = (ModifierItemViewHolder) holder;
        menuPresenter.onBindModifierItemViewAtPosition(modifierGroupPosition, modifierGroup, showModifierItemPrice, position, modifierItemHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        ModifierItemViewHolder modifierItemViewHolder =  new ModifierItemViewHolder(mContext, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modifier_item, parent, false));
        modifierItemViewHolder.onAction = onAction;

        return modifierItemViewHolder;
    }
}
