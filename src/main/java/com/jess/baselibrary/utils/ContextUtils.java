package com.jess.baselibrary.utils;

import android.content.Context;

import com.jess.baselibrary.base.AppApplication;

/**
 * Gives code without a screen of its own the application context.
 */
public class ContextUtils {

    public static Context getContext() {
        return AppApplication.mContext;
    }
}
