/*
 * Wraps one private SharedPreferences file with typed save and get helpers for strings, booleans
 * and ints. Saves use apply, so the disk write happens in the background. Reading a missing key
 * returns "", false or 0.
 */
package com.jess.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app (sign-in data, first-run flags, VIP level), kept in one
 * SharedPreferences file.
 */
public class Storage {
    private static final String FILE = "jess_storage";

    /**
     * Every helper opens the file by this same name, so all keys share one namespace and a key
     * saved as one type should be read back as that type.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** "" when the key was never written. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
