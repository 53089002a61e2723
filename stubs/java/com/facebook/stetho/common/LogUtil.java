// Stand-in for the Stetho debugging library's logger (not served): logs through android.util.Log.
package com.facebook.stetho.common;

import android.util.Log;

/** Debug log under the tag "stetho". */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String message) {
        Log.d("stetho", message);
    }
}
