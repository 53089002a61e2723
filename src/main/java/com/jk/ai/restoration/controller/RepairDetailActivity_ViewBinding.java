/*
 * Connects a RepairDetailActivity to its layout. It finds fourteen views by id under a root view
 * and stores them in the activity's fields. It also gives seven views a debouncing click listener
 * that calls the activity's onViewClicked. The clickable views are also kept here, so unbind can
 * clear the activity's fields first and then detach each listener. unbind may run only once.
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

import com.jess.baselibrary.view.CustomTextView;
import com.jk.ai.restoration.view.BannerView;
import com.jk.ai.smart.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private RepairDetailActivity target;

  /**
   * One entry per id in the activity's OnClick list, kept so the listeners can be removed after
   * the activity's fields are nulled.
   */
  private View ivL1View;
  private View ivL2View;
  private View tvHomeView;
  private View tvCustomView;
  private View tvJinxiuView;
  private View tvSaveView;
  private View ydCancelView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source, and the quoted text names the
   * field or method in that error. The first missing view in this order is the one reported.
   */
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_l1, "field 'ivL1' and method 'onViewClicked'");
    target.ivL1 = Utils.castView(view, R.id.iv_l1, "field 'ivL1'", ImageView.class);
    ivL1View = view;
    // The listener passes the tapped view to onViewClicked, which switches on its id. Debouncing
    // suppresses rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The frame view is bound without a cast because the activity declares it as a plain View.
    target.vKuang1 = Utils.findRequiredView(source, R.id.v_kuang1, "field 'vKuang1'");
    view = Utils.findRequiredView(source, R.id.iv_l2, "field 'ivL2' and method 'onViewClicked'");
    target.ivL2 = Utils.castView(view, R.id.iv_l2, "field 'ivL2'", ImageView.class);
    ivL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vKuang2 = Utils.findRequiredView(source, R.id.v_kuang2, "field 'vKuang2'");
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onViewClicked'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jinxiu, "field 'tvJinxiu' and method 'onViewClicked'");
    target.tvJinxiu = Utils.castView(view, R.id.tv_jinxiu, "field 'tvJinxiu'", RelativeLayout.class);
    tvJinxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", LinearLayout.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only: they are stored on the activity with no listener.
    target.ivChu1 = Utils.findRequiredViewAsType(source, R.id.iv_chu1, "field 'ivChu1'", CustomTextView.class);
    target.ivChu2 = Utils.findRequiredViewAsType(source, R.id.iv_chu2, "field 'ivChu2'", CustomTextView.class);
    target.imageShuiin = Utils.findRequiredViewAsType(source, R.id.image_shuiin, "field 'imageShuiin'", ImageView.class);
    target.yindaoLay = Utils.findRequiredViewAsType(source, R.id.yindao_lay, "field 'yindaoLay'", RelativeLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    // The cancel button has no activity field, so it is bound only for its click and its error
    // message names only the method; it is still required.
    view = Utils.findRequiredView(source, R.id.yd_cancel, "method 'onViewClicked'");
    ydCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field first, so a second call sees null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the activity no longer references views
    // after unbind.
    target.image = null;
    target.ivL1 = null;
    target.vKuang1 = null;
    target.ivL2 = null;
    target.vKuang2 = null;
    target.tvHome = null;
    target.tvCustom = null;
    target.tvJinxiu = null;
    target.tvSave = null;
    target.ivChu1 = null;
    target.ivChu2 = null;
    target.imageShuiin = null;
    target.yindaoLay = null;
    target.bannerView = null;

    // Listeners are removed from the stored views, including the cancel button that has no
    // activity field, and each reference is then dropped.
    ivL1View.setOnClickListener(null);
    ivL1View = null;
    ivL2View.setOnClickListener(null);
    ivL2View = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    tvJinxiuView.setOnClickListener(null);
    tvJinxiuView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ydCancelView.setOnClickListener(null);
    ydCancelView = null;
  }
}
