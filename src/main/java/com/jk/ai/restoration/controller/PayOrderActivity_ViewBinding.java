/*
 * Connects a PayOrderActivity to the views of its layout. The constructor looks up each view by
 * resource id under a root view, casts it to the type of the matching activity field and stores it
 * there. Eight of these views also get a debouncing click listener that forwards the tapped view
 * to the activity's onViewClicked. Those eight are kept in this object's own fields so unbind can
 * detach their listeners after it has cleared the activity's fields. The constructor must run
 * first and unbind only once, since a second unbind throws.
 */
package com.jk.ai.restoration.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.TimesView;
import com.jess.baselibrary.view.X5WebView;
import com.jk.ai.smart.R;

/**
 * Binding object for one activity instance, holding the target and the clickable views until
 * unbind releases them.
 */
public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind checks this to tell
   * whether it has already run.
   */
  private PayOrderActivity target;

  /**
   * Views that received listeners are kept here as well as in the activity, because unbind nulls
   * the activity's fields before it removes the listeners.
   */
  private View weixinLayoutView;
  private View zhifubaoLayoutView;
  private View copyTvView;
  private View payBtnView;
  private View failOrderView;
  private View failPayView;
  private View sucessHomeView;
  private View sucessOrderView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if the id is absent under source, and the quoted text names the
   * field or method in that error. A missing view therefore stops binding at the first one in this
   * order.
   */
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same untyped view can be cast for
    // the field, stored for unbinding and given a listener.
    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimesView.class);
    target.weixinSelected = Utils.findRequiredViewAsType(source, R.id.weixin_selected, "field 'weixinSelected'", ImageView.class);
    // Clickable views are fetched untyped first and cast afterwards, so one reference serves the
    // field, the unbind list and the listener.
    view = Utils.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout' and method 'onViewClicked'");
    target.weixinLayout = Utils.castView(view, R.id.weixin_layout, "field 'weixinLayout'", LinearLayout.class);
    weixinLayoutView = view;
    // The debouncing listener suppresses rapid repeat taps, and it passes the tapped view so the
    // activity can switch on its id; all eight listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoSelected = Utils.findRequiredViewAsType(source, R.id.zhifubao_selected, "field 'zhifubaoSelected'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_layout, "field 'zhifubaoLayout' and method 'onViewClicked'");
    target.zhifubaoLayout = Utils.castView(view, R.id.zhifubao_layout, "field 'zhifubaoLayout'", LinearLayout.class);
    zhifubaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneT = Utils.findRequiredViewAsType(source, R.id.phone_t, "field 'phoneT'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.siglePriceTv = Utils.findRequiredViewAsType(source, R.id.sigle_price_tv, "field 'siglePriceTv'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    target.yhPrice = Utils.findRequiredViewAsType(source, R.id.yh_price, "field 'yhPrice'", TextView.class);
    target.jejiPriceTv = Utils.findRequiredViewAsType(source, R.id.jeji_price_tv, "field 'jejiPriceTv'", TextView.class);
    target.bottomPrice = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottomPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    // The web view is bound like the others and is not clickable through this binding.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'webview'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.fail_order, "field 'failOrder' and method 'onViewClicked'");
    target.failOrder = Utils.castView(view, R.id.fail_order, "field 'failOrder'", TextView.class);
    failOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_pay, "field 'failPay' and method 'onViewClicked'");
    target.failPay = Utils.castView(view, R.id.fail_pay, "field 'failPay'", TextView.class);
    failPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The failure and success containers are bound without listeners; only the buttons inside them
    // are wired to onViewClicked.
    target.payFailLay = Utils.findRequiredViewAsType(source, R.id.pay_fail_lay, "field 'payFailLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sucess_home, "field 'sucessHome' and method 'onViewClicked'");
    target.sucessHome = Utils.castView(view, R.id.sucess_home, "field 'sucessHome'", TextView.class);
    sucessHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sucess_order, "field 'sucessOrder' and method 'onViewClicked'");
    target.sucessOrder = Utils.castView(view, R.id.sucess_order, "field 'sucessOrder'", TextView.class);
    sucessOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paySuccessLay = Utils.findRequiredViewAsType(source, R.id.pay_success_lay, "field 'paySuccessLay'", LinearLayout.class);
    target.yhLayout = Utils.findRequiredViewAsType(source, R.id.yh_layout, "field 'yhLayout'", LinearLayout.class);
  }

  /**
   * Copies target to a local and nulls the field before clearing anything, so a repeated call
   * finds null and throws IllegalStateException instead of running twice.
   */
  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so any later code in the activity that
    // touches them gets null.
    target.priceTv = null;
    target.timeView = null;
    target.weixinSelected = null;
    target.weixinLayout = null;
    target.zhifubaoSelected = null;
    target.zhifubaoLayout = null;
    target.nameTv = null;
    target.phoneT = null;
    target.orderIdTv = null;
    target.copyTv = null;
    target.siglePriceTv = null;
    target.totalNum = null;
    target.yhPrice = null;
    target.jejiPriceTv = null;
    target.bottomPrice = null;
    target.oldPrice = null;
    target.payBtn = null;
    target.bottom = null;
    target.webview = null;
    target.failOrder = null;
    target.failPay = null;
    target.payFailLay = null;
    target.sucessHome = null;
    target.sucessOrder = null;
    target.paySuccessLay = null;
    target.yhLayout = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity; each stored view is then dropped.
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    zhifubaoLayoutView.setOnClickListener(null);
    zhifubaoLayoutView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    failOrderView.setOnClickListener(null);
    failOrderView = null;
    failPayView.setOnClickListener(null);
    failPayView = null;
    sucessHomeView.setOnClickListener(null);
    sucessHomeView = null;
    sucessOrderView.setOnClickListener(null);
    sucessOrderView = null;
  }
}
