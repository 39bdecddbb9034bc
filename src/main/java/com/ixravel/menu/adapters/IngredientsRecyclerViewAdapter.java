/*
 * Shows the ingredient list by asking the presenter for both the row count and the content of each
 * row, so the adapter holds no ingredient data of its own. Rows are built from the item_ingredient
 * layout, and each new holder receives the checked-change callback held in onCheckedChanged at
 * that moment.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.smoothiefactory.android.R;

public class IngredientsRecyclerViewAdapter extends RecyclerView.Adapter {
    public final MenuContract.Presenter menuPresenter;
    /**
     * Copied into a holder only when that holder is created, so set it before the list first lays
     * out; holders made earlier keep the value they were given.
     */
    public IngredientViewHolder.OnCheckedChanged onCheckedChanged;
    public Context mContext;

    public IngredientsRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter) {
        mContext = context;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public int getItemCount() {
        return menuPresenter.getIngredientsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IngredientViewHolder ingredientViewHolder = (IngredientViewHolder) holder;

        menuPresenter.onBindIngredientViewAtPosition(position, ingredientViewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IngredientViewHolder ingredientViewHolder = new IngredientViewHolder(mContext, menuPresenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ingredient, parent, false));
        ingredientViewHolder.onCheckedChanged = onCheckedChanged;
        return ingredientViewHolder;
    }
}
