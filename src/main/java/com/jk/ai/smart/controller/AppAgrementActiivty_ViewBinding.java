package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

/**
 * Injects AppAgrementActiivty's body and title text views and sends back-button clicks, with the
 * clicked view, to onViewClicked, which switches on that view's id. unbind nulls the fields and
 * removes the listener from the back button kept here. It throws if the target has already been
 * cleared.
 */
public class AppAgrementActiivty_ViewBinding implements Unbinder {

    private AppAgrementActiivty target;
    private View back_btn;

    public AppAgrementActiivty_ViewBinding(AppAgrementActiivty target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppAgrementActiivty_ViewBinding(final AppAgrementActiivty target, View source) {
        this.target = target;
        target.txt_Cont = Utils.findRequiredViewAsType(source, R.id.msg, "field 'txt_Cont'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        this.back_btn = view;
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous one, so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public void unbind() {
        AppAgrementActiivty target = this.target;
        if (target != null) {
            this.target = null;
            target.txt_Cont = null;
            target.title = null;
            this.back_btn.setOnClickListener(null);
            this.back_btn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
