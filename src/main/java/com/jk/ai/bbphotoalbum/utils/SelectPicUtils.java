/*
 * Opens the image picker for a template. It works out how many images may be picked, then sets
 * PictureSelector options for single or multiple picking, with camera, preview and compression on
 * and cropping off. It then starts PictureSelectorActivity itself, passing the mode and a target
 * class as extras.
 */
package com.jk.ai.bbphotoalbum.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.core.content.ContextCompat;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.FileKit;
import com.jess.baselibrary.utils.LSOUISource;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jess.picture.lib.config.PictureMimeType;
import com.jess.picture.lib.style.PictureWindowAnimationStyle;
import com.jess.picture.lib.tools.SdkVersionUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;
import com.lansosdk.aex.LSOAexImage;

import java.io.File;
import java.util.List;

public class SelectPicUtils {
    /**
     * activity must be a BaseActivity, because it is cast to one for the picker; className is
     * passed on unchanged as an extra.
     */
    public static void launchActivity(Activity activity, boolean multipleSelection, Class className) {

        // Single picking allows one image. Multiple picking allows one image per image slot in the
        // current template: a template with 4 slots gives maxSelectNum 4. The limit stays 1 when
        // there is no LSOUISource or the template's is_new is 1.
        int count = 1;
        if (multipleSelection) {
            LSOUISource instance = LSOUISource.getInstance(activity);
            if (instance != null) {
                List<LSOAexImage> aexImageList = instance.mLsoAexModule.getAexImageList();
                if (instance.data.getIs_new() != 1) {
                    count = aexImageList.size();
                }
            }
        }

        // The chain only stores options and has no launch call, so nothing opens until the intent
        // below starts. Compressed images go to the assets cache "/compress" folder at quality 60,
        // named with the launch time; those under 100 KB are left as they are.
        PictureSelector.create((BaseActivity) activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())// 自定义相册启动退出动画
                .isWeChatStyle(false)
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .setCaptureLoadingColor(ContextCompat.getColor(activity, R.color.app_color_white))// 相机界面录制按钮颜色
                .maxSelectNum(count)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(3)// 每行显示个数 int
                .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                .isOriginalImageControl(false)
                .isDisplayOriginalSize(true)
                .isEditorImage(false)
                .selectionMode(multipleSelection ? 2 : 1)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀,默认jpeg
                .setCameraVideoFormat(".mp4") // 拍照保存视频格式后缀,默认mp4
                .setCameraAudioFormat(".amr")// 录音保存的音频格式后缀,默认amr
                .isEnableCrop(false) // 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .isCropDragSmoothToCenter(true)// 裁剪框拖动时图片自动移至框中心
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)// 是否开启点击声音
                .cutOutQuality(100)// 裁剪压缩质量 默认100
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .compressSavePath(FileKit.getAssetsCachePath(activity, "/compress"))
                .renameCompressFile(File.separator + "tempCompress" + System.currentTimeMillis() + ".png")
                .minimumCompressSize(100);// 小于多少kb的图片不压缩
        // Started with startActivity, so no result comes back to the caller.
        final Intent intent = new Intent(activity, PictureSelectorActivity.class);
        // The picking mode goes under the key "isVideo": true for multiple picking, false for
        // single.
        intent.putExtra("isVideo", multipleSelection);
        // A Class is Serializable, so it can ride in the intent as an extra.
        intent.putExtra("className", className);
        activity.startActivity(intent);
    }
}
