/*
 * Binds SelectPreviewActivity's views by id: image_photo becomes an ImageView field, and
 * txt_change_photo and make_sure each get a debouncing click listener that calls onViewClicked.
 * unbind undoes this once, clearing the field and both listeners.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class SelectPreviewActivity_ViewBinding implements Unbinder {
  private SelectPreviewActivity target;

  /**
   * Held so unbind can detach the txt_change_photo listener.
   */
  private View view7f0a06a4;

  /**
   * Held so unbind can detach the make_sure listener.
   */
  private View view7f0a040f;

  public SelectPreviewActivity_ViewBinding(SelectPreviewActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPreviewActivity_ViewBinding(final SelectPreviewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field or method
    // in that error.
    target.image_photo = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'image_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_change_photo, "method 'onViewClicked'");
    view7f0a06a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_sure, "method 'onViewClicked'");
    view7f0a040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_photo = null;

    view7f0a06a4.setOnClickListener(null);
    view7f0a06a4 = null;
    view7f0a040f.setOnClickListener(null);
    view7f0a040f = null;
  }
}
