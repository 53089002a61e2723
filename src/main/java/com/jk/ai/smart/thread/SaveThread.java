/*
 * Saves one Bitmap to a file on a background HandlerThread and hands the resulting path to a UI
 * Handler. setUiHandler must be called before start(), because the bitmap and UI handler are read
 * on the worker thread. Once the looper is ready, onLooperPrepared creates the worker handler and
 * queues a single message. Handling that message calls FileUtils.savePhoto with the current user
 * id and posts back a message carrying the saved path.
 */
package com.jk.ai.smart.thread;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.utils.ContextUtils;
import com.jk.ai.smart.util.FileUtils;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

/**
 * 在子线程中保存照片
 */
public class SaveThread extends HandlerThread {
    private Handler mSaveHandler;
    private Handler mUiHandler;
    private Bitmap bitmap;

    public SaveThread(String name) {
        super(name);
    }

    //初始化UI线程Handler
    public void setUiHandler(Handler uiHandler,Bitmap bitmap) {
        mUiHandler = uiHandler;
        this.bitmap=bitmap;

    }


    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();

        //初始化Worker线程Handler
        mSaveHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String savePath= FileUtils.savePhoto(AppApplication.mContext, FufeiCommonDataUtil.getUserId(ContextUtils.getContext()),bitmap);
                Message message = new Message();
                //设置消息内容
                message.what = 292;
                message.obj = savePath;
                mUiHandler.sendMessage(message);
            }
        };
        if (mUiHandler == null) {
            throw new NullPointerException("uiHandler is not null");
        }
        //添加具体任务
        mSaveHandler.sendEmptyMessage(292);
    }
}
