/*
 * Connects WxLoginActivity to its layout. It fills the checkBox and imageview fields, requiring
 * each view to exist with the expected type. It gives four views debouncing click listeners that
 * all forward to onViewClicked. It keeps those four views so unbind can later clear the fields and
 * remove the listeners, and unbind may succeed only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  private View view2131361999;

  private View view2131361949;

  private View view2131363782;

  private View view2131362683;

  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // With no view given, the activity's window decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the view is missing or of
    // another type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_activity_wexin, "method 'onViewClicked'");
    view2131362683 = view;
    // Each click is routed through DebouncingOnClickListener, so rapid repeat taps are filtered
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "method 'onViewClicked'");
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_btn, "method 'onViewClicked'");
    view2131363782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxLoginActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.imageview = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    view2131362683.setOnClickListener(null);
    view2131362683 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
    view2131363782.setOnClickListener(null);
    view2131363782 = null;
  }
}
