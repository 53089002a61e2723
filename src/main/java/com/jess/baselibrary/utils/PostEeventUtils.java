package com.jess.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jess.statisticslib.click.MoveActionClick;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports a user action to both analytics services: the Umeng event (when one is named) and the
 * maker's own statistics under its numeric code.
 */
public class PostEeventUtils {

    public static void post(Context context, String umengEvent, String code) {
        post(context, umengEvent, code, false);
    }

    /** pay true files the code under the pay page's actions instead of the tools'. */
    public static void post(Context context, String umengEvent, String code, boolean pay) {
        if (!TextUtils.isEmpty(umengEvent)) {
            MobclickAgent.onEvent(context, umengEvent);
        }
        MoveActionClick.getInstance().advertClick(context, pay ? "pay" : "click", "0", code);
    }
}
