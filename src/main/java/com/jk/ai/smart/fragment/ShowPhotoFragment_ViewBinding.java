/*
 * Looks up the required viewPager in the source view and assigns it to the fragment on
 * construction. unbind clears it; after one call target is null, so a second call throws
 * IllegalStateException.
 */
package com.jk.ai.smart.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class ShowPhotoFragment_ViewBinding implements Unbinder {
  private ShowPhotoFragment target;

  public ShowPhotoFragment_ViewBinding(ShowPhotoFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShowPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
