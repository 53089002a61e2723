/*
 * Binds JRespectsDetailActivity's banner, title bar and four button fields to views by id. It
 * gives each button a debounced click listener that forwards to the activity's onClick. The four
 * clickable views are also kept in their own fields so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.ai.smart.R;
import com.youth.banner.Banner;

public class JRespectsDetailActivity_ViewBinding implements Unbinder {
  private JRespectsDetailActivity target;

  /**
   * Each of these four fields holds one clicked button so unbind can remove its listener.
   */
  private View view7f0a0734;

  private View view7f0a0733;

  private View view7f0a06c3;

  private View view7f0a06e4;

  public JRespectsDetailActivity_ViewBinding(JRespectsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners created below capture it.
   */
  public JRespectsDetailActivity_ViewBinding(final JRespectsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", Banner.class);
    target.titleCustome = Utils.findRequiredViewAsType(source, R.id.title_custome, "field 'titleCustome'", CustomeTitleBar.class);
    // findRequiredView throws when the id is missing, using this description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.txt_wx_friend, "field 'txtWxFriend' and method 'onClick'");
    target.txtWxFriend = Utils.castView(view, R.id.txt_wx_friend, "field 'txtWxFriend'", TextView.class);
    view7f0a0734 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_wx_circle, "field 'txtWxCircle' and method 'onClick'");
    target.txtWxCircle = Utils.castView(view, R.id.txt_wx_circle, "field 'txtWxCircle'", TextView.class);
    view7f0a0733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_down, "field 'txtDown' and method 'onClick'");
    target.txtDown = Utils.castView(view, R.id.txt_down, "field 'txtDown'", TextView.class);
    view7f0a06c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'onClick'");
    target.txtMore = Utils.castView(view, R.id.txt_more, "field 'txtMore'", TextView.class);
    view7f0a06e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JRespectsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner1 = null;
    target.titleCustome = null;
    target.txtWxFriend = null;
    target.txtWxCircle = null;
    target.txtDown = null;
    target.txtMore = null;

    // Removing the listeners drops their references to the activity held by the button views.
    view7f0a0734.setOnClickListener(null);
    view7f0a0734 = null;
    view7f0a0733.setOnClickListener(null);
    view7f0a0733 = null;
    view7f0a06c3.setOnClickListener(null);
    view7f0a06c3 = null;
    view7f0a06e4.setOnClickListener(null);
    view7f0a06e4 = null;
  }
}
