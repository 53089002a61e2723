/*
 * Stores the install time and running counts of saved photos and videos through Storage, using the
 * app-wide context.
 */
package com.jk.ai.smart.util;

import android.content.Context;

import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;

/**
 * 记录安装时间和保存的图片、视频数量。
 */
public class StorageUtils {

    public static void saveInstallTime() {
        // Each call overwrites the earlier value with the current milliseconds.
        Storage.saveString(ContextUtils.getContext(), "install_time", String.valueOf(System.currentTimeMillis()));
    }

    public static void savePhotoNum() {
        increase("photo_num");
    }

    public static void saveVideoNum() {
        increase("video_num");
    }

    private static void increase(String key) {
        Context context = ContextUtils.getContext();
        // Reads the stored count, adds one and writes it back. The first call starts from what
        // Storage.getInt returns for a missing key.
        Storage.saveInt(context, key, Storage.getInt(context, key) + 1);
    }
}
