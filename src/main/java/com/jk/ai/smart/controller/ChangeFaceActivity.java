/*
 * Runs a face-swap job on one photo and lets the user save or share the result, which is either a
 * still image or a looping video depending on an intent flag. A compressed copy of the intent's
 * photo is uploaded. A photo order returns the finished image as base64 at once, while a video
 * order returns an id that is polled on the app-wide handler until the status is 1, 0 or -1. While
 * that work runs, a background loop moves a timed progress bar through the activity's handler, and
 * the shared running flag stops it. Results swap the progress views for an image view or an
 * ExoPlayer view, and the click handler gates saving on login and membership.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.dialog.ProgressDialog;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog2;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.ChangeFaceResponseBean;
import com.jk.ai.smart.model.bean.CreateFaceResponse;
import com.jk.ai.smart.model.bean.FaceOrderResponse;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.StorageUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.CustomerSeekBar;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.ai.smart.view.VedioControllerView;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 证件换脸
 */
public class ChangeFaceActivity extends BaseActivity {


    @BindView(R.id.preview_image)
    ImageView preview_image;
    @BindView(R.id.preview_image1)
    ImageView preview_image1;

    @BindView(R.id.exo_play_view)
    PlayerView exoPlayView;
    @BindView(R.id.exo_controller_view)
    VedioControllerView exoControllerView;

    @BindView(R.id.txt_cancle)
    TextView txt_cancle;

    @BindView(R.id.progress)
    CustomerSeekBar customerSeekBar;

    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    @BindView(R.id.title_layout)
    ViewGroup title_layout;
    @BindView(R.id.layout_success)
    ViewGroup layout_success;

    @BindView(R.id.layout_player)
    ViewGroup layout_player;
    @BindView(R.id.layout_progress)
    ViewGroup layout_progress;

    @BindView(R.id.layout_speed)
    FrameLayout layout_speed;

    @BindView(R.id.shadowlayout1)
    ShadowLayout shadowLayout;


    /**
     * Set from the video order reply and read by queryOrder; stays null until getVideoOrder
     * succeeds.
     */
    private String orderId;
    private String tempId;
    /**
     * Starts as the intent's photo path and is replaced by the compressed file path, so later
     * retries upload the compressed copy.
     */
    private String imageUrl;

    /**
     * Read from the intent extra photo_or_video. True picks the video order, polling and download
     * paths; false picks the base64 image and bitmap save paths.
     */
    private boolean isVideo;

    /**
     * Re-read in initView and onResume, and used as the prefix of downloaded video file names.
     */
    private String client_Id;

    /**
     * Counts poll runs; it is reset to zero on resume, on pause and when a new video order is
     * created.
     */
    private int Load;

    private int load_num = 50;

    /**
     * Stays empty until initPlayer sets it, so a non-empty value is what the pause, resume and
     * dialog handlers test before touching playback.
     */
    private String vedio_url = "";
    private String video_Path;
    /**
     * Created only in initPlayer, and released and set to null in onDestroy; it remains null for
     * photo jobs.
     */
    private SimpleExoPlayer exoPlayer;


    /**
     * ButterKnife.bind must follow setContentView, because the bound views come from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        setContentView(R.layout.activity_change_face);
        ButterKnife.bind(this);
    }

    /**
     * Reads imageUrl, so the intent data must already be loaded here; compression then starts the
     * whole upload chain, and weight 2 gives the preview frame its size before any result.
     */
    @Override
    public void initView() {

        client_Id = FufeiCommonDataUtil.getUserId(ContextUtils.getContext());
        //压缩图片
        lubanMethod(new File(imageUrl));
        txt_cancle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txt_cancle.getPaint().setAntiAlias(true);

        initParams(2f);

    }

