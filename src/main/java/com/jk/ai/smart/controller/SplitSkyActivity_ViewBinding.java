/*
 * Fills SplitSkyActivity's view fields from a root view, by default the window's decor view, and
 * each lookup throws if its required view is missing or has the wrong type. Clicks on layout_save
 * go through a debouncing listener to onViewClicked. unbind nulls every field and removes that
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout;
import com.jk.ai.smart.view.StickerHairLayout;

public class SplitSkyActivity_ViewBinding implements Unbinder {
  private SplitSkyActivity target;

  private View layoutSaveView;

  @UiThread
  public SplitSkyActivity_ViewBinding(SplitSkyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplitSkyActivity_ViewBinding(final SplitSkyActivity target, View source) {
    this.target = target;

    target.iv_sky_image = Utils.findRequiredViewAsType(source, R.id.iv_sky_image, "field 'iv_sky_image'", ImageView.class);
    target.iv_Bg_Image = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_Bg_Image'", ImageView.class);
    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout.class);
    View view;
    // layout_save is looked up once as a View, kept for unbind, cast to ViewGroup for the field,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    layoutSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stickerHairLayout = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'stickerHairLayout'", StickerHairLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitSkyActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sky_image = null;
    target.iv_Bg_Image = null;
    target.mattingPageLayout = null;
    target.layout_save = null;
    target.recyclerView = null;
    target.stickerHairLayout = null;

    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
  }
}
