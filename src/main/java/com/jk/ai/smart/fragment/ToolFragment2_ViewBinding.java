/*
 * Wires ToolFragment2 to its layout. The constructor looks up the four required views for the
 * slider, then attaches a debouncing click listener to each of eight buttons, and every listener
 * calls onViewClicked. unbind clears the view fields and detaches each listener. It may run only
 * once.
 */
package com.jk.ai.smart.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.CustomSeekBar;

public class ToolFragment2_ViewBinding implements Unbinder {
  private ToolFragment2 target;

  /**
   * Each button is kept here only so unbind can remove its listener; the names carry the view's
   * resource id value.
   */
  private View view7f0a03fd;

  private View view7f0a0401;

  private View view7f0a0403;

  private View view7f0a0404;

  private View view7f0a0402;

  private View view7f0a0406;

  private View view7f0a0408;

  private View view7f0a0405;

  public ToolFragment2_ViewBinding(final ToolFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must contain all four views.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", ImageView.class);
    target.fl_left_parent = Utils.findRequiredViewAsType(source, R.id.fl_left_parent, "field 'fl_left_parent'", FrameLayout.class);
    target.seekbar_progress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'seekbar_progress'", CustomSeekBar.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", ImageView.class);
    // Button lookups use findRequiredView, which only checks presence; the string names the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.main_fragment_btn_crop_photo, "method 'onViewClicked'");
    view7f0a03fd = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted, so a
    // quick double tap opens one picker or activity, not two.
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
    ToolFragment2 target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a second call fails fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views of a destroyed layout.
    target.tv_right = null;
    target.fl_left_parent = null;
    target.seekbar_progress = null;
    target.tv_left = null;

    // Removing listeners matters because each one captures target and would otherwise keep the
    // fragment reachable from the views.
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
