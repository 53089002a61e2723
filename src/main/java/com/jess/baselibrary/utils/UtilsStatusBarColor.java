package com.jess.baselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status bar icons.
 */
public class UtilsStatusBarColor {

    /** dark true gives dark icons and text, for screens with a light top. */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
