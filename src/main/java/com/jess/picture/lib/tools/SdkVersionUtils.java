package com.jess.picture.lib.tools;

import android.os.Build;

/**
 * Platform version checks for the picture selector.
 */
public final class SdkVersionUtils {
    /** True on Android 10 (Q) and later, where shared storage is scoped. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
