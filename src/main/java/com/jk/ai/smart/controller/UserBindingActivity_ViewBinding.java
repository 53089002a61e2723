/*
 * Connects UserBindingActivity's fields and click handler to views under a root view, and undoes
 * this in unbind. Both buttons go through a debounced listener into the same onViewClicked, which
 * tells them apart by id.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class UserBindingActivity_ViewBinding implements Unbinder {
  private UserBindingActivity target;

  private View codeBtnView;

  private View userBindingButtonView;

  public UserBindingActivity_ViewBinding(UserBindingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserBindingActivity_ViewBinding(UserBindingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.editCodeText = Utils.findRequiredViewAsType(source, R.id.edit_code_text, "field 'editCodeText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_binding_button, "method 'onViewClicked'");
    userBindingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBindingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editCodeText = null;
    target.codeBtn = null;

    // Clearing the listeners stops the views from reaching the activity through them.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    userBindingButtonView.setOnClickListener(null);
    userBindingButtonView = null;
  }
}
