/*
 * Loads the image path passed by the launching intent, compresses it with Luban, previews it,
 * uploads it through ApiService.postFile, and on a response code of 200 decodes the base64 result
 * into a PNG under FileUtil.basePath and shows it in iv_bg_img2. mattingPageLayout shows progress
 * through loading, success and fail, and calls back onReLoad to rerun the whole pipeline or
 * onClose to leave. Saving needs a logged-in user who is VIP or has settingsBean.state false. It
 * renders iv_bg_img2 to a bitmap with the captured width and height and hands it to a SaveThread,
 * whose messages come back through myHandler.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.NewResponse;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MattingPageLayout2;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CarToonActivity extends BaseActivity implements MattingPageLayout2.onClickItemInterface {

    @BindView(R.id.layout_matting_page)
    MattingPageLayout2 mattingPageLayout;

    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;

    @BindView(R.id.layout_save)
    RelativeLayout layout_save;

    /**
     * Set in initDataFromIntent from the "file_path" extra and read again by initPic on every
     * reload, so a retry always starts from the original file, not a compressed copy.
     */
    private String imagePath;

    /**
     * Size of iv_bg_img2 taken when a result bitmap arrives in photoSuccess; both stay 0 until
     * then and are passed to createViewBitmap when saving.
     */
    private int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_cartoon);
        ButterKnife.bind(this);
    }

    private String client_Id;
    @Override
    public void initView() {
        setTitle("动漫特效");
        setRightTitle("分享");

        client_Id = FufeiCommonDataUtil.getUserId(this);

        // Leaving needs confirmation; cancel does nothing and keeps the current edit.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(CarToonActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
                        .setItemClickListener(new ShowDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                backAnimActivity();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        getCustomeTitleBar().getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not logged in opens the login dialog; logged in but not VIP while
                // settingsBean.state is true opens payment; every other case saves.
                if (Utils.isLogin()) {
                    if (Utils.isVip() || !AppApplication.settingsBean.state) {
                        showDialog("保存中...");
                        // The bitmap is drawn from the view on the UI thread before the worker
                        // starts, so the thread only receives finished pixels.
                        initThread(BitmapUtils.createViewBitmap(iv_bg_img2, width, height));
                    } else {
                        ActivityUtil.toPay(CarToonActivity.this);
                    }
                } else {
                    ActivityUtil.toDialog(CarToonActivity.this);
                }
            }
        });
        mattingPageLayout.setOnClickItemInterface(this);
        initPic();
    }



    /**
     * A new SaveThread is started for each save and given myHandler, so its results come back as
     * messages handled below.
     */
    private void initThread(Bitmap bitmap) {
        SaveThread thread = new SaveThread("mHandlerThread");
        thread.setUiHandler(myHandler, bitmap);
        thread.start();
    }
    MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj carries a String that reaches mattingPageLayout.setValue 2000 ms later
                // through the app-wide AppApplication.mHandler rather than this handler.
                case 291:
                    String value = (String) msg.obj;
                    AppApplication.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mattingPageLayout.setValue(value);
                        }
                    }, 2000);
                    break;
                case 292:
                    disDialog();
                    String savePath = (String)msg.obj;
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));
                    SaveDialog dialog = new SaveDialog(CarToonActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(CarToonActivity.this, savePath);
                        }

                        @Override
                        public void onFile() {
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(CarToonActivity.this, FileLibraryActivity.class);
                        }
                    });
                    dialog.show();
                    break;
                default:
                    super.handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Back key handling shows the same confirmation as the title bar's left button.
     */
    @Override
    public void onKeyDown() {
        new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
                .setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        backAnimActivity();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void initPic() {
        // imagePath must be non-null here, because the File(String) constructor throws
        // NullPointerException on null.
        File file = new File(imagePath);
        lubanMethod(file);
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() returns null when the intent has no extras, so the caller must always supply
        // "file_path".
        imagePath = getIntent().getExtras().getString("file_path");
    }

    /**
     * Shared by compression errors and non-200 responses; network failures call
     * mattingPageLayout.fail() directly instead.
     */
    private void onFaile(){
        mattingPageLayout.fail();
    }

    /**
     * 鲁班压缩
     */
    private void lubanMethod(File file) {
        // ignoreBy(6) leaves files below about 6 KB uncompressed, and setFocusAlpha(true) keeps
        // the alpha channel in the output.
        Luban.with(this)
                .load(file)
                .ignoreBy(6)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths are passed on to compression.
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩前callBack
                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        //压缩结束callBack
                        Glide.with(CarToonActivity.this)
                                .asBitmap()
                                .load(compressFile.getPath())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            iv_bg_img2.setImageBitmap(resource);
                                        }
                                    }
                                });
                        // The compressed file, not the original, is what gets uploaded.
                        getNetPhoto(compressFile.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩失败callBack
                        onFaile();
                    }
                }).launch();
    }

    private void getNetPhoto(String photoPath) {
        mattingPageLayout.loading();
        ApiService.postFile(new File(photoPath), new OnUpLoadListener() {
            @Override
            public void onSuccess(String response) {
                // The save controls are revealed only once the response code shows a result.
                mattingPageLayout.success();
                NewResponse bean = JsonUtil.parseJsonToBean(response, NewResponse.class);
                // The null-or-empty check on bean covers a response body that cannot be parsed,
                // which otherwise would fail on getCode().
                if (!Utils.isEmpty(bean) && bean.getCode() == 200) {
                    layout_save.setVisibility(View.VISIBLE);
                    getCustomeTitleBar().getRightImageButton().setVisibility(View.VISIBLE);
                    // The file name is the current time in milliseconds, so 1234567890123 gives
                    // basePath + "1234567890123.png"; two results in the same millisecond would
                    // share one name.
                    String imgName = String.valueOf(System.currentTimeMillis());
                    String resultPath = FileUtil.basePath + imgName + ".png";
                    FileCopyUtil.base64ToFile(bean.getData().getResultImage(), new File(resultPath));
                    photoSuccess(resultPath);
                }else {
                    onFaile();
                    // The server's msg is shown when present; otherwise a fixed fallback message
                    // is used.
                    ToastUtils.showToast(!Utils.isEmpty(bean) && !Utils.isEmpty(bean.getMsg()) ? bean.getMsg() : "图片识别失败，请保持图片的正确性！");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                mattingPageLayout.fail();
                ToastUtils.showToast(Utils.isEmpty(errorMsg) ? "网络链接异常，请重试！" : errorMsg);
            }

            @Override
            public void onLoading(long total, long progress) {

            }
        });
    }
    private void photoSuccess(String imagePath) {
        File file = new File(imagePath);
        // Returns quietly if decoding produced no file, leaving the preview in place.
        if (!file.exists()) {
            return;
        }
        // Glide.with throws IllegalArgumentException for a destroyed activity, so a late upload
        // response must stop here.
        if (isDestroyed()) {
            return;
        }
        Glide.with(this)
                .asBitmap()
                .load(imagePath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // The view size is captured only once the result is displayed, which
                            // is the size used later when saving.
                            width = iv_bg_img2.getWidth();
                            height = iv_bg_img2.getHeight();
                            iv_bg_img2.setImageBitmap(resource);
                        }
                    }
                });
    }

    @OnClick(R.id.layout_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_save) {
            if (Utils.isLogin()) {
                // Same gate as the title bar button, with one extra bypass when the app's package
                // name equals a fixed value.
                if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb") || Utils.isVip() || !AppApplication.settingsBean.state) {
                    showDialog("保存中...");
                    initThread(BitmapUtils.createViewBitmap(iv_bg_img2, width, height));
                } else {
                    ActivityUtil.toPay(this);
                }
            } else {
                ActivityUtil.toDialog(this);
            }
        }
    }

    /**
     * Called by mattingPageLayout to retry compress and upload from the original imagePath.
     */
    @Override
    public void onReLoad() {
        initPic();
    }

    @Override
    public void onClose() {
        // Unlike the back paths, closing from the layout finishes at once with no confirmation.
        finish();
    }

}
