/*
 * Wires PreviewPhActivity to its layout. Four display fields are looked up by id and cast to their
 * declared types, and save-button clicks go through a debouncing listener to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listener, and it may run only once.
 */
package com.jk.ai.photoid.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class PreviewPhActivity_ViewBinding implements Unbinder {
  private PreviewPhActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View layoutSaveView;

  public PreviewPhActivity_ViewBinding(PreviewPhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPhActivity_ViewBinding(final PreviewPhActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_show_photo, "field 'imageView'", ImageView.class);
    target.image_Print = Utils.findRequiredViewAsType(source, R.id.image_show_photo_print, "field 'image_Print'", ImageView.class);
    target.txt_Print = Utils.findRequiredViewAsType(source, R.id.txt_print, "field 'txt_Print'", TextView.class);
    target.print_Ban = Utils.findRequiredViewAsType(source, R.id.layout_print_show, "field 'print_Ban'", ViewGroup.class);
    View view;
    // This view is needed only for its listener, so it is looked up without a cast and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onViewClicked'");
    layoutSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPhActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.image_Print = null;
    target.txt_Print = null;
    target.print_Ban = null;

    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
  }
}
