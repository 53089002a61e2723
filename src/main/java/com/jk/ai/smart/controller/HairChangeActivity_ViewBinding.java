/*
 * Binds HairChangeActivity's views from a root view into its fields, checking each view's type,
 * and sends clicks on the save area and the photo picker button to onViewClicked through
 * debouncing listeners. unbind nulls those fields and detaches both listeners, and it can run only
 * once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout;
import com.jk.ai.smart.view.StickerHairLayout;

public class HairChangeActivity_ViewBinding implements Unbinder {
  private HairChangeActivity target;

  private View layoutSaveView;

  private View hairChangeClickView;

  public HairChangeActivity_ViewBinding(HairChangeActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HairChangeActivity_ViewBinding(final HairChangeActivity target, View source) {
    this.target = target;

    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout.class);
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'stickerLayout'", StickerHairLayout.class);
    View view;
    // layout_save is both a bound field and a click source, so the view is looked up once and kept
    // for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    layoutSaveView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run the save or
    // picker logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", ImageView.class);
    target.layout_hair_select = Utils.findRequiredViewAsType(source, R.id.layout_hair_select, "field 'layout_hair_select'", ViewGroup.class);
    target.hair_layout_show = Utils.findRequiredViewAsType(source, R.id.hair_layout_show, "field 'hair_layout_show'", ViewGroup.class);
    target.hair_change_recyclerView = Utils.findRequiredViewAsType(source, R.id.hair_change_recyclerView, "field 'hair_change_recyclerView'", RecyclerView.class);
    // hair_change_click is not stored on the activity; only its click is wired, so it is kept here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.hair_change_click, "method 'onViewClicked'");
    hairChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HairChangeActivity target = this.target;
    // A cleared target marks an earlier unbind, and a second call throws instead of failing on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mattingPageLayout = null;
    target.stickerLayout = null;
    target.layout_save = null;
    target.recyclerView = null;
    target.preview_image = null;
    target.layout_hair_select = null;
    target.hair_layout_show = null;
    target.hair_change_recyclerView = null;

    // Listeners are removed from the kept views so the views no longer reference the activity
    // through the click handlers.
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
    hairChangeClickView.setOnClickListener(null);
    hairChangeClickView = null;
  }
}
