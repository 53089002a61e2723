/*
 * Writes a debug-level message under the fixed tag "LogUtil".
 */
package com.jk.ai.smart.util;

import android.util.Log;

/**
 * 调试日志。
 */
public class LogUtil {

    public static void show(String message) {
        Log.d("LogUtil", message);
    }
}
