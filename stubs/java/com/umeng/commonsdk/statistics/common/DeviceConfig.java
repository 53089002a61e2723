// Stand-in for the Umeng common SDK device info (not served): the IMEI is not read, so it is
// empty.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getImeiNew(Context context) {
        return "";
    }
}
