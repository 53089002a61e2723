/*
 * Binds AgeChangeActivity's layout views into its fields and routes clicks on the save area to its
 * onViewClicked. The constructor does every lookup at once from a root view, which is the window's
 * decor view by default, and unbind undoes them. The binding keeps its own reference to the save
 * view so that the click listener can still be removed after the activity's field is cleared.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MattingPageLayout2;

public class AgeChangeActivity_ViewBinding implements Unbinder {

    private AgeChangeActivity target;
    private View layout_save;

    public AgeChangeActivity_ViewBinding(AgeChangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgeChangeActivity_ViewBinding(final AgeChangeActivity target, View source) {
        this.target = target;
        target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout2.class);
        target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
        // Fetched as a plain View first because the same view both fills the layout_save field and
        // receives the click listener. The description names both uses, for the error raised when
        // the view is missing.
        View view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
        target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
        this.layout_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
        AgeChangeActivity target = this.target;
        if (target != null) {
            // Clearing target first makes a second unbind call fall through to the exception
            // below.
            this.target = null;
            target.mattingPageLayout = null;
            target.iv_bg_img2 = null;
            target.layout_save = null;
            target.recyclerView = null;
            this.layout_save.setOnClickListener(null);
            this.layout_save = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
