package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class AppAgrementActiivty_ViewBinding implements Unbinder {

    private AppAgrementActiivty target;
    private View back_btn;

    public AppAgrementActiivty_ViewBinding(AppAgrementActiivty agricultureDemoActivity) {
        this(agricultureDemoActivity, agricultureDemoActivity.getWindow().getDecorView());
    }

    public AppAgrementActiivty_ViewBinding(final AppAgrementActiivty target, View source) {
        this.target = target;
        target.txt_Cont = Utils.findRequiredViewAsType(source, R.id.msg, "field 'txt_Cont'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Only the click handler uses this view, so it is held in the binding; unbind() clears its
        // listener through it.
        View findRequiredView = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        this.back_btn = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(view);
            }
        });
    }

    public void unbind() {
        AppAgrementActiivty target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.txt_Cont = null;
            target2.title = null;
            this.back_btn.setOnClickListener(null);
            this.back_btn = null;
            return;
        }
        // Reached when unbind() is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
