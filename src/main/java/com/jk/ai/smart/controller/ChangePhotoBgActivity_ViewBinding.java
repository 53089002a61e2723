/*
 * Binds views from ChangePhotoBgActivity's layout into its fields and sends clicks on two of those
 * views to the activity's onViewClicked method. The constructor does every lookup and sets up the
 * listeners, and unbind undoes that work. The two clicked views are kept in fields only so that
 * unbind can detach their listeners. A binding is used once: after unbind it holds no target, and
 * a second unbind throws.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.IMGView;
import com.jk.ai.smart.view.StickerLayout;

public class ChangePhotoBgActivity_ViewBinding implements Unbinder {
    private ChangePhotoBgActivity target;

    private View view7f0a0709;
    private View view7f0a068f;

    public ChangePhotoBgActivity_ViewBinding(ChangePhotoBgActivity target) {
        // Searches from the window's decor view, so every bound ID must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhotoBgActivity_ViewBinding(final ChangePhotoBgActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws and names the quoted field if the ID is missing or the view has
        // another type, so a layout mismatch fails at bind time rather than later.
        target.llPaiban = Utils.findRequiredViewAsType(source, R.id.ll_paiban2, "field 'llPaiban'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.stickerLayout = Utils.findRequiredViewAsType(source, R.id.sticker_panel, "field 'stickerLayout'", StickerLayout.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'imgView'", IMGView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'imageView'", ImageView.class);
        target.recyclerView_hor = Utils.findRequiredViewAsType(source, R.id.recyclerView_hor, "field 'recyclerView_hor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_set, "method 'onViewClicked'");
        view7f0a0709 = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap calls onViewClicked once. Both views share that method, which must
        // tell them apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_add, "method 'onViewClicked'");
        view7f0a068f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhotoBgActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail straight away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPaiban = null;
        target.recyclerView = null;
        target.stickerLayout = null;
        target.imgView = null;
        target.imageView = null;
        target.recyclerView_hor = null;

        view7f0a0709.setOnClickListener(null);
        view7f0a0709 = null;
        view7f0a068f.setOnClickListener(null);
        view7f0a068f = null;
    }
}
