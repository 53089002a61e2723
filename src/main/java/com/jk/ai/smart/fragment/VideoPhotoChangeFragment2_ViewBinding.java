/*
 * Connects VideoPhotoChangeFragment2's fields to views in its inflated layout. It sends clicks on
 * both text views through DebouncingOnClickListener to onViewClicked and looks up tabLayout and
 * viewPager. findRequiredView throws when an id is missing from the layout. unbind clears the
 * fields and listeners and works only once.
 */
package com.jk.ai.smart.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jk.ai.smart.R;

public class VideoPhotoChangeFragment2_ViewBinding implements Unbinder {
    private VideoPhotoChangeFragment2 target;

    /**
     * The two click targets are kept so that unbind can remove their listeners.
     */
    private View view2131363628;
    private View view2131363574;

    public VideoPhotoChangeFragment2_ViewBinding(final VideoPhotoChangeFragment2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_video_change, "field 'txt_video_change' and method 'onViewClicked'");
        target.txt_video_change = Utils.castView(view, R.id.txt_video_change, "field 'txt_video_change'", TextView.class);
        view2131363628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_photo_change, "field 'txt_photo_change' and method 'onViewClicked'");
        target.txt_photo_change = Utils.castView(view, R.id.txt_photo_change, "field 'txt_photo_change'", TextView.class);
        view2131363574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VideoPhotoChangeFragment2 target = this.target;
        // target is set to null on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_video_change = null;
        target.txt_photo_change = null;
        target.tabLayout = null;
        target.viewPager = null;

        view2131363628.setOnClickListener(null);
        view2131363628 = null;
        view2131363574.setOnClickListener(null);
        view2131363574 = null;

    }
}
