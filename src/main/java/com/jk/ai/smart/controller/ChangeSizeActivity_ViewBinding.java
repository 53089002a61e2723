/*
 * Binds ChangeSizeActivity's image, two dimension inputs, info text and action label into its
 * fields, and sends clicks on the save layout to onViewClicked. unbind clears those fields and the
 * listener. The clicked view is stored only so it can be detached, and a second unbind throws.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

public class ChangeSizeActivity_ViewBinding implements Unbinder {
    private ChangeSizeActivity target;

    private View view2131362698;

    public ChangeSizeActivity_ViewBinding(ChangeSizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeSizeActivity_ViewBinding(final ChangeSizeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws and names the field if the ID is absent or refers to a view
        // of another type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
        target.ed_One = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'ed_One'", EditText.class);
        target.ed_Two = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'ed_Two'", EditText.class);
        target.txt_Info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_Info'", TextView.class);
        target.txt_cancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_save, "method 'onViewClicked'");
        view2131362698 = view;
        // Debouncing ignores repeat clicks until the current one is handled, so a quick double tap
        // does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeSizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.ed_One = null;
        target.ed_Two = null;
        target.txt_Info = null;
        target.txt_cancle = null;

        view2131362698.setOnClickListener(null);
        view2131362698 = null;
    }
}
