/*
 * Fills the twelve view fields of LoadingActivity from a view hierarchy and sets them back to null
 * on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root, so lookups cover the whole window content. Each lookup passes the id, a field description
 * used in the error message and the expected class, which must match the view found under that id.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Every lookup throws when its id is missing under the source view or the view has an
    // incompatible type, so all twelve views must be present in the content that LoadingActivity
    // sets.
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.wifiBtn = Utils.findRequiredViewAsType(source, R.id.wifi_btn, "field 'wifiBtn'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_loading_title = Utils.findRequiredViewAsType(source, R.id.txt_loading_title, "field 'txt_loading_title'", TextView.class);
    target.txt_loading_bg = Utils.findRequiredViewAsType(source, R.id.txt_loading_bg, "field 'txt_loading_bg'", ViewGroup.class);
    target.icon_image_logo = Utils.findRequiredViewAsType(source, R.id.icon_image_logo, "field 'icon_image_logo'", ImageView.class);
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relative_bottom'", ViewGroup.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", ViewGroup.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", ImageView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.image_logo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.skipView = null;
    target.wifiBtn = null;
    target.txt_content = null;
    target.txt_loading_title = null;
    target.txt_loading_bg = null;
    target.icon_image_logo = null;
    target.relative_bottom = null;
    target.layout_title = null;
    target.txt_version = null;
    target.image_bg = null;
    target.image_logo = null;
  }
}
