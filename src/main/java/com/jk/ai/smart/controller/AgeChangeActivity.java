/*
 * Lets the user turn a photo into an older or younger version of the face and save the result. The
 * image path comes in through the launching Intent; once the sex dialog reports back, the image is
 * compressed with Luban and shown. Unless the user fixed the sex, the image then goes to a face
 * check that rejects photos with more than one face and infers the sex used to build the age list.
 * Picking an age either shows the file cached for it or uploads the image for that age, decodes
 * the returned base64 into a PNG and caches its path. Saving renders the image view to a bitmap on
 * a SaveThread, whose message back to myHandler opens a share or file-library dialog.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.AgeShowBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.upload.OnUpLoadListener;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.PeopleAgeAdapter;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.dialog.SexChooseDialog;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.handle.MyHandler;
import com.jk.ai.smart.model.bean.FeatureResponse;
import com.jk.ai.smart.model.bean.NewResponse;
import com.jk.ai.smart.thread.SaveThread;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileCopyUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ImageUtils;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.ai.smart.view.MattingPageLayout2;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AgeChangeActivity extends BaseActivity implements MattingPageLayout2.onClickItemInterface {

    /**
     * Shows the loading, success and fail states of each network step and reports retry and close
     * taps back through onClickItemInterface.
     */
    @BindView(R.id.layout_matting_page)
    MattingPageLayout2 mattingPageLayout;
    /**
     * Displays the original or age-changed image; the save flow snapshots this view, so what is
     * saved is exactly what is on screen.
     */
    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Save button, made visible only after the sex dialog is dismissed or a face check passes.
     */
    @BindView(R.id.layout_save)
    ViewGroup layout_save;

    private boolean isOlder;
    private PeopleAgeAdapter ageAdapter;
    /**
     * True when the user fixed the sex in the dialog; the face check's gender then does not
     * overwrite sex_Type.
     */
    private boolean isCheck;
    /**
     * Path of the working image; replaced by the compressed file once Luban succeeds, so later
     * uploads send the smaller file.
     */
    private String imagePath;
    /**
     * 1 means female and 0 male, as set by the dialog or inferred from the face check.
     */
    private int sex_Type;
    private List<AgeShowBean> list;
    private LocalMedia media;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Age sent with the next getNetPhoto call, set from the selected list item; photoSuccess
     * compares against it to drop results for an age no longer selected.
     */
    private int age = 20;
    /**
     * The eight paths below hold result files; each is read when the list item with the matching
     * code (1 to 8) is tapped, and written in photoSuccess for the matching age. An empty value
     * means the result has to be requested again.
     */
    private String first_Url;//10岁
    private String second_Url;//20岁
    private String third_Url;//30岁
    private String four_Url;//40岁
    private String five_Url;//50岁
    private String six_Url;//60岁
    private String seven_Url;//70岁
    private String eight_Url;//80岁
    /**
     * Code of the selected list item, passed to Utils.getparseList so a rebuilt list keeps the
     * selection; 0 is the original image.
     */
    private int code = 0;
    private int height;
    private int width;
    private SaveThread saveThread;
    private String client_Id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_age_change);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The title means "get older / get younger".
        setTitle("变老变年轻");
        PostEeventUtils.post(this, "event_27", "10007");
        client_Id = FufeiCommonDataUtil.getUserId(this);
        setRightTitle("分享");
        // The title bar's left button asks for confirmation before leaving, like onKeyDown, so an
        // edit is not lost by a single tap.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(AgeChangeActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消")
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
        ageAdapter = new PeopleAgeAdapter(AgeChangeActivity.this);
        ageAdapter.setOnItemClick(new PeopleAgeAdapter.onItemClick() {
            // Code 0 restores the original image. Codes 1 to 8 first store the item's age, so that
            // getNetPhoto requests that age, then show the cached result or fetch one. For
            // example, tapping code 3 with third_Url empty uploads imagePath for that item's age.
            @Override
            public void onClick(AgeShowBean ageShowBean) {
                code = ageShowBean.getCode();
                if (ageShowBean.getCode() == 0) {
                    loadPic(imagePath);
                } else if (ageShowBean.getCode() == 1) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(first_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(first_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 2) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(second_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(second_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 3) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(third_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(third_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 4) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(four_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(four_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 5) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(five_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(five_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 6) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(six_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(six_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 7) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(seven_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(seven_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                } else if (ageShowBean.getCode() == 8) {
                    age = ageShowBean.getAge();
                    if (!Utils.isEmpty(eight_Url)) {
                        iv_bg_img2.setImageBitmap(BitmapUtils.getBitmap(eight_Url));
                    } else {
                        getNetPhoto(imagePath);
                    }
                }
            }
        });
        // Horizontal strip of age choices, filled later by ageAdapter.setList once a sex is known.
        LinearLayoutManager manager = new LinearLayoutManager(AgeChangeActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(ageAdapter);
        SexChooseDialog sexChooseDialog = new SexChooseDialog(this);
        sexChooseDialog.setOnCallBack(new SexChooseDialog.onCallBack() {
            @Override
            public void onDismmiss(int sex_Type, boolean isCheck) {
                AgeChangeActivity.this.isCheck = isCheck;
                AgeChangeActivity.this.sex_Type = sex_Type;
                layout_save.setVisibility(View.VISIBLE);
                //boolean是否直接请求变龄图片
                initPic(false);
            }
        });
        mattingPageLayout.setOnClickItemInterface(this);
    }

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

    /**
     * isReLoad true also fetches the current age as soon as the list is built; it is used for
     * retries and newly picked images.
     */
    private void initPic(boolean isReLoad) {
        lubanMethod(new File(imagePath), isReLoad);
    }

    /**
     * Shows the file without caching anything; width and height take the view's size, not the
     * bitmap's.
     */
    private void loadPic(String imagePath) {
        Glide.with(this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    width = iv_bg_img2.getWidth();
                    height = iv_bg_img2.getHeight();
                    iv_bg_img2.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // getExtras() must not be null: the activity expects the launcher to supply file_path.
        imagePath = getIntent().getExtras().getString("file_path");
        isOlder = getIntent().getExtras().getBoolean("age_change_type");
    }

    /**
     * Each save starts a new SaveThread that reports back to myHandler with the given bitmap.
     */
    private void initThread(Bitmap bitmap) {
        saveThread = new SaveThread("mHandlerThread");
        saveThread.setUiHandler(myHandler, bitmap);
        saveThread.start();
    }

    /**
     * Receives the saved file's path in msg.obj from the SaveThread and offers sharing it or
     * opening the file library.
     */
    MyHandler myHandler = new MyHandler(AgeChangeActivity.this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Only this message value is handled here; all others go to the base handler.
                case 292:
                    disDialog();
                    final String savePath = (String) msg.obj;
                    //通知系统扫描更新图片
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));
                    // The dialog says the image was saved to the album and offers a view button
                    // and a link to the file library.
                    SaveDialog dialog = new SaveDialog(AgeChangeActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    dialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(AgeChangeActivity.this, savePath);
                        }

                        @Override
                        public void onFile() {
                            // notFinishActivity is called on HomeActivity2 before the file library
                            // opens.
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(AgeChangeActivity.this, FileLibraryActivity.class);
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


    /**
     * Saving requires a login. Then it goes ahead when the app runs under one specific package
     * name, the user is a VIP, or settingsBean.state is false; otherwise the pay screen opens.
     * Without a login, ActivityUtil.toDialog is shown instead.
     */
    @OnClick({R.id.layout_save})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.layout_save) {
            if (Utils.isLogin()) {
                if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb") || Utils.isVip() || !AppApplication.settingsBean.state) {
                    showDialog("保存中...");
                    // The bitmap is taken on the main thread at the view's current size, so a
                    // result still loading is not in the saved image.
                    initThread(BitmapUtils.createViewBitmap(iv_bg_img2, iv_bg_img2.getWidth(), iv_bg_img2.getHeight()));
                } else {
                    ActivityUtil.toPay(this);
                }
            } else {
                ActivityUtil.toDialog(this);
            }

        }

    }


    /**
     * 获取人脸信息
     */
    private void getFacePoint(String filePath, boolean isReLoad) {
        // Sends the whole image as base64 and asks for age and gender of up to ten faces; the
        // count lets a multi-face photo be detected and refused.
        mattingPageLayout.loading();
        String base64 = ImageUtils.imageToBase64(filePath);
        Map<String, String> map = new HashMap<>();
        map.put("image", base64);
        map.put("image_type", "BASE64");
        map.put("face_field", "age,gender");
        map.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                // success() runs before parsing, so a bad payload goes from success to fail.
                mattingPageLayout.success();
                FeatureResponse response = JsonUtil.parseJsonToBean(result, FeatureResponse.class);
                if (!Utils.isEmpty(response) && response.getCode() == 200 && !Utils.isEmpty(response.getData()) && !Utils.isEmpty(response.getData().getResult()) && !Utils.isEmpty(response.getData().getResult().getFace_list())) {
                    // More than one face stops here with a re-upload prompt; the list is not
                    // rebuilt and no age is requested.
                    if (response.getData().getResult().getFace_num() > 1) {
                        showDialog2("请使用仅有一张清晰正脸的图片！", "重新上传");
                        return;
                    }
                    layout_save.setVisibility(View.VISIBLE);
                    FeatureResponse.DataBean.ResultBean.FaceListBean bean = response.getData().getResult().getFace_list().get(0);
                    // A manual choice wins: gender is inferred only when isCheck is false. Any
                    // type other than "female" counts as male.
                    if (!isCheck) {
                        if ("female".equals(bean.getGender().getType())) {
                            sex_Type = 1;
                        } else {
                            sex_Type = 0;
                        }
                    }
                    //sex_Type 1女 0男
                    list = Utils.getparseList(sex_Type, imagePath, AgeChangeActivity.this.code);
                    ageAdapter.setList(list);
                    if (isReLoad) {
                        getNetPhoto(imagePath);//获取网络图片
                    }
                } else {
                    // A missing field anywhere in the response chain, or a code other than 200,
                    // counts as failure.
                    mattingPageLayout.fail();
                }
            }

            @Override
            public void onFailure(String errorMsg, int responseCode) {
                mattingPageLayout.fail();
                ToastUtils.showToast(Utils.isEmpty(errorMsg) ? "网络链接异常，请重试！" : errorMsg);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        }, map);
    }


    /**
     * Uploads the file with the age selected at call time. On success the base64 image is written
     * to basePath plus the current millisecond time plus ".png", so each result gets its own file.
     */
    private void getNetPhoto(String file_path) {
        mattingPageLayout.loading();
        // Captured because age can change before the response arrives; photoSuccess files the
        // result under this value, not under the newest selection.
        final int requested = age;
        ApiService.getAgeChange(age, new File(file_path), new OnUpLoadListener() {
            @Override
            public void onSuccess(String result) {
                mattingPageLayout.success();
                NewResponse response = JsonUtil.parseJsonToBean(result, NewResponse.class);
                if (!Utils.isEmpty(response) && response.getCode() == 200) {
                    String openTime = String.valueOf(System.currentTimeMillis());
                    String path = FileUtil.basePath + openTime + ".png";
                    FileCopyUtil.base64ToFile(response.getData().getResultImage(), new File(path));
                    // photoSuccess does nothing when base64ToFile left no file behind.
                    photoSuccess(path, requested);
                } else {
                    mattingPageLayout.fail();
                    // The server's own message is shown when there is one, otherwise a generic
                    // hint about the picture.
                    ToastUtils.showToast(!Utils.isEmpty(response) && !Utils.isEmpty(response.getMsg()) ? response.getMsg() : "图片识别失败，请保持图片的正确性！");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                mattingPageLayout.fail();
                ToastUtils.showToast(Utils.isEmpty(errorMsg) ? "网络链接异常，请重试！" : errorMsg);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    private void photoSuccess(String outPutPath, int age) {
        if (!new File(outPutPath).exists()) {
            return;
        }
        // age is the one the request was sent for, so the result is filed under it even when
        // another age was picked meanwhile. Ages other than 10 to 80 in steps of ten are shown but
        // not cached.
        if (age == 10) {
            first_Url = outPutPath;
        } else if (age == 20) {
            second_Url = outPutPath;
        } else if (age == 30) {
            third_Url = outPutPath;
        } else if (age == 40) {
            four_Url = outPutPath;
        } else if (age == 50) {
            five_Url = outPutPath;
        } else if (age == 60) {
            six_Url = outPutPath;
        } else if (age == 70) {
            seven_Url = outPutPath;
        } else if (age == 80) {
            eight_Url = outPutPath;
        }
        // The path is cached before this check. Glide refuses to start a load with a destroyed
        // Activity, hence the early return; a result for an age no longer selected is not shown.
        if (isDestroyed() || age != this.age) {
            return;
        }
        Glide.with(this).asBitmap().load(outPutPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    width = iv_bg_img2.getWidth();
                    height = iv_bg_img2.getHeight();
                    iv_bg_img2.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Blanks the first three cached paths and empties the list last given to the adapter; called
     * from onDestroy.
     */
    private void clear() {
        first_Url = "";
        second_Url = "";
        third_Url = "";
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 压缩方法
     *
     * @param file 压缩文件
     */
    private void lubanMethod(File file, boolean isReLoad) {
        // Luban compresses the image off the main thread, keeps alpha, skips files under the
        // ignoreBy size in KB, and filters out empty paths. The callbacks then drive the rest of
        // the pass: display, then the list build or the face check.
        Luban.with(this)
                .load(file)
                .ignoreBy(6)
                .setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File zipFile) {
                        // When Luban returns no file, imagePath keeps its previous value.
                        if (!Utils.isEmpty(zipFile)) {
                            imagePath = zipFile.getPath();
                        }
                        // centerInside fits the whole image in the view; here width and height
                        // record the bitmap's own size.
                        Glide.with(AgeChangeActivity.this).asBitmap().apply(new RequestOptions().centerInside()).load(imagePath).into(new ImageViewTarget<Bitmap>(iv_bg_img2) {
                            @Override
                            protected void setResource(@Nullable Bitmap resource) {
                                if (resource != null) {
                                    width = resource.getWidth();
                                    height = resource.getHeight();
                                    iv_bg_img2.setImageBitmap(resource);
                                }
                            }
                        });
                        // With a manual sex choice the face check is skipped and the list is built
                        // at once; otherwise getFacePoint builds it after validating the face.
                        if (isCheck) {
                            list = Utils.getparseList(sex_Type, imagePath, AgeChangeActivity.this.code);
                            ageAdapter.setList(list);
                            if (isReLoad) {
                                getNetPhoto(imagePath);
                            }
                        } else {
                            getFacePoint(zipFile.getPath(), isReLoad);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors only switch the page to its fail state, where the
                        // user can retry through onReLoad.
                        mattingPageLayout.fail();
                    }
                }).launch();//启动压缩

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (!Utils.isEmpty(selectList)) {
                media = selectList.get(0);
            }
            // parsePath reads from the whole selection list, not from media.
            imagePath = PictureUtils.parsePath(selectList);
            if (!Utils.isEmpty(imagePath)) {
                // A newly picked image is compressed, checked and fetched for the current age in
                // one pass; the results of the previous image are dropped.
                first_Url = second_Url = third_Url = four_Url = five_Url = six_Url = seven_Url = eight_Url = "";
                initPic(true);
            }
        }
    }

    @Override
    public void onReLoad() {
        initPic(true);
    }

    @Override
    public void onClose() {
        finish();
    }


    /**
     * Opens the picture selector with a request code; the chosen image comes back through
     * onActivityResult.
     */
    @Override
    public void pic_ReUpload() {
        super.pic_ReUpload();
        SelectPicUtil.getInstance().selectPic(AgeChangeActivity.this, 134);
    }


}
