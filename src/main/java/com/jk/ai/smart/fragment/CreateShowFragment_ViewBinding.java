/*
 * Looks up the three views that CreateShowFragment's fields need in the inflated layout and
 * assigns them, failing at bind time if any is missing or has the wrong type. unbind nulls those
 * fields so the fragment no longer holds the views.
 */
package com.jk.ai.smart.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateShowFragment_ViewBinding implements Unbinder {
  private CreateShowFragment target;

  public CreateShowFragment_ViewBinding(CreateShowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    CreateShowFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mMultiStateView = null;
  }
}
