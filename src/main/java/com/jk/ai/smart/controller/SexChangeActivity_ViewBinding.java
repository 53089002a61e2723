/*
 * Wires SexChangeActivity's fields to views by id and routes clicks on layout_save to
 * onViewClicked; unbind undoes both. The one-argument constructor searches the activity's decor
 * view.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout2;

public class SexChangeActivity_ViewBinding implements Unbinder {
  private SexChangeActivity target;

  private View layoutSaveView;

  public SexChangeActivity_ViewBinding(SexChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is missing or the view has the wrong type, and the message
   * names the field involved.
   */
  public SexChangeActivity_ViewBinding(final SexChangeActivity target, View source) {
    this.target = target;

    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout2.class);
    target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    layoutSaveView = view;
    // The debouncing listener drops clicks that follow too closely, so one tap starts at most one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SexChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mattingPageLayout = null;
    target.iv_bg_img2 = null;
    target.layout_save = null;

    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
  }
}
