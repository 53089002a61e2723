/*
 * Connects LoginActivity's three view fields (editText, editCodeText, codeBtn) to views in its
 * layout. It also routes taps on five views (code_btn, back_btn, login_button, yonghuxieyi_btn and
 * weixin_login) to the activity's single onViewClicked. The constructor finds each view by id and
 * sets a debouncing listener. unbind nulls the fields and removes each listener, and a second call
 * throws.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove the listener set on it.
     */
    private View view7f0a00cf;
    private View view7f0a03eb;
    private View view7f0a0152;
    private View view7f0a07c7;
    private View view7f0a079f;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit source view, the window's decor view is the root searched for each
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view is not an EditText; the quoted
        // text names the field in that error.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.editCodeText = Utils.findRequiredViewAsType(source, R.id.edit_code_text, "field 'editCodeText'", EditText.class);
        // code_btn is both the codeBtn field and a click target, so it is found once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
        target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
        view7f0a0152 = view;
        // The debouncing listener drops a repeat tap that arrives before the first has been
        // handled, so a double tap on code_btn sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // back_btn, login_button, yonghuxieyi_btn and weixin_login have no fields; they are looked
        // up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view7f0a00cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button, "method 'onViewClicked'");
        view7f0a03eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.yonghuxieyi_btn, "method 'onViewClicked'");
        view7f0a07c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onViewClicked'");
        view7f0a079f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is null only after an earlier unbind, so a second call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.editCodeText = null;
        target.codeBtn = null;

        // Each clickable view loses its listener, so taps after unbind no longer reach the
        // activity.
        view7f0a0152.setOnClickListener(null);
        view7f0a0152 = null;
        view7f0a00cf.setOnClickListener(null);
        view7f0a00cf = null;
        view7f0a03eb.setOnClickListener(null);
        view7f0a03eb = null;
        view7f0a07c7.setOnClickListener(null);
        view7f0a07c7 = null;
        view7f0a079f.setOnClickListener(null);
        view7f0a079f = null;
    }
}
