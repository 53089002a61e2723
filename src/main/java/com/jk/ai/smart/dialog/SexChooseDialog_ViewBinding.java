/*
 * Connects SexChooseDialog to five tappable views, all routed to its single onViewClicked, and
 * stores txt_man and txt_woman in the dialog's fields. The only constructor takes, besides the
 * dialog, the view to search, and each lookup throws if its id is absent. unbind may run once: it
 * nulls the two fields and clears all five listeners.
 */
package com.jk.ai.smart.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

/**
 * Binds SexChooseDialog's views by id and wires its click targets; unbind undoes both.
 */
public class SexChooseDialog_ViewBinding implements Unbinder {
  private SexChooseDialog target;

  private View view7f0a013e;

  private View view7f0a01cf;

  private View view7f0a01ce;

  private View view7f0a0216;

  private View view7f0a0217;

  @UiThread
  public SexChooseDialog_ViewBinding(final SexChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_man, "field 'txt_man' and method 'onViewClicked'");
    target.txt_man = Utils.castView(view, R.id.txt_man, "field 'txt_man'", TextView.class);
    // Each tappable view is kept in its own field so unbind can remove its listener.
    view7f0a01cf = view;
    // onViewClicked receives the tapped view, so it has to tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_woman, "field 'txt_woman' and method 'onViewClicked'");
    target.txt_woman = Utils.castView(view, R.id.txt_woman, "field 'txt_woman'", TextView.class);
    view7f0a01ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // image_delete, txt_not_choose and txt_sure are click targets only, and the dialog keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClicked'");
    view7f0a013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_not_choose, "method 'onViewClicked'");
    view7f0a0216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    view7f0a0217 = view;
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
    SexChooseDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_man = null;
    target.txt_woman = null;

    // All five listeners are removed, including those of the views the dialog keeps no field for.
    view7f0a013e.setOnClickListener(null);
    view7f0a013e = null;
    view7f0a01cf.setOnClickListener(null);
    view7f0a01cf = null;
    view7f0a01ce.setOnClickListener(null);
    view7f0a01ce = null;
    view7f0a0216.setOnClickListener(null);
    view7f0a0216 = null;
    view7f0a0217.setOnClickListener(null);
    view7f0a0217 = null;
  }
}
