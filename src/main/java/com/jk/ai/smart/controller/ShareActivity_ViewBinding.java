/*
 * Binds ShareActivity's preview, radio group and second radio button by id, and sends clicks on
 * the back-to-main, share and save views to onViewClicked, which tells them apart by id. unbind
 * undoes all of this, and the one-argument constructor uses the activity's decor view as the
 * search root.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Each click target's view is kept in a field so that unbind can remove its listener.
   */
  private View txtSaveBackMainView;

  private View txtSaveShareView;

  private View txtSaveSaveView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_index, "field 'radioGroup'", RadioGroup.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two , "field 'rb_two'", RadioButton.class);
    View view;
    // Each required lookup throws when the id is absent, and the message names the method the view
    // is bound to.
    view = Utils.findRequiredView(source, R.id.txt_save_back_main, "method 'onViewClicked'");
    txtSaveBackMainView = view;
    // Debouncing listeners ignore clicks that follow too closely, so a double tap does not save or
    // share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save_share, "method 'onViewClicked'");
    txtSaveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save_save, "method 'onViewClicked'");
    txtSaveSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.radioGroup = null;
    target.rb_two  = null;

    txtSaveBackMainView.setOnClickListener(null);
    txtSaveBackMainView = null;
    txtSaveShareView.setOnClickListener(null);
    txtSaveShareView = null;
    txtSaveSaveView.setOnClickListener(null);
    txtSaveSaveView = null;
  }
}
