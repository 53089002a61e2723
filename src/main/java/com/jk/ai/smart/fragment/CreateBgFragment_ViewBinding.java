/*
 * Assigns CreateBgFragment's TabLayout, ShadowLayout and ViewPager fields from views under the
 * source view by id, and clears them on unbind.
 */
package com.jk.ai.smart.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.ShadowLayout;

public class CreateBgFragment_ViewBinding implements Unbinder {
  private CreateBgFragment target;

  public CreateBgFragment_ViewBinding(CreateBgFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so the layout has to provide all three
    // views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.shadowlayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout, "field 'shadowlayout'", ShadowLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CreateBgFragment target = this.target;
    // Because target is set to null below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.shadowlayout = null;
    target.viewpager = null;
  }
}
