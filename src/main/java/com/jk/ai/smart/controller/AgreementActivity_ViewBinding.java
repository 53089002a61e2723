package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

/**
 * Injects AgreementActivity's title and message text views and wires its back button to
 * onViewClicked. That method takes no arguments, so the clicked view is dropped. unbind clears the
 * fields and detaches the listener, and a second call throws.
 */
public class AgreementActivity_ViewBinding implements Unbinder {

    private AgreementActivity target;
    private View back_btn;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when msg is absent or is not a TextView, so a layout
        // without these ids fails at bind time.
        target.msgText = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgText'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The back button has no field in the activity and is kept only in this binding, so that
        // unbind can remove the debounced listener.
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        this.back_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    public void unbind() {
        AgreementActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.msgText = null;
            target.title = null;
            this.back_btn.setOnClickListener(null);
            this.back_btn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
