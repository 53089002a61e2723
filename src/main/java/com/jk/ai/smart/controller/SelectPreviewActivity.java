/*
 * Shows a picked photo, compresses it with Luban and sends it as a BASE64 face-detection request,
 * then passes the chosen path on to the next screen. initView reads path, so path must already
 * hold the photo_url extra that initDataFromIntent takes from the launching intent. Picking
 * another picture, from the button or from pic_ReUpload, opens the picker with request code 120,
 * and onActivityResult then checks and previews the new path. Confirming forwards path, isVideo
 * and templatedId to ChangeFaceActivity or FaceManagerActivity, posts a PhotoSelectBean event and
 * closes this screen.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.VideoAndPhotoDialog;
import com.jk.ai.smart.model.bean.FeatureResponse;
import com.jk.ai.smart.model.bean.PhotoSelectBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 选择预览界面
 */

public class SelectPreviewActivity extends BaseActivity {
    @BindView(R.id.image_photo)
    ImageView image_photo;

    /**
     * Local path of the picture on screen; set at launch, replaced by each picker result, and the
     * value handed on when confirming.
     */
    private String path;
    /**
     * Picker result; only its first entry is kept in media, while path is parsed from the whole
     * list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia media;
    /**
     * Read from the launch extras; it picks the picker limits (2000, 2000, 128, 128 versus 1080,
     * 1080, 64, 64) and is forwarded on confirm.
     */
    private boolean isVideo;
    private String templatedId;
    /**
     * Chooses the confirm target: FaceManagerActivity when true, ChangeFaceActivity otherwise; a
     * missing extra reads as false.
     */
    private boolean isFaceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_select_preview);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        //埋点
        PostEeventUtils.post(this, "", "10036");

        initPhoto(path);
        // With the stored flag set, compression and the face check start at once; otherwise they
        // start only from the dialog's item callback.
        if (Storage.getBoolean(this, "is_select_photo_preview")) {
            lubanMethod(new File(path));
        } else {
            new VideoAndPhotoDialog(this).setOnItemClick(new VideoAndPhotoDialog.OnItemClick() {
                @Override
                public void onClick() {
                    lubanMethod(new File(path));
                }
            });
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    /**
     * Compresses the file with Luban and sends the result to the face check. onStart does nothing;
     * a failed compression runs no check and offers a re-upload.
     */
    private void lubanMethod(File file) {
        Luban.with(this)
                // 传入要压缩的图片
                .load(file)
                // 小于6KB的图片不压缩
                .ignoreBy(6)
                // 保留透明通道
                .setFocusAlpha(true)
                // 接口得到满足的条件进行筛选
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // An empty path fails this predicate and is not compressed.
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // An empty result runs no face check and shows no dialog.
                        if (!Utils.isEmpty(file)) {
                            getFacePoint(file.getPath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setError();
                    }
                }).launch();
    }

    private void initPhoto(String path) {
        // Loads the path as a Bitmap and sets it directly; a null bitmap leaves the current image
        // in place.
        Glide.with(this).asBitmap().load(path).into(new ImageViewTarget<Bitmap>(image_photo) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null)
                    image_photo.setImageBitmap(resource);
            }
        });
    }

    /**
     * Encodes the whole file as BASE64 and asks for age and gender of up to 10 faces; the "识别中..."
     * dialog is closed in both callbacks before anything else is shown.
     */
    private void getFacePoint(String path) {
        showDialog("识别中...");
        String base64 = ImageUtils.imageToBase64(path);
        Map<String, String> params = new HashMap<>();
        params.put("image", base64);
        params.put("image_type", "BASE64");
        params.put("face_field", "age,gender");
        params.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {
            @Override
            public void onFailure(String strMsg, int failCode) {
                disDialog();
                ToastUtils.showToast(Utils.isEmpty(strMsg) ? "网络链接异常，请重试！" : strMsg);
            }

            @Override
            public void onSuccess(String response, int code) {
                Log.e("selectPreviewActivity", response);
                disDialog();
                FeatureResponse featureResponse = JsonUtil.parseJsonToBean(response, FeatureResponse.class);
                // Success needs code 200 plus non-empty data, result and face list; a face_num
                // above 1 asks for a re-upload, any other count shows nothing more.
                if (!Utils.isEmpty(featureResponse) && featureResponse.getCode() == 200
                        && !Utils.isEmpty(featureResponse.getData())
                        && !Utils.isEmpty(featureResponse.getData().getResult())
                        && !Utils.isEmpty(featureResponse.getData().getResult().getFace_list())) {
                    if (featureResponse.getData().getResult().getFace_num() > 1) {
                        showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
                    }
                } else {
                    // Code 500 with errcode 222202 gets the same re-upload prompt as too many
                    // faces; any other failure toasts the server's errmsg, falling back to the
                    // network-error text when the response, its data or errmsg is empty.
                    if (!Utils.isEmpty(featureResponse) && featureResponse.getCode() == 500 && !Utils.isEmpty(featureResponse.getData())
                            && featureResponse.getData().getErrcode() == 222202) {
                        showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
                    } else {
                        String text = "网络链接异常，请重试！";
                        if (featureResponse == null || Utils.isEmpty(featureResponse.getData())) {
                            ToastUtils.showToast("网络链接异常，请重试！");
                        } else {
                            text = Utils.isEmpty(featureResponse.getData().getErrmsg()) ? "网络链接异常，请重试！" : featureResponse.getData().getErrmsg();
                            ToastUtils.showToast(text);
                        }
                    }
                }
            }

            @Override
            public void onLoading(long total, long current) {
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK leaves path, selectList and the preview unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (!Utils.isEmpty(selectList)) {
                media = selectList.get(0);
            }
            path = PictureUtils.parsePath(selectList);
            // Only request code 120, which both re-upload routes use, triggers work, and only with
            // a non-empty path; the picked file is sent to the face check as is, without the Luban
            // step initView uses.
            if (requestCode == 120 && !Utils.isEmpty(path)) {
                getFacePoint(path);
                initPhoto(path);
            }
        }
    }

    @OnClick({R.id.txt_change_photo, R.id.make_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same picker call as pic_ReUpload, so both routes return through onActivityResult
            // with code 120.
            case R.id.txt_change_photo: //重新上传
                if (isVideo) {
                    FileUtil.selectVideoAndPhoto(this, 120, 2000, 2000, 128, 128);
                } else {
                    FileUtil.selectVideoAndPhoto(this, 120, 1080, 1080, 64, 64);
                }
                break;
            case R.id.make_sure:    //确定选择
                // Path sent is the latest picker result or, if none arrived, the launch path,
                // whatever the face check reported.
                Bundle bundle = new Bundle();
                bundle.putString("photo_url", path);
                bundle.putBoolean("photo_or_video", isVideo);
                bundle.putString("photo_templateId", templatedId);
                if (!isFaceManager) {
                    ActivityUtil.intentActivity(this, ChangeFaceActivity.class, bundle);
                } else {
                    ActivityUtil.intentActivity(this, FaceManagerActivity.class, bundle);
                }
                // Posts code 150 with the chosen path for event subscribers, then finishes so this
                // screen is not left under the next one.
                EventBusUtil.sendEvent(new PhotoSelectBean(150, path));
                finish();
                break;
        }
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() is dereferenced directly, so this activity must be started with extras;
        // absent boolean keys read as false.
        path = getIntent().getExtras().getString("photo_url");
        isVideo = getIntent().getExtras().getBoolean("is_photo_or_video");
        templatedId = getIntent().getExtras().getString("photo_templateId");
        isFaceManager = getIntent().getExtras().getBoolean("photo_face_manager");
    }

    @Override
    public void pic_ReUpload() {
        // Opens the same picker as the change-photo button, with request code 120 and limits
        // chosen by isVideo.
        super.pic_ReUpload();
        if (isVideo) {
            FileUtil.selectVideoAndPhoto(this, 120, 2000, 2000, 128, 128);
        } else {
            FileUtil.selectVideoAndPhoto(this, 120, 1080, 1080, 64, 64);
        }
    }
}
