/*
 * Connects TakePhotoActivity to its camera screen layout. Eleven view fields are looked up by id
 * under a root view, and four views get debouncing click listeners that all call the same
 * onViewClicked, which must tell them apart by view id. unbind clears every field and listener and
 * throws if it is called a second time.
 */
package com.jk.ai.photoid.controller;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  /**
   * The four stored click views exist so that unbind can detach their listeners; each matches one
   * setOnClickListener call in the constructor.
   */
  private View flashBtnView;

  private View txtPhotoView;

  private View txtOverturnView;

  private View txtStrategyView;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set,
   * since each required lookup fails when its id is absent.
   */
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.photoArea = Utils.findRequiredViewAsType(source, R.id.photo_area, "field 'photoArea'", LinearLayout.class);
    target.takePhotoPanel = Utils.findRequiredViewAsType(source, R.id.panel_take_photo, "field 'takePhotoPanel'", RelativeLayout.class);
    target.takePicture = Utils.findRequiredViewAsType(source, R.id.takepicture, "field 'takePicture'", Button.class);
    target.drawImageView = Utils.findRequiredViewAsType(source, R.id.drawImageView, "field 'drawImageView'", ImageView.class);
    // flashBtn is both a field and a click source, so the view is fetched once without a type for
    // the listener and then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.flashBtn, "field 'flashBtn' and method 'onViewClicked'");
    target.flashBtn = Utils.castView(view, R.id.flashBtn, "field 'flashBtn'", ImageView.class);
    flashBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    target.txt_Content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_Content'", TextView.class);
    // focusIndex and mCameraView are kept as plain View, so no type check is made for them.
    target.focusIndex = Utils.findRequiredView(source, R.id.focus_index, "field 'focusIndex'");
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.mCperture = Utils.findRequiredViewAsType(source, R.id.activity_camera_aperture, "field 'mCperture'", ImageView.class);
    target.mCameraView = Utils.findRequiredView(source, R.id.activity_camera_view, "field 'mCameraView'");
    // txt_photo, txt_Overturn and txt_strategy are click-only and are not assigned to activity
    // fields.
    view = Utils.findRequiredView(source, R.id.txt_photo, "method 'onViewClicked'");
    txtPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Overturn, "method 'onViewClicked'");
    txtOverturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_strategy, "method 'onViewClicked'");
    txtStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoArea = null;
    target.takePhotoPanel = null;
    target.takePicture = null;
    target.drawImageView = null;
    target.flashBtn = null;
    target.closeBtn = null;
    target.txt_Content = null;
    target.focusIndex = null;
    target.surfaceView = null;
    target.mCperture = null;
    target.mCameraView = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // activity through the anonymous listeners that capture target.
    flashBtnView.setOnClickListener(null);
    flashBtnView = null;
    txtPhotoView.setOnClickListener(null);
    txtPhotoView = null;
    txtOverturnView.setOnClickListener(null);
    txtOverturnView = null;
    txtStrategyView.setOnClickListener(null);
    txtStrategyView = null;
  }
}
