package com.jess.baselibrary.utils;

import android.widget.Toast;

import com.jess.baselibrary.base.AppApplication;

/**
 * Short and long toasts on the application context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /** Shows the toast from the main thread, so it may be called from any thread. */
    public static void showHandlerToast(final String msg) {
        AppApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }
}
