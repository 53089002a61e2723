package com.jk.ai.smart.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyImageView;

/**
 * Binds only the image view and no click handlers, so unbind() just clears that field.
 */
public class CapacityPhotoActivity_ViewBinding implements Unbinder {

    private CapacityPhotoActivity target;

    public CapacityPhotoActivity_ViewBinding(CapacityPhotoActivity photoDemoActivity) {
        // Binds against the decor view, so the content view must be set first.
        this(photoDemoActivity, photoDemoActivity.getWindow().getDecorView());
    }

    public CapacityPhotoActivity_ViewBinding(CapacityPhotoActivity target2, View source) {
        this.target = target2;
        target2.myImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'myImageView'", MyImageView.class);
    }

    public void unbind() {
        CapacityPhotoActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.myImageView = null;
            return;
        }
        // Reached when unbind() is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
