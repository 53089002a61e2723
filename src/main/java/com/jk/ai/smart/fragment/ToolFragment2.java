/*
 * Shows a before/after slider and a grid of photo-tool buttons. The left and right images are each
 * sized to the screen width minus two fixed margins. The left image's parent frame is given a
 * width proportional to the seek bar's progress, so dragging the bar changes how much of the left
 * image shows over the right one. Each button click first records an analytics event. It then
 * either opens the picture picker with a per-tool request code, or starts SizeChooseActivity or
 * PreviewPhotoActivity.
 */
package com.jk.ai.smart.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.PreviewPhotoActivity;
import com.jk.ai.smart.controller.SizeChooseActivity;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.DensityUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.view.CustomSeekBar;
import com.umeng.analytics.MobclickAgent;

public class ToolFragment2 extends BaseFragment {
    @BindView(R.id.fl_left_parent)
    FrameLayout fl_left_parent;
    @BindView(R.id.seekbar_progress)
    CustomSeekBar seekbar_progress;
    /**
     * Full pixel width of each image, set in initViews; the seek bar's max is set to the same
     * value, so progress maps one to one onto frame width.
     */
    private int width = 0;
    @BindView(R.id.tv_right)
    ImageView tv_right;
    @BindView(R.id.tv_left)
    ImageView tv_left;
    /**
     * 浏览初始化
     */
    @Override
    protected void initViews() {

        // For example, a 1080 px screen with the two margins converting to 105 and 6 px gives
        // width 969.
        width = AppApplication.getApp().getScreenWidth() - DensityUtil.sp2px(35) - DensityUtil.sp2px(2);
        ViewGroup.LayoutParams leftParams = tv_left.getLayoutParams();
        leftParams.width = width;
        tv_left.setLayoutParams(leftParams);
        ViewGroup.LayoutParams rightParams = tv_right.getLayoutParams();
        rightParams.width = width;
        tv_right.setLayoutParams(rightParams);
        ViewGroup.LayoutParams layoutParams = fl_left_parent.getLayoutParams();
        // The frame starts at half the image width, matching the initial progress set below, so
        // the slider sits in the middle.
        layoutParams.width = width / 2;
        fl_left_parent.setLayoutParams(layoutParams);
        // Max must be set before progress, or setProgress would be clamped to the old max.
        seekbar_progress.setMax(width);
        seekbar_progress.setProgress(width / 2);
        seekbar_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViewGroup.LayoutParams layoutParams = fl_left_parent.getLayoutParams();
                // Multiplying before dividing keeps integer precision; with width 969 and progress
                // 300, 969*300/969 gives 300 px, while dividing first would give 0.
                layoutParams.width = tv_left.getLayoutParams().width * progress / seekBar.getMax();
                fl_left_parent.setLayoutParams(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbar_progress.interceptAction(true);

    }

    /**
     * 浏览监听(点击)
     */
    @OnClick({R.id.main_fragment_btn_crop_photo,
            R.id.main_fragment_change_color,
            R.id.main_fragment_change_style,
            R.id.main_fragment_compress_pic,
            R.id.main_fragment_change_size,
            R.id.main_fragment_id_photo,
            R.id.main_fragment_work_photo,
            R.id.main_fragment_half_photo
    })
    public void onViewClicked(View view) {
        // Each branch logs its own event id before acting; the picker branches differ only in
        // request code (111, 113, 114, 115, 116), and 112 is not used here.
        switch (view.getId()) {
            case R.id.main_fragment_btn_crop_photo://裁剪照片
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_3");
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 111);
                break;
            case R.id.main_fragment_change_color://更换背景颜色
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_10");
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 113);
                break;
            case R.id.main_fragment_change_style://证件照换装
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_6");
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 114);
                break;
            case R.id.main_fragment_compress_pic://压缩图片
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_4");
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 115);
                break;
            case R.id.main_fragment_change_size://图片改尺寸
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_5");
                SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 116);
                break;
            case R.id.main_fragment_id_photo: {//证件照-跳转尺寸选择
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_7");
                // Opens size selection with no extras, unlike the two preview branches below.
                ActivityUtil.intentActivity(getLifecycleActivity(), SizeChooseActivity.class);
                break;
            }
            case R.id.main_fragment_work_photo://社保照
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_8");
                // photo_type 1 selects the work (social security) photo in PreviewPhotoActivity;
                // the half-body branch below passes 0.
                Bundle workBundle = new Bundle();
                workBundle.putInt("photo_type", 1);
                ActivityUtil.intentActivity(getLifecycleActivity(), PreviewPhotoActivity.class, workBundle);
                break;
            case R.id.main_fragment_half_photo: {//半身照-获取各类
                //事件统计
                MobclickAgent.onEvent(getLifecycleActivity(),"event_9");
                Bundle bundle = new Bundle();
                //0-半身照,1-社保照
                bundle.putInt("photo_type", 0);
                ActivityUtil.intentActivity(getLifecycleActivity(), PreviewPhotoActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void Loading() {
    }

    @Override
    protected int getLayout() {
        return R.layout.tool_fragment2;
    }
}
