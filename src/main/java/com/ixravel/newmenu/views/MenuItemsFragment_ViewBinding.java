/*
 * Looks up the list view by id, checks that it is a RecyclerView and stores it in listItems; a
 * missing view throws during binding, and unbind leaves the field set.
 */
package com.ixravel.newmenu.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smoothiefactory.android.R;

public class MenuItemsFragment_ViewBinding implements Unbinder {
  public MenuItemsFragment_ViewBinding(MenuItemsFragment target, View source) {
    target.listItems = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_list, "field 'listItems'"), R.id.menu_items_list, "field 'listItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
