/*
 * Wires RedBagDialog to its layout. The image view is both assigned to image_Show and given a
 * click listener. The price container and the price text are assigned to fields, and the delete
 * image gets a click listener. Both listeners forward to onViewClicked. Each lookup fails if its
 * id is not found under source. unbind nulls the three fields, removes both listeners and drops
 * the stored views, and throws if it is called a second time.
 */
package com.jk.ai.smart.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class RedBagDialog_ViewBinding implements Unbinder {
  private RedBagDialog target;

  private View view7f0a0264;

  private View view7f0a0281;

  public RedBagDialog_ViewBinding(RedBagDialog target) {
    // This searches the decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RedBagDialog_ViewBinding(final RedBagDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and castView checks that the view found
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.image, "field 'image_Show' and method 'onViewClicked'");
    target.image_Show = Utils.castView(view, R.id.image, "field 'image_Show'", ImageView.class);
    view7f0a0264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", ViewGroup.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClicked'");
    view7f0a0281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedBagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_Show = null;
    target.layout_price = null;
    target.txt_price = null;

    // The listeners are removed after the fields are cleared; both stored views are still set at
    // this point, because only target was nulled.
    view7f0a0264.setOnClickListener(null);
    view7f0a0264 = null;
    view7f0a0281.setOnClickListener(null);
    view7f0a0281 = null;
  }
}
