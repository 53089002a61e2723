/*
 * Fills the eight view fields of LifememberActivity from a view hierarchy and clears them again.
 * The one-argument constructor searches the activity window's decor view. Each lookup takes an id
 * and a field description for the error message, and all but one also take the expected class.
 * unbind may run only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyScrollView;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.fufeicommon.views.FufeiCommonPayView;

public class LifememberActivity_ViewBinding implements Unbinder {
  private LifememberActivity target;

  public LifememberActivity_ViewBinding(LifememberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifememberActivity_ViewBinding(LifememberActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent or the view has an incompatible type, so a
    // layout missing any of these views fails here rather than later.
    target.scaleScrollWheel = Utils.findRequiredViewAsType(source, R.id.scale_scroll_wheel, "field 'scaleScrollWheel'", MyScrollView.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.titleLinerLayout = Utils.findRequiredViewAsType(source, R.id.titleLinerLayout, "field 'titleLinerLayout'", RelativeLayout.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    target.titleCustome = Utils.findRequiredViewAsType(source, R.id.title_custome, "field 'titleCustome'", CustomeTitleBar.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.tvShadowWater1, "field 'shadowLayout'", ShadowLayout.class);
    // line is kept as a plain View, so no type is checked for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
  }

  @Override
  public void unbind() {
    LifememberActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails at once
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleScrollWheel = null;
    target.recyclerview1 = null;
    target.titleLinerLayout = null;
    target.recyclerview2 = null;
    target.titleCustome = null;
    target.shadowLayout = null;
    target.line = null;
    target.payView = null;
  }
}
