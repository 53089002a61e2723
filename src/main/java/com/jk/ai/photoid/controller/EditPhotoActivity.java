/*
 * Hosts the ID photo editor for one source photo and one size spec, both read from the intent. The
 * title bar's right button calls the fragment's toView, and the fragment in turn calls
 * initPrintView, which copies the spec's pixel and millimetre sizes and its name into a
 * PreviewModel and starts PreviewPhActivity.
 */
package com.jk.ai.photoid.controller;

import android.os.Bundle;
import android.view.View;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.photoid.fragment.SolaPhotoFragment;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.PreviewModel;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

/**
 * 证件照制作：承载 SolaPhotoFragment（extras "file_path" 原照片、"items_bean" 规格）。
 * 右上角"预览"让片段生成单张与排版照，完成后片段调 initPrintView 打开 PreviewPhActivity。
 */
public class EditPhotoActivity extends BaseActivity {

    private String path;
    private PhotoSizeModel.ItemsBean itemsBean;
    private SolaPhotoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_edit_photo);
    }

    @Override
    protected void initDataFromIntent() {
        path = getIntent().getStringExtra("file_path");
        // initView uses itemsBean without a null check, so the intent must carry items_bean.
        itemsBean = getIntent().getParcelableExtra("items_bean");
    }

    @Override
    public void initView() {
        setTitle(itemsBean.getSpec_name());
        setRightTitle("预览");
        fragment = SolaPhotoFragment.newInstance(path, itemsBean);
        // replace removes any fragment already in layout_edit_fragment before adding this one, so
        // the container never holds two editors.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_edit_fragment, fragment).commit();
        getCustomeTitleBar().getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.toView();
            }
        });
    }

    /** 片段已写好单张照与排版照：打开预览页 */
    public void initPrintView() {
        // The bundle carries only spec values, with no image paths; the preview page gets its
        // images in some other way.
        PreviewModel previewModel = new PreviewModel();
        previewModel.setWidth_px(itemsBean.getWidth_px());
        previewModel.setHeight_px(itemsBean.getHeight_px());
        previewModel.setWidth_mm(itemsBean.getWidth_mm());
        previewModel.setHeight_mm(itemsBean.getHeight_mm());
        previewModel.setSpec_Name(itemsBean.getSpec_name());
        Bundle bundle = new Bundle();
        bundle.putParcelable("preview_photo", previewModel);
        // The whole spec is passed on as well, beside the fields copied into the PreviewModel.
        bundle.putParcelable("items_bean", itemsBean);
        ActivityUtil.intentActivity(this, PreviewPhActivity.class, bundle);
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
