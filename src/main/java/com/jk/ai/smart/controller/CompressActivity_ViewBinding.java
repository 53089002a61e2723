/*
 * Connects CompressActivity's annotated fields and click method to its views. The constructor
 * looks up four views by id, casting each to its field type, and routes clicks on layout_save to
 * onViewClicked. unbind undoes this by nulling the fields and the listener, and can succeed only
 * once per instance.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class CompressActivity_ViewBinding implements Unbinder {
  private CompressActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0a038a;

  @UiThread
  public CompressActivity_ViewBinding(CompressActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompressActivity_ViewBinding(final CompressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.txt_Info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_Info'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'editText'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    target.txt_cancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onViewClicked'");
    view7f0a038a = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompressActivity target = this.target;
    // target is cleared just below, so a second call throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_Info = null;
    target.editText = null;
    target.imageView = null;
    target.txt_cancle = null;

    view7f0a038a.setOnClickListener(null);
    view7f0a038a = null;
  }
}
