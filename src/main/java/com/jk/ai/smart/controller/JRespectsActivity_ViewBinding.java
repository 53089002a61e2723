/*
 * Wires JRespectsActivity's tab and pager fields to the views with matching ids and clears them
 * again on unbind.
 */
package com.jk.ai.smart.controller;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jk.ai.smart.R;

public class JRespectsActivity_ViewBinding implements Unbinder {
  private JRespectsActivity target;

  public JRespectsActivity_ViewBinding(JRespectsActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JRespectsActivity_ViewBinding(JRespectsActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JRespectsActivity target = this.target;
    // Unbinding is one-shot: a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
