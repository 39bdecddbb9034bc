/*
 * Assigns the slider's container and image fields from the inflated view, using ids from the
 * imported R class; a missing view or wrong type throws during binding.
 */
package com.ixravel.newmenu.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import company.tap.gosellapi.R;

public class SliderFragment_ViewBinding implements Unbinder {
  public SliderFragment_ViewBinding(SliderFragment target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", RelativeLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
  }

  /**
   * Releases nothing, so both fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
