/*
 * A MenuItemViewHolder under its own type, with the same views and tap handlers and nothing added.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.view.View;

import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.MenuItemViewHolder;

/**
 * A row of the new menu's tab pages.
 */
public class NewMenuViewHolder extends MenuItemViewHolder {

    public NewMenuViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(context, menuPresenter, itemView);
    }
}
