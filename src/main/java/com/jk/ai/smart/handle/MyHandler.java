/*
 * Runs messages on the main looper and drops them once the owning Activity is destroyed.
 */
package com.jk.ai.smart.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用所属页面；页面销毁后不再分发消息。
 * 页面为 null（例如 Fragment 尚未关联页面时创建）时照常分发。
 */
public class MyHandler extends Handler {

    private final WeakReference<Activity> activity;

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity owner = activity.get();
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
