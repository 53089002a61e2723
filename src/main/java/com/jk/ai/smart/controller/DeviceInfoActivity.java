/*
 * Shows a static version-info screen. onCreate sets up the status bar and inflates the layout.
 * initView fills three text views: the app name, the version name prefixed with "V", and a device
 * block. Back navigation goes through backAnimActivity.
 */
package com.jk.ai.smart.controller;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.AppVerUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.UtilsStatusBarColor;

/**
 * 版本信息（"我的"中的版本一栏）：应用名、版本号，以及机器码、机型与系统版本。
 */
public class DeviceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_device_info);
    }

    @Override
    public void initView() {
        // The device text is three lines joined by newlines: the id from Utils.getDeviceId, then
        // manufacturer and model separated by a space, then the Android release string.
        setTitle("版本信息");
        ((TextView) findViewById(R.id.app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.txt_version)).setText("版本号：V" + AppVerUtils.getVerName(this));
        ((TextView) findViewById(R.id.txt_device)).setText("机器码：" + Utils.getDeviceId()
                + "\n机型：" + Build.MANUFACTURER + " " + Build.MODEL
                + "\n系统版本：Android " + Build.VERSION.RELEASE);
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
