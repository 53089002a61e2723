/*
 * Fills four TextView fields of a SaveDialog from a layout and routes clicks on txt_click,
 * txt_share_click and image_delete to its onViewClicked. SaveDialog.init reaches the two-argument
 * constructor through ButterKnife.bind with the inflated view, and the one-argument form uses the
 * window's decor view instead. unbind reverses both steps and may run only once.
 */
package com.jk.ai.smart.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class SaveDialog_ViewBinding implements Unbinder {
  private SaveDialog target;

  private View txtClick;

  private View txtShareClick;

  private View image_delete;

  public SaveDialog_ViewBinding(SaveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveDialog_ViewBinding(final SaveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout must contain both text views.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    // This view serves both as a field and as a click target: it is looked up once, cast for the
    // field, and kept in txtClick so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.txt_click, "field 'txt_click' and method 'onViewClicked'");
    target.txt_click = Utils.castView(view, R.id.txt_click, "field 'txt_click'", TextView.class);
    txtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_click, "field 'txt_share_click' and method 'onViewClicked'");
    target.txt_share_click = Utils.castView(view, R.id.txt_share_click, "field 'txt_share_click'", TextView.class);
    txtShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClicked'");
    image_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveDialog target = this.target;
    // Nulls the dialog's four text fields and detaches the listeners; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_content = null;
    target.txt_click = null;
    target.txt_share_click = null;

    txtClick.setOnClickListener(null);
    txtClick = null;
    txtShareClick.setOnClickListener(null);
    txtShareClick = null;
    image_delete.setOnClickListener(null);
    image_delete = null;
  }
}
