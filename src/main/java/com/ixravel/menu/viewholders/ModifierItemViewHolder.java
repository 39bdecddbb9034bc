/*
 * A modifier item row that, when tapped, reports its group's position and its own position within
 * the group's list to onAction; it does nothing while onAction is unset.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.smoothiefactory.android.R;

public class ModifierItemViewHolder extends RecyclerView.ViewHolder {

    public interface OnAction {
        void onAction(int groupPosition, int position);
    }

    public Context context;
    public MenuContract.Presenter menuPresenter;
    public OnAction onAction;
    /**
     * Not set by the constructor; it must hold the group's position before a tap, because the
     * row's own adapter position only says where the row sits inside its group.
     */
    public int groupPosition;
    public AppCompatCheckBox check;
    public AppCompatTextView name;
    public AppCompatTextView price;

    public ModifierItemViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        check = itemView.findViewById(R.id.modifier_check);
        name = itemView.findViewById(R.id.modifier_name);
        price = itemView.findViewById(R.id.modifier_price);
        itemView.setOnClickListener(v -> {
            if (onAction != null)
                onAction.onAction(groupPosition, getAdapterPosition());
        });
    }
}
