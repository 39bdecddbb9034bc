/*
 * A checkable ingredient row: a tap anywhere on it flips the check box, then reports the row's
 * adapter position and the new checked state to onCheckedChanged.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.smoothiefactory.android.R;

public class IngredientViewHolder extends RecyclerView.ViewHolder {

    public interface OnCheckedChanged {
        void onCheckedChanged(int position, boolean checked);
    }

    public Context context;
    public MenuContract.Presenter menuPresenter;
    public OnCheckedChanged onCheckedChanged;
    public AppCompatCheckBox check;
    public AppCompatTextView name;

    public IngredientViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        check = itemView.findViewById(R.id.ingredient_check);
        name = itemView.findViewById(R.id.ingredient_name);
        itemView.setOnClickListener(v -> {
            check.setChecked(!check.isChecked());
            // onCheckedChanged is not set by the constructor, so until it is assigned a tap only
            // flips the box; the state is read after setChecked, so a box that was checked reports
            // false.
            if (onCheckedChanged != null)
                onCheckedChanged.onCheckedChanged(getAdapterPosition(), check.isChecked());
        });
    }
}
