/*
 * Connects HalfBodyActivity's annotated fields and click handler to views in its layout, and
 * undoes that connection in unbind. The constructor looks up each required view by id and assigns
 * it to the activity. The two button views get click listeners that forward to onViewClicked.
 * unbind clears those fields and listeners and can succeed only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyImageView;

public class HalfBodyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HalfBodyActivity target;

  /**
   * Kept so unbind can remove the listener from the txt_choose view.
   */
  private View view7f0a06a8;

  /**
   * Kept so unbind can remove the listener from the txt_cancle view.
   */
  private View view7f0a06a2;

  public HalfBodyActivity_ViewBinding(HalfBodyActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public HalfBodyActivity_ViewBinding(final HalfBodyActivity target, View source) {
    this.target = target;

    View view;
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.img2, "field 'myImageView'", MyImageView.class);
    target.ll_paiban = Utils.findRequiredViewAsType(source, R.id.ll_paiban, "field 'll_paiban'", LinearLayout.class);
    target.ll_meiyaa = Utils.findRequiredViewAsType(source, R.id.ll_meiyaa, "field 'll_meiyaa'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A required lookup throws if the id is absent, and the quoted text names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.txt_choose, "field 'txt_choose' and method 'onViewClicked'");
    target.txt_choose = Utils.castView(view, R.id.txt_choose, "field 'txt_choose'", TextView.class);
    view7f0a06a8 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancle, "field 'txt_cancle' and method 'onViewClicked'");
    target.txt_cancle = Utils.castView(view, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
    view7f0a06a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.water = Utils.findRequiredView(source, R.id.water, "field 'water'");
  }

  @Override
  public void unbind() {
    HalfBodyActivity target = this.target;
    // A second call fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageView = null;
    target.ll_paiban = null;
    target.ll_meiyaa = null;
    target.recyclerView = null;
    target.txt_choose = null;
    target.txt_cancle = null;
    target.water = null;

    // Detaching the listeners removes the views' references back to the activity.
    view7f0a06a8.setOnClickListener(null);
    view7f0a06a8 = null;
    view7f0a06a2.setOnClickListener(null);
    view7f0a06a2 = null;
  }
}
