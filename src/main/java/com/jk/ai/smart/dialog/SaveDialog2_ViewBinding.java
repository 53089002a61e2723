/*
 * Connects the three clickable views of a SaveDialog2 to its onViewClicked handler and can later
 * detach them. ButterKnife.bind(this, view) in SaveDialog2 reaches the two-argument constructor
 * with the inflated layout as source, while the one-argument form searches the dialog's decor
 * view. Each view is found with findRequiredView, which throws if the id is missing from the
 * layout.
 */
package com.jk.ai.smart.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class SaveDialog2_ViewBinding implements Unbinder {
  private SaveDialog2 target;

  private View cancelBtn;

  private View image_delete;

  private View ok_btn;

  public SaveDialog2_ViewBinding(SaveDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveDialog2_ViewBinding(final SaveDialog2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // where the id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClicked'");
    image_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    ok_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; the first drops target and removes all three listeners and view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    image_delete.setOnClickListener(null);
    image_delete = null;
    ok_btn.setOnClickListener(null);
    ok_btn = null;
  }
}