    @Override
    public void onKeyDown() {
        // Confirming removes the pending poll and every callback on the shared app handler before
        // finishing, so no later queryOrder runs against a finished activity.
        ShowDialog dialog = new ShowDialog(this, "提示",
                "确认放弃当前操作吗?", "确认", "取消");
        dialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {

                if (AppApplication.mHandler != null) {
                    AppApplication.mHandler.removeCallbacks(postRunnable);
                    AppApplication.mHandler.removeCallbacksAndMessages(null);
                }
                finish();

            }

            @Override
            public void onCancel() {
            }
        });
    }


    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() is dereferenced directly, so starting this activity without extras throws.
        isVideo = getIntent().getExtras().getBoolean("photo_or_video");
        tempId = getIntent().getExtras().getString("photo_templateId");
        imageUrl = getIntent().getExtras().getString("photo_url");
    }

    /**
     * Size of preview_image1, captured when the result bitmap is set; createViewBitmap receives
     * these values when saving, and they stay 0 until then.
     */
    private int width, height;

    /**
     * Download progress dialog, replaced on each video save or share and dismissed in onDestroy.
     */
    private ProgressDialog dialog;

    /**
     * Receives both the progress ticks from timeRunnable and the save result. Ticks run from 0 to
     * 99, so they never reach 292, the value handled here as a finished save.
     */
    final MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //保存完成
            if (msg.what == 292) {
                disDialog();
                // obj carries the saved file path as a String.
                String file = (String) msg.obj;

                String filePath = "file://" + new File(file);

                ChangeFaceActivity.this.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(filePath)));

                SaveDialog2 dialog = new SaveDialog2(ChangeFaceActivity.this);
                dialog.setOnItemClick(new SaveDialog2.OnItemClick() {
                    @Override
                    public void onShare() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                    }

                    @Override
                    public void onFile() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                        ActivityUtil.intentActivity(ChangeFaceActivity.this, FileLibraryActivity.class);
                    }
                });
                dialog.show();

                // Pauses the looping video and syncs the controller, so playback does not continue
                // behind the save dialog.
                if (dialog.isShowing()) {
                    if (exoPlayer != null) {
                        if (!Utils.isEmpty(vedio_url)) {
                            if (exoPlayer.getPlayWhenReady()) {
                                exoPlayer.setPlayWhenReady(false);
                                exoControllerView.playPause();
                            }
                        }
                    }
                }


            } else {

                // Any other what value is taken as a progress percentage from timeRunnable.
                customerSeekBar.setProgressValue(msg.what);
            }
        }
    };


    /**
     * Starts the progress loop before compressing, so the bar moves during both compression and
     * upload. Photos tick every 50 ms, about 5 seconds for 100 ticks; videos keep the 400 ms
     * default, about 40 seconds.
     */
    private void lubanMethod(File file) {

        if (!isVideo) {
            timer = 50;
        }
        new Thread(timeRunnable).start();

        // Luban skips files smaller than the ignoreBy size in KB, here 6. The filter admits any
        // non-empty path, and setFocusAlpha keeps transparency.
        Luban.with(this)
                .load(file)
                .ignoreBy(6)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        //判断图片是否需要压缩
                        return !TextUtils.isEmpty(path);
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File compressFile) {

                //设置压缩转换地址
                if (!Utils.isEmpty(compressFile)) {
                    // Later retries reuse this compressed path without compressing again.
                    imageUrl = compressFile.getPath();

                    //加载图片到页面  Bitmap+ImageView
                    Glide.with(ChangeFaceActivity.this)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Shows the compressed photo in the first preview while the
                                    // job runs.
                                    if (resource != null) {

                                        preview_image.setImageBitmap(resource);
                                    }
                                }
                            });
                }

                // The upload starts with imageUrl even if compressFile was empty; in that case it
                // still holds the original path.
                if (isVideo) {
                    getVideoOrder(imageUrl);
                } else {
                    getPhotoOrder(imageUrl);
                }

            }

            // A compression error uploads nothing; it stops the progress thread and offers a retry.
            @Override
            public void onError(Throwable e) {
                showDialog2("图片转换失败,请重试！", "点击重试");
                stopThread();
            }
        }).launch();

    }


    //图片换脸
    private void getPhotoOrder(String path) {

        //上传返回
        ApiService.createPhotoOrder(tempId, new File(path), new OnUpLoadListener() {
            @Override
            public void onSuccess(String result) {

                // Upload replies can arrive after the user has left, and a finishing activity
                // skips all UI work.
                if (isFinishing()) {
                    return;
                }

                ChangeFaceResponseBean response = JsonUtil.parseJsonToBean(result, ChangeFaceResponseBean.class);
                // Only a parsed body with code 200 counts as success; anything else shows the
                // retry dialog.
                if (!Utils.isEmpty(response) && response.getCode() == 200) {

                    // Non-members have this photo counted in local storage; members are not
                    // counted.
                    if (!Utils.isVip()) {
                        //添加次数
                        StorageUtils.savePhotoNum();
                    }


                    //停止loading
                    stopThread();

                    //设置进度100
                    customerSeekBar.setProgressValue(100);

                    // A weight of 0.7 shrinks the frame for the still-result layout.
                    initParams(0.7f);

                    //生成地址
                    String pic_name = String.valueOf(System.currentTimeMillis());
                    //放在PNG图片中
                    String path = FileUtil.basePath + pic_name + ".png";
                    // The reply's image field is base64. It is decoded into a PNG under
                    // FileUtil.basePath, named by the current millisecond time, and then shown
                    // through initPic.
                    FileCopyUtil.base64ToFile(response.getData().getImage(), new File(path));
                    initPic(path);

                } else {

                    String content = "图片转换失败,请重试！";
                    String btnContent = "点击重试";
                    showDialog2(content, btnContent);
                    stopThread();
                }

            }

            @Override
            public void onFailure(String error) {
                // A network failure shows a toast with the error text, or a fallback message when
                // the text is empty, and then the retry dialog.
                disDialog();
                ToastUtils.showToast(Utils.isEmpty(error) ? "网络链接异常，请重试！" : error);
                showDialog2("网络异常,请重试！", "点击重试");
                stopThread();
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });

    }


    //视频换脸
    private void getVideoOrder(String path) {

        //上传图片返回视频流
        ApiService.createVideoOrder(tempId, new File(path), new OnUpLoadListener() {
            @Override
            public void onSuccess(String result) {

                if (isFinishing()) {
                    return;
                }

                CreateFaceResponse response = JsonUtil.parseJsonToBean(result, CreateFaceResponse.class);

                if (!Utils.isEmpty(response) && response.getCode() == 200) {

                    // This order id is what queryOrder polls with.
                    orderId = response.getData().getId();

                    // The first status check runs 3 seconds later on the app-wide handler;
                    // queryOrder re-posts each later check itself.
                    AppApplication.mHandler.postDelayed(postRunnable, 3000);

                    // The poll counter restarts for the new order.
                    Load = 0;
                    load_num = 2000;
                } else {

                    String content = "图片转换失败,请重试！";
                    String btnContent = "点击重试";
                    showDialog2(content, btnContent);
                    stopThread();
                }
            }

            @Override
            public void onFailure(String error) {
                // Unlike the photo path, this shows only the retry dialog and no toast.
                String content = "网络异常,请重试！";
                String btnContent = "点击重试";
                showDialog2(content, btnContent);
                stopThread();
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });

    }


    /**
     * Resumes playback only once a result video exists, and re-links the controller view to the
     * player.
     */
    @Override
    public void onResume() {
        super.onResume();
        Load = 0;
        load_num = 5;

        isResume = true;

        client_Id = FufeiCommonDataUtil.getUserId(ContextUtils.getContext());

        if (exoPlayer != null) {
            if (!Utils.isEmpty(vedio_url)) {
                exoPlayer.setPlayWhenReady(true);
                exoControllerView.initSettings(exoPlayer);
            }
        }
    }

    //根据对应参数 获取布局
    private void initParams(float weight) {

        // The cast requires shadowLayout to sit in a LinearLayout; the weight is written into the
        // existing params object in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shadowLayout.getLayoutParams();
        layoutParams.weight = weight;
    }


    /**
     * The retry path restarts the progress loop, which sets running back to true, and re-sends
     * imageUrl. Compression is not repeated, and timer keeps its earlier value.
     */
    @Override
    public void pic_ReUpload() {
        super.pic_ReUpload();

        new Thread(timeRunnable).start();

        if (isVideo) {
            getVideoOrder(imageUrl);
        } else {
            getPhotoOrder(imageUrl);
        }

    }


    /**
     * Pauses a playing video and tells the controller, so its play button matches the player
     * state.
     */
    @Override
    public void onPause() {
        super.onPause();
        Load = 0;
        load_num = 30;
        isResume = false;

        if (exoPlayer != null) {
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
                exoControllerView.playPause();
            }
        }
    }

    /**
     * Releasing the player, dismissing the dialog and clearing the handler keep these from
     * outliving the activity. removeCallbacksAndMessages(null) clears everything pending on the
     * shared app handler, not only this activity's poll.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //释放播放器
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        if (AppApplication.mHandler != null) {
            AppApplication.mHandler.removeCallbacks(postRunnable);
            AppApplication.mHandler.removeCallbacksAndMessages(null);
        }
        // The progress loop ends at its next check of running.
        stopThread();
    }

    /**
     * One poll step. The same instance is both re-posted and removed, which is what lets
     * removeCallbacks match it.
     */
    private Runnable postRunnable = new Runnable() {
        @Override
        public void run() {
            queryOrder();

            Load++;
        }
    };

    //状态查询
    private void queryOrder() {

        // Handles the status reply. Status 1 finishes with the video, 0 re-polls after 3.5
        // seconds, and -1 or missing data fails; any other status matches no branch, so polling
        // ends there without a dialog.
        ApiService.queryOrder(orderId, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {

                if (isFinishing()) {
                    return;
                }

                FaceOrderResponse response = JsonUtil.parseJsonToBean(result, FaceOrderResponse.class);
                // No answer or no order data counts as a failed order.
                FaceOrderResponse.DataBean data = Utils.isEmpty(response) ? null : response.getData();

                // The code check applies only to the finished branch; a pending status re-polls
                // whatever the code is.
                if (data != null && response.getCode() == 200 && data.getStatus() == 1) {  //状态查询成功

                    // Non-members have this video counted in local storage.
                    if (!Utils.isVip()) {
                        //添加次数
                        StorageUtils.saveVideoNum();
                    }

                    stopThread();

                    //设置进度100
                    customerSeekBar.setProgressValue(100);

                    // A weight of 1.1 gives the player frame more room than the 0.7 used for a
                    // photo result.
                    initParams(1.1f);

                    //获取视频地址进行播放
                    if (!Utils.isEmpty(response.getData().getResultUrl())) {
                        initPlayer(response.getData().getResultUrl());
                    } else {
                        ToastUtils.showToast("播放地址异常！");
                    }

                } else if (data != null && data.getStatus() == 0) {  //正在处理中
                    // Each pending reply schedules the next check. Checks therefore run 3 s after
                    // the order, and then 3.5 s after each pending reply arrives.
                    AppApplication.mHandler.postDelayed(postRunnable, 3500);

                } else if (data == null || data.getStatus() == -1) {  //处理失败
                    //停止loading
                    String content = "图片转换失败,请重试！";
                    String btnContent = "点击重试";
                    showDialog2(content, btnContent);
                    stopThread();

                    // Clears any queued poll, so a failed order stops polling.
                    AppApplication.mHandler.removeCallbacks(postRunnable);
                    AppApplication.mHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // A network error does not re-post, so polling stops until the user retries.
                showDialog2("网络异常,请重试！", "点击重试");
                stopThread();
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }


    /**
     * Shared with the timeRunnable thread. A starting loop sets it to true, stopThread sets it to
     * false, and the loop checks it before each tick.
     */
    private boolean running;
    /**
     * Milliseconds between progress ticks: 400 by default, and 50 once a photo job starts.
     */
    private long timer = 400;

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            running = true;
            // Runs up to 100 ticks, sending i from 0 to 99 as the message what. The loop then ends
            // on its own, leaving the bar at 99 until a result sets 100.
            for (int i = 0; i < 100; i++) {

                if (!running) {
                    break;
                }
                try {
                    // An interrupt is logged, and the tick is still sent.
                    Thread.sleep(timer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handler.sendEmptyMessage(i);
            }
        }
    };


    /**
     * Only signals the loop; it does not join the thread, and the loop notices on its next
     * iteration.
     */
    private void stopThread() {
        running = false;
    }

    boolean isResume = true;

    /**
     * Switches to the still-result layout by hiding the progress, speed, first preview and player
     * views. It then loads the PNG into preview_image1 with disk and memory caching, using a
     * fallback picture as placeholder and on error.
     */
    private void initPic(String path) {


        layout_speed.setVisibility(View.GONE);
        preview_image.setVisibility(View.GONE);
        preview_image1.setVisibility(View.VISIBLE);
        layout_progress.setVisibility(View.GONE);
        title_layout.setVisibility(View.VISIBLE);
        layout_success.setVisibility(View.VISIBLE);
        layout_player.setVisibility(View.GONE);


        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)//全部缓存
                .skipMemoryCache(false)//不跳过内存缓存
                .error(R.mipmap.icon_create_bg_orgin)
                .placeholder(R.mipmap.icon_create_bg_orgin);


        //加载图片到页面  Bitmap+ImageView
        Glide.with(this).asBitmap()
                .load(path)
                .apply(options)
                .into(new ImageViewTarget<Bitmap>(preview_image1) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            // The view size is recorded here, after the layout switch, for the
                            // later save bitmap.
                            width = preview_image1.getWidth();
                            height = preview_image1.getHeight();
                            preview_image1.setImageBitmap(resource);
                        }
                    }
                });

    }


    /**
     * Switches to the video-result layout and builds a player that streams the result URL and
     * loops it. Setting vedio_url here is what enables the pause and resume logic elsewhere.
     */
    private void initPlayer(final String url) {

        PostEeventUtils.post(this,"","10032");

        //显示播放VIEW
        preview_image.setVisibility(View.GONE);
        preview_image1.setVisibility(View.GONE);
        layout_player.setVisibility(View.VISIBLE);
        layout_success.setVisibility(View.VISIBLE);
        layout_progress.setVisibility(View.GONE);
        title_layout.setVisibility(View.VISIBLE);

        exoPlayer = ExoPlayerFactory.newSimpleInstance(
                new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());

        Uri uri = Uri.parse(url);//视频播放地址
        // ExoPlayer's Util uses the given label as the application name in the user agent.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayerdemo"));
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri);
        //直接播放视频
        vedio_url = url;
        exoPlayView.setPlayer(exoPlayer);//为exoPlayer绑定UI
        exoPlayer.prepare(mediaSource);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);//循环播放
        exoPlayer.setPlayWhenReady(true);//是否播放
        exoControllerView.initSettings(exoPlayer);

    }

    /**
     * Each button first ignores rapid repeat clicks through Utils.isFastClick, but layout_save
     * posts its event before that check.
     */
    @OnClick({R.id.txt_cancle, R.id.layout_save, R.id.image_share, R.id.image_home, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                //返回
                if (Utils.isFastClick()) {
                    return;
                }

                ShowDialog dialog1 = new ShowDialog(this, "提示",
                        "确认放弃当前编辑吗?", "确认", "取消");
                dialog1.setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {

                        backAnimActivity();

                    }

                    @Override
                    public void onCancel() {
                        //是否播放
                        if (exoPlayer != null) {
                            if (!Utils.isEmpty(vedio_url)) {
                                if (!exoPlayer.getPlayWhenReady()) {
                                    exoPlayer.setPlayWhenReady(true);
                                    exoControllerView.playStart();
                                }
                            }
                        }
                    }
                });

                // Pauses a playing video while the back dialog is up; cancelling the dialog
                // resumes playback through onCancel.
                if (dialog1.isShowing()) {
                    //是否播放
                    if (exoPlayer != null) {
                        if (!Utils.isEmpty(vedio_url)) {
                            if (exoPlayer.getPlayWhenReady()) {
                                exoPlayer.setPlayWhenReady(false);
                                exoControllerView.playPause();
                            }
                        }
                    }
                }


                break;
            case R.id.txt_cancle:
                //关闭
                if (Utils.isFastClick()) {
                    return;
                }

                ShowDialog dialog = new ShowDialog(this, "提示",
                        "确认放弃当前操作吗?", "确认", "取消");
                dialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {

                        if (AppApplication.mHandler != null) {
                            AppApplication.mHandler.removeCallbacks(postRunnable);
                            AppApplication.mHandler.removeCallbacksAndMessages(null);
                        }

                        finish();

                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;
            case R.id.layout_save:
                //保存
                PostEeventUtils.post(this,"","10033");
                if (Utils.isFastClick()) {
                    return;
                }
                if (Utils.isLogin()) {

                    //显示提示
                    if (!Utils.isVip() && AppApplication.settingsBean.state) {

                        ActivityUtil.toPay(ChangeFaceActivity.this);
                    } else {

                        if (isVideo) {
                            //视频导出
                            saveExtract();
                        } else {
                            //图片保存
                            showDialog("保存中...");

                            // Saves the view's current rendering at the size captured in initPic,
                            // rather than the PNG file itself.
                            Bitmap bitmap = BitmapUtils.createViewBitmap(preview_image1, width, height);
                            initThread(bitmap);
                        }
                    }
                } else {
                    // Logged-out users go to login before any membership check.
                    ActivityUtil.toLogin(this);
                }
                break;
            case R.id.image_share:
                //分享
                if (Utils.isFastClick()) {
                    return;
                }

                //显示提示
                if (!Utils.isVip() && AppApplication.settingsBean.state) {

                    ActivityUtil.toPay(ChangeFaceActivity.this);
                } else {

                    if (!isVideo) {
                        showDialog("保存中...");
                        Bitmap bitmap = BitmapUtils.createViewBitmap(preview_image1, width, height);
                        initThread(bitmap);
                    } else {
                        saveVideoAndShare();
                    }
                }

                break;
            case R.id.image_home:
                //首页
                if (Utils.isFastClick()) {
                    return;
                }

                ShowDialog dialog2 = new ShowDialog(this, "提示",
                        "确认放弃当前操作吗?", "确认", "取消");
                dialog2.setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;
            default:
                break;
        }
    }



    /**
     * Hands the bitmap and this activity's handler to a new SaveThread, so its result reaches
     * handleMessage on the main thread.
     */
    private void initThread(Bitmap bitmap) {
        // 在主线程中 创建HandlerThread线程
        SaveThread mHandlerThread = new SaveThread("mHandlerThread");
        // 给线程中的Handler设置回调
        mHandlerThread.setUiHandler(handler, bitmap);
        mHandlerThread.start();
    }


    //分享视频
    private void saveVideoAndShare() {
        //保存地址
        if (TextUtils.isEmpty(vedio_url)) {
            ToastUtils.showToast("视频地址不能为空");
            return;
        }
        //文件地址
        String outPath = FileUtils.getFileName(this, client_Id + "_IDPhoto", "" + System.currentTimeMillis());

        // The output name joins the client id, _IDPhoto and the current millisecond time through
        // FileUtils.getFileName, and a new progress dialog shows the download.
        dialog = new ProgressDialog(this);
        dialog.show("保存视频到相册...");
        ApiService.saveDownload(vedio_url, outPath, new ApiService.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                // Uses outPath, not the path argument, both for the scan broadcast and for
                // sharing.
                File file = new File(outPath);
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + file)));

                dialog.Cancel();
                FileUtil.sharePic(ChangeFaceActivity.this, outPath);
            }

            @Override
            public void onLoading(int limit) {
                // Progress is posted to the UI thread, and values above 100 are dropped.
                if (limit <= 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setLimit(limit);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                dialog.Cancel();
                ToastUtils.showToast(error);
            }
        });
    }


    //视频导出
    private void saveExtract() {

        //保存地址
        if (TextUtils.isEmpty(vedio_url)) {
            ToastUtils.showToast("视频地址不能为空");
            return;
        }

        //文件地址
        String outPath = FileUtils.getFileName(this, client_Id + "_IDPhoto", "" + System.currentTimeMillis());

        // Performs the same download as saveVideoAndShare, but success ends in the save dialog and
        // pauses playback instead of sharing.
        dialog = new ProgressDialog(this);
        dialog.show("保存视频到相册...");
        ApiService.saveDownload(vedio_url, outPath, new ApiService.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                File file = new File(outPath);
                sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + file)));

                dialog.Cancel();

                // This local SaveDialog2 shadows the dialog field, which still holds the progress
                // dialog cancelled just above.
                SaveDialog2 dialog = new SaveDialog2(ChangeFaceActivity.this);
                dialog.setOnItemClick(new SaveDialog2.OnItemClick() {
                    @Override
                    public void onShare() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                    }

                    @Override
                    public void onFile() {
                        AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                        ActivityUtil.intentActivity(ChangeFaceActivity.this, FileLibraryActivity.class);
                    }
                });
                dialog.show();

                if (dialog.isShowing()) {
                    if (exoPlayer != null) {
                        if (!Utils.isEmpty(vedio_url)) {
                            if (exoPlayer.getPlayWhenReady()) {
                                exoPlayer.setPlayWhenReady(false);
                                exoControllerView.playPause();
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoading(int limit) {
                if (limit <= 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setLimit(limit);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                dialog.Cancel();
                ToastUtils.showToast(error);
            }
        });
    }

}
