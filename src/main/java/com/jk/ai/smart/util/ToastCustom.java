/*
 * Shows a short toast with its gravity set to the screen centre.
 */
package com.jk.ai.smart.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕居中显示的短提示。
 */
public class ToastCustom {

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centre gravity is used with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
