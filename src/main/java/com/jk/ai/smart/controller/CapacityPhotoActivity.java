/*
 * Sets up the screen titled "智能抠图" (smart cutout) around a bound MyImageView. It adds no other
 * behavior, and the back-key hook leaves through the base class's back animation.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MyImageView;

/**
 * 智能抠图
 */
public class CapacityPhotoActivity extends BaseActivity {

    @BindView(R.id.img)
    MyImageView myImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);

        UtilsStatusBarColor.setStatusTextColor(true, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Gives the base class the id of the custom title view. It is set before the layout is
        // inflated, together with the other window setup.
        customeTitleBarResId = R.id.title_custome;

        setContentView(R.layout.activity_capacity_photo);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("智能抠图");

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

}
