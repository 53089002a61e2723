/*
 * Connects FileDetailActivity's view fields and its onViewClicked handler to the inflated layout.
 * The constructor looks up each required view by id, assigns it to the matching activity field,
 * and gives each of the four toolbar buttons a debouncing listener that forwards to onViewClicked.
 * unbind undoes this by nulling every field and removing every listener, and it may run only once
 * per binding.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.VedioControllerView;

public class FileDetailActivity_ViewBinding implements Unbinder {
  private FileDetailActivity target;

  /**
   * Each button is kept in a field so unbind can remove its listener later.
   */
  private View view2131362448;

  private View view2131362474;

  private View view2131362435;

  private View view2131362417;

  @UiThread
  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    // Uses the window's decor view as the search root, so it must be called only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailActivity_ViewBinding(final FileDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted description names the field in that exception message.
    target.txt_file_location = Utils.findRequiredViewAsType(source, R.id.txt_file_location, "field 'txt_file_location'", TextView.class);
    target.txt_file_size = Utils.findRequiredViewAsType(source, R.id.txt_file_size, "field 'txt_file_size'", TextView.class);
    target.txt_size = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txt_size'", TextView.class);
    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", ImageView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", ViewGroup.class);
    target.txt_style = Utils.findRequiredViewAsType(source, R.id.txt_style, "field 'txt_style'", TextView.class);
    target.layout_player = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layout_player'", LinearLayout.class);
    target.layout_photo = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layout_photo'", LinearLayout.class);
    target.exoPlayView = Utils.findRequiredViewAsType(source, R.id.exo_play_view, "field 'exoPlayView'", PlayerView.class);
    target.exoControllerView = Utils.findRequiredViewAsType(source, R.id.exo_controller_view, "field 'exoControllerView'", VedioControllerView.class);
    view = Utils.findRequiredView(source, R.id.image_home, "method 'onViewClicked'");
    view2131362448 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one. That gate is shared by all four buttons, so a fast double tap
    // on save runs the copy only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "method 'onViewClicked'");
    view2131362474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_down, "method 'onViewClicked'");
    view2131362435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131362417 = view;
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
    FileDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_file_location = null;
    target.txt_file_size = null;
    target.txt_size = null;
    target.preview_image = null;
    target.fragment = null;
    target.txt_style = null;
    target.layout_player = null;
    target.layout_photo = null;
    target.exoPlayView = null;
    target.exoControllerView = null;

    // Removing each listener drops the views' reference to the activity through the forwarding
    // callback.
    view2131362448.setOnClickListener(null);
    view2131362448 = null;
    view2131362474.setOnClickListener(null);
    view2131362474 = null;
    view2131362435.setOnClickListener(null);
    view2131362435 = null;
    view2131362417.setOnClickListener(null);
    view2131362417 = null;
  }
}
