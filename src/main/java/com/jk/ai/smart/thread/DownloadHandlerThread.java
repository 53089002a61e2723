/*
 * Downloads the list one item at a time on this thread's own looper. onLooperPrepared creates the
 * work handler and posts index 0. Each message runs download, whose callback calls reply. reply
 * reports to the UI handler and then posts the next index, quitting after the last one.
 * setUiHandler must run before start(), because onLooperPrepared reads models.
 */
package com.jk.ai.smart.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.jess.baselibrary.http.ApiService;
import com.jk.ai.photoid.bean.ImageMode;
import com.jk.ai.smart.model.bean.DownBean;
import com.jk.ai.smart.util.FileUtil;

import java.util.List;

/**
 * 依次下载证件照接口返回的图片到 FileUtil.basePath。每张下载完（或失败）后给 UI 发一条消息：
 * what 为它在列表中的序号，obj 为 ImageMode(路径, 类型)，失败时为 null；上一张结束后才开始下一张。
 */
public class DownloadHandlerThread extends HandlerThread {

    private Handler mWorkHandler;
    private Handler mUiHandler;
    private List<DownBean> models;

    public DownloadHandlerThread(String name) {
        super(name);
    }

    /** 必须在 start() 之前调用 */
    public void setUiHandler(Handler uiHandler, List<DownBean> models) {
        mUiHandler = uiHandler;
        this.models = models;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        mWorkHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                download(msg.what);
            }
        };
        // An empty list posts nothing, so the UI gets no message and the looper keeps running.
        if (!models.isEmpty()) {
            mWorkHandler.sendEmptyMessage(0);
        }
    }

    private void download(final int index) {
        final DownBean bean = models.get(index);
        FileUtil.createAllDir();
        // The timestamp plus the index keeps file names apart, for example "<millis>_2.png" for
        // the third item.
        final String path = FileUtil.basePath + System.currentTimeMillis() + "_" + index + ".png";
        ApiService.saveDownload(bean.getUrl(), path, new ApiService.DownloadListener() {
            @Override
            public void onSuccess(String savedPath) {
                // The ImageMode takes the path built above, not savedPath.
                reply(index, new ImageMode(path, bean.getType()));
            }

            @Override
            public void onLoading(int limit) {
            }

            @Override
            public void onFailure(String error) {
                reply(index, null);
            }
        });
    }

    private void reply(int index, ImageMode mode) {
        // what carries the index and obj the ImageMode (null on failure), so the UI knows which
        // item ended.
        mUiHandler.sendMessage(mUiHandler.obtainMessage(index, mode));
        // With 3 models, index 2 gives 3 < 3, which is false, so the thread quits after the last
        // report; a failure still moves on to the next item.
        if (index + 1 < models.size()) {
            mWorkHandler.sendEmptyMessage(index + 1);
        } else {
            // quitSafely lets messages already due finish before the looper stops.
            quitSafely();
        }
    }
}
