/*
 * Shows one menu category as a vertical list inside a tabbed menu host. The host sets the public
 * fields presenter, context, position and listener before the view is created. onViewCreated then
 * asks the presenter for the category at position and, only when it has items, builds an adapter
 * and adds it to the host's shared tabAdapters list. onDestroyView takes that adapter out again,
 * onResume refreshes it, and every failure is printed and swallowed.
 */
package com.ixravel.newmenu.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.menu.MenuContract;
import com.ixravel.newmenu.NewMenuTabListener;
import com.ixravel.newmenu.adapter.NewMenuRecyclerViewAdapter;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.smoothiefactory.android.R;

import java.util.List;
import java.util.Objects;

public class MenuItemsFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding class.
     */
    @BindView(R.id.menu_items_list)
    public RecyclerView listItems;

    /**
     * Must be a NewMenuFragment instance, since onViewCreated and onDestroyView cast it to reach
     * tabAdapters.
     */
    public NewMenuTabListener listener;

    public MenuContract.Presenter presenter;
    public Context context;
    public NewMenuRecyclerViewAdapter adapter;
    /**
     * Index of the category this tab shows; it is passed to both the presenter and the adapter.
     */
    public int position;

    public MenuItemsFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only defers to the superclass; all list setup happens in onViewCreated.
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_items, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list's remove matches the adapter by equals, so only this tab's entry goes; the
        // adapter field itself stays set until the next onViewCreated replaces it.
        if (listener != null && adapter != null)
            ((NewMenuFragment) listener).tabAdapters.remove(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null when the category had no items or view setup failed early, so there is nothing to
        // refresh.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            if (presenter != null) {
                MenuCategory menuCategory = presenter.getMenuCategoryByPosition(position);

                // A null or empty category leaves the RecyclerView with no layout manager or
                // adapter, and the adapter field keeps whatever it held before.
                if (menuCategory != null && menuCategory.getMenuItems() != null && menuCategory.getMenuItems().size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

                    adapter = new NewMenuRecyclerViewAdapter(context, position, menuCategory, presenter);
                    listItems.setLayoutManager(layoutManager);
                    listItems.setAdapter(adapter);

                    // Register this tab's adapter with the hosting menu fragment
                    NewMenuFragment fragment = (NewMenuFragment) listener;
                    // A null listener throws here and lands in the outer catch, after the adapter
                    // is already attached to the list but before it is registered with the host.
                    Objects.requireNonNull(fragment);
                    try {
                        // The host's list of tab adapters is added to every time a view is
                        // created; onDestroyView takes this view's adapter out again.
                        List<RecyclerView.Adapter<NewMenuViewHolder>> tabAdapters = fragment.tabAdapters;
                        if (tabAdapters != null) {
                            tabAdapters.add(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs even when registration above failed, because the inner catch swallows
                    // that error.
                    adapter.notifyDataSetChanged();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
