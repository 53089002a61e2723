/*
 * Connects AboutActivity's views and clicks: the constructor loads three required views into the
 * activity's fields and gives four clickable views a DebouncingOnClickListener that calls
 * onViewClicked. It keeps the clickable views so unbind can remove their listeners and null every
 * field, and unbind may run only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f0a03a7;

  private View view7f0a03b0;

  private View view7f0a03a9;

  private View view7f0a06b3;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks up views in the window's decor view, so it must run after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    target.layout_version_show = Utils.findRequiredViewAsType(source, R.id.layout_version_show, "field 'layout_version_show'", ViewGroup.class);
    target.txt_view = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txt_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onViewClicked'");
    this.view7f0a03a7 = view;
    // The debouncing listener ignores a click that comes before the previous click's frame has
    // posted, so a quick double tap on the version row adds only one to its counter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ys, "method 'onViewClicked'");
    this.view7f0a03b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClicked'");
    this.view7f0a03a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy, "method 'onViewClicked'");
    this.view7f0a06b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call fail the check above instead of running
    // again.
    this.target = null;

    target.txt_version = null;
    target.layout_version_show = null;
    target.txt_view = null;

    // Removing the listeners stops these views from holding anonymous listeners that refer to the
    // activity.
    view7f0a03a7.setOnClickListener(null);
    view7f0a03a7 = null;
    view7f0a03b0.setOnClickListener(null);
    view7f0a03b0 = null;
    view7f0a03a9.setOnClickListener(null);
    view7f0a03a9 = null;
    view7f0a06b3.setOnClickListener(null);
    view7f0a06b3 = null;
  }
}
