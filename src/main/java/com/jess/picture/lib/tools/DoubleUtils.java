package com.jess.picture.lib.tools;

/**
 * Guard against a second tap that follows the previous one too quickly.
 */
public final class DoubleUtils {
    private static final long TIME = 800;
    private static long lastClickTime;

    /** True when the previous accepted tap was less than 800 ms ago; otherwise records this one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
