/*
 * Connects WelcomeActivity's annotated view fields to the views in its layout, and disconnects
 * them again. Each lookup by id throws an exception naming the field when the view is missing or
 * of another type, so a finished constructor leaves all eight fields set. unbind nulls them and
 * may run only once per binding.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.ai.smart.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        // Stored first, because unbind uses this reference to tell whether the bindings are still
        // live.
        this.target = target;

        target.titleCustome = Utils.findRequiredViewAsType(source, R.id.title_custome, "field 'titleCustome'", CustomeTitleBar.class);
        target.ivGuide1 = Utils.findRequiredViewAsType(source, R.id.iv_guide1, "field 'ivGuide1'", LottieAnimationView.class);
        target.layoutShow = Utils.findRequiredViewAsType(source, R.id.layout_show, "field 'layoutShow'", FrameLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_show, "field 'txtTitle'", TextView.class);
        target.layout_click = Utils.findRequiredViewAsType(source, R.id.layout_click, "field 'layout_click'", ViewGroup.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.image_show = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'image_show'", ImageView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the activity received, in the same set the constructor
        // filled.
        target.titleCustome = null;
        target.ivGuide1 = null;
        target.layoutShow = null;
        target.txtTitle = null;
        target.layout_click = null;
        target.checkbox = null;
        target.image_show = null;
        target.txt_content = null;

    }
}
