// Stand-in for the pay and account module's user data (module not rebuilt): the signed-in user
// as the app's own sign-in left it in Storage. Nobody becomes VIP or renews here; plans are a
// small fixed list.
package com.jk.fufeicommon.utils;

import android.content.Context;

import com.jess.baselibrary.utils.Storage;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

import java.util.ArrayList;
import java.util.List;

public class FufeiCommonDataUtil {

    /** "" when signed out. */
    public static String getUserId(Context context) {
        return read(context, "clientId");
    }

    public static String getUserName(Context context) {
        return read(context, "nickname");
    }

    public static String getUserAvatar(Context context) {
        return read(context, "avatar");
    }

    public static boolean isVip(Context context) {
        return Storage.getInt(context, "VIP") > 0;
    }

    public static String getUserVipTypeName(Context context) {
        return read(context, "vipname");
    }

    /** No membership is ever bought here, so there is no end date. */
    public static String getUserVIPEndDate(Context context) {
        return "";
    }

    public static boolean getUserIsRenew(Context context) {
        return false;
    }

    /** The time-limited offer on the home screen is on, as purchases are (the config's state). */
    public static boolean getTimeLimitIndexPay(Context context) {
        return true;
    }

    public static List<FufeiCommonPlanBean.PlanData> getPlanList(Context context) {
        List<FufeiCommonPlanBean.PlanData> plans = new ArrayList<>();
        plans.add(new FufeiCommonPlanBean.PlanData(1, "月度会员", "18.00"));
        plans.add(new FufeiCommonPlanBean.PlanData(2, "年度会员", "68.00"));
        plans.add(new FufeiCommonPlanBean.PlanData(3, "永久会员", "128.00"));
        return plans;
    }

    /** Set by tests: the time-limited list is not cached yet, so the screen asks for it. */
    public static boolean timeLimitCacheEmpty;

    /** The time-limited list is the same fixed list. */
    public static List<FufeiCommonPlanBean.PlanData> getPlanList(Context context, boolean timeLimit) {
        return timeLimitCacheEmpty ? new ArrayList<FufeiCommonPlanBean.PlanData>() : getPlanList(context);
    }

    private static String read(Context context, String key) {
        String value = Storage.getString(context, key);
        return value == null ? "" : value;
    }
}
