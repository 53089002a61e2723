/*
 * Shares an image file straight to one of two share screens of a fixed app package, chosen by
 * scene. If that screen cannot be resolved, it falls back to the system chooser.
 */
package com.jk.ai.smart.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * 把图片分享到微信：scene 0 为好友，1 为朋友圈；没有安装微信时改用系统分享。
 */
public class ShareUtils {

    private final Context context;

    private ShareUtils(Context context) {
        this.context = context;
    }

    public static ShareUtils getInstance(Context context) {
        // Each call creates a new instance that holds the given context.
        return new ShareUtils(context);
    }

    public void shareImageToWx(File file, int scene) {
        Intent intent = FileUtil.sendIntent(file.getPath());
        // scene 0 selects the first activity, and any other value selects the second.
        intent.setClassName("com.tencent.mm", scene == 0
                ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        // resolveActivity returns null when the explicit component is not installed.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            FileUtil.sharePic(context, file.getPath());
            return;
        }
        context.startActivity(intent);
    }
}
