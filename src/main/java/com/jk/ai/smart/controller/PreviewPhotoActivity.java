/*
 * Guides the user through making a half-body or professional photo. initView shows the
 * requirements for the chosen type, and the make button requests permissions and then opens the
 * picture picker. onActivityResult passes the picked path to cutOut. cutOut sends the image as
 * Base64 to ApiService.getPhoto, asking for the foreground. It saves the returned Base64
 * foreground as a png and opens HalfBodyActivity with that file and the same photo type.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.BaiDuPhotoResult;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 半身照 / 职业照入口（extras "photo_type"：0 半身照，1 职业照/社保照）：说明照片要求，
 * 选图后抠出人像，交给 HalfBodyActivity 换底色保存。
 */
public class PreviewPhotoActivity extends BaseActivity {

    /**
     * Request code that ties the picker launched in initView to the result handled in
     * onActivityResult.
     */
    private static final int REQUEST_PICK = 101;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_preview_photo_kind);
    }

    @Override
    protected void initDataFromIntent() {
        // Defaults to 0 when the extra is missing; initView treats any non-zero value as the
        // professional variant.
        type = getIntent().getIntExtra("photo_type", 0);
    }

    @Override
    public void initView() {
        setTitle(type == 0 ? "半身照" : "职业照");
        ((TextView) findViewById(R.id.txt_tips)).setText(type == 0
                ? "拍摄要求：\n1. 正面半身，五官清晰\n2. 光线均匀，避免逆光\n3. 背景简洁，仅限一人"
                : "拍摄要求：\n1. 着正装，正面免冠\n2. 露出双耳与眉毛\n3. 背景简洁，仅限一人");
        findViewById(R.id.txt_make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionBase.getInstance().initPermission(PreviewPhotoActivity.this, new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        // The picker opens only from the permission callback's onLoad; cancelling
                        // leaves the page unchanged.
                        SelectPicUtil.getInstance().selectPic(PreviewPhotoActivity.this, REQUEST_PICK);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and an empty parsed path stops
        // before any network call.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
            if (!Utils.isEmpty(path)) {
                cutOut(path);
            }
        }
    }

    /** 人像抠图，结果存为 png 后打开 HalfBodyActivity */
    private void cutOut(String path) {
        // The progress dialog opened here is closed by disDialog in both the success and failure
        // callbacks.
        showDialog("制作中～");
        Map<String, String> map = new HashMap<>();
        map.put("image", ImageUtils.imageToBase64(path));
        map.put("type", "foreground");
        ApiService.getPhoto(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                disDialog();
                BaiDuPhotoResult bean = JsonUtil.parseJsonToBean(json, BaiDuPhotoResult.class);
                // Success needs a parsed body, code 200 and non-null data; anything else falls
                // through to the toast below.
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    // The millisecond timestamp gives each cut-out its own png name under
                    // FileUtil.basePath.
                    String outPath = FileUtil.basePath + System.currentTimeMillis() + ".png";
                    FileCopyUtil.base64ToFile(bean.getData().getForeground(), new File(outPath));
                    Bundle bundle = new Bundle();
                    bundle.putString("file_path", outPath);
                    bundle.putInt("photo_type", type);
                    ActivityUtil.intentActivity(PreviewPhotoActivity.this, HalfBodyActivity.class, bundle);
                } else {
                    // The server's message is preferred; a generic hint is used when the body did
                    // not parse or its message is empty.
                    ToastUtils.showToast(bean == null || Utils.isEmpty(bean.getMsg()) ? "图片识别失败，请保持图片的正确性！" : bean.getMsg());
                }
            }

            @Override
            public void onFailure(String error, int code) {
                disDialog();
                ToastUtils.showToast(error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        }, map);
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
