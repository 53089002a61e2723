/*
 * Binds ErasureActivity's fields to views found under a given root and attaches click handlers, in
 * the ButterKnife Unbinder pattern. The one-argument constructor uses the activity window's decor
 * view as that root. The two-argument constructor does every lookup and keeps each clickable view
 * in a field, so that unbind can later detach its listener. unbind clears both the target's view
 * fields and those listeners, and it works only once per binding.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.CustomerCircle;
import com.jk.ai.smart.view.MattingPageLayout2;
import com.jk.ai.smart.view.MyImageVIew2;
import com.jk.ai.smart.view.PaintPathViews;
import com.jk.ai.smart.view.RangeSeekBar;

/**
 * Binds ErasureActivity's views by id and wires its click targets; unbind undoes both.
 */
public class ErasureActivity_ViewBinding implements Unbinder {
  private ErasureActivity target;

  /**
   * Kept only so that unbind can remove the listener set on image_go_first; the next two fields
   * play the same role for image_go_next and layout_save.
   */
  private View view7f0a013c;

  private View view7f0a014d;

  private View view7f0a00fa;

  @UiThread
  public ErasureActivity_ViewBinding(ErasureActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErasureActivity_ViewBinding(final ErasureActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.paintPathViews = Utils.findRequiredViewAsType(source, R.id.paint_path_view, "field 'paintPathViews'", PaintPathViews.class);
    target.image_show = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'image_show'", ImageView.class);
    // layout_save is both a field and a click target, so the raw view is looked up once, then cast
    // into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    view7f0a00fa = view;
    // All three click targets forward to the same onViewClicked, passing the clicked view; the
    // debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout2.class);
    target.image_compare = Utils.findRequiredViewAsType(source, R.id.image_compare, "field 'image_compare'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", RangeSeekBar.class);
    target.customerCircle = Utils.findRequiredViewAsType(source, R.id.customerCircle, "field 'customerCircle'", CustomerCircle.class);
    target.fl_matting_layout = Utils.findRequiredViewAsType(source, R.id.fl_matting_layout, "field 'fl_matting_layout'", ViewGroup.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layout'", ViewGroup.class);
    target.image_redo = Utils.findRequiredViewAsType(source, R.id.image_redo, "field 'image_redo'", ImageView.class);
    target.image_go_left = Utils.findRequiredViewAsType(source, R.id.image_go_left, "field 'image_go_left'", ImageView.class);
    target.myImageVIew2 = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'myImageVIew2'", MyImageVIew2.class);
    view = Utils.findRequiredView(source, R.id.image_go_first, "method 'onViewClicked'");
    view7f0a013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_go_next, "method 'onViewClicked'");
    view7f0a014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErasureActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintPathViews = null;
    target.image_show = null;
    target.layout_save = null;
    target.mattingPageLayout = null;
    target.image_compare = null;
    target.seekBar = null;
    target.customerCircle = null;
    target.fl_matting_layout = null;
    target.layout = null;
    target.image_redo = null;
    target.image_go_left = null;
    target.myImageVIew2 = null;

    // The anonymous listeners capture target, so they are detached here; otherwise the views would
    // keep the activity reachable.
    view7f0a013c.setOnClickListener(null);
    view7f0a013c = null;
    view7f0a014d.setOnClickListener(null);
    view7f0a014d = null;
    view7f0a00fa.setOnClickListener(null);
    view7f0a00fa = null;
  }
}
