/*
 * Checks one media file on whichever thread runs it and, if the file decodes as an image, posts it
 * as a ScanBusBean event with code 1777.
 */
package com.jk.ai.smart.thread;

import android.graphics.BitmapFactory;

import com.jess.baselibrary.bean.ImageBean;
import com.jk.ai.smart.model.bean.ScanBusBean;
import com.jk.ai.smart.util.EventBusUtil;

/**
 * 扫描本地的多媒体文件  过滤非图片格式
 */
public class ScanRunnable implements Runnable {

    public volatile ImageBean bean;

    public ScanRunnable(ImageBean bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read: decodeFile fills outWidth, outHeight and outMimeType without
        // allocating pixel memory.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(bean.filePath, options);
            boolean isOK = options.outWidth > 0 && options.outHeight > 0 && options.outMimeType.toLowerCase().contains("image");
            if (isOK) {
                int width = options.outWidth;
                int height = options.outHeight;
                EventBusUtil.sendEvent(new ScanBusBean(1777, bean));
            }
        } catch (Exception e) {
        }
    }
}
