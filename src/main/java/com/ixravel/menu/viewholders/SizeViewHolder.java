/*
 * A size row with a radio button, a name and a price, which reports its adapter position to
 * onAction when tapped.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.smoothiefactory.android.R;

public class SizeViewHolder extends RecyclerView.ViewHolder {

    public interface OnAction {
        void onAction(int position);
    }

    public Context context;
    public MenuContract.Presenter menuPresenter;
    public OnAction onAction;
    public AppCompatRadioButton radio;
    public AppCompatTextView name;
    public AppCompatTextView price;

    public SizeViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        radio = itemView.findViewById(R.id.size_radio);
        name = itemView.findViewById(R.id.size_name);
        price = itemView.findViewById(R.id.size_price);
        itemView.setOnClickListener(v -> {
            // The row never checks its own radio button; the handler decides, e.g. the details
            // holder selects the size in the presenter and redraws every size row.
            // getAdapterPosition is NO_POSITION (-1) once the row is no longer in the list.
            if (onAction != null)
                onAction.onAction(getAdapterPosition());
        });
    }
}
