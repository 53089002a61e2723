/*
 * Connects PhotoSearchDialog to its layout by finding the cancel_btn and ok_btn views and giving
 * each one a debouncing click listener that forwards to onViewClicked. No fields of the dialog are
 * assigned. Each lookup fails if its id is not found under source. unbind detaches both listeners
 * and drops the stored views, and throws if the bindings were already cleared.
 */
package com.jk.ai.smart.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class PhotoSearchDialog_ViewBinding implements Unbinder {
  private PhotoSearchDialog target;

  private View view7f0a0112;

  private View view7f0a046e;

  public PhotoSearchDialog_ViewBinding(PhotoSearchDialog target) {
    // This searches the decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSearchDialog_ViewBinding(final PhotoSearchDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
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
    PhotoSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a046e.setOnClickListener(null);
    view7f0a046e = null;
  }
}
