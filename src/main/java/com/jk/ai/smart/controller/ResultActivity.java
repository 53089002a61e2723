/*
 * Shows one processed image given by its path extra, with its format, file size and pixel size,
 * and wires its share and save buttons. initDataFromIntent fills path, fileType and isChange,
 * which initView then reads. A missing or nonexistent file stops initView after a notice, so share
 * and save get no listeners. Saving checks login, then membership, then copies the file, asks the
 * media scanner to index the copy and offers to share it or open the file library.
 */
package com.jk.ai.smart.controller;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.BitmapUtils;
import com.jk.ai.smart.util.FileSizeUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;
import java.util.Locale;

/**
 * 结果页：显示改尺寸、压缩或格式转换得到的图片（extras "file_path"，格式转换另带 "file_type"
 * 如 ".png" 与 "file_is_change"），以及它的格式、大小与像素尺寸。可分享，或保存到文件库
 * （需登录；非会员且开启付费时去开通会员）。
 */
public class ResultActivity extends BaseActivity {

    private String path;
    private String fileType;
    private boolean isChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_result);
    }

    @Override
    protected void initDataFromIntent() {
        path = getIntent().getStringExtra("file_path");
        fileType = getIntent().getStringExtra("file_type");
        // Only the title depends on this flag.
        isChange = getIntent().getBooleanExtra("file_is_change", false);
    }

    @Override
    public void initView() {
        setTitle(isChange ? "格式转换完成" : "处理完成");
        if (Utils.isEmpty(path) || !new File(path).exists()) {
            ((TextView) findViewById(R.id.txt_style)).setText("未检测到图片！");
            return;
        }
        Glide.with(this).load(new File(path)).into((ImageView) findViewById(R.id.image_result));
        // A given file_type loses its first character, the dot, so ".png" gives "png", shown as
        // "PNG". Without it, the type is read from the file itself.
        String format = Utils.isEmpty(fileType) ? BitmapUtils.getPicType(path) : fileType.substring(1);
        ((TextView) findViewById(R.id.txt_style)).setText("格式:" + format.toUpperCase(Locale.ROOT));
        ((TextView) findViewById(R.id.txt_size)).setText("大小:" + FileSizeUtil.getAutoFileOrFilesSize(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: no bitmap is allocated, but outWidth and outHeight receive the
        // pixel size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ((TextView) findViewById(R.id.txt_file_location)).setText("尺寸:" + options.outWidth + "*" + options.outHeight);
        findViewById(R.id.txt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtil.sharePic(ResultActivity.this, path);
            }
        });
        findViewById(R.id.txt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Login is checked before membership, so a logged-out user gets the login prompt even when
        // paying is switched on.
        if (!Utils.isLogin()) {
            ActivityUtil.toDialog(this);
            return;
        }
        // Non-members are sent to pay only while settingsBean.state is true. Otherwise anyone
        // logged in can save.
        if (!Utils.isVip() && AppApplication.settingsBean.state) {
            ActivityUtil.toPay(this);
            return;
        }
        // From here on the copy is scanned and shared, not the original path.
        final String saved = FileUtils.copy(this, path);
        // The scan broadcast lets the gallery list the new file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saved)));
        new SaveDialog(this, "图片已保存到相册", "或点击文件库", "查看", true).setOnItemClick(new SaveDialog.OnItemClick() {
            @Override
            public void onShare() {
                FileUtil.sharePic(ResultActivity.this, saved);
            }

            @Override
            public void onFile() {
                ActivityUtil.intentActivity(ResultActivity.this, FileLibraryActivity.class);
            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
