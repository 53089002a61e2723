/*
 * Binds MoreSizeActivity's two RecyclerView fields, horizontal_Recycler and vertical_Recycler, to
 * views found by id under a root view, and clears them again in unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.jk.ai.photoid.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class MoreSizeActivity_ViewBinding implements Unbinder {
  private MoreSizeActivity target;

  public MoreSizeActivity_ViewBinding(MoreSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreSizeActivity_ViewBinding(MoreSizeActivity target, View source) {
    this.target = target;

    target.horizontal_Recycler = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler, "field 'horizontal_Recycler'", RecyclerView.class);
    target.vertical_Recycler = Utils.findRequiredViewAsType(source, R.id.vertical_recycler, "field 'vertical_Recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreSizeActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontal_Recycler = null;
    target.vertical_Recycler = null;
  }
}
