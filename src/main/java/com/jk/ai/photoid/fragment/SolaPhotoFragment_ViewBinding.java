/*
 * Connects SolaPhotoFragment's view fields to views found in a source view, and routes clicks from
 * twelve views to the fragment's single onViewClicked, which must tell them apart by the view it
 * receives. Each clickable view is also kept in a field of this binder, so unbind can remove
 * exactly the listeners set here. The constructor binds everything at once on the UI thread.
 * unbind nulls the fragment's fields and the stored views, and it may run only once, because a
 * second call finds the target cleared and throws.
 */
package com.jk.ai.photoid.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.CustomTextView;
import com.jk.ai.photoid.view.ProductImageView2;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyImageView;
import com.jk.ai.smart.view.StickerLayout;

/**
 * Binds SolaPhotoFragment's views by id and wires its click targets; unbind undoes both.
 */
public class SolaPhotoFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null target marks the bindings as already released.
   */
  private SolaPhotoFragment target;

  /**
   * This field and each view field below exist only so unbind can take the click listener off that
   * view again.
   */
  private View view7f0a01d3;

  private View view7f0a01da;

  private View view7f0a0229;

  private View view7f0a022a;

  private View view7f0a022b;

  private View view7f0a01c7;

  private View view7f0a0236;

  private View view7f0a0237;

  private View view7f0a0238;

  private View view7f0a008c;

  private View view7f0a0239;

  private View view7f0a023a;

  /**
   * findRequiredView throws when an id is missing from source, and the message names the field or
   * method that needed it, so the layout must contain every id used here.
   */
  @UiThread
  public SolaPhotoFragment_ViewBinding(final SolaPhotoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener.
    View view;
    // Views with no click handler are looked up and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_Clothes = Utils.findRequiredViewAsType(source, R.id.recyclerView_Clothes, "field 'recyclerView_Clothes'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.layout_bg, "field 'layout_Bg' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws on a mismatch.
    target.layout_Bg = Utils.castView(view, R.id.layout_bg, "field 'layout_Bg'", LinearLayout.class);
    view7f0a01d3 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, across all such listeners, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to this same method and passes the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change, "field 'layout_Change' and method 'onViewClicked'");
    target.layout_Change = Utils.castView(view, R.id.layout_change, "field 'layout_Change'", LinearLayout.class);
    view7f0a01da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_normal, txt_high and txt_sweet are bound the same way in turn: a field plus a listener
    // into onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_normal, "field 'txt_normal' and method 'onViewClicked'");
    target.txt_normal = Utils.castView(view, R.id.txt_normal, "field 'txt_normal'", TextView.class);
    view7f0a0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_high, "field 'txt_high' and method 'onViewClicked'");
    target.txt_high = Utils.castView(view, R.id.txt_high, "field 'txt_high'", TextView.class);
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sweet, "field 'txt_sweet' and method 'onViewClicked'");
    target.txt_sweet = Utils.castView(view, R.id.txt_sweet, "field 'txt_sweet'", TextView.class);
    view7f0a022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item, "field 'layout_Item' and method 'onViewClicked'");
    target.layout_Item = Utils.castView(view, R.id.layout_item, "field 'layout_Item'", RelativeLayout.class);
    view7f0a01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups from here on set fields only; none of these views gets a click handler.
    target.txt_clothes_title = Utils.findRequiredViewAsType(source, R.id.txt_clothes_title, "field 'txt_clothes_title'", TextView.class);
    target.layout_clothes_choose = Utils.findRequiredViewAsType(source, R.id.layout_clothes_choose, "field 'layout_clothes_choose'", ViewGroup.class);
    // The field layout_Operation comes from the id layout_beauty_operation. Field names and ids
    // need not match, and the id alone decides which view is found, as it does for layou_seek
    // below.
    target.layout_Operation = Utils.findRequiredViewAsType(source, R.id.layout_beauty_operation, "field 'layout_Operation'", ViewGroup.class);
    target.layout_clothes_opertion = Utils.findRequiredViewAsType(source, R.id.layout_clothes_opertion, "field 'layout_clothes_opertion'", ViewGroup.class);
    target.layout_Clothes = Utils.findRequiredViewAsType(source, R.id.layout_Clothes, "field 'layout_Clothes'", ViewGroup.class);
    target.layout_change_background = Utils.findRequiredViewAsType(source, R.id.layout_change_background, "field 'layout_change_background'", ViewGroup.class);
    target.layou_seek = Utils.findRequiredViewAsType(source, R.id.layout_seek_bar, "field 'layou_seek'", RelativeLayout.class);
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", ViewGroup.class);
    // imageView and imageView2 are typed to their own view classes, so the cast fails if the
    // layout puts a different class at those ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imageView'", MyImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'imageView2'", ProductImageView2.class);
    target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'stickerLayout'", StickerLayout.class);
    // The id custom fills the field customTextView and is also clickable.
    view = Utils.findRequiredView(source, R.id.custom, "field 'customTextView' and method 'onViewClicked'");
    target.customTextView = Utils.castView(view, R.id.custom, "field 'customTextView'", CustomTextView.class);
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_more_color = Utils.findRequiredViewAsType(source, R.id.layout_more_color, "field 'layout_more_color'", ViewGroup.class);
    target.txt_seek_value = Utils.findRequiredViewAsType(source, R.id.txt_seek_value, "field 'txt_seek_value'", TextView.class);
    target.image_View = Utils.findRequiredViewAsType(source, R.id.image_View, "field 'image_View'", ImageView.class);
    target.layout_color_opertion = Utils.findRequiredViewAsType(source, R.id.layout_color_opertion, "field 'layout_color_opertion'", ViewGroup.class);
    // water is typed as a plain View, so any view at that id passes the cast.
    target.water = Utils.findRequiredViewAsType(source, R.id.water, "field 'water'", View.class);
    // This view and the four after it get a listener but no fragment field, so the fragment can
    // tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.txt_woman_choose, "method 'onViewClicked'");
    view7f0a0236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_man_choose, "method 'onViewClicked'");
    view7f0a0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_child_choose, "method 'onViewClicked'");
    view7f0a0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_done, "method 'onViewClicked'");
    view7f0a0239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_cancle, "method 'onViewClicked'");
    view7f0a023a = view;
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
    SolaPhotoFragment target = this.target;
    // A repeated unbind fails here instead of calling methods on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partly finished unbind blocks a second one.
    this.target = null;

    // Nulling the fragment's fields removes its references to the view tree, so the fragment can
    // outlive its views without holding the old ones.
    target.recyclerView = null;
    target.recyclerView_Clothes = null;
    target.layout_Bg = null;
    target.layout_Change = null;
    target.txt_normal = null;
    target.txt_high = null;
    target.txt_sweet = null;
    target.layout_Item = null;
    target.txt_clothes_title = null;
    target.layout_clothes_choose = null;
    target.layout_Operation = null;
    target.layout_clothes_opertion = null;
    target.layout_Clothes = null;
    target.layout_change_background = null;
    target.layou_seek = null;
    target.linear_layout = null;
    target.imageView = null;
    target.imageView2 = null;
    target.stickerLayout = null;
    target.customTextView = null;
    target.layout_more_color = null;
    target.txt_seek_value = null;
    target.image_View = null;
    target.layout_color_opertion = null;
    target.water = null;

    // The listeners are removed because each one refers to the fragment; the views are then
    // dropped, so this binder holds no views either.
    view7f0a01d3.setOnClickListener(null);
    view7f0a01d3 = null;
    view7f0a01da.setOnClickListener(null);
    view7f0a01da = null;
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a0236.setOnClickListener(null);
    view7f0a0236 = null;
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
    view7f0a0238.setOnClickListener(null);
    view7f0a0238 = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
  }
}
