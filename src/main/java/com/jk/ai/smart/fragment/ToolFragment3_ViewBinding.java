/*
 * Attaches debouncing click listeners to the eight tool buttons of ToolFragment3, all routed to
 * onViewClicked. It binds no view fields. unbind detaches each listener and may run once.
 */
package com.jk.ai.smart.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class ToolFragment3_ViewBinding implements Unbinder {
  private ToolFragment3 target;

  /**
   * Each button is held only so unbind can remove its listener again.
   */
  private View view7f0a03fd;

  private View view7f0a0401;

  private View view7f0a0403;

  private View view7f0a0404;

  private View view7f0a0402;

  private View view7f0a0406;

  private View view7f0a0408;

  private View view7f0a0405;

  public ToolFragment3_ViewBinding(final ToolFragment3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if a button id is absent from the inflated layout, so the layout
    // must keep all eight buttons.
    view = Utils.findRequiredView(source, R.id.main_fragment_btn_crop_photo, "method 'onViewClicked'");
    view7f0a03fd = view;
    // Debouncing means a fast double tap reaches onViewClicked once, so the permission request is
    // not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_change_color, "method 'onViewClicked'");
    view7f0a0401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_change_style, "method 'onViewClicked'");
    view7f0a0403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_compress_pic, "method 'onViewClicked'");
    view7f0a0404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_change_size, "method 'onViewClicked'");
    view7f0a0402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_id_photo, "method 'onViewClicked'");
    view7f0a0406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_work_photo, "method 'onViewClicked'");
    view7f0a0408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_half_photo, "method 'onViewClicked'");
    view7f0a0405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolFragment3 target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener breaks the reference from the button back to the fragment held by the
    // anonymous listener.
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd = null;
    view7f0a0401.setOnClickListener(null);
    view7f0a0401 = null;
    view7f0a0403.setOnClickListener(null);
    view7f0a0403 = null;
    view7f0a0404.setOnClickListener(null);
    view7f0a0404 = null;
    view7f0a0402.setOnClickListener(null);
    view7f0a0402 = null;
    view7f0a0406.setOnClickListener(null);
    view7f0a0406 = null;
    view7f0a0408.setOnClickListener(null);
    view7f0a0408 = null;
    view7f0a0405.setOnClickListener(null);
    view7f0a0405 = null;
  }
}
