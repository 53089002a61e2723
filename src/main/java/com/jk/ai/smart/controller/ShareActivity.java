/*
 * Shows the image at the intent's "file_path" and saves or shares it as JPEG or PNG, chosen by the
 * radio group. Glide loads the image into both the preview and the bitmap field that saveImage
 * compresses. Save and share go ahead for a VIP user or when the settings state is off, and share
 * first writes a file and then shares its path.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.ToastCustom;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends BaseActivity {
    private String imagePath;
    private Bitmap bitmap;
    @BindView(R.id.rg_index)
    RadioGroup radioGroup;
    @BindView(R.id.rb_two )
    RadioButton rb_two ;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);//设置沉浸式颜色
        UtilsStatusBarColor.setStatusTextColor(true, this);
        // Dims whatever lies behind this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId=R.id.title_custome;
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("保存分享");
        // bitmap stays null until Glide delivers the image. Save and share compress whatever
        // bitmap holds at click time, and report a failure while it is null.
        Glide.with(this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource!=null){
                    bitmap=resource;
                    iv_image.setImageBitmap(resource);
                }
            }
        });
        // "PNG(透明背景)" has 9 characters: 0–3 covers "PNG" in style_black_s14, and 3–9 covers the
        // bracketed rest in style_999_s17.
        SpannableString spannableString = new SpannableString("PNG(透明背景)");
        spannableString.setSpan(new TextAppearanceSpan(this,R.style.style_black_s14),0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this,R.style.style_999_s17),3,9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        rb_two.setText(spannableString);
    }

    @OnClick({R.id.txt_save_back_main,R.id.txt_save_save,R.id.txt_save_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_save_back_main:
                // Back-to-main only hands HomeActivity2 to AppManager.notFinishActivity and does
                // not close this activity itself.
                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                break;
            case R.id.txt_save_save:
                // Only a non-VIP user with settingsBean.state true is sent to payment; everyone
                // else saves.
                if (Utils.isVip()||(!AppApplication.settingsBean.state)) {
                    String savePath=saveImage(bitmap);
                    if (savePath == null) {
                        ToastCustom.showToast(this, "保存失败，请重试！");
                        break;
                    }
                    // The media scan broadcast makes the new file show up in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));
                    ToastCustom.showToast(this,"保存成功，请到相册查看！");
                }else {
                    ActivityUtil.toPay(this);
                }
                break;
            case R.id.txt_save_share:
                // Share uses the same gate and writes a new file on each tap before sharing that
                // path.
                if (Utils.isVip()||(!AppApplication.settingsBean.state)) {
                    String savePath=saveImage(bitmap);
                    if (savePath == null) {
                        ToastCustom.showToast(this, "保存失败，请重试！");
                        break;
                    }
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(savePath))));
                    FileUtil.sharePic(this,savePath);
                }else {
                    ActivityUtil.toPay(this);
                }
                break;
        }
    }
    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        // The launching intent must carry extras, because the path is read from their "file_path"
        // string.
        Bundle bundle = getIntent().getExtras();
        imagePath = bundle.getString("file_path");
    }
    /**
     * Writes to the external storage root under the current millis name. rb_one selects JPEG and
     * .jpg; anything else gives PNG and .png. Quality 100 has no effect on lossless PNG. Returns
     * the absolute path, or null when there is no bitmap or on IOException.
     */
    public String saveImage(Bitmap mBitmap) {
        if (mBitmap == null) {
            return null;
        }
        Bitmap.CompressFormat outFormat = Bitmap.CompressFormat.PNG;
        // The target directory is the external storage root, and mkdir runs only if it is missing.
        File dirsFile = new File(Environment.getExternalStorageDirectory().getPath());
        if (!dirsFile.exists()) {
            dirsFile.mkdir();
        }
        String fileExtension = "";
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_one) {
            outFormat = Bitmap.CompressFormat.JPEG;
            fileExtension = ".jpg";
        } else {
            outFormat = Bitmap.CompressFormat.PNG;
            fileExtension = ".png";
        }
        // Each file is named by the current milliseconds, so each save creates its own file,
        // including the one made before a share.
        File file = new File(dirsFile, System.currentTimeMillis() + fileExtension);//将要保存图片的路径
        // try-with-resources closes the stream whether compress succeeds or throws, and the path
        // is returned only after flush.
        try (FileOutputStream mFileOutStream = new FileOutputStream(file)) {
            mBitmap.compress(outFormat, 100, mFileOutStream);
            mFileOutStream.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
