/*
 * Connects ChangeBgActivity's annotated fields to the views of its layout and sends clicks on its
 * two bottom buttons to onViewClicked. The constructor does every lookup at once and throws if a
 * required id is missing. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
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

import com.jk.ai.smart.R;

public class ChangeBgActivity_ViewBinding implements Unbinder {
  private ChangeBgActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0a0169;

  private View view7f0a012b;

  @UiThread
  public ChangeBgActivity_ViewBinding(ChangeBgActivity target) {
    // When only the activity is given, the ids are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBgActivity_ViewBinding(final ChangeBgActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_paiban, "field 'layout'", LinearLayout.class);
    target.change_layou = Utils.findRequiredViewAsType(source, R.id.change_bg_activity_paiban, "field 'change_layou'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.corp_activity_choose_again, "field 'corp_activity_choose_again' and method 'onViewClicked'");
    target.corp_activity_choose_again = Utils.castView(view, R.id.corp_activity_choose_again, "field 'corp_activity_choose_again'", TextView.class);
    view7f0a0169 = view;
    // DebouncingOnClickListener guards against rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bg_activity_deal, "field 'change_bg_activity_deal' and method 'onViewClicked'");
    target.change_bg_activity_deal = Utils.castView(view, R.id.change_bg_activity_deal, "field 'change_bg_activity_deal'", TextView.class);
    view7f0a012b = view;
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
    ChangeBgActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.layout = null;
    target.change_layou = null;
    target.corp_activity_choose_again = null;
    target.change_bg_activity_deal = null;

    view7f0a0169.setOnClickListener(null);
    view7f0a0169 = null;
    view7f0a012b.setOnClickListener(null);
    view7f0a012b = null;
  }
}
