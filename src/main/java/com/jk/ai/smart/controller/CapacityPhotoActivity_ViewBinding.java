package com.jk.ai.smart.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyImageView;

/**
 * Injects the single MyImageView into CapacityPhotoActivity. There is no click wiring, so unbind
 * only clears that field and the target, and a second unbind call throws IllegalStateException.
 */
public class CapacityPhotoActivity_ViewBinding implements Unbinder {

    private CapacityPhotoActivity target;

    public CapacityPhotoActivity_ViewBinding(CapacityPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CapacityPhotoActivity_ViewBinding(CapacityPhotoActivity target, View source) {
        this.target = target;
        // Fails at bind time if the layout lacks R.id.img or if the view there is not a
        // MyImageView.
        target.myImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'myImageView'", MyImageView.class);
    }

    public void unbind() {
        CapacityPhotoActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.myImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
