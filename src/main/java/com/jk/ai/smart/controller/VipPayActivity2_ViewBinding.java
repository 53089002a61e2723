/*
 * Looks up VipPayActivity2's views by id and stores them in the activity's fields. Every lookup is
 * required and type-checked, so a layout that lacks one of these ids, or has the wrong view type
 * under it, makes construction throw. Only image_to_top gets a click handler, routed to
 * onViewClicked, and its view is kept so unbind can remove that handler. unbind may run only once:
 * it nulls every field and drops the listener.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyScrollView;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.fufeicommon.views.FufeiCommonPayView;

/**
 * Binds VipPayActivity2's views by id and wires its click targets; unbind undoes both.
 */
public class VipPayActivity2_ViewBinding implements Unbinder {
  private VipPayActivity2 target;

  private View view7f0a01af;

  @UiThread
  public VipPayActivity2_ViewBinding(VipPayActivity2 target) {
    // This constructor searches the activity's whole window through the decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity2_ViewBinding(final VipPayActivity2 target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error message that a failed lookup produces.
    target.customeTitleBar = Utils.findRequiredViewAsType(source, R.id.title_custome, "field 'customeTitleBar'", CustomeTitleBar.class);
    target.txt_own_money = Utils.findRequiredViewAsType(source, R.id.txt_own_money, "field 'txt_own_money'", TextView.class);
    target.layout_free_show = Utils.findRequiredViewAsType(source, R.id.layout_free_show, "field 'layout_free_show'", ViewGroup.class);
    target.shadowlayout1 = Utils.findRequiredViewAsType(source, R.id.shadowlayout1, "field 'shadowlayout1'", ViewGroup.class);
    target.txt_buy_title = Utils.findRequiredViewAsType(source, R.id.txt_buy_title, "field 'txt_buy_title'", TextView.class);
    target.shadowlayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout, "field 'shadowlayout'", ShadowLayout.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.image_no_time = Utils.findRequiredViewAsType(source, R.id.image_no_time, "field 'image_no_time'", ImageView.class);
    target.txt_no_time = Utils.findRequiredViewAsType(source, R.id.txt_no_time, "field 'txt_no_time'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    target.payTxtId = Utils.findRequiredViewAsType(source, R.id.pay_txt_id, "field 'payTxtId'", TextView.class);
    target.payImageTx = Utils.findRequiredViewAsType(source, R.id.pay_image_tx, "field 'payImageTx'", ImageView.class);
    // image_to_top is both a field and a click target, so it is first found as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.image_to_top, "field 'image_to_top' and method 'onViewClicked'");
    target.image_to_top = Utils.castView(view, R.id.image_to_top, "field 'image_to_top'", ImageView.class);
    // The view is kept so unbind can clear the listener it gets next.
    view7f0a01af = view;
    // The debouncing listener ignores taps that follow too quickly and hands the accepted tap to
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_tuijian = Utils.findRequiredViewAsType(source, R.id.layout_tuijian, "field 'layout_tuijian'", ViewGroup.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    target.txt_bottom_content = Utils.findRequiredViewAsType(source, R.id.txt_bottom_content, "field 'txt_bottom_content'", TextView.class);
    target.txt_show = Utils.findRequiredViewAsType(source, R.id.txt_show, "field 'txt_show'", TextView.class);
    target.txt_count_price = Utils.findRequiredViewAsType(source, R.id.txt_count_price, "field 'txt_count_price'", TextView.class);
    target.txt_use_limits = Utils.findRequiredViewAsType(source, R.id.txt_use_limits, "field 'txt_use_limits'", TextView.class);
    target.txt_title_money = Utils.findRequiredViewAsType(source, R.id.txt_title_money, "field 'txt_title_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.customeTitleBar = null;
    target.txt_own_money = null;
    target.layout_free_show = null;
    target.shadowlayout1 = null;
    target.txt_buy_title = null;
    target.shadowlayout = null;
    target.txt_money = null;
    target.image_no_time = null;
    target.txt_no_time = null;
    target.scroll_view = null;
    target.payTxtId = null;
    target.payImageTx = null;
    target.image_to_top = null;
    target.layout_tuijian = null;
    target.payView = null;
    target.txt_bottom_content = null;
    target.txt_show = null;
    target.txt_count_price = null;
    target.txt_use_limits = null;
    target.txt_title_money = null;

    // Removing the listener breaks the view's reference to the activity through the anonymous
    // handler.
    view7f0a01af.setOnClickListener(null);
    view7f0a01af = null;
  }
}
