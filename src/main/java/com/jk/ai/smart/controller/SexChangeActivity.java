/*
 * Turns the face in a chosen photo into the other gender and lets the user save the result. The
 * image goes through Luban compression, then a face check that must find a single face, then an
 * upload with sex_type whose base64 reply becomes a PNG shown in iv_bg_img2. The choice dialog's
 * callback and the face check share sex_type and isCheck, and the face check overwrites sex_type
 * from the detected gender unless isCheck is set. Saving renders iv_bg_img2 to a bitmap on a
 * SaveThread, and the saved path comes back to myHandler as a message.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.entity.LocalMedia;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.smart.R;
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

//性别转换
public class SexChangeActivity extends BaseActivity implements MattingPageLayout2.onClickItemInterface {
    @BindView(R.id.layout_matting_page)
    MattingPageLayout2 mattingPageLayout;
    /**
     * imagePath starts as the intent's "file_path" extra and is replaced by each picker result;
     * every reload or retry runs the pipeline on its current value.
     */
    private String imagePath,client_Id;
    @BindView(R.id.iv_bg_img2)
    ImageView iv_bg_img2;
    @BindView(R.id.layout_save)
    ViewGroup layout_save;
    /**
     * media keeps the first item of the last picker result, and selectList holds that whole
     * result.
     */
    private LocalMedia media;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * sex_type is the value the upload sends, so it must be settled before getNetPhoto runs.
     */
    private int sex_type=0;//0男 1女
    /**
     * isCheck comes from the choice dialog: true keeps the user's sex_type, false lets the
     * detected gender replace it.
     */
    private boolean isCheck;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);//设置沉浸式颜色
        UtilsStatusBarColor.setStatusTextColor(true, this);
        Utils.notScreenShot(this);
        customeTitleBarResId=R.id.title_custome;
        setContentView(R.layout.activity_sex_change);
        // Binding runs after setContentView so the layout's views exist to be found; it also
        // attaches the save click handler.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        PostEeventUtils.post(this,"event_17","10010");
        setTitle("性别转换");
        setRightTitle("分享");
        client_Id=FufeiCommonDataUtil.getUserId(this);

        mattingPageLayout.setOnClickItemInterface(this);
        SexChooseDialog dialog=new SexChooseDialog(this);
        dialog.setOnCallBack(new SexChooseDialog.onCallBack() {
            @Override
            public void onDismmiss(int sex_type, boolean isCheck) {
                SexChangeActivity.this.isCheck=isCheck;
                SexChangeActivity.this.sex_type=sex_type;
                initPic();
            }
        });
        // The title bar's left text and the back key (onKeyDown) both ask for confirmation before
        // leaving; only the confirm button calls backAnimActivity, and cancel does nothing.
        getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog showDialog = new ShowDialog(SexChangeActivity.this, "提示", "确认放弃当前编辑吗?", "确认", "取消");
                showDialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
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
     * width and height record the size of iv_bg_img2 when the converted image is shown; the save
     * click passes them to BitmapUtils.createViewBitmap.
     */
    private int width,height;
    /**
     * Handles messages by what: 292 carries a saved file path in msg.obj, and 291 carries a string
     * for the matting layout.
     */
    MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292://图片保存完成
                    // Closes the saving dialog that the save click opened before the result dialog
                    // appears.
                    disDialog();
                    String savePath=(String)msg.obj;
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                            + new File(savePath))));
                    SaveDialog saveDialog = new SaveDialog(SexChangeActivity.this, "图片已保存到相册", "或点击文件库", "查看", true);
                    saveDialog.setOnItemClick(new SaveDialog.OnItemClick() {
                        @Override
                        public void onShare() {
                            FileUtil.sharePic(SexChangeActivity.this, savePath);
                        }

                        @Override
                        public void onFile() {
                            // The file library is opened only after AppManager.notFinishActivity
                            // has been given HomeActivity2.
                            AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                            ActivityUtil.intentActivity(SexChangeActivity.this, FileLibraryActivity.class);
                        }
                    });
                    saveDialog.show();
                    break;
                case 291:
                    String str = (String) msg.obj;
                    mattingPageLayout.setValue(str);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each save starts a new SaveThread and gives it myHandler and the rendered bitmap; case 292
     * of myHandler expects the saved path in return.
     */
    private void initThread(Bitmap bgBitmap) {
        SaveThread mHandlerThread = new SaveThread("mHandlerThread");
        mHandlerThread.setUiHandler(myHandler, bgBitmap);
        mHandlerThread.start();
    }
    @Override
    public void onKeyDown() {
       ShowDialog showDialog=new ShowDialog(this,"提示","确认放弃当前编辑吗?","确认","取消");
       showDialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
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
     * Every run starts at compression of the current imagePath, so reload and a new pick redo
     * compression, face check and upload.
     */
    private void initPic() {
        lubanMethod(new File(imagePath));
    }
    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        Bundle bundle = getIntent().getExtras();
        imagePath = bundle.getString("file_path");
    }
    /**
     * Sends the image as base64 and asks for age and gender on up to 10 faces. The reply leads to
     * getNetPhoto only when its code is 200, it has a face list and face_num is not above 1.
     */
    private void getFacePoint(String imagePath_) {
        mattingPageLayout.loading();
        String base64 = ImageUtils.imageToBase64(imagePath_);
        Map<String, String> map = new HashMap<>();
        map.put("image", base64);
        map.put("image_type", "BASE64");
        map.put("face_field", "age,gender");
        map.put("max_face_num", "10");
        ApiService.getFaceCheck(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String result, int code) {
                FeatureResponse response = JsonUtil.parseJsonToBean(result, FeatureResponse.class);
                // A missing response, data, result or face_list, or a code other than 200, ends in
                // setError.
                if (!Utils.isEmpty(response) && response.getCode() == 200) {
                    if (!Utils.isEmpty(response.getData()) && !Utils.isEmpty(response.getData().getResult())) {
                        if(!Utils.isEmpty(response.getData().getResult().getFace_list())){
                            // For example, face_num 2 shows the re-upload prompt and stops here,
                            // while face_num 1 takes the first entry of face_list.
                            if(response.getData().getResult().getFace_num()>1){
                                showDialog2("请使用仅有一张清晰正脸的图片！","重新上传");
                            }else {
                                FeatureResponse.DataBean.ResultBean.FaceListBean facelistBean = response.getData().getResult().getFace_list().get(0);
                                // With isCheck false, a gender type of "female" sets sex_type to 1
                                // and any other type sets it to 0.
                                if(!isCheck){
                                    if("female".equals(facelistBean.getGender().getType())){
                                        sex_type=1;
                                    }else {
                                        sex_type=0;
                                    }
                                }
                                // The upload sends the same file the face check used, whether that
                                // is the compressed copy or the original.
                                getNetPhoto(imagePath_);
                            }
                        }else {
                            setError();
                        }

                    } else {
                        setError();
                    }
                } else {
                    setError();
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                // A network failure puts the layout in its fail state and toasts msg, or a generic
                // network message when msg is empty.
                mattingPageLayout.fail();
                ToastUtils.showToast(Utils.isEmpty(msg)?"网络链接异常，请重试！":msg);
            }

            @Override
            public void onLoading(long total, long progress) {
                Log.e("TAG", "total:" + total + ",progress:" + progress);
            }

        }, map);
    }
    /**
     * Luban leaves files under 6 KB uncompressed (ignoreBy is in KB) and keeps alpha; the filter
     * lets only non-empty paths through.
     */
    private void lubanMethod(File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(6)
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
                    public void onSuccess(File compressFile) {
                        // The compressed bitmap, or the original when no file came back, is shown
                        // in iv_bg_img2 as a preview while detection starts.
                        if(!Utils.isEmpty(compressFile)){
                            Glide.with(SexChangeActivity.this).asBitmap().load(compressFile.getPath()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if(resource!=null){
                                        iv_bg_img2.setImageBitmap(resource);
                                    }
                                }
                            });
                        }else {
                            Glide.with(SexChangeActivity.this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if(resource!=null){
                                        iv_bg_img2.setImageBitmap(resource);
                                    }
                                }
                            });
                        }
                        // Detection runs on the compressed file, or on imagePath if no file came back.
                        getFacePoint(Utils.isEmpty(compressFile) ? imagePath : compressFile.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends in setError, and no face check runs.
                        setError();
                    }
                }).launch();
    }
    /**
     * Uploads the file with the current sex_type and puts the layout into its loading state until
     * a reply arrives.
     */
    private void getNetPhoto(String imagePath_) {
        mattingPageLayout.loading();
       ApiService.sexChange( sex_type,new File(imagePath_), new OnUpLoadListener() {
           @Override
           public void onSuccess(String result) {
               // The success state appears before the response code is checked, the save button
               // only with a result. A non-200 reply then switches the layout to fail.
               mattingPageLayout.success();
               NewResponse response = JsonUtil.parseJsonToBean(result, NewResponse.class);
               if (!Utils.isEmpty(response) && response.getCode() == 200) {
                   layout_save.setVisibility(View.VISIBLE);
                   // The result file is named from the current milliseconds, so a time of 1234 ms
                   // gives FileUtil.basePath + "1234.png".
                   String tempName=String.valueOf(System.currentTimeMillis());
                   String photoPath=FileUtil.basePath+tempName+".png";
                   File file=new File(photoPath);
                   // Decodes the base64 result image into that file, and photoSuccess then loads
                   // it for display.
                   FileCopyUtil.base64ToFile(response.getData().getResultImage(),file);
                   photoSuccess(photoPath);
               }else {
                   mattingPageLayout.fail();
                   // The toast shows the server's msg when there is one, and otherwise a generic
                   // recognition-failure message.
                   ToastUtils.showToast(Utils.isEmpty(response)||Utils.isEmpty(response.getMsg())?"图片识别失败，请保持图片的正确性！":response.getMsg());
               }
           }

           @Override
           public void onFailure(String result) {
               mattingPageLayout.fail();
               ToastUtils.showToast(Utils.isEmpty(result)?"网络链接异常，请重试！":result);
           }

           @Override
           public void onLoading(long total, long progress) {

           }
       });
    }
    /**
     * Returns without loading when the file was not written or the activity is already destroyed,
     * so Glide is never started for a destroyed activity.
     */
    private void photoSuccess(String photoPath){
        File file=new File(photoPath);
        if(!file.exists()){
            return;
        }
        if(isDestroyed()){
            return;
        }
        Glide.with(this).asBitmap().load(photoPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource!=null){
                    // The view's size is read when the image is shown and used later by the save
                    // click to render the view.
                    width=iv_bg_img2.getWidth();
                    height=iv_bg_img2.getHeight();
                    iv_bg_img2.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (!Utils.isEmpty(selectList)) {
                media = selectList.get(0);
            }
            imagePath = PictureUtils.parsePath(selectList);
            if (!Utils.isEmpty(imagePath)) {
                initPic();
            }
        }
    }
    @Override
    public void onReLoad() {
        initPic();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void pic_ReUpload() {
        super.pic_ReUpload();
        SelectPicUtil.getInstance().selectPic(this, 134);
    }


    @OnClick(R.id.layout_save)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.layout_save:
                if(Utils.isLogin()){
                    if(TextUtils.equals(ContextUtils.getContext().getPackageName(),"com.jk.kqkt.ocbb")||Utils.isVip()){
                        showDialog("保存中...");
                        initThread(BitmapUtils.createViewBitmap(iv_bg_img2,width,height));
                    }else {
                        if(AppApplication.settingsBean.state){
                            ActivityUtil.toPay(this);
                        }else {
                            showDialog("保存中...");
                            initThread(BitmapUtils.createViewBitmap(iv_bg_img2,width,height));
                        }
                    }
                }else {
                    ActivityUtil.toDialog(this);
                }
                break;
        }
    }
}
