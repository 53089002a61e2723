/*
 * Binds HomeActivity2's bottom bar view from a root view and clears it again on unbind.
 */
package com.jk.ai.smart.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MainBottomView2;

public class HomeActivity2_ViewBinding implements Unbinder {
  private HomeActivity2 target;

  public HomeActivity2_ViewBinding(HomeActivity2 target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity2_ViewBinding(HomeActivity2 target, View source) {
    this.target = target;

    // Throws if no view with id bottom exists or it is not a MainBottomView2.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", MainBottomView2.class);
  }

  @Override
  public void unbind() {
    HomeActivity2 target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;
  }
}
