/*
 * Connects LogOutActivity's view fields to the views in its layout and routes taps on layout_sure
 * to onViewClicked. The constructor looks up every field by id, and unbind reverses the work by
 * nulling the fields and removing the click listener. Calling unbind a second time throws.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class LogOutActivity_ViewBinding implements Unbinder {
    private LogOutActivity target;

    /**
     * Keeps the layout_sure view so unbind can remove the click listener it received.
     */
    private View view7f0a0399;

    public LogOutActivity_ViewBinding(LogOutActivity target) {
        // Without an explicit source view, the window's decor view is the root searched for each
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public LogOutActivity_ViewBinding(final LogOutActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.txt_logout_four = Utils.findRequiredViewAsType(source, R.id.txt_logout_four, "field 'txt_logout_four'", TextView.class);
        target.txt_logout_one = Utils.findRequiredViewAsType(source, R.id.txt_logout_one, "field 'txt_logout_one'", TextView.class);
        target.txt_btn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'txt_btn'", TextView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title1, "field 'txt_title'", TextView.class);
        // layout_sure is both a field and a click target, so it is found once and then cast to
        // ViewGroup for the field.
        view = Utils.findRequiredView(source, R.id.layout_sure, "field 'layout_sure' and method 'onViewClicked'");
        target.layout_sure = Utils.castView(view, R.id.layout_sure, "field 'layout_sure'", ViewGroup.class);
        view7f0a0399 = view;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    }

    @Override
    public void unbind() {
        LogOutActivity target = this.target;
        // target doubles as the bound flag: it is null only after an earlier unbind, so a second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_logout_four = null;
        target.txt_logout_one = null;
        target.txt_btn = null;
        target.txt_title = null;
        target.layout_sure = null;
        target.checkbox = null;
        target.txt_content = null;

        // Removing the listener stops taps from reaching the activity after its fields have been
        // cleared.
        view7f0a0399.setOnClickListener(null);
        view7f0a0399 = null;
    }
}
