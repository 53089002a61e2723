/*
 * Takes an image path from the launching intent, compresses it with Luban, shows it, and uploads
 * it as base64 to a sky segmentation service. On a valid response it checks the returned score map
 * for sky content, writes the returned image to a file on a worker thread, and hands the path back
 * through myHandler for display. It then fetches sky backgrounds into a horizontal list; picking
 * one loads it into the view behind the foreground image, and saving renders the sticker panel
 * into a bitmap for SaveThread. imagePath is the shared working state: intent extras set it,
 * compression replaces it, and a re-upload resets it and restarts the chain.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jess.statisticslib.utils.JkUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.SkyAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.SkyListResponse;
import com.jk.ai.smart.model.bean.SkyResponseBean;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MattingPageLayout;
import com.jk.ai.smart.view.StickerHairLayout;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SplitSkyActivity extends BaseActivity {

    @BindView(R.id.iv_sky_image)
    ImageView iv_sky_image;

    @BindView(R.id.iv_bg)
    ImageView iv_Bg_Image;

    @BindView(R.id.layout_matting_page)
    MattingPageLayout mattingPageLayout;

    private LocalMedia media;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Working image path: starts as the intent's file_path, becomes the compressed file's path
     * once Luban succeeds, and becomes the picker's path after a re-upload.
     */
    private String imagePath;


    private String jwt;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;

    private SkyAdapter skyAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sticker_panel)
    StickerHairLayout stickerHairLayout;

    private String client_Id;

    private int mWidth, mHeight;

    private static final String TAG = "SplitSkyActivity";

    /**
     * The layout must be set before ButterKnife.bind, because binding looks views up in the
     * inflated content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_split_sky);
        ButterKnife.bind(this);
    }

    /**
     * Posts an event, builds the sky adapter and its click handling, attaches it to a horizontal
     * RecyclerView, starts the compress-and-upload chain through initPic, and makes the title's
     * back text ask for confirmation.
     */
    @Override
    public void initView() {
        PostEeventUtils.post(this, "event_22", "10008");
        setTitle("天空背景");
        skyAdapter = new SkyAdapter(this);
        // An entry with an icon loads its pic into the background view behind a loading dialog. An
        // entry without an icon reloads imagePath into the background instead, so that choice puts
        // the user's own photo behind the cut-out.
        skyAdapter.setOnItemClick(new SkyAdapter.onItemClick() {
            @Override
            public void onClick(SkyListResponse.DataBean entity) {

                RequestOptions options = new RequestOptions();
                options.centerInside();
                options.override(mWidth, mHeight);
                options.skipMemoryCache(false);
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                if (!Utils.isEmpty(entity.getIcon())) {
                    showDialog("加载中...");
                    Glide.with(SplitSkyActivity.this)
                            .asBitmap()
                            .load(entity.getPic())
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The loading dialog closes here only when a non-empty bitmap
                                    // arrives; a failed load closes it in onLoadFailed.
                                    if (!JkUtils.isEmpty(resource)) {
                                        disDialog();
                                        iv_Bg_Image.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    disDialog();
                                }
                            });
                } else {
                    // This branch shows no loading dialog and has no failure callback.
                    Glide.with(SplitSkyActivity.this)
                            .asBitmap()
                            .load(imagePath)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (!JkUtils.isEmpty(resource)) {
                                        iv_Bg_Image.setImageBitmap(resource);
                                    }
                                }
                            });
                }
            }
        });

        client_Id = FufeiCommonDataUtil.getUserId(this);
        //初始化Adapter
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(skyAdapter);

        initPic();

        // Leaving needs confirmation: only the dialog's confirm button calls backAnimActivity, and
        // cancel does nothing.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog dialog = new ShowDialog(SplitSkyActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消");
                dialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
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
    }

    /**
     * Each save press creates and starts a new thread in this field.
     */
    private SaveThread saveThread;


    // 创建并启动后台线程
    private void initThread(Bitmap bitmap) {
        // The thread gets myHandler and the rendered bitmap, so its results can come back to the
        // UI-side handler below.
        saveThread = new SaveThread("mHandlerThread");
        saveThread.setUiHandler(myHandler, bitmap);
        saveThread.start();
    }

    /**
     * Asks the same discard confirmation as the title bar's back text.
     */
    @Override
    public void onKeyDown() {
        ShowDialog dialog = new ShowDialog(SplitSkyActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消");
        dialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                backAnimActivity();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * imagePath must be non-null here, because the File constructor throws on a null path.
     */
    private void initPic() {
        File file = new File(imagePath);
        lubanMethod(file);
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // The intent must carry extras; getExtras() returning null would throw here.
        imagePath = getIntent().getExtras().getString("file_path");
    }

    /**
     * 鲁班压缩单个图片
     */
    private void lubanMethod(File source) {
        Luban.with(this)
                .load(source)
                .ignoreBy(3)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // If Luban returns no file, the earlier imagePath stays in use for both
                        // the upload and the preview.
                        if (!Utils.isEmpty(file)) {
                            imagePath = file.getPath();
                        }

                        getSplitSky(imagePath);

                        RequestOptions options = new RequestOptions();
                        options.centerInside();
                        // Memory and disk caching are off, so the preview is decoded from the file
                        // each time and not from a cached copy.
                        options.skipMemoryCache(true);
                        options.diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(SplitSkyActivity.this).asBitmap()
                                .apply(options)
                                .load(imagePath)
                                .into(new ImageViewTarget<Bitmap>(iv_sky_image) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        if (resource != null) {
                                            iv_sky_image.setImageBitmap(resource);
                                            // The sticker panel takes the loaded bitmap's pixel
                                            // size, e.g. a 720x960 bitmap makes the panel 720x960.
                                            // That panel is what createBitmap renders on save.
                                            ViewGroup.LayoutParams layoutParams =
                                                    stickerHairLayout.getLayoutParams();
                                            layoutParams.width = resource.getWidth();
                                            layoutParams.height = resource.getHeight();
                                            stickerHairLayout.setLayoutParams(layoutParams);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure hides the loading overlay and offers a re-upload.
                        onFaile();
                    }
                }).launch();
    }


    @OnClick({
            R.id.layout_save
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_save:
                if (Utils.isLogin()) {
                    if (!TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")) {
                        if (Utils.isVip() || !AppApplication.settingsBean.state) {
                            showDialog("保存中...");
                            initThread(stickerHairLayout.createBitmap());
                        } else {
                            //调用支付
                            ActivityUtil.toPay(this);
                        }
                    } else {
                        showDialog("保存中...");
                        initThread(stickerHairLayout.createBitmap());
                    }
                } else {
                    ActivityUtil.toDialog(SplitSkyActivity.this);
                }
                break;
        }
    }

    /**
     * Shows the loading overlay, base64-encodes the file, writes a copy of that encoding to
     * basePath, and posts the encoding under the key "image". A response goes to cutSuccess; a
     * failure shows the re-upload dialog and toasts the server message.
     */
    public void getSplitSky(String file) {

        mattingPageLayout.loading();

        String baseStr = ImageUtils.imageToBase64(file);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The copy's name is the current millisecond time followed by 1234 and .png, so two calls
        // in the same millisecond would share one name.
        final String saveFile = FileUtil.basePath + timeStamp + "1234" + ".png";
        FileCopyUtil.base64ToFile(baseStr, new File(saveFile));

        Map<String, String> map = new HashMap<>();
        map.put("image", baseStr);
        ApiService.ApiListener listener = new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                cutSuccess(response);
            }

            @Override
            public void onFailure(String errorMessage, int id) {
                onFaile();
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        };
        ApiService.getSkyPhoto(listener, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // jwt is re-read from storage on every resume, so a login made on another screen is seen
        // on return.
        jwt = Storage.getString(ContextUtils.getContext(), "jwt");
    }

    /**
     * The overlay is hidden and the save button shown before the response is checked. A null bean
     * or a code other than 200 triggers the re-upload dialog, with the server's msg as the toast
     * if present and a fixed text if not.
     */
    private void cutSuccess(String data) {
        mattingPageLayout.success();
        layout_save.setVisibility(View.VISIBLE);
        SkyResponseBean resultBean = JsonUtil.parseJsonToBean(data, SkyResponseBean.class);
        if (Utils.isEmpty(resultBean) || resultBean.getCode() != 200) {
            onFaile();
            ToastUtils.showToast(Utils.isEmpty(resultBean) || Utils.isEmpty(resultBean.getMsg()) ? "图片识别失败，请保持图片的正确性！" : resultBean.getMsg());
            return;
        }

        // The background list request starts before the sky check below, so it runs even when the
        // image is later rejected.
        getList();

        String timeStamp = String.valueOf(System.currentTimeMillis());
        final String saveFile = FileUtil.basePath + timeStamp + ".png";
        Bitmap bitmap = ImageUtils.base64ToBitmap(resultBean.getData().getScoremap());
        // A score map that BitmapUtils counts as a simple single-colour image, at a 0.05
        // threshold, is treated as having no sky, and the user is asked for another picture.
        if (BitmapUtils.isSimpleColorImg(bitmap, 0.05f)) {
            showDialog2("请使用带有天空元素的图片！", "重新上传");
            return;
        }

        // Decoding finalX to a file happens off the UI thread; message 291 then carries the file
        // path back to myHandler for display.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileCopyUtil.base64ToFile(resultBean.getData().getFinalX(), new File(saveFile));

                Message message = new Message();
                message.what = 291;
                message.obj = saveFile;
                if (myHandler != null) {
                    myHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Builds the adapter list as a blank DataBean first, then the server entries. It marks the
     * first server entry as checked and loads its picture into the background. The response's data
     * must hold at least one entry, since index 0 is read.
     */
    private void getList() {
        ApiService.getSkyList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int id) {
                dismissDialog();
                SkyListResponse skyList = JsonUtil.parseJsonToBean(response, SkyListResponse.class);
                List<SkyListResponse.DataBean> list = new ArrayList<>();
                SkyListResponse.DataBean bean = new SkyListResponse.DataBean();
                list.add(bean);

                showDialog("加载中...");
                Glide.with(SplitSkyActivity.this)
                        .asBitmap()
                        .load(skyList.getData().get(0).getPic())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (!JkUtils.isEmpty(resource)) {
                                    disDialog();
                                    iv_Bg_Image.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                disDialog();
                            }
                        });


                skyList.getData().get(0).setCheck(true);
                list.addAll(skyList.getData());
                skyAdapter.setList(list);
            }

            @Override
            public void onFailure(String errorMessage, int id) {
                disDialog();
                ToastUtils.showToast(TextUtils.isEmpty(errorMessage) ? "网络异常，请重试！" : errorMessage);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    /**
     * Messages from worker threads arrive here. 292 carries a saved file path and 291 carries the
     * path of the segmented image.
     */
    MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292://保存成功
                    disDialog();
                    final String savePath = (String) msg.obj;
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));

                    SaveDialog dialog = new SaveDialog(SplitSkyActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            // Share sends the saved file; the other button opens the file library
                            // screen.
                            FileUtil.sharePic(SplitSkyActivity.this, savePath);
                        }

                        @Override
                        public void onFile() {
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(SplitSkyActivity.this, FileLibraryActivity.class);
                        }
                    });
                    dialog.show();
                    break;
                case 291:
                    //背景除删成功
                    mattingPageLayout.success();
                    // This local imagePath holds the segmented result and leaves the activity's
                    // imagePath field, which is the upload source, unchanged.
                    String imagePath = (String) msg.obj;
                    photoSuccess(imagePath);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Loads the segmented image into the foreground view with caching off. It returns quietly if
     * the file is missing or the activity is finishing or destroyed, since Glide refuses to start
     * loads for a destroyed activity.
     */
    private void photoSuccess(String imagePath) {
        if (!new File(imagePath).exists()) {
            return;
        }

        if (isDestroyed()) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.centerInside();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).asBitmap()
                .apply(options)
                .load(imagePath)
                .into(new ImageViewTarget<Bitmap>(iv_sky_image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            iv_sky_image.setImageBitmap(resource);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request that returns RESULT_OK is read as a picker
        // result, including code 134 from pic_ReUpload.
        switch (resultCode) {
            case RESULT_OK:
                selectList = PictureSelector.obtainMultipleResult(data);
                if (!Utils.isEmpty(selectList)) {
                    media = selectList.get(0);
                }
                imagePath = PictureUtils.parsePath(selectList);
                // A non-empty new path restarts the whole pipeline: compression, upload, list
                // fetch and display.
                if (!Utils.isEmpty(imagePath)) {
                    initPic();
                }
                break;
        }
    }

    /**
     * Shared failure path: stops the loading overlay, then offers to pick another image.
     */
    private void onFaile() {
        mattingPageLayout.success();
        showDialog2("图片异常请重新上传！", "重新上传");
    }

    @Override
    public void pic_ReUpload() {
        super.pic_ReUpload();
        // Opens the picture picker with request code 134; the choice comes back through
        // onActivityResult.
        SelectPicUtil.getInstance().selectPic(this, 134);
    }
}
