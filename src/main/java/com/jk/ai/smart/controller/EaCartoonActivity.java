/*
 * Turns a user's photo into a cartoon avatar on one screen. The photo path from the intent is
 * compressed with Luban and shown as the original. For members, or when the membership check is
 * switched off, the photo is then sent to face detection, and a face hit triggers the first
 * cartoon request. That request's Base64 result is written to a PNG and shown in the result view;
 * later style picks request again directly. Non-members instead get a blurred snapshot, an upgrade
 * overlay and style previews. Saving snapshots the result view on a SaveThread, which reports back
 * through myHandler.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.jess.baselibrary.bean.AgeShowBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.JsonUtil;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.utils.UtilsStatusBarColor;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.EaCartoonAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.BaseBusBean;
import com.jk.ai.smart.model.bean.EaCartoonBean;
import com.jk.ai.smart.model.bean.FeatureResponse;
import com.jk.ai.smart.model.bean.PathBusBean;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.AdapterUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.BlurUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.view.MattingPageLayout2;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 卡通头像
 */
public class EaCartoonActivity extends BaseActivity implements MattingPageLayout2.onClickItemInterface {
    @BindView(R.id.layout_matting_page)
    MattingPageLayout2 mattingPageLayout2;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.fl_matting_layout)
    FrameLayout flMattingLayout;
    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Cartoon style sent as "cartoonType"; it stays 0 until a style item is clicked, so the
     * request that follows face detection uses style 0.
     */
    private int code = 0;
    @BindView(R.id.image_compare)
    ImageView image_compare;//对比
    @BindView(R.id.iv_bg_img1)
    ImageView iv_bg_img1;
    @BindView(R.id.layout_is_not_vip)
    ViewGroup layout_is_not_vip;
    @BindView(R.id.image_show)
    ImageView image_show;
    @BindView(R.id.image_cartoon_show)
    ImageView image_cartoon_show;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    private EaCartoonAdapter cartoonAdapter;
    /**
     * Style entries from AdapterUtil, shown in the horizontal list and handed to the adapter.
     */
    private List<AgeShowBean> list;
    private String jwt;
    private String client_Id;
    /**
     * Starts as the intent's "file_path", is replaced by the compressed file's path after Luban
     * succeeds, and is replaced again by a picker result.
     */
    private String imagePath;
    private LocalMedia media;
    /**
     * Set once the blur snapshot has been drawn, so the pre-draw work runs at most once for this
     * activity.
     */
    private boolean isFirstTime;
    /**
     * Size of the result view taken when the result bitmap arrives; savePhoto redraws the view at
     * this size.
     */
    private int width, height;
    private Bitmap saveBitmap;
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        /**禁止截屏*/
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_ea_cartoon);
        // Binding needs the content view to exist, so it must follow setContentView.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the bus holds no reference to a destroyed
        // activity.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void initView() {
        setTitle("卡通头像");
        PostEeventUtils.post(this, "event_9", "10006");
        cartoonAdapter = new EaCartoonAdapter(this);
        list = AdapterUtil.getEaCartoon();
        // Compression starts at once from the intent path; new File throws NullPointerException if
        // that path is null.
        initPic();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(cartoonAdapter);
        cartoonAdapter.setList(list);
        cartoonAdapter.setOnItemClick(new EaCartoonAdapter.onItemClick() {
            @Override
            public void onClick(AgeShowBean entity) {
                // The style code is stored before branching so a later request, such as a retry,
                // uses the picked style.
                code = entity.getCode();
                //是否会员
                if (Utils.isVip() || !AppApplication.settingsBean.state) {
                    getEaCartoon(imagePath);
                } else {
                    RequestOptions options = new RequestOptions();
                    // Caching is turned off so each pick decodes its effect drawable afresh.
                    options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(EaCartoonActivity.this).asBitmap().apply(options).load(entity.getEffect_Drawable()).into(image_cartoon_show);
                }
            }
        });
        // Press-and-hold compare: pressing shows the original in iv_bg_img1, releasing shows the
        // cartoon in iv_bg_img2 again.
        image_compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        iv_bg_img1.setVisibility(View.GONE);
                        iv_bg_img2.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        iv_bg_img1.setVisibility(View.VISIBLE);
                        iv_bg_img2.setVisibility(View.GONE);
                        break;
                }
                // Returning true on ACTION_DOWN is what makes Android deliver the matching
                // ACTION_UP to this listener.
                return true;
            }
        });

        // The title's back text and the hardware back key both ask for confirmation, and only the
        // confirm button leaves the screen.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog dialog = new ShowDialog(EaCartoonActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消");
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
     * A new SaveThread is started for each save; it is given the bitmap and myHandler, and the
     * result arrives as message 292.
     */
    private void initThread(Bitmap bitmap) {
        SaveThread mHandlerThread = new SaveThread("mHandlerThread");
        mHandlerThread.setUiHandler(myHandler, bitmap);
        mHandlerThread.start();
    }

    @Override
    public void onKeyDown() {
        ShowDialog dialog = new ShowDialog(EaCartoonActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消");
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
     * 人像检测
     *
     * @param path
     */
    private void getFacePoint(String path) {
        // Switches the page into its loading state before the network call; each callback below
        // moves it to success or fail.
        mattingPageLayout2.loading();
        // The whole file is sent as Base64, with up to 10 faces and age and gender requested.
        String base64 = ImageUtils.imageToBase64(path);
        Map<String, String> map = new HashMap<>();
        map.put("image", base64);
        map.put("image_type", "BASE64");
        map.put("face_field", "age,gender");
        map.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                mattingPageLayout2.success();
                FeatureResponse entity = JsonUtil.parseJsonToBean(response, FeatureResponse.class);
                // Each nested level is null-checked before use, and a response counts only when
                // its code is 200.
                if (!Utils.isEmpty(entity) && entity.getCode() == 200 && !Utils.isEmpty(entity.getData()) && !Utils.isEmpty(entity.getData().getResult())) {
                    if (!Utils.isEmpty(entity.getData().getResult().getFace_list())) {
                        FeatureResponse.DataBean.ResultBean.FaceListBean faceListBean = entity.getData().getResult().getFace_list().get(0);
                        // At least one face was found, so the cartoon request goes ahead with the
                        // same path.
                        getEaCartoon(path);
                    } else {
                        mattingPageLayout2.success();
                        // No face, or a bad response, ends in a re-upload prompt rather than the
                        // fail state.
                        showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
                    }
                } else {
                    mattingPageLayout2.success();
                    showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
                }
            }

            @Override
            public void onFailure(String e, int statusCode) {
                // Network failure sets the fail state, from which onReLoad can retry; the toast
                // falls back to a fixed text when no message is given.
                mattingPageLayout2.fail();
                ToastUtils.showToast(Utils.isEmpty(e) ? "网络链接异常，请重试！" : e);
            }

            @Override
            public void onLoading(long current, long total) {

            }
        }, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Token and user id are re-read on every resume, not once, and client_Id later names saved
        // files.
        jwt = Storage.getString(ContextUtils.getContext(), "jwt");
        client_Id = FufeiCommonDataUtil.getUserId(this);
        //是否会员
        if (Utils.isVip() || !AppApplication.settingsBean.state) {
            layout_is_not_vip.setVisibility(View.GONE);
            image_show.setVisibility(View.GONE);
        }
    }

    private void initPic() {
        //压缩
        lubanMethod(new File(imagePath));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BaseBusBean busBean) {
        if (busBean.Type == 101) {
            PathBusBean pathBusBean = (PathBusBean) busBean;
        }
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // Requires the starting intent to carry extras, since getExtras() is used without a null
        // check.
        imagePath = getIntent().getExtras().getString("file_path");//文件路径
    }

    private void lubanMethod(File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(3).setFocusAlpha(true)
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
                    public void onSuccess(File compressFile) {
                        // If the compressed path is empty, the original path is kept.
                        if (!Utils.isEmpty(compressFile.getPath())) {
                            imagePath = compressFile.getPath();
                        }
                        iv_bg_img1.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions();
                        options.centerInside();
                        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                        // A custom target is used so the membership branch runs only after the
                        // bitmap has actually been decoded.
                        Glide.with(EaCartoonActivity.this).asBitmap().load(imagePath).into(new ImageViewTarget<Bitmap>(iv_bg_img1) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                if (resource != null) {
                                    iv_bg_img1.setImageBitmap(resource);
                                    //是否会员
                                    if (Utils.isVip() || !AppApplication.settingsBean.state) {
                                        getFacePoint(imagePath);
                                    } else {
                                        layout_is_not_vip.setVisibility(View.VISIBLE);
                                        //添加模糊效果
                                        flMattingLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                            @Override
                                            public boolean onPreDraw() {
                                                if (!isFirstTime) {
                                                    // The frame's current content is copied and blurred
                                                    // with radius 80 to form the blurred preview behind
                                                    // the overlay.
                                                    Bitmap viewBitmap = BitmapUtils.createViewBitmap(flMattingLayout, flMattingLayout.getWidth(), flMattingLayout.getHeight());
                                                    Bitmap blurBitmap = BlurUtil.doBlur(viewBitmap, 80, true);
                                                    image_show.setImageBitmap(blurBitmap);
                                                    isFirstTime = true;
                                                    //"#B0000000"
                                                    Bitmap viewBitmap2 = BitmapUtils.createBitmap(flMattingLayout.getWidth(), flMattingLayout.getHeight(), "#B0000000");
                                                    Bitmap blurBitmap2 = BlurUtil.doBlur(viewBitmap2, 10, true);
                                                    layout_is_not_vip.setBackground(new BitmapDrawable(blurBitmap2));
                                                }
                                                // The listener removes itself after its first pass,
                                                // and returning true lets that frame draw.
                                                flMattingLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                                return true;
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 生成卡通头像
     */
    public void getEaCartoon(String path) {
        // Sends the image as Base64 plus the current style; for example, code 3 becomes the string
        // "3".
        mattingPageLayout2.loading();
        String base64 = ImageUtils.imageToBase64(path);
        Map<String, String> map = new HashMap<>();
        map.put("imageBase64", base64);//文件base64
        map.put("cartoonType", code + "");//类型
        //卡通头像
        ApiService.getEsCartoon(path, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int statusCode) {
                mattingPageLayout2.success();
                EaCartoonBean cartoonBean = JsonUtil.parseJsonToBean(response, EaCartoonBean.class);
                // On code 200 the save button appears and the returned Base64 is written to a new
                // PNG.
                if (!Utils.isEmpty(cartoonBean) && cartoonBean.getCode() == 200) {
                    layout_save.setVisibility(View.VISIBLE);
                    //拿到base，生成图片
                    String picName = System.currentTimeMillis() + "";
                    String picPath = FileUtil.basePath + picName + ".png";
                    FileCopyUtil.base64ToFile(cartoonBean.getData().getImageBase64(), new File(picPath));
                    photoSuccess(picPath);
                } else {
                    // A failed result sets the fail state and shows the server's message when
                    // there is one, or a fixed text otherwise.
                    onFaile();
                    ToastUtils.showToast(!Utils.isEmpty(cartoonBean) && !Utils.isEmpty(cartoonBean.getMsg()) ? cartoonBean.getMsg() : "图片识别失败，请保持图片的正确性！");
                }
            }

            @Override
            public void onFailure(String e, int statusCode) {
                mattingPageLayout2.fail();
                ToastUtils.showToast(Utils.isEmpty(e) ? "网络链接异常，请重试！" : e);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        }, map);
    }

    private void photoSuccess(String path) {
        File file = new File(path);
        // Stops if the PNG was not written, and also if the activity was destroyed while the
        // request was in flight, since Glide cannot load into a destroyed activity.
        if (!file.exists()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // The original is hidden and the result view shown before the bitmap arrives.
        iv_bg_img1.setVisibility(View.GONE);
        iv_bg_img2.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    // The decoded bitmap and the result view's current size are kept for
                    // savePhoto.
                    saveBitmap = bitmap;
                    width = iv_bg_img2.getWidth();
                    height = iv_bg_img2.getHeight();
                    iv_bg_img2.setImageBitmap(bitmap);
                }
            }
        });
    }

    private void onFaile() {
        mattingPageLayout2.fail();
    }

    private String savePhoto() {
        // The file name combines client_Id, "_IDPhoto" and a timestamp. The media-scan broadcast
        // makes the image visible to the gallery.
        File fileNew = FileUtils.getNewFile(this, client_Id + "_IDPhoto", System.currentTimeMillis() + "");
        FileUtil.SavaImage(BitmapUtils.createViewBitmap(iv_bg_img2, width, height), fileNew);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileNew)));
        return fileNew.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. The re-upload picker uses 134, and only the first selected
        // item is kept in media.
        if (resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            //原图
            if (!Utils.isEmpty(selectList)) {
                media = selectList.get(0);
            }
            String path = PictureUtils.parsePath(selectList);
            // imagePath is overwritten before the empty check, and the pipeline is restarted only
            // for a non-empty path.
            imagePath = path;
            if (!Utils.isEmpty(path)) {
                initPic();
            }
        }
    }

    @Override
    public void pic_ReUpload() {
        super.pic_ReUpload();
        //相册
        SelectPicUtil.getInstance().selectPic(this, 134);
    }

    @Override
    public void onReLoad() {
        // A retry restarts from compression with the current imagePath, so members go through face
        // detection again.
        initPic();
    }

    @Override
    public void onClose() {
        finish();
    }

    MyHandler myHandler = new MyHandler(EaCartoonActivity.this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 292 carries the saved file's path as a String in msg.obj.
                case 292://保存图片成功
                    disDialog();
                    String picPathSave = (String) msg.obj;
                    // The saved file is announced to the media scanner before the dialog offers
                    // sharing or the file library.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(picPathSave))));
                    SaveDialog dialog = new SaveDialog(EaCartoonActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(EaCartoonActivity.this, picPathSave);
                        }

                        @Override
                        public void onFile() {
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(EaCartoonActivity.this, FileLibraryActivity.class);
                        }
                    });
                    dialog.show();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.layout_save, R.id.to_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_save://保存
                //是否登录
                if (Utils.isLogin()) {
                    showDialog("保存中...");
                    // The result view is copied to a bitmap on the main thread, at its current
                    // size, before the bitmap is handed to the worker thread.
                    initThread(BitmapUtils.createViewBitmap(iv_bg_img2,iv_bg_img2.getWidth(),iv_bg_img2.getHeight()));
                } else {
                    ActivityUtil.toDialog(EaCartoonActivity.this);
                }
                break;
            case R.id.to_open_vip://普通会员开通
                // The open-VIP button goes to the payment flow.
                ActivityUtil.toPay(EaCartoonActivity.this);
                break;
            default:
                break;
        }
    }
}
