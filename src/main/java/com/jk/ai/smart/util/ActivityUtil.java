/*
 * Opens screens by class. Every route goes through intentActivity, which attaches optional extras
 * and adds the new-task flag when the context is not an Activity. Login, VIP pay and feedback are
 * fixed targets, and toDialog asks the user before opening login.
 */
package com.jk.ai.smart.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jk.ai.smart.controller.FeedBackActivity;
import com.jk.ai.smart.controller.LoginActivity;
import com.jk.ai.smart.controller.VipPayActivity2;
import com.jk.ai.smart.dialog.ShowDialog;

/**
 * 页面跳转：普通跳转、登录、开通会员、未登录提示与联系客服。
 */
public class ActivityUtil {

    public static void intentActivity(Context context, Class<?> cls) {
        intentActivity(context, cls, null);
    }

    /**
     * 打开 cls，bundle 不为空时作为 extras 传入。
     */
    public static void intentActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toLogin(Context context) {
        intentActivity(context, LoginActivity.class);
    }

    public static void toPay(Context context) {
        toPay(context, null);
    }

    public static void toPay(Context context, Bundle bundle) {
        intentActivity(context, VipPayActivity2.class, bundle);
    }

    /**
     * 未登录时的提示框，确认后去登录。
     */
    public static void toDialog(Activity activity) {
        // Only the confirm button leads to login; cancel does nothing.
        new ShowDialog(activity, "提示", "请先登录后再使用该功能", "去登录", "取消")
                .setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        toLogin(activity);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 联系客服：打开意见反馈页。
     */
    public static void OpenCustom(Context context) {
        intentActivity(context, FeedBackActivity.class);
    }
}
