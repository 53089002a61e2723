/*
 * Finds ChangeStyleActivity's image, four radio buttons, cancel text and radio group by id and
 * stores them in its fields. Clicks on the save layout are routed to onViewClicked. unbind clears
 * those fields and the listener, and each binding can be unbound only once.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

/**
 * Binds ChangeStyleActivity's views by id and wires its click targets; unbind undoes both.
 */
public class ChangeStyleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been undone.
   */
  private ChangeStyleActivity target;

  /**
   * Kept only so unbind can remove the click listener the constructor set.
   */
  private View view7f0a00fa;

  @UiThread
  public ChangeStyleActivity_ViewBinding(ChangeStyleActivity target) {
    // Searches under the window's decor view, so the ids are found only once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeStyleActivity_ViewBinding(final ChangeStyleActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws at once; the quoted text names the field in
    // that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_three'", RadioButton.class);
    target.rb_four = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'rb_four'", RadioButton.class);
    target.txt_cancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
    // Field names need not match ids: group comes from rg_index and imageView from img, so
    // renaming an id means changing it here.
    target.group = Utils.findRequiredViewAsType(source, R.id.rg_index, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onViewClicked'");
    view7f0a00fa = view;
    // The debouncing listener ignores clicks that follow the first one too closely, so a quick
    // double tap reaches onViewClicked once.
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
    ChangeStyleActivity target = this.target;
    // target is nulled just below, so a second call to unbind ends at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.rb_four = null;
    target.txt_cancle = null;
    target.group = null;

    // Removing the listener drops the anonymous class that refers to the activity.
    view7f0a00fa.setOnClickListener(null);
    view7f0a00fa = null;
  }
}
