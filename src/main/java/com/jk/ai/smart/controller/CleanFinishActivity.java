/*
 * A two-second rotation of the clean icon feeds its update listener, which calls onCleanFinish.
 * That call empties the app cache and the two FileUtil work folders through the recursive clean,
 * then reports the bytes freed. The cleaned flag keeps the work to one run per activity. onDestroy
 * cancels the animation so no updates come after the activity is gone.
 */
package com.jk.ai.smart.controller;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.animator.ValueAnimatorListener;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.io.File;

/**
 * 清理缓存：图标转动，动画接近结束时（ValueAnimatorListener）删除应用缓存与处理过程中的
 * 中间图片（FileUtil.basePath、baseEraPath，目录本身保留），显示释放了多少空间。
 */
public class CleanFinishActivity extends BaseActivity {

    private ObjectAnimator animator;
    /**
     * Set on the first onCleanFinish; later animation frames return right away.
     */
    private boolean cleaned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_clean_finish);
    }

    @Override
    public void initView() {
        setTitle("清理缓存");
        // 720 degrees over 2000 ms is two full turns, one per second.
        animator = ObjectAnimator.ofFloat(findViewById(R.id.image_clean), "rotation", 0f, 720f);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimatorListener(this));
        animator.start();
    }

    /** 动画每帧都可能调到这里，只清理一次 */
    public void onCleanFinish() {
        if (cleaned) {
            return;
        }
        cleaned = true;
        // The three folders are added up. For example, 3 MB of cache plus 1 MB plus 0 bytes shows
        // about 4 MB, formatted by Formatter for the device locale.
        long size = clean(getCacheDir()) + clean(new File(FileUtil.basePath)) + clean(new File(FileUtil.baseEraPath));
        ((TextView) findViewById(R.id.txt_clean)).setText("清理完成，已释放" + Formatter.formatFileSize(this, size));
    }

    /** 删除 dir 下的所有文件（保留目录），返回删除的字节数 */
    private static long clean(File dir) {
        long size = 0;
        // listFiles gives null when the path is not a readable directory, for example a work
        // folder that was never created; that folder then counts 0 bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    size += clean(file);
                } else {
                    // The length is read before deleting, since a file that no longer exists
                    // reports 0. A file that fails to delete adds nothing.
                    long length = file.length();
                    if (file.delete()) {
                        size += length;
                    }
                }
            }
        }
        return size;
    }

    @Override
    protected void onDestroy() {
        // Stops further update callbacks once the activity is being destroyed.
        animator.cancel();
        super.onDestroy();
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
