/*
 * Binds forty of CuttingActivity2's fields to views found by id under one root. Thirteen clickable
 * views are routed to the activity's single onViewClicked, which gets the clicked view and must
 * tell them apart by its id. Five click targets (save, manual optimize, switch background, adjust
 * size, adjust dimension) are also fields; the other eight are click targets only. Each clickable
 * view is kept in its own field so unbind can remove its listener. unbind nulls every field and
 * listener and refuses a second call.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout;
import com.jk.ai.smart.view.MyImageVIew2;
import com.jk.ai.smart.view.PaintPathViews;
import com.jk.ai.smart.view.RangeSeekBar;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.ai.smart.view.StickerLayout;

/**
 * Binds CuttingActivity2's views by id and wires its click targets; unbind undoes both.
 */
public class CuttingActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been undone.
   */
  private CuttingActivity2 target;

  /**
   * Holds ll_adjustdimension. This field and the twelve below are read only by unbind, to remove
   * the listener each one received.
   */
  private View view7f0a0126;

  /**
   * Holds layout_save.
   */
  private View view7f0a00fa;

  /**
   * Holds ll_manual_optimize.
   */
  private View view7f0a0123;

  /**
   * Holds ll_switch_bg.
   */
  private View view7f0a0124;

  /**
   * Holds ll_adjust_size.
   */
  private View view7f0a0125;

  /**
   * Holds layout_in, a click target with no field on the activity.
   */
  private View view7f0a0139;

  /**
   * Holds layout_out, a click target only.
   */
  private View view7f0a013a;

  /**
   * Holds image_select, a click target only.
   */
  private View view7f0a013b;

  /**
   * Holds image_go_first, a click target only.
   */
  private View view7f0a013c;

  /**
   * Holds image_redo, a click target only.
   */
  private View view7f0a013d;

  /**
   * Holds image_delete, a click target only.
   */
  private View view7f0a013e;

  /**
   * Holds choose_size_delete, a click target only.
   */
  private View view7f0a013f;

  /**
   * Holds choose_size_add, a click target only.
   */
  private View view7f0a0140;

  @UiThread
  public CuttingActivity2_ViewBinding(CuttingActivity2 target) {
    // Searches under the window's decor view, so every id below is found only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuttingActivity2_ViewBinding(final CuttingActivity2 target, View source) {
    this.target = target;

    View view;
    // Any missing view, or one of another type, throws at once with the quoted field name in the
    // message. Every lookup here is required, so removing a view from the layout breaks the whole
    // binding.
    target.layout_opetion = Utils.findRequiredViewAsType(source, R.id.layout_opetion, "field 'layout_opetion'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_hor = Utils.findRequiredViewAsType(source, R.id.recyclerView_hor, "field 'recyclerView_hor'", RecyclerView.class);
    target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'imageView'", ImageView.class);
    target.iv_img_show = Utils.findRequiredViewAsType(source, R.id.iv_img_show, "field 'iv_img_show'", ImageView.class);
    // The view is found once as a plain View for the listener and once as a ViewGroup for the
    // field, so the field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    // castView throws if the view with this id is not a ViewGroup.
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    view7f0a00fa = view;
    // The debouncing listener ignores clicks that follow the first too closely, so a quick double
    // tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id (sticker_panel); a rename on either side must keep this
    // pairing.
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'stickerLayout'", StickerLayout.class);
    target.layout_opertion = Utils.findRequiredViewAsType(source, R.id.layout_opertion, "field 'layout_opertion'", FrameLayout.class);
    // linearLayout comes from layout_option. layout_opetion and layout_opertion above are separate
    // ids with similar names, each bound to its own field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'linearLayout'", LinearLayout.class);
    target.choose_move = Utils.findRequiredViewAsType(source, R.id.choose_move, "field 'choose_move'", ViewGroup.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout, "field 'shadowLayout'", ShadowLayout.class);
    target.shadowlayout1 = Utils.findRequiredViewAsType(source, R.id.shadowlayout1, "field 'shadowlayout1'", ViewGroup.class);
    // Same pattern as the save layout: one object serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.ll_manual_optimize, "field 'll_manual_optimize' and method 'onViewClicked'");
    target.ll_manual_optimize = Utils.castView(view, R.id.ll_manual_optimize, "field 'll_manual_optimize'", ViewGroup.class);
    view7f0a0123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_bg, "field 'll_switch_bg' and method 'onViewClicked'");
    target.ll_switch_bg = Utils.castView(view, R.id.ll_switch_bg, "field 'll_switch_bg'", ViewGroup.class);
    view7f0a0124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adjust_size, "field 'll_adjust_size' and method 'onViewClicked'");
    target.ll_adjust_size = Utils.castView(view, R.id.ll_adjust_size, "field 'll_adjust_size'", ViewGroup.class);
    view7f0a0125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adjustdimension, "field 'll_adjustdimension' and method 'onViewClicked'");
    target.ll_adjustdimension = Utils.castView(view, R.id.ll_adjustdimension, "field 'll_adjustdimension'", ViewGroup.class);
    view7f0a0126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_main is bound from layout_main_cutting.
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main_cutting, "field 'layout_main'", FrameLayout.class);
    target.paintPathView = Utils.findRequiredViewAsType(source, R.id.paint_path_view, "field 'paintPathView'", PaintPathViews.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", RangeSeekBar.class);
    target.image_In = Utils.findRequiredViewAsType(source, R.id.image_in, "field 'image_In'", ImageView.class);
    target.image_Out = Utils.findRequiredViewAsType(source, R.id.image_out, "field 'image_Out'", ImageView.class);
    target.txt_in = Utils.findRequiredViewAsType(source, R.id.txt_in, "field 'txt_in'", TextView.class);
    target.txt_out = Utils.findRequiredViewAsType(source, R.id.txt_out, "field 'txt_out'", TextView.class);
    // go_next comes from go_next1 and image_go_before from the id image; the names do not follow
    // the ids.
    target.go_next = Utils.findRequiredViewAsType(source, R.id.go_next1, "field 'go_next'", ImageView.class);
    target.image_go_before = Utils.findRequiredViewAsType(source, R.id.image, "field 'image_go_before'", ImageView.class);
    target.txt_go_next = Utils.findRequiredViewAsType(source, R.id.txt_go_next, "field 'txt_go_next'", TextView.class);
    target.txt_go_before = Utils.findRequiredViewAsType(source, R.id.txt_go_before, "field 'txt_go_before'", TextView.class);
    target.txt_seek_value = Utils.findRequiredViewAsType(source, R.id.txt_seek_value, "field 'txt_seek_value'", TextView.class);
    target.txt_size_Show = Utils.findRequiredViewAsType(source, R.id.txt_size_show, "field 'txt_size_Show'", TextView.class);
    target.txt_size = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txt_size'", TextView.class);
    target.layout_anim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layout_anim'", ViewGroup.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.la_aw, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", ImageView.class);
    target.main_imageview2 = Utils.findRequiredViewAsType(source, R.id.main_imageview2, "field 'main_imageview2'", ImageView.class);
    // myImageVIew2 is bound from iv_preview and must be a MyImageVIew2, or the lookup throws.
    target.myImageVIew2 = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'myImageVIew2'", MyImageVIew2.class);
    target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", FrameLayout.class);
    target.create_bg = Utils.findRequiredViewAsType(source, R.id.create_bg, "field 'create_bg'", ViewGroup.class);
    // Must be a MattingPageLayout; any other view type under this id throws.
    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout.class);
    // txt_save_now is bound to the id txt_cancle, so the visible text with that id is what the
    // activity sees as txt_save_now.
    target.txt_save_now = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_save_now'", TextView.class);
    // From here on the lookups only attach listeners; the description mentions the method alone
    // because no field receives these views.
    view = Utils.findRequiredView(source, R.id.layout_in, "method 'onViewClicked'");
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Routed to the same onViewClicked as the layout_in target, so the handler's id check decides
    // which branch runs.
    view = Utils.findRequiredView(source, R.id.layout_out, "method 'onViewClicked'");
    view7f0a013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_select, "method 'onViewClicked'");
    view7f0a013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // image_go_first, image_redo and image_delete below all reach the same handler, separated only
    // by the view's id.
    view = Utils.findRequiredView(source, R.id.image_go_first, "method 'onViewClicked'");
    view7f0a013c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_redo, "method 'onViewClicked'");
    view7f0a013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClicked'");
    view7f0a013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two size buttons, delete here and add below, also share onViewClicked.
    view = Utils.findRequiredView(source, R.id.choose_size_delete, "method 'onViewClicked'");
    view7f0a013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_size_add, "method 'onViewClicked'");
    view7f0a0140 = view;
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
    CuttingActivity2 target = this.target;
    // target is nulled just below, so a second call to unbind ends at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity keeps no views from this
    // binding.
    target.layout_opetion = null;
    target.recyclerView = null;
    target.recyclerView_hor = null;
    target.iv_bg_img2 = null;
    target.imageView = null;
    target.iv_img_show = null;
    target.layout_save = null;
    target.stickerLayout = null;
    target.layout_opertion = null;
    target.linearLayout = null;
    target.choose_move = null;
    target.shadowLayout = null;
    target.shadowlayout1 = null;
    target.ll_manual_optimize = null;
    target.ll_switch_bg = null;
    target.ll_adjust_size = null;
    target.ll_adjustdimension = null;
    target.layout_main = null;
    target.paintPathView = null;
    target.seekBar = null;
    target.image_In = null;
    target.image_Out = null;
    target.txt_in = null;
    target.txt_out = null;
    target.go_next = null;
    target.image_go_before = null;
    target.txt_go_next = null;
    target.txt_go_before = null;
    target.txt_seek_value = null;
    target.txt_size_Show = null;
    target.txt_size = null;
    target.layout_anim = null;
    target.lottieAnimationView = null;
    target.preview_image = null;
    target.main_imageview2 = null;
    target.myImageVIew2 = null;
    target.layout_container = null;
    target.create_bg = null;
    target.mattingPageLayout = null;
    target.txt_save_now = null;

    // Each listener is removed before its field is nulled; the anonymous listeners refer to
    // target, so leaving them would keep the activity reachable from its views.
    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;
    view7f0a00fa.setOnClickListener(null);
    view7f0a00fa = null;
    view7f0a0123.setOnClickListener(null);
    view7f0a0123 = null;
    view7f0a0124.setOnClickListener(null);
    view7f0a0124 = null;
    view7f0a0125.setOnClickListener(null);
    view7f0a0125 = null;
    // The eight click-only views are cleared the same way; their fields are the binding's only
    // reference to them.
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
    view7f0a013a.setOnClickListener(null);
    view7f0a013a = null;
    view7f0a013b.setOnClickListener(null);
    view7f0a013b = null;
    view7f0a013c.setOnClickListener(null);
    view7f0a013c = null;
    view7f0a013d.setOnClickListener(null);
    view7f0a013d = null;
    view7f0a013e.setOnClickListener(null);
    view7f0a013e = null;
    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
    view7f0a0140.setOnClickListener(null);
    view7f0a0140 = null;
  }
}
