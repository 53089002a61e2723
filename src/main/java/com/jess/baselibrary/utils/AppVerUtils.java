/*
 * Reads the installed app's version code and name from the package manager. Both getters share one
 * lookup and fall back to 0 or "" when it finds nothing.
 */
package com.jess.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version code and name of the installed app.
 */
public class AppVerUtils {

    public static int getVerCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = info(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Flags 0 asks for no extra data. A NameNotFoundException for this app's own package becomes
     * null for both callers.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
