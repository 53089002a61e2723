/*
 * Shows the same eight photo-tool buttons as ToolFragment2, without the slider. Every click first
 * goes through PermissionBase.initPermission. The tool action runs only in the onLoad callback,
 * and a cancel does nothing. Inside onLoad, each button logs an analytics event and then opens the
 * picture picker with a per-tool request code, or starts SizeChooseActivity or
 * PreviewPhotoActivity.
 */
package com.jk.ai.smart.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.utils.PermissionsCheckerUtil;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.PreviewPhotoActivity;
import com.jk.ai.smart.controller.SizeChooseActivity;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.umeng.analytics.MobclickAgent;

public class ToolFragment3 extends BaseFragment {

    PermissionsCheckerUtil mChecker;

    @Override
    protected int getLayout() {
        return R.layout.tool_fragment3;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initParams() {

        // Built in initParams from the host activity.
        mChecker = new PermissionsCheckerUtil(getLifecycleActivity());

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
    public void onViewClicked(View v) {

        // The switch runs only when PermissionBase calls onLoad, so the clicked view v is captured
        // by the callback and must not be reassigned.
        PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                // Same routing as ToolFragment2: request codes 111 and 113 to 116 go to the
                // picker, the id photo goes to size selection, and the last two go to preview.
                switch (v.getId()) {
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
                        ActivityUtil.intentActivity(getLifecycleActivity(), SizeChooseActivity.class);
                        break;
                    }
                    case R.id.main_fragment_work_photo://社保照
                        //事件统计
                        MobclickAgent.onEvent(getLifecycleActivity(),"event_8");
                        // photo_type 1 asks PreviewPhotoActivity for the work photo; the half-body
                        // branch passes 0.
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

            // Declining leaves the screen as it was, with no event logged and no message.
            @Override
            public void onCancel() {
            }
        },false);

    }

    @Override
    protected void Loading() {

    }
}
