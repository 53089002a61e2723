/*
 * Delegates the status bar text colour to the base library's class of the same name.
 */
package com.jk.ai.smart.util;

import android.app.Activity;

/**
 * 状态栏文字颜色，交给基础库的同名工具处理。
 */
public class UtilsStatusBarColor {

    /**
     * dark 为 true 时状态栏文字为深色。
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // The fully qualified name is needed because this class shares its simple name.
        com.jess.baselibrary.utils.UtilsStatusBarColor.setStatusTextColor(dark, activity);
    }
}
