/*
 * Wires EaCartoonActivity's annotated fields and click handlers to views in its layout, in the
 * ButterKnife binding style. The constructor looks up each id, casts the view and assigns the
 * activity's package-visible fields. It routes clicks on the save and open-VIP views to
 * onViewClicked, and unbind reverses all of this exactly once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout2;

public class EaCartoonActivity_ViewBinding implements Unbinder {
  private EaCartoonActivity target;

  private View layoutSaveView;

  private View toOpenVipView;

  public EaCartoonActivity_ViewBinding(EaCartoonActivity target) {
    // The decor view is used as the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EaCartoonActivity_ViewBinding(final EaCartoonActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.mattingPageLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout2'", MattingPageLayout2.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.flMattingLayout = Utils.findRequiredViewAsType(source, R.id.fl_matting_layout, "field 'flMattingLayout'", FrameLayout.class);
    target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.image_compare = Utils.findRequiredViewAsType(source, R.id.image_compare, "field 'image_compare'", ImageView.class);
    target.iv_bg_img1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img1, "field 'iv_bg_img1'", ImageView.class);
    target.layout_is_not_vip = Utils.findRequiredViewAsType(source, R.id.layout_is_not_vip, "field 'layout_is_not_vip'", ViewGroup.class);
    target.image_show = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'image_show'", ImageView.class);
    target.image_cartoon_show = Utils.findRequiredViewAsType(source, R.id.image_cartoon_show, "field 'image_cartoon_show'", ImageView.class);
    // The save view is looked up once and serves as both the field and the click source; it is
    // kept in layoutSaveView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    layoutSaveView = view;
    // ButterKnife's debouncing listener ignores a second click that comes before the first has
    // been released on the next main-loop post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The open-VIP view has no field and gets only a click handler, kept in toOpenVipView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.to_open_vip, "method 'onViewClicked'");
    toOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EaCartoonActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mattingPageLayout2 = null;
    target.llFail = null;
    target.flMattingLayout = null;
    target.iv_bg_img2 = null;
    target.mRecyclerView = null;
    target.image_compare = null;
    target.iv_bg_img1 = null;
    target.layout_is_not_vip = null;
    target.image_show = null;
    target.image_cartoon_show = null;
    target.layout_save = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // handlers.
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
    toOpenVipView.setOnClickListener(null);
    toOpenVipView = null;
  }
}
