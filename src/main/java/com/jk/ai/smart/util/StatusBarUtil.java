/*
 * Reports whether the navigation bar is showing and how tall it is.
 */
package com.jk.ai.smart.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * 导航栏是否显示及其高度。
 */
public class StatusBarUtil {

    /**
     * 屏幕真实尺寸大于应用可用尺寸时，说明导航栏正在显示。
     */
    public static boolean hasNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point(), size = new Point();
        display.getRealSize(real);
        display.getSize(size);
        // Either axis is compared because the bar may sit at the bottom or at the side in
        // landscape.
        return real.y != size.y || real.x != size.x;
    }

    public static int getNavigationBarHeight(Activity activity) {
        // getIdentifier returns 0 when the dimension is missing, so 0 is returned. The height
        // comes from resources whether or not the bar is visible.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
