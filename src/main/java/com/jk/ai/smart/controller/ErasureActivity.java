/*
 * Runs an erase-brush editor for one photo: strokes painted over the image are sent, as a mask
 * together with the image they apply to, to a remote service, and its result replaces the picture
 * on screen. initDataFromIntent supplies the source path, and initView wires the controls and
 * calls initPic, which waits for layout and then compresses and scales the image into the shared
 * paint view. Each finished stroke reaches getNetPhoto, whose upload result is decoded on a
 * background thread and handed to myHandler as message 291 to refresh the view and the undo/redo
 * arrows. Saving renders the paint view to a bitmap for a SaveThread, and myHandler shows the
 * saved-file dialog on message 292. The fields imagePath, basePath, zoomPath and mPath carry the
 * current image, the scaled starting image, the latest result and the last stroke between these
 * steps.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.MD5;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.BaseBusBean;
import com.jk.ai.smart.model.bean.ErasureResponse;
import com.jk.ai.smart.model.bean.TouchBit;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.CustomerCircle;
import com.jk.ai.smart.view.MattingPageLayout2;
import com.jk.ai.smart.view.MyImageVIew2;
import com.jk.ai.smart.view.OnRangeChangedListener;
import com.jk.ai.smart.view.PaintPathViews;
import com.jk.ai.smart.view.PaintPathViews.PPath;
import com.jk.ai.smart.view.RangeSeekBar;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Description 消除笔
 */
