/*
 * Turns each item into a row by its exact class. addViewType stores a class and its factory at the
 * same index, and getItemViewType maps an item's class back to that index. onCreateViewHolder
 * calls the factory at that index, and onBindViewHolder hands the item to the holder's bind.
 */
package com.ixravel.menu.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are made by the factory registered for the class of their item; the header
 * row's item is ITEM_HEADER.
 */
public abstract class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ViewHolder> {
    /**
     * Header is private and is made only here, so this is its only instance; registering
     * TYPE_HEADER gives rows that hold it their own factory.
     */
    public static final Object ITEM_HEADER = new Header();
    public static final Class<?> TYPE_HEADER = Header.class;

    private final List<Class<?>> viewTypes = new ArrayList<>();
    private final List<ViewHolderFactory> factories = new ArrayList<>();

    public abstract Object getItem(int position);

    public void addViewType(Class<?> type, ViewHolderFactory factory) {
        viewTypes.add(type);
        factories.add(factory);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // indexOf matches the exact class, not a subclass, and returns the first registration when
        // a class is added twice; a class that was never registered gives -1, so every class that
        // getItem returns must be registered first.
        return viewTypes.indexOf(item == null ? null : item.getClass());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factories.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder comes from the factory registered for this item's class, so its type argument
        // must match that class.
        holder.bind(getItem(position));
    }

    public interface ViewHolderFactory {
        ViewHolder onCreateViewHolder(ViewGroup parent);
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }

    private static final class Header {
    }
}
