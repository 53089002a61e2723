/*
 * Binds VersionActivity's two labels and routes back_btn clicks to onViewClicked. unbind clears
 * both fields and the listener, and it may run only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View backBtnView;

  public VersionActivity_ViewBinding(VersionActivity target) {
    // Roots the lookups at the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(VersionActivity target, View source) {
    this.target = target;

    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    // The button has no field of its own; the view is kept only so unbind can clear its listener.
    // A missing id throws at bind time.
    View view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_name = null;
    target.txt_version = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
