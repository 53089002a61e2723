/*
 * Binds CropActivity's fields the same way the CropActivity2 binding does, with four fields and
 * one click target. It looks up size_recyclerView, cropImageView, imageView and change_szie by id
 * and sends clicks on layout_to_crop to onViewClicked. unbind may run only once; after it, the
 * fields are null and the listener is removed.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.jk.ai.smart.R;

public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;

    private View view7f0a03a0;

    public CropActivity_ViewBinding(CropActivity target) {
        // Looks the views up from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        target.size_recyclerView = Utils.findRequiredViewAsType(source, R.id.size_recyclerView, "field 'size_recyclerView'", RecyclerView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImg, "field 'cropImageView'", CropImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'imageView'", ImageView.class);
        target.change_szie = Utils.findRequiredViewAsType(source, R.id.change_szie, "field 'change_szie'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.layout_to_crop, "method 'onViewClicked'");
        view7f0a03a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CropActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.size_recyclerView = null;
        target.cropImageView = null;
        target.imageView = null;
        target.change_szie = null;

        view7f0a03a0.setOnClickListener(null);
        view7f0a03a0 = null;
    }
}
