/*
 * Binds WorkPhotoActivity2's view fields and click handlers to the views of its layout, and later
 * undoes both. The constructor looks up each view by id, failing with an exception naming the
 * field or method when the view is missing or of the wrong type. Ten clickable views get a
 * debouncing listener that forwards to the single target.onViewClicked, and those views are kept
 * in this object's own fields. unbind clears the target's fields, detaches those ten listeners and
 * may run only once, since a second call throws.
 */
package com.jk.ai.smart.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.MyImageView;
import com.jk.ai.smart.view.RangeSeekBar;

public class WorkPhotoActivity2_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it serves as the guard against clearing twice.
     */
    private WorkPhotoActivity2 target;

    /**
     * The ten fields from here down keep the views that received click listeners, so unbind can
     * detach them. Five of them (woman, man, child, cancel, back) have no matching field on the
     * activity.
     */
    private View layoutBgView;

    private View layoutBeautyView;

    private View layoutChangeView;

    private View layoutNoBeautyView;

    private View layoutItemView;

    private View layoutWomanView;

    private View layoutManView;

    private View layoutChildView;

    private View txtCancleView;

    private View layoutBackView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set.
     */
    @UiThread
    public WorkPhotoActivity2_ViewBinding(WorkPhotoActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkPhotoActivity2_ViewBinding(final WorkPhotoActivity2 target, View source) {
        this.target = target;

        // Plain lookups: a missing id or a view of another class throws at once, so no field stays
        // null after a finished constructor.
        target.imageView_Bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageView_Bg'", ImageView.class);
        target.ll_paiban = Utils.findRequiredViewAsType(source, R.id.ll_paiban, "field 'll_paiban'", LinearLayout.class);
        target.ll_meiyaa = Utils.findRequiredViewAsType(source, R.id.ll_meiyaa, "field 'll_meiyaa'", RelativeLayout.class);
        target.imageView_Beauty = Utils.findRequiredViewAsType(source, R.id.image_beauty, "field 'imageView_Beauty'", ImageView.class);
        target.imageView_Clothes = Utils.findRequiredViewAsType(source, R.id.image_clothes, "field 'imageView_Clothes'", ImageView.class);
        // A single variable is reused for each view that needs both a field and a listener, so
        // every such view is looked up only once.
        View view;
        // The message names both the field and the method, so a lookup failure says which
        // annotation depends on this id.
        view = Utils.findRequiredView(source, R.id.layout_bg, "field 'layout_Bg' and method 'onViewClicked'");
        // The same view found above is cast for the field, and a type mismatch throws with the
        // field name.
        target.layout_Bg = Utils.castView(view, R.id.layout_bg, "field 'layout_Bg'", RelativeLayout.class);
        layoutBgView = view;
        // Debouncing filters rapid repeat clicks before delegating. Every clickable view here
        // calls the same onViewClicked, which must tell views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the beauty tab. The field is typed as ViewGroup, unlike the
        // RelativeLayout used for layout_bg.
        view = Utils.findRequiredView(source, R.id.layout_beauty, "field 'layout_Beauty' and method 'onViewClicked'");
        target.layout_Beauty = Utils.castView(view, R.id.layout_beauty, "field 'layout_Beauty'", ViewGroup.class);
        layoutBeautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the clothes-change tab.
        view = Utils.findRequiredView(source, R.id.layout_change, "field 'layout_Change' and method 'onViewClicked'");
        target.layout_Change = Utils.castView(view, R.id.layout_change, "field 'layout_Change'", RelativeLayout.class);
        layoutChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both image fields use the custom MyImageView class, so the layout must declare those ids
        // with that type, or the cast fails.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'photoView'", MyImageView.class);
        target.clothes_View = Utils.findRequiredViewAsType(source, R.id.img_cloth, "field 'clothes_View'", MyImageView.class);
        target.recyclerView_Beauty = Utils.findRequiredViewAsType(source, R.id.recyclerView_Beauty, "field 'recyclerView_Beauty'", RecyclerView.class);
        target.recyclerView_Clothes = Utils.findRequiredViewAsType(source, R.id.recyclerView_Clothes, "field 'recyclerView_Clothes'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layout_Operation = Utils.findRequiredViewAsType(source, R.id.layout_beauty_operation, "field 'layout_Operation'", ViewGroup.class);
        target.layout_Clothes = Utils.findRequiredViewAsType(source, R.id.layout_Clothes, "field 'layout_Clothes'", ViewGroup.class);
        target.layout_Seek = Utils.findRequiredViewAsType(source, R.id.layout_Seek, "field 'layout_Seek'", ViewGroup.class);
        target.image_Man = Utils.findRequiredViewAsType(source, R.id.man_type, "field 'image_Man'", ImageView.class);
        target.image_Woman = Utils.findRequiredViewAsType(source, R.id.woman_type, "field 'image_Woman'", ImageView.class);
        target.image_Child = Utils.findRequiredViewAsType(source, R.id.chile_type, "field 'image_Child'", ImageView.class);
        target.txt_Child = Utils.findRequiredViewAsType(source, R.id.txt_chile, "field 'txt_Child'", TextView.class);
        target.txt_Man = Utils.findRequiredViewAsType(source, R.id.txt_man, "field 'txt_Man'", TextView.class);
        target.txt_Woman = Utils.findRequiredViewAsType(source, R.id.txt_woman, "field 'txt_Woman'", TextView.class);
        target.recycle_layout = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'recycle_layout'", ViewGroup.class);
        target.image_View = Utils.findRequiredViewAsType(source, R.id.image_View, "field 'image_View'", ImageView.class);
        target.txt_Content_Beauty = Utils.findRequiredViewAsType(source, R.id.txt_content_beauty, "field 'txt_Content_Beauty'", TextView.class);
        // The no-beauty option is both a field and a click target, so it takes the find-then-cast
        // path.
        view = Utils.findRequiredView(source, R.id.layout_no_beauty, "field 'layout_No_Beauty' and method 'onViewClicked'");
        target.layout_No_Beauty = Utils.castView(view, R.id.layout_no_beauty, "field 'layout_No_Beauty'", LinearLayout.class);
        layoutNoBeautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_Beauty_Type = Utils.findRequiredViewAsType(source, R.id.txt_content_type, "field 'txt_Beauty_Type'", TextView.class);
        target.layout_Second = Utils.findRequiredViewAsType(source, R.id.layout_Second, "field 'layout_Second'", LinearLayout.class);
        target.layout_First = Utils.findRequiredViewAsType(source, R.id.layout_First, "field 'layout_First'", LinearLayout.class);
        target.txt_Second_Type = Utils.findRequiredViewAsType(source, R.id.txt_second_content_type, "field 'txt_Second_Type'", TextView.class);
        // The seekBar id is cast to the custom RangeSeekBar type, even though the field is named
        // bubbleSeekBar.
        target.bubbleSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'bubbleSeekBar'", RangeSeekBar.class);
        target.seek_Size = Utils.findRequiredViewAsType(source, R.id.seek_Size, "field 'seek_Size'", TextView.class);
        // The item layout is bound as a LinearLayout and also routes its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_item, "field 'layout_item' and method 'onViewClicked'");
        target.layout_item = Utils.castView(view, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
        layoutItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image_bg_select = Utils.findRequiredViewAsType(source, R.id.image_bg_select, "field 'image_bg_select'", ImageView.class);
        target.image_beauty_select = Utils.findRequiredViewAsType(source, R.id.image_beauty_select, "field 'image_beauty_select'", ImageView.class);
        target.image_clothes_select = Utils.findRequiredViewAsType(source, R.id.image_clothes_select, "field 'image_clothes_select'", ImageView.class);
        target.txt_bg = Utils.findRequiredViewAsType(source, R.id.txt_bg, "field 'txt_bg'", TextView.class);
        target.txt_beauty = Utils.findRequiredViewAsType(source, R.id.txt_beauty, "field 'txt_beauty'", TextView.class);
        target.txt_change_clothes = Utils.findRequiredViewAsType(source, R.id.txt_change_clothes, "field 'txt_change_clothes'", TextView.class);
        // From here on, views are bound only for clicks. The activity gets no field; only this
        // object keeps the view, for unbind.
        view = Utils.findRequiredView(source, R.id.layout_woman, "method 'onViewClicked'");
        layoutWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Man option: click-only binding, kept in layoutManView.
        view = Utils.findRequiredView(source, R.id.layout_man, "method 'onViewClicked'");
        layoutManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Child option: click-only binding.
        view = Utils.findRequiredView(source, R.id.layout_child, "method 'onViewClicked'");
        layoutChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel text: click-only binding.
        view = Utils.findRequiredView(source, R.id.txt_cancle, "method 'onViewClicked'");
        txtCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back area: last click-only binding. All ten listeners now call the same handler.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkPhotoActivity2 target = this.target;
        // Fails fast on a second call, before any field or listener is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a repeated call hits the guard above.
        this.target = null;

        // Drops the activity's references to all bound views. The five click-only views were never
        // assigned to it, so they do not appear here.
        target.imageView_Bg = null;
        target.ll_paiban = null;
        target.ll_meiyaa = null;
        target.imageView_Beauty = null;
        target.imageView_Clothes = null;
        target.layout_Bg = null;
        target.layout_Beauty = null;
        target.layout_Change = null;
        target.photoView = null;
        target.clothes_View = null;
        target.recyclerView_Beauty = null;
        target.recyclerView_Clothes = null;
        target.recyclerView = null;
        target.layout_Operation = null;
        target.layout_Clothes = null;
        target.layout_Seek = null;
        target.image_Man = null;
        target.image_Woman = null;
        target.image_Child = null;
        target.txt_Child = null;
        target.txt_Man = null;
        target.txt_Woman = null;
        target.recycle_layout = null;
        target.image_View = null;
        target.txt_Content_Beauty = null;
        target.layout_No_Beauty = null;
        target.txt_Beauty_Type = null;
        target.layout_Second = null;
        target.layout_First = null;
        target.txt_Second_Type = null;
        target.bubbleSeekBar = null;
        target.seek_Size = null;
        target.layout_item = null;
        target.image_bg_select = null;
        target.image_beauty_select = null;
        target.image_clothes_select = null;
        target.txt_bg = null;
        target.txt_beauty = null;
        target.txt_change_clothes = null;

        // Listeners are removed from the retained views, so the views no longer call back into the
        // activity; then the references are dropped. This runs for all ten views that received a
        // listener in the constructor.
        layoutBgView.setOnClickListener(null);
        layoutBgView = null;
        layoutBeautyView.setOnClickListener(null);
        layoutBeautyView = null;
        layoutChangeView.setOnClickListener(null);
        layoutChangeView = null;
        layoutNoBeautyView.setOnClickListener(null);
        layoutNoBeautyView = null;
        layoutItemView.setOnClickListener(null);
        layoutItemView = null;
        layoutWomanView.setOnClickListener(null);
        layoutWomanView = null;
        layoutManView.setOnClickListener(null);
        layoutManView = null;
        layoutChildView.setOnClickListener(null);
        layoutChildView = null;
        txtCancleView.setOnClickListener(null);
        txtCancleView = null;
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;

    }
}
