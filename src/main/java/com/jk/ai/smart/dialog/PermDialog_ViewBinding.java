/*
 * Connects PermDialog to its inflated layout. The title text and the two section containers are
 * assigned to the dialog's fields, and the ok_btn view gets a click listener that forwards to
 * onViewClicked. Each lookup fails if its id is not found under source. unbind nulls the three
 * fields and detaches the listener, and throws if it is called a second time.
 */
package com.jk.ai.smart.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class PermDialog_ViewBinding implements Unbinder {
  private PermDialog target;

  private View view7f0a046e;

  public PermDialog_ViewBinding(PermDialog target) {
    // This searches the decor view, so it only works after setContentView has put the layout
    // there.
    this(target, target.getWindow().getDecorView());
  }

  public PermDialog_ViewBinding(final PermDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layout_save = Utils.findRequiredViewAsType(source, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    // The view is kept only so that unbind can remove its listener.
    view7f0a046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout_save = null;
    target.layout_phone = null;

    view7f0a046e.setOnClickListener(null);
    view7f0a046e = null;
  }
}
