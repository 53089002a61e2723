package com.jk.ai.photoid.controller;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.SelectPicUtil;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 证件照拍照页（extras "items_bean"：所选规格）。相机是设备，这里不开相机：拍照键写出一张
 * 该规格比例、纯色底上一个圆形人像的占位照片；也可从相册选图。得到的照片交给 EditPhotoActivity 制作。
 */
public class TakePhotoActivity extends BaseActivity {

    private static final int REQUEST_PICK = 120;

    @BindView(R.id.photo_area)
    LinearLayout photoArea;
    @BindView(R.id.panel_take_photo)
    RelativeLayout takePhotoPanel;
    @BindView(R.id.takepicture)
    Button takePicture;
    @BindView(R.id.drawImageView)
    ImageView drawImageView;
    @BindView(R.id.flashBtn)
    ImageView flashBtn;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.txt_content)
    TextView txt_Content;
    @BindView(R.id.focus_index)
    View focusIndex;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.activity_camera_aperture)
    ImageView mCperture;
    @BindView(R.id.activity_camera_view)
    View mCameraView;

    private PhotoSizeModel.ItemsBean itemsBean;
    /** 0 后置，1 前置 */
    private int mCurrentCameraId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initDataFromIntent() {
        itemsBean = getIntent().getParcelableExtra("items_bean");
    }

    @Override
    public void initView() {
        txt_Content.setText(itemsBean.getSpec_name() + " " + itemsBean.getWidth_mm() + "×" + itemsBean.getHeight_mm() + "mm");
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backAnimActivity();
            }
        });
    }

    @OnClick({R.id.flashBtn, R.id.txt_photo, R.id.txt_Overturn, R.id.txt_strategy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashBtn:
                flashBtn.setSelected(!flashBtn.isSelected());
                ToastUtils.showToast(flashBtn.isSelected() ? "闪光灯已开启" : "闪光灯已关闭");
                break;
            case R.id.txt_Overturn:
                mCurrentCameraId = 1 - mCurrentCameraId;
                ToastUtils.showToast(mCurrentCameraId == 1 ? "已切换到前置摄像头" : "已切换到后置摄像头");
                break;
            case R.id.txt_photo:
                SelectPicUtil.getInstance().selectPic(this, REQUEST_PICK);
                break;
            case R.id.txt_strategy:
                new AlertDialog.Builder(this)
                        .setTitle("拍摄攻略")
                        .setMessage("1. 正面免冠，露出眉毛和耳朵\n2. 光线均匀，脸部无阴影\n3. 背景简洁，表情自然\n4. 手机与头部保持水平")
                        .setPositiveButton("知道了", null)
                        .show();
                break;
        }
    }

    /** 替代相机成像：按规格比例写出一张纯色底上带人像圆形的照片 */
    private void capture() {
        Bitmap frame = Bitmap.createBitmap(itemsBean.getWidth_px() * 2, itemsBean.getHeight_px() * 2, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(224, 210, 196));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(120, 80, 60));
        new Canvas(frame).drawCircle(frame.getWidth() / 2f, frame.getHeight() / 2f, frame.getWidth() / 3f, paint);
        drawImageView.setImageBitmap(frame);
        File file = new File(FileUtil.basePath, "camera_" + System.currentTimeMillis() + ".jpg");
        FileUtil.SavaImageJPEG(frame, file);
        toEdit(file.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
            if (!Utils.isEmpty(path)) {
                toEdit(path);
            }
        }
    }

    private void toEdit(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", path);
        bundle.putParcelable("items_bean", itemsBean);
        ActivityUtil.intentActivity(this, EditPhotoActivity.class, bundle);
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
