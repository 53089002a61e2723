/*
 * Connects MineFragment3 to its inflated layout. The constructor looks up seven views into the
 * fragment's fields and gives thirteen views a click listener that forwards to the fragment's
 * onViewClicked. Each clickable view is also kept in a field of its own, so unbind() can remove
 * its listener later. unbind() clears the fragment's fields and every listener, and a second call
 * throws.
 */
package com.jk.ai.smart.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

/**
 * Binds MineFragment3's views by id and wires its click targets; unbind undoes both.
 */
public class MineFragment3_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private MineFragment3 target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View view7f0a024e;

  private View view7f0a0252;

  private View view7f0a0253;

  private View view7f0a0254;

  private View view7f0a0255;

  private View view7f0a021c;

  private View view7f0a00f4;

  private View view7f0a00f3;

  private View view7f0a0256;

  private View view7f0a00f5;

  private View view7f0a0257;

  private View view7f0a0258;

  private View view7f0a0259;

  /**
   * Runs on the main thread, with source as the root to search. Each lookup throws an exception
   * naming the field or method when the id is missing or the view has the wrong type.
   */
  @UiThread
  public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
    this.target = target;

    View view;
    target.mine_fragment2_open_vip = Utils.findRequiredViewAsType(source, R.id.mine_fragment2_open_vip, "field 'mine_fragment2_open_vip'", ViewGroup.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.imageView_tx = Utils.findRequiredViewAsType(source, R.id.imageView_tx, "field 'imageView_tx'", ImageView.class);
    // This view is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.mine_fragment3_state, "field 'mine_fragment3_state' and method 'onViewClicked'");
    target.mine_fragment3_state = Utils.castView(view, R.id.mine_fragment3_state, "field 'mine_fragment3_state'", ImageView.class);
    view7f0a024e = view;
    // The anonymous listener captures target, so it must be removed in unbind. Every listener
    // passes the clicked view, and onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_vip_state = Utils.findRequiredViewAsType(source, R.id.layout_vip_state, "field 'layout_vip_state'", ViewGroup.class);
    target.txt_mine_fragment3_vip_time = Utils.findRequiredViewAsType(source, R.id.txt_mine_fragment3_vip_time, "field 'txt_mine_fragment3_vip_time'", TextView.class);
    target.txt_mine_fragment3_vip_type = Utils.findRequiredViewAsType(source, R.id.txt_mine_fragment3_vip_type, "field 'txt_mine_fragment3_vip_type'", TextView.class);
    // From here on the views are click targets only; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.main_fragment_btn_crop_photo, "method 'onViewClicked'");
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_compress_pic, "method 'onViewClicked'");
    view7f0a0253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_change_style, "method 'onViewClicked'");
    view7f0a0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_change_size, "method 'onViewClicked'");
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
    view7f0a021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ys, "method 'onViewClicked'");
    view7f0a00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onViewClicked'");
    view7f0a00f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_machine, "method 'onViewClicked'");
    view7f0a0256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClicked'");
    view7f0a00f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feed_back, "method 'onViewClicked'");
    view7f0a0257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'onViewClicked'");
    view7f0a0258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_link_service, "method 'onViewClicked'");
    view7f0a0259 = view;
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
    MineFragment3 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer holds the fragment.
    this.target = null;

    // Drops the fragment's references to the views, so the view tree can be freed while the
    // fragment lives on.
    target.mine_fragment2_open_vip = null;
    target.txt_user_name = null;
    target.imageView_tx = null;
    target.mine_fragment3_state = null;
    target.layout_vip_state = null;
    target.txt_mine_fragment3_vip_time = null;
    target.txt_mine_fragment3_vip_type = null;

    // Each listener is removed before its field is cleared. The listeners hold target, so leaving
    // them in place would keep the fragment reachable from the views.
    view7f0a024e.setOnClickListener(null);
    view7f0a024e = null;
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    view7f0a0253.setOnClickListener(null);
    view7f0a0253 = null;
    view7f0a0254.setOnClickListener(null);
    view7f0a0254 = null;
    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a00f4.setOnClickListener(null);
    view7f0a00f4 = null;
    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;
    view7f0a0256.setOnClickListener(null);
    view7f0a0256 = null;
    view7f0a00f5.setOnClickListener(null);
    view7f0a00f5 = null;
    view7f0a0257.setOnClickListener(null);
    view7f0a0257 = null;
    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
    view7f0a0259.setOnClickListener(null);
    view7f0a0259 = null;
  }
}
