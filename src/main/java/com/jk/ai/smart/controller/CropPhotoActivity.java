/*
 * Reads the photo path from the intent and builds one label per crop mode in a row. It then loads
 * the photo into the CropImageView with the free mode selected. Tapping a label sets that mode on
 * the view and recolors the labels. The title bar's right button runs save, which after its checks
 * crops the same file, stores the bitmap with FileUtils.savePhoto and offers share and
 * file-library actions.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.util.CropMode;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;

/**
 * 照片裁剪（首页请求码 112，extras "file_path"）：在图片上拖动裁剪框，可选自由或固定比例，
 * 保存时把框内部分存入用户作品目录（需登录；非会员且开启付费时去开通会员）。
 */
public class CropPhotoActivity extends BaseActivity {

    /**
     * MODES and MODE_NAMES are read by the same index, so a mode added to one needs its name at
     * the same position in the other.
     */
    private static final CropMode[] MODES = {CropMode.FREE, CropMode.SQUARE, CropMode.RATIO_3_4,
            CropMode.RATIO_4_3, CropMode.RATIO_9_16, CropMode.RATIO_16_9};
    private static final String[] MODE_NAMES = {"自由", "1:1", "3:4", "4:3", "9:16", "16:9"};

    private CropImageView cropImageView;
    private LinearLayout layout_crop_mode;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_crop_photo);
        cropImageView = findViewById(R.id.cropImg);
        layout_crop_mode = findViewById(R.id.layout_crop_mode);
    }

    @Override
    protected void initDataFromIntent() {
        // initView builds a File from this path, so it must be set before initView runs; a null
        // path makes new File throw there.
        path = getIntent().getStringExtra("file_path");
    }

    @Override
    public void initView() {
        setTitle("照片裁剪");
        for (int i = 0; i < MODES.length; i++) {
            final TextView item = new TextView(this);
            item.setText(MODE_NAMES[i]);
            item.setGravity(Gravity.CENTER);
            // The tag carries the mode, so one listener shape serves every label and selectMode
            // can compare labels to the mode.
            item.setTag(MODES[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode((CropMode) v.getTag());
                }
            });
            // Width 0 with weight 1 gives the six labels equal shares of the row.
            layout_crop_mode.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts in FREE so the view's mode and the label colors agree before the first tap.
        selectMode(CropMode.FREE);
        getCustomeTitleBar().getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        cropImageView.load(Uri.fromFile(new File(path))).execute(new LoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast("图片加载失败，请重试！");
            }
        });
    }

    private void selectMode(CropMode mode) {
        cropImageView.setCropMode(mode);
        for (int i = 0; i < layout_crop_mode.getChildCount(); i++) {
            TextView item = (TextView) layout_crop_mode.getChildAt(i);
            // Modes are enum constants, so == on the tag matches exactly the chosen label; every
            // other label turns grey.
            item.setTextColor(getResources().getColor(item.getTag() == mode ? R.color.colorPrimary : R.color.grey_666));
        }
    }

    private void save() {
        // The checks run in order: login, then membership, then double tap. A user who is not
        // logged in goes to toDialog even if not a member. Membership blocks only while
        // settingsBean.state is true.
        if (!Utils.isLogin()) {
            ActivityUtil.toDialog(this);
            return;
        }
        if (!Utils.isVip() && AppApplication.settingsBean.state) {
            ActivityUtil.toPay(this);
            return;
        }
        // A fast repeat tap is dropped only after both gates pass, so repeated taps cannot start a
        // second crop.
        if (Utils.isFastClick()) {
            return;
        }
        showDialog("保存中...");
        // The crop reads the source file again through its Uri and cuts the frame the user set on
        // the view.
        cropImageView.crop(Uri.fromFile(new File(path))).execute(new CropCallback() {
            @Override
            public void onSuccess(Bitmap cropped) {
                disDialog();
                // The returned path is used both for the media scan and by the share action.
                final String saved = FileUtils.savePhoto(CropPhotoActivity.this,
                        FufeiCommonDataUtil.getUserId(CropPhotoActivity.this), cropped);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saved)));
                new SaveDialog(CropPhotoActivity.this, "图片已保存到相册", "或点击文件库", "查看", true)
                        .setOnItemClick(new SaveDialog.OnItemClick() {
                            @Override
                            public void onShare() {
                                // Shares the same saved path that was just scanned.
                                FileUtil.sharePic(CropPhotoActivity.this, saved);
                            }

                            @Override
                            public void onFile() {
                                ActivityUtil.intentActivity(CropPhotoActivity.this, FileLibraryActivity.class);
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                disDialog();
                // The progress dialog is closed on both outcomes before any message appears.
                ToastUtils.showToast("裁剪失败，请重试！");
            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
