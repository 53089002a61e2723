/*
 * Binds the activity's three view fields by id under a root view and routes clicks on layout_save
 * to onViewClicked through a debouncing listener; unbind clears the fields and the listener.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout2;

public class CarToonActivity_ViewBinding implements Unbinder {
    private CarToonActivity target;

    private View layoutSaveView;

    public CarToonActivity_ViewBinding(CarToonActivity target) {
        // The window's decor view serves as the root when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    public CarToonActivity_ViewBinding(final CarToonActivity target, View view) {
        this.target = target;

        target.mattingPageLayout = Utils.findRequiredViewAsType(view, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout2.class);
        target.iv_bg_img2 = Utils.findRequiredViewAsType(view, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
        // Required lookups throw IllegalStateException when the id is absent, naming the field or
        // method in the message.
        View view2 = Utils.findRequiredView(view, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
        target.layout_save = Utils.castView(view2, R.id.layout_save, "field 'layout_save'", RelativeLayout.class);
        // This view is kept separately so unbind can remove its listener after the target's fields
        // are nulled.
        this.layoutSaveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarToonActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.mattingPageLayout = null;
        target.iv_bg_img2 = null;
        target.layout_save = null;
        
        this.layoutSaveView.setOnClickListener(null);
        this.layoutSaveView = null;
    }
}
