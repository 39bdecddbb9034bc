/*
 * Shows one menu item's name and description and hosts three nested vertical lists whose adapters
 * are built with the presenter. Each list's row action goes to the presenter and then redraws the
 * rows it affects: every size row after a size pick, one group after a modifier pick, and none
 * after an ingredient check. bind sets the two texts from the item and tells all three adapters to
 * redraw.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.IngredientsRecyclerViewAdapter;
import com.ixravel.menu.adapters.ModifierGroupsRecyclerViewAdapter;
import com.ixravel.menu.adapters.RecyclerListAdapter;
import com.ixravel.menu.adapters.SizesRecyclerViewAdapter;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.smoothiefactory.android.R;

import java.util.HashMap;

/**
 * The item screen's details: name, description, and the sizes, modifier groups and ingredients
 * lists. Their listeners are set before the lists first lay out, as the adapters copy them into
 * each holder when it is made.
 */
public class MenuItemDetailsViewHolder extends RecyclerListAdapter.ViewHolder<MenuItem> {
    public Context context;
    public MenuContract.Presenter menuPresenter;
    public AppCompatTextView name;
    public AppCompatTextView description;
    public RecyclerView sizesList;
    public RecyclerView modifierGroupsList;
    public RecyclerView ingredientsList;
    public SizesRecyclerViewAdapter sizesAdapter;
    public ModifierGroupsRecyclerViewAdapter modifierGroupsAdapter;
    public IngredientsRecyclerViewAdapter ingredientsAdapter;
    /**
     * Whether each group's item prices show, by group position; set through the view's
     * showHideModifierItemPrice.
     */
    public final HashMap<Integer, Boolean> showModifierItemPrice = new HashMap<>();

    public MenuItemDetailsViewHolder(View itemView, Context context, MenuContract.Presenter menuPresenter) {
        super(itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
        name = itemView.findViewById(R.id.item_name);
        description = itemView.findViewById(R.id.item_description);
        sizesList = itemView.findViewById(R.id.sizes_list);
        modifierGroupsList = itemView.findViewById(R.id.modifier_groups_list);
        ingredientsList = itemView.findViewById(R.id.ingredients_list);

        sizesAdapter = new SizesRecyclerViewAdapter(context, menuPresenter);
        sizesAdapter.onAction = position -> {
            menuPresenter.selectSize(position);
            // Every size row is redrawn, not just the tapped one, so each row's radio state is
            // bound again after the selection moves.
            sizesAdapter.notifyDataSetChanged();
        };
        modifierGroupsAdapter = new ModifierGroupsRecyclerViewAdapter(context, menuPresenter, showModifierItemPrice);
        modifierGroupsAdapter.onAction = (groupPosition, position) -> {
            menuPresenter.selectModifierItem(groupPosition, position);
            // Only the group's row is redrawn, which rebinds that group and its item list; for
            // example, a tap on the third item of the second group calls selectModifierItem(1, 2)
            // and then notifyItemChanged(1).
            modifierGroupsAdapter.notifyItemChanged(groupPosition);
        };
        ingredientsAdapter = new IngredientsRecyclerViewAdapter(context, menuPresenter);
        // checkIngredient receives the row position and the new checked state; the ingredient rows
        // are not redrawn afterwards.
        ingredientsAdapter.onCheckedChanged = menuPresenter::checkIngredient;

        sizesList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        modifierGroupsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ingredientsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        sizesList.setAdapter(sizesAdapter);
        modifierGroupsList.setAdapter(modifierGroupsAdapter);
        ingredientsList.setAdapter(ingredientsAdapter);
    }

    @Override
    public void bind(MenuItem menuItem) {
        name.setText(menuItem.getAttributes().getName());
        description.setText(menuItem.getAttributes().getDescription());
        // The lists take nothing from menuItem; notifyDataSetChanged makes their adapters count
        // and bind their rows again.
        sizesAdapter.notifyDataSetChanged();
        modifierGroupsAdapter.notifyDataSetChanged();
        ingredientsAdapter.notifyDataSetChanged();
    }
}
