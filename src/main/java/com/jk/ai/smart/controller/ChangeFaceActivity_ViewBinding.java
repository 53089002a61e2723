/*
 * Binds ChangeFaceActivity's layout to its fields: layout containers, an ExoPlayer PlayerView with
 * a custom controller view, a custom seek bar, a shadow layout, two preview images and five
 * clickable views whose clicks all go to onViewClicked. The constructor resolves every id at once
 * and throws if one is missing. It keeps each clickable view so that unbind can detach the
 * listener; unbind then nulls the thirteen bound fields and may be called only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.CustomerSeekBar;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.ai.smart.view.VedioControllerView;

public class ChangeFaceActivity_ViewBinding implements Unbinder {
  private ChangeFaceActivity target;

  /**
   * These clickable views are held only so unbind can clear their listeners; three of them have no
   * field in the activity.
   */
  private View view7f0a06a2;

  private View view7f0a038a;

  private View view7f0a00cf;

  private View view7f0a0290;

  private View view7f0a02aa;

  @UiThread
  public ChangeFaceActivity_ViewBinding(ChangeFaceActivity target) {
    // The search root defaults to the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeFaceActivity_ViewBinding(final ChangeFaceActivity target, View source) {
    this.target = target;

    View view;
    target.layout_success = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'layout_success'", ViewGroup.class);
    target.layout_player = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layout_player'", ViewGroup.class);
    // txt_cancle is both stored in a field and wired to onViewClicked, so the error description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.txt_cancle, "field 'txt_cancle' and method 'onViewClicked'");
    target.txt_cancle = Utils.castView(view, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
    view7f0a06a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", ViewGroup.class);
    target.layout_speed = Utils.findRequiredViewAsType(source, R.id.layout_speed, "field 'layout_speed'", FrameLayout.class);
    target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", ViewGroup.class);
    // exo_play_view must be a PlayerView and exo_controller_view a VedioControllerView, or the
    // typed lookup throws.
    target.exoPlayView = Utils.findRequiredViewAsType(source, R.id.exo_play_view, "field 'exoPlayView'", PlayerView.class);
    target.exoControllerView = Utils.findRequiredViewAsType(source, R.id.exo_controller_view, "field 'exoControllerView'", VedioControllerView.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    view7f0a038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the field names differ from the ids: the view with id progress goes to customerSeekBar,
    // and shadowlayout1 goes to shadowLayout.
    target.customerSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'customerSeekBar'", CustomerSeekBar.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout1, "field 'shadowLayout'", ShadowLayout.class);
    target.preview_image1 = Utils.findRequiredViewAsType(source, R.id.preview_image1, "field 'preview_image1'", ImageView.class);
    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", ImageView.class);
    // back_btn, image_home and image_share get only a click listener and no field; the activity
    // sees them only as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f0a00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_home, "method 'onViewClicked'");
    view7f0a0290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "method 'onViewClicked'");
    view7f0a02aa = view;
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
    ChangeFaceActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_success = null;
    target.layout_player = null;
    target.txt_cancle = null;
    target.title_layout = null;
    target.layout_speed = null;
    target.layout_progress = null;
    target.exoPlayView = null;
    target.exoControllerView = null;
    target.layout_save = null;
    target.customerSeekBar = null;
    target.shadowLayout = null;
    target.preview_image1 = null;
    target.preview_image = null;

    // The listeners are removed so that these views stop holding the activity through them.
    view7f0a06a2.setOnClickListener(null);
    view7f0a06a2 = null;
    view7f0a038a.setOnClickListener(null);
    view7f0a038a = null;
    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
    view7f0a0290.setOnClickListener(null);
    view7f0a0290 = null;
    view7f0a02aa.setOnClickListener(null);
    view7f0a02aa = null;
  }
}
