/*
 * Converts dp and sp values to whole pixels using the display metrics of the app-wide context from
 * ContextUtils.
 */
package com.jk.ai.smart.util;

import android.util.TypedValue;

import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.ScreenUtils;

/**
 * dp、sp 转像素（按应用的屏幕密度）。
 */
public class DensityUtil {

    public static int dip2px(int dp) {
        return ScreenUtils.dip2px(ContextUtils.getContext(), dp);
    }

    public static int sp2px(int sp) {
        // COMPLEX_UNIT_SP scales by the font-scaled density, and the result is rounded to the
        // nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                ContextUtils.getContext().getResources().getDisplayMetrics()));
    }
}