public class ErasureActivity extends BaseActivity implements MattingPageLayout2.onClickItemInterface {
    @BindView(R.id.paint_path_view)
    PaintPathViews paintPathViews;
    @BindView(R.id.image_show)
    ImageView image_show;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    @BindView(R.id.layout_matting_page)
    MattingPageLayout2 mattingPageLayout;
    @BindView(R.id.image_compare)
    ImageView image_compare;
    @BindView(R.id.seekBar)
    RangeSeekBar seekBar;
    @BindView(R.id.customerCircle)
    CustomerCircle customerCircle;
    @BindView(R.id.fl_matting_layout)
    ViewGroup fl_matting_layout;
    /**
     * Size of fl_matting_layout, read once compression finishes; the scaled image, and so the
     * paint view, is fitted to it.
     */
    private int view_Width, view_Height;
    /**
     * imagePath starts as the intent's path and is replaced by the compressed file; basePath is
     * the scaled starting image saved to disk, the fallback source and the target of a full undo;
     * zoomPath holds the most recent result file.
     */
    private String basePath, zoomPath, imagePath, client_Id;
    /**
     * Brush size, kept equal to the seek bar's starting progress of 25.
     */
    private float leftValue = 25;
    /**
     * Last stroke reported by the paint view, kept so resetView can resend it after a failure or
     * reload.
     */
    private PPath mPath = new PPath();
    @BindView(R.id.layout_pic)
    ViewGroup layout;
    @BindView(R.id.image_redo)
    ImageView image_redo;
    @BindView(R.id.image_go_left)
    ImageView image_go_left;
    @BindView(R.id.iv_preview)
    MyImageVIew2 myImageVIew2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_erasure);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy so onEvent stops receiving
        // bus events after the screen is gone.
        EventBusUtil.register(this);
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        PostEeventUtils.post(this,"event_15","10002");
        setTitle("消除笔");
        client_Id = FufeiCommonDataUtil.getUserId(this);
        seekBar.setProgress(25);
        // Brush starts at the same size the seek bar shows.
        paintPathViews.setOutDraw(true, (int) leftValue, true, false);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // While dragging, only the preview circle follows the value; the paint brush
                // itself is resized once, when tracking stops.
                ErasureActivity.this.leftValue = leftValue;
                customerCircle.setVisibility(View.VISIBLE);
                customerCircle.setCirleRadio(leftValue);

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                customerCircle.setVisibility(View.GONE);
                // Applies the final brush size from the field, since the listener's own parameter
                // shadows it.
                paintPathViews.setOutDraw(true, (int) ErasureActivity.this.leftValue, true, false);

            }
        });
        //在失败界面上，點擊重新加载
        mattingPageLayout.setOnClickItemInterface(this);
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving discards all edits, so the user must confirm first.
                new ShowDialog(ErasureActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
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
        //保存
        getCustomeTitleBar().getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isLogin()) {
                    // Goes to payment only when settingsBean.state is true and the app is neither
                    // the named package nor a VIP; for example a non-VIP in another package with
                    // state true is sent to pay, while the same user with state false can save.
                    if (!(TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")||Utils.isVip())&&AppApplication.settingsBean.state){
                        ActivityUtil.toPay(ErasureActivity.this);
                    }else {
                        showDialog("保存中...");
                        // Saves what the paint view currently draws, not a file from disk.
                        initThread(BitmapUtils.createViewBitmap(paintPathViews));
                    }

                } else {
                    ActivityUtil.toDialog(ErasureActivity.this);
                }

            }
        });
        paintPathViews.setOnCallBack(new PaintPathViews.onCallBack() {
            @Override
            public void onDown(PPath bean) {
                // Stored so the same stroke can be resent by resetView.
                mPath = bean;
                // The mask is built from the compressed image and every stroke so far, at the
                // paint view's current size.
                Bitmap cutBtimap = BitmapUtils.createCutBtimap(BitmapUtils.getBitmap(imagePath), paintPathViews.getPathList(), paintPathViews.getWidth(), paintPathViews.getHeight());
                // A stroke that carries its own origin image is erased on that image; otherwise
                // the erase runs on the scaled starting image.
                if (!Utils.isEmpty(bean.getOrgin_Url())) {
                    getNetPhoto(new File(bean.getOrgin_Url()), cutBtimap, bean);
                } else {
                    //处理未完成的局部图片
                    getNetPhoto(new File(basePath), cutBtimap, bean);
                }
            }
        });
        initPic();
        // Holding the compare button hides the paint view and reveals image_show beneath it;
        // releasing shows the edits again.
        image_compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    paintPathViews.setVisibility(View.VISIBLE);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    paintPathViews.setVisibility(View.GONE);
                }

                // Consuming the event keeps the later ACTION_UP coming to this listener.
                return true;
            }
        });


    }

    /**
     * Each save starts a new SaveThread that receives the rendered bitmap and the handler used to
     * report back.
     */
    private void initThread(Bitmap bitmap) {
        SaveThread mHandlerThread = new SaveThread("mHandlerThread");
        mHandlerThread.setUiHandler(myHandler, bitmap);
        mHandlerThread.start();
    }

    @Override
    public void onKeyDown() {
        // The back key asks for the same confirmation as the title bar's left button.
        new ShowDialog(this, "提示", "确认放弃当前编辑吗?", "确认", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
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
        // Compression is started from a posted runnable so fl_matting_layout already has its size
        // when lubanMethod reads it.
        paintPathViews.setVisibility(View.VISIBLE);
        // Started once the container is laid out, since the compression answer reads its size.
        fl_matting_layout.post(() -> lubanMethod(new File(imagePath), false));


    }

    /**
     * 获取网络接口
     */
    private void getNetPhoto(File file, Bitmap outbmp, PPath stroke) {
        // app_erasure is set after the first successful erase, so a non-VIP gets exactly one free
        // erase; every later request from them goes to payment and is not sent.
        if(Storage.getBoolean(this,"app_erasure")) {
            if (!Utils.isVip()) {//免费用户
                ActivityUtil.toPay(this);
                return;
            }
        }
        // The save control is hidden while the request runs and shown again when an answer
        // arrives.
        layout_save.setVisibility(View.GONE);
        mattingPageLayout.loading();
        // The service receives the source image and the mask as base64 plus the source file's MD5.
        String base64 = ImageUtils.imageToBase64(file.getPath());
        String outBase64 = ImageUtils.bitmapToString(outbmp);
        String fileMD5 = MD5.getFileMd5(file);
        OnUpLoadListener onUpLoadListener = new OnUpLoadListener() {

            @Override
            public void onLoading(long progress, long total) {

            }

            @Override
            public void onSuccess(String responseResult) {
                layout_save.setVisibility(View.VISIBLE);
                ErasureResponse resultBeans = JsonUtil.parseJsonToBean(responseResult, ErasureResponse.class);
                // An answer counts only when it parses, has code 200 and carries data; anything
                // else shows the failure layout, which offers a reload.
                if (!Utils.isEmpty(resultBeans) && resultBeans.getCode() == 200 && !Utils.isEmpty(resultBeans.getData())) {
                    Storage.saveBoolean(ErasureActivity.this,"app_erasure",true);
                    layout_save.setVisibility(View.VISIBLE);
                    String timeName = String.valueOf(System.currentTimeMillis());
                    // The result is named by the current time in milliseconds under baseEraPath,
                    // so each erase gets its own file.
                    String resultPath = FileUtil.baseEraPath + timeName + ".png";
                    zoomPath = resultPath;
                    // The stroke remembers its result file so undo and redo can load it again
                    // later.
                    stroke.setUrl(zoomPath);
                    // Decoding and writing the returned image happen off the main thread; the path
                    // is then passed back as message 291.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileCopyUtil.base64ToFile(resultBeans.getData().getImageBase64(), new File(resultPath));
                            Message tempMsg = new Message();
                            tempMsg.what = 291;
                            tempMsg.obj = resultPath;
                            // The handler is checked before sending because this thread can finish
                            // after other code has run.
                            if (myHandler != null) {
                                myHandler.sendMessage(tempMsg);
                            }
                        }
                    }).start();
                } else {
                    mattingPageLayout.fail("消除失败");
                }
            }

            @Override
            public void onFailure(String error) {
                mattingPageLayout.fail("消除失败了");
                ToastUtils.showToast(error);


            }
        };
        ApiService.getcutPhoto(onUpLoadListener, base64, outBase64, fileMD5, file);
    }

    /**
     * Two messages are handled: 292 reports a finished save with the file path in obj, and 291
     * brings an erase result path to display.
     */
    MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292:
                    disDialog();
                    final String savePath = (String) msg.obj;
                    // The media scan broadcast lets the gallery pick up the newly saved file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));
                    //确认保存
                    SaveDialog saveDialog = new SaveDialog(ErasureActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(ErasureActivity.this, savePath);
                        }

                        @Override
                        public void onFile() {
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(ErasureActivity.this, FileLibraryActivity.class);
                        }
                    });
                    saveDialog.show();
                    break;
                case 291:
                    // The result replaces the paint view's bitmap, its bitmap state is reset and
                    // the arrow icons are refreshed for the new history.
                    mattingPageLayout.success();
                    String msgData = (String) msg.obj;
                    Glide.with(ErasureActivity.this).asBitmap().load(msgData).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                paintPathViews.setImageBitmap(resource);
                                paintPathViews.initBitmap();
                                initList();
                            }

                        }
                    });
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Compresses the source, scales it to the container, saves it as the new base image and sizes
     * the paint view to match; with isReset true, used for bus event 106, the last erase is then
     * sent again.
     */
    private void lubanMethod(File source, final boolean isReset) {

        Luban.with(this)
                .load(source)
                .ignoreBy(6)        //忽略不压缩图片的大小
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths are passed to the compressor.
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // Read here rather than earlier because the container is only measured
                        // after layout, which initPic waits for.
                        view_Height = fl_matting_layout.getHeight();
                        view_Width = fl_matting_layout.getWidth();
                        imagePath = file.getPath();
                        RequestOptions myOptions = new RequestOptions();
                        myOptions.centerInside();
                        // Caching is turned off so a file rewritten at the same path is read
                        // fresh.
                        myOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                        // Glide cannot start a load for a destroyed activity, so a compression
                        // that finishes after the screen closes stops here.
                        if (isDestroyed()) {
                            return;
                        }
                        Glide.with(ErasureActivity.this).asBitmap().load(imagePath).apply(myOptions).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    layout_save.setVisibility(View.VISIBLE);
                                    // Resized to the container so stroke coordinates in the paint
                                    // view match the pixels of the saved base image.
                                    Bitmap zoomImg = BitmapUtils.resizeBitmap(resource, view_Width, view_Height);
                                    String timeName = String.valueOf(System.currentTimeMillis());
                                    zoomPath = FileUtil.baseEraPath + timeName + ".png";
                                    FileUtils.saveImage2(zoomImg, zoomPath);
                                    // The scaled image becomes both the start of the undo history
                                    // and the default source for erases.
                                    basePath=zoomPath;

                                    // image_show keeps the unscaled compressed image under the
                                    // paint view for the compare button.
                                    image_show.setImageBitmap(resource);
                                    ViewGroup.LayoutParams imageParams = paintPathViews.getLayoutParams();
                                    // The paint view takes exactly the scaled bitmap's size, which
                                    // is also the size later used to build masks.
                                    imageParams.height = zoomImg.getHeight();
                                    imageParams.width = zoomImg.getWidth();
                                    paintPathViews.setLayoutParams(imageParams);
                                    paintPathViews.setImageBitmap(zoomImg);
                                    paintPathViews.setWidth(zoomImg.getWidth(), zoomImg.getHeight());
                                    paintPathViews.initView();
                                    if (isReset) {
                                        resetView();
                                    }
                                }
                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("图片加载失败，请重试！");
                    }
                }).launch();

    }


    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // The launching intent must carry extras with file_path.
        imagePath = getIntent().getExtras().getString("file_path");
    }

    /**
     * Each arrow is greyed out when the paint view has no history step in that direction.
     */
    private void initList() {
        image_go_left.setImageDrawable(getDrawable(paintPathViews.isBeforeEmpty() ? R.mipmap.icon_arrow_left_unselect : R.mipmap.icon_arrow_left_select));
        image_redo.setImageDrawable(getDrawable(paintPathViews.isNextEmpty() ? R.mipmap.icon_arrow_right_unselect : R.mipmap.icon_arrow_right_select));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBusBean baseBusBean) {
        // Type 122 carries a magnifier image from the paint view: a bitmap shows a 140dp preview
        // at the gravity given in x, or keeps its last position when x is -1; no bitmap hides it
        // and moves it back to the left.
        if (baseBusBean.Type == 122) {
            TouchBit touchBit = (TouchBit) baseBusBean;
            if (!Utils.isEmpty(touchBit.getEvent().touchBitamp)) {
                myImageVIew2.setVisibility(View.VISIBLE);
                if(touchBit.getEvent().x!=-1){
                    FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ScreenUtils.dip2px(this,140f),ScreenUtils.dip2px(this,140f),touchBit.getEvent().x);
                    myImageVIew2.setLayoutParams(layoutParams);
                }
                myImageVIew2.setImageBitmap(touchBit.getEvent().touchBitamp);
            } else {
                myImageVIew2.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ScreenUtils.dip2px(this,140f),ScreenUtils.dip2px(this,140f), Gravity.LEFT);
                myImageVIew2.setLayoutParams(layoutParams);
            }
        }else if(baseBusBean.Type==106){
            lubanMethod(new File(imagePath), true);
        }
    }

    @OnClick({R.id.image_go_first, R.id.image_go_next,R.id.layout_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Steps back through the history with nextStep; when it returns nothing, the view
            // falls back to the scaled starting image at basePath.
            case R.id.image_go_first:
                PPath beforeBitBean = paintPathViews.nextStep();
                String urlBefore;
                if (!Utils.isEmpty(beforeBitBean)) {
                    urlBefore = beforeBitBean.getUrl();
                } else {
                    urlBefore = basePath;
                }
                Glide.with(this).asBitmap().load(urlBefore).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            paintPathViews.setImageBitmap(resource);
                            paintPathViews.initBitmap();
                            initList();
                        }
                    }
                });
                break;
            // Steps forward with beforeStep; with no later step nothing is loaded, otherwise
            // zoomPath follows the image being shown.
            case R.id.image_go_next:
                PPath nextBitBean = paintPathViews.beforeStep();
                String urlNext;
                if (!Utils.isEmpty(nextBitBean)) {
                    urlNext = nextBitBean.getUrl();
                } else
                    return;
                zoomPath = urlNext;
                Glide.with(this).asBitmap().load(urlNext).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            paintPathViews.setImageBitmap(resource);
                            paintPathViews.initBitmap();
                            initList();
                        }
                    }
                });
                break;
            case R.id.layout_save:
                // Same login and payment check as the title bar save button.
                if (Utils.isLogin()) {
                    if (!(TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")||Utils.isVip())&&AppApplication.settingsBean.state){
                        ActivityUtil.toPay(ErasureActivity.this);
                    }else {
                        showDialog("保存中...");
                        initThread(BitmapUtils.createViewBitmap(paintPathViews));
                    }

                } else {
                    ActivityUtil.toDialog(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReLoad() {
        // Called from the failure layout's retry and reruns the last erase.
        resetView();
    }

    //重新生成消除区域并重新请求
    public void resetView() {
        // Clears the draw flag on the newest stroke before the mask is rebuilt from all strokes.
        if (!Utils.isEmpty(paintPathViews.getPathList())) {
            paintPathViews.getPathList().get(paintPathViews.getPathList().size() - 1).setDraw(false);
        }
        Bitmap cutBtimap = BitmapUtils.createCutBtimap(BitmapUtils.getBitmap(imagePath), paintPathViews.getPathList(), paintPathViews.getWidth(), paintPathViews.getHeight());
        String timeName = String.valueOf(System.currentTimeMillis());
        // The mask is also written to a timestamped file under baseEraPath.
        FileUtils.saveImage2(cutBtimap, FileUtil.baseEraPath + timeName + ".png");
        // The retry uses the last stroke's origin image when it has one, otherwise the scaled
        // starting image.
        if (mPath != null && !Utils.isEmpty(mPath.getOrgin_Url())) {
            getNetPhoto(new File(mPath.getOrgin_Url()), cutBtimap, mPath);
        } else {
            getNetPhoto(new File(basePath), cutBtimap, mPath);
        }
    }

    @Override
    public void onClose() {
        // Closing from the failure layout ends the screen without the confirmation dialog.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


}
