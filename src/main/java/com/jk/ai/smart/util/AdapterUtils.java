/*
 * Builds background color lists for the ID photo screen by delegating to Utils.getItemList.
 * getItemList takes the colors from a size spec, and getHighList takes any color group directly.
 */
package com.jk.ai.smart.util;

import android.content.Context;

import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jess.baselibrary.bean.MulColorBean;
import com.jess.baselibrary.bean.dao.PhotoSizeModel;
import com.jess.baselibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件照页的背景色列表。
 */
public class AdapterUtils {

    /**
     * 该规格自带的背景色；没有规格时为空列表。selected 为默认选中项，最后一个参数不影响结果。
     */
    public static List<BackGroundItemBean> getItemList(PhotoSizeModel.ItemsBean itemsBean, Context context,
                                                       int selected, boolean unused) {
        // A null spec yields a new empty ArrayList rather than null, so callers can iterate or add
        // without checking.
        if (itemsBean == null) {
            return new ArrayList<>();
        }
        return getHighList(itemsBean.getBackground_color(), context, selected);
    }

    /**
     * 一组颜色（高级色、糖果色）转为背景色列表，selected 为默认选中项。
     */
    public static List<BackGroundItemBean> getHighList(MulColorBean colors, Context context, int selected) {
        return Utils.getItemList(colors, selected, context);
    }
}
