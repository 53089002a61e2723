/*
 * Connects PermDialog2 to its inflated layout. The constructor looks up the two text views and
 * assigns them to the dialog's fields, then puts click listeners on the sure and cancel views that
 * forward to onViewClicked. Each lookup fails if its id is not found under source. unbind undoes
 * this once: it nulls the fields and detaches both listeners, and a second call throws.
 */
package com.jk.ai.smart.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class PermDialog2_ViewBinding implements Unbinder {
  private PermDialog2 target;

  private View view7f0a05bd;

  private View view7f0a010f;

  public PermDialog2_ViewBinding(PermDialog2 target) {
    // This form searches the dialog's whole decor view, so it only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public PermDialog2_ViewBinding(final PermDialog2 target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.txt_show = Utils.findRequiredViewAsType(source, R.id.txt_show, "field 'txt_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f0a05bd = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0a010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the check above.
    this.target = null;

    target.tv_content = null;
    target.txt_show = null;

    view7f0a05bd.setOnClickListener(null);
    view7f0a05bd = null;
    view7f0a010f.setOnClickListener(null);
    view7f0a010f = null;
  }
}
