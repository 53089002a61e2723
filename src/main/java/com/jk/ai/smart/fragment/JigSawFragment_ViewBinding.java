/*
 * Binds JigSawFragment's five view fields and routes clicks from four views to its onClick through
 * ButterKnife's debouncing listener. The clicked views are kept in fields so unbind can detach
 * their listeners; unbind also nulls the fragment's fields, and a second call throws.
 */
package com.jk.ai.smart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class JigSawFragment_ViewBinding implements Unbinder {
  private JigSawFragment target;

  /**
   * One field per click target, each set only in the constructor.
   */
  private View view7f0a02a9;

  private View view7f0a0373;

  private View view7f0a039b;

  private View view7f0a0356;

  public JigSawFragment_ViewBinding(final JigSawFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    // image_select is both a field and a click target, so it is looked up once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.image_select, "field 'image_select' and method 'onClick'");
    target.image_select = Utils.castView(view, R.id.image_select, "field 'image_select'", ImageView.class);
    view7f0a02a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout views have no field in the fragment; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_one, "method 'onClick'");
    view7f0a0373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_three, "method 'onClick'");
    view7f0a039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_four, "method 'onClick'");
    view7f0a0356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JigSawFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView2 = null;
    target.txtOne = null;
    target.txtThree = null;
    target.txtFour = null;
    target.image_select = null;

    // Removing the listeners means the views no longer reference the fragment through them.
    view7f0a02a9.setOnClickListener(null);
    view7f0a02a9 = null;
    view7f0a0373.setOnClickListener(null);
    view7f0a0373 = null;
    view7f0a039b.setOnClickListener(null);
    view7f0a039b = null;
    view7f0a0356.setOnClickListener(null);
    view7f0a0356 = null;
  }
}
