/*
 * Shows the app name and the installed version name; both the back button and the back-key hook
 * close the screen.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.AppVerUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.UtilsStatusBarColor;

public class VersionActivity extends BaseActivity {
    @BindView(R.id.app_name)
    TextView app_name;
    @BindView(R.id.txt_version)
    TextView txt_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        // A BaseActivity field naming this layout's title bar view, assigned before the layout is
        // set.
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_device_info3);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // Relies on the fields bound in onCreate; the version text comes from
        // AppVerUtils.getVerName.
        app_name.setText(R.string.app_name);
        txt_version.setText(AppVerUtils.getVerName(this));
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
