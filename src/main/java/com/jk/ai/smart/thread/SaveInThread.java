/*
 * Turns a list of image Uris into path strings on a background HandlerThread and reports each one
 * back to a UI Handler. setUiHandler must be called before start(), because onLooperPrepared runs
 * on the new thread once its looper exists. It then queues one message per list index, and each is
 * answered with a message whose what is that same index and whose obj is the Uri's path.
 */
package com.jk.ai.smart.thread;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.List;

/**
 * 保存多张图片
 */
public class SaveInThread extends HandlerThread {
    private Handler mSaveHandler;
    private Handler mUiHandler;
    private List<Uri> models;

    public SaveInThread(String name) {
        super(name);
    }

    //初始化UI线程Handler
    public void setUiHandler(Handler uiHandler, List<Uri> models) {
        mUiHandler = uiHandler;
        this.models=models;

    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        //初始化Worker线程Handler
        mSaveHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Uri uri=models.get(msg.what);
                String savePath=uri.getPath();
                Log.d("@@@@@","savePath:"+savePath);
                Message message = new Message();
                //设置消息内容
                message.what = msg.what;
                message.obj = savePath;
                mUiHandler.sendMessage(message);
            }
        };
        // This check runs after the worker handler is created but before any task is queued, so a
        // missing UI handler fails here rather than later inside handleMessage.
        if (mUiHandler == null) {
            throw new NullPointerException("uiHandler is not null");
        }
        for(int i=0;i<models.size();i++){
            //添加具体任务
            mSaveHandler.sendEmptyMessage(i);
        }

    }
}
