/*
 * Attaches JigsawActivity's annotated fields to their views by resource id and sends clicks on
 * three of those views to the activity's onClick. Views are looked up and cast to their declared
 * types when the binding is built, and unbind later clears every field and listener it set.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.ai.smart.view.headerScrollHelper.NoScrollViewPager;
import com.jk.ai.smart.view.jigsaw.JigsawLinearLayout;
import com.jk.ai.smart.view.jigsaw.JigsawModelLayout;

public class JigsawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private JigsawActivity target;

  private View imageCircleShowView;

  private View imageArrowView;

  /**
   * The save button has no activity field; it is kept here only so its click listener can be
   * removed in unbind.
   */
  private View layoutSaveView;

  public JigsawActivity_ViewBinding(JigsawActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public JigsawActivity_ViewBinding(final JigsawActivity target, View source) {
    this.target = target;

    View view;
    // A required view: when the id is missing from the layout, the lookup fails with the quoted
    // description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.image_circle_show, "field 'imageCircleShow' and method 'onClick'");
    target.imageCircleShow = Utils.castView(view, R.id.image_circle_show, "field 'imageCircleShow'", ImageView.class);
    imageCircleShowView = view;
    // Debounced listeners suppress rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jigsawModelLayout = Utils.findRequiredViewAsType(source, R.id.jigsawModelLayout, "field 'jigsawModelLayout'", JigsawModelLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", JigsawLinearLayout.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    target.layout_recycle = Utils.findRequiredViewAsType(source, R.id.layout_recycle, "field 'layout_recycle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.image_arrow, "field 'image_arrow' and method 'onClick'");
    target.image_arrow = Utils.castView(view, R.id.image_arrow, "field 'image_arrow'", ImageView.class);
    imageArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shadowlayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout, "field 'shadowlayout'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onClick'");
    layoutSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JigsawActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCircleShow = null;
    target.jigsawModelLayout = null;
    target.tablayout = null;
    target.viewPager = null;
    target.layout_main = null;
    target.layout_parent = null;
    target.mRecyclerview = null;
    target.layout_recycle = null;
    target.image_arrow = null;
    target.shadowlayout = null;

    // Clearing the listeners means the views no longer hold references that lead back to the
    // activity.
    imageCircleShowView.setOnClickListener(null);
    imageCircleShowView = null;
    imageArrowView.setOnClickListener(null);
    imageArrowView = null;
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
  }
}
