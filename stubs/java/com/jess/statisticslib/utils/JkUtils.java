// Stand-in for the maker's statistics module helpers (not rebuilt): emptiness check and the
// device's Android id.
package com.jess.statisticslib.utils;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JkUtils {

    /** True for null, an empty string, collection, map or array. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
