/*
 * Connects CropActivity2's annotated fields to the views in its layout and routes four clickable
 * layouts to its onViewClicked. The constructor looks up each view by id and assigns it.
 * ButterKnife's required lookups throw if an id is missing or a view has the wrong type. unbind
 * clears the fields and listeners and may run only once, because a second call finds target null
 * and throws.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.jk.ai.smart.R;

public class CropActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and unbind uses null here to detect a second call.
     */
    private CropActivity2 target;

    /**
     * The four clickable views are kept so that unbind can detach their listeners.
     */
    private View view7f0a034c;
    private View view7f0a0395;
    private View view7f0a0392;
    private View view7f0a038a;

    public CropActivity2_ViewBinding(CropActivity2 target) {
        // Uses the window's decor view, so the content view must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CropActivity2_ViewBinding(final CropActivity2 target, View source) {
        this.target = target;

        View view;
        target.size_recyclerView = Utils.findRequiredViewAsType(source, R.id.size_recyclerView, "field 'size_recyclerView'", RecyclerView.class);
        target.txt_size = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'txt_size'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'imageView'", ImageView.class);
        target.txt_Idf = Utils.findRequiredViewAsType(source, R.id.txt_idf, "field 'txt_Idf'", TextView.class);
        target.txt_shop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'txt_shop'", TextView.class);
        target.change_szie = Utils.findRequiredViewAsType(source, R.id.change_szie, "field 'change_szie'", ViewGroup.class);
        target.iv_watermark_img = Utils.findRequiredViewAsType(source, R.id.iv_watermark_img, "field 'iv_watermark_img'", ImageView.class);
        target.txt_size_show = Utils.findRequiredViewAsType(source, R.id.txt_size_show, "field 'txt_size_show'", ImageView.class);
        target.txt_create_select = Utils.findRequiredViewAsType(source, R.id.txt_create_select, "field 'txt_create_select'", ImageView.class);
        target.txt_shop_show = Utils.findRequiredViewAsType(source, R.id.txt_shop_show, "field 'txt_shop_show'", ImageView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImg, "field 'cropImageView'", CropImageView.class);
        // layout_create_select, layout_size, layout_shop and layout_save all call the same
        // onViewClicked, which switches on the view id. DebouncingOnClickListener drops a click
        // that comes too soon after another one.
        view = Utils.findRequiredView(source, R.id.layout_create_select, "method 'onViewClicked'");
        view7f0a034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_size, "method 'onViewClicked'");
        view7f0a0395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_shop, "method 'onViewClicked'");
        view7f0a0392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_save, "method 'onViewClicked'");
        view7f0a038a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CropActivity2 target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.size_recyclerView = null;
        target.txt_size = null;
        target.imageView = null;
        target.txt_Idf = null;
        target.txt_shop = null;
        target.change_szie = null;
        target.iv_watermark_img = null;
        target.txt_size_show = null;
        target.txt_create_select = null;
        target.txt_shop_show = null;
        target.cropImageView = null;

        // Removing the listeners drops the activity references held by the anonymous listener
        // classes.
        view7f0a034c.setOnClickListener(null);
        view7f0a034c = null;
        view7f0a0395.setOnClickListener(null);
        view7f0a0395 = null;
        view7f0a0392.setOnClickListener(null);
        view7f0a0392 = null;
        view7f0a038a.setOnClickListener(null);
        view7f0a038a = null;
    }
}
