/*
 * Runs a camera preview for an ID photo of the spec passed in the intent, and turns a captured
 * frame or a gallery pick into a file path for EditPhotoActivity. The camera follows the
 * SurfaceView: it opens when the surface is created and is released when the surface is destroyed,
 * so the camera field is null whenever there is no surface or no camera could be opened. Switching
 * sides releases the camera and reopens it with the other facing. The flash choice lives in the
 * button's selected state and is applied again each time a camera opens.
 */
package com.jk.ai.photoid.controller;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 证件照拍照页（extras "items_bean"：所选规格）。预览区的 SurfaceView 上开设备相机，拍照键把相机
 * 返回的 JPEG 存成文件；也可从相册选图。得到的照片交给 EditPhotoActivity 制作。
 */
public class TakePhotoActivity extends BaseActivity {

    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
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
    /** 0 后置，1 前置（Camera.CameraInfo 的 facing） */
    private int mCurrentCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;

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
        // Shows the spec name and size in millimetres; for example, width 25 and height 35 show as
        // "25×35mm" after the name.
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
        // setPreviewDisplay needs a surface that exists, so the camera opens in surfaceCreated and
        // not in initView.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Frees the device camera whenever the surface goes away, for example when the
                // activity leaves the screen.
                releaseCamera();
            }
        });
    }

    @OnClick({R.id.flashBtn, R.id.txt_photo, R.id.txt_Overturn, R.id.txt_strategy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flashBtn:
                // The selected state is the flash setting itself: setFlash reads it now, and
                // openCamera reads it again for any camera opened later.
                flashBtn.setSelected(!flashBtn.isSelected());
                ToastUtils.showToast(flashBtn.isSelected() ? "闪光灯已开启" : "闪光灯已关闭");
                setFlash();
                break;
            case R.id.txt_Overturn:
                // Flips between facing 0 and 1. The old camera must be released first, because
                // openCamera's loop only opens a camera while the field is null.
                mCurrentCameraId = 1 - mCurrentCameraId;
                releaseCamera();
                openCamera();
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

    /** 在预览区打开 mCurrentCameraId 朝向的相机，预览与照片按竖屏转正 */
    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stops at the first camera with the wanted facing that opens. An open that fails, for
        // example when the camera is in use, is logged, and the search goes on.
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mCurrentCameraId) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no camera has the wanted facing or every open failed; preview and capture
        // then stay inactive.
        if (camera == null) {
            ToastUtils.showToast("无法打开相机");
            return;
        }
        try {
            // A failure to attach the surface is only logged, and the preview still starts.
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // info still holds the camera the loop inspected last. After a successful open that is the
        // opened camera, because the loop stops at once.
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Front previews are mirrored, so their orientation is taken the other way round: a front
        // sensor at 270 gives (360 − 270) % 360 = 90, while a back sensor at 90 is used as it is.
        camera.setDisplayOrientation(front ? (360 - info.orientation) % 360 : info.orientation);
        Camera.Parameters parameters = camera.getParameters();
        // setRotation tells the camera how to orient the captured JPEG, so shots taken in portrait
        // come out upright.
        parameters.setRotation(info.orientation);
        camera.setParameters(parameters);
        // Applies the current flash choice to the new camera before the preview starts.
        setFlash();
        camera.startPreview();
    }

    private void releaseCamera() {
        // Guarded because both surfaceDestroyed and a side switch call this, and either may find
        // no camera open.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 闪光灯按钮选中时拍照闪光（摄像头支持时） */
    private void setFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // A mode the camera doesn't list is skipped, and so is every mode on a camera with no
        // flash, where the list is null.
        String mode = flashBtn.isSelected() ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** 相机拍下的 JPEG 存成文件交给制作页 */
    private void capture() {
        // Does nothing while no camera is open, for example after a failed open.
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The millisecond timestamp gives each shot its own file name.
                File file = new File(FileUtil.basePath, "camera_" + System.currentTimeMillis() + ".jpg");
                // Makes sure FileUtil.basePath exists before writing.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the write fails, the editor is not opened.
                    return;
                }
                // The camera delivers this callback on the looper of the thread that opened it,
                // which here is the main thread, so starting an activity from here is allowed.
                toEdit(file.getAbsolutePath());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            // parsePath reduces the selector's result list to a single path; an empty path means
            // nothing usable was picked, and the page stays open.
            String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
            if (!Utils.isEmpty(path)) {
                toEdit(path);
            }
        }
    }

    private void toEdit(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", path);
        // The spec goes on unchanged, so the editor knows which size to produce.
        bundle.putParcelable("items_bean", itemsBean);
        ActivityUtil.intentActivity(this, EditPhotoActivity.class, bundle);
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
