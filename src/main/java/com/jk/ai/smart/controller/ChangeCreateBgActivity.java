/*
 * Opens a screen with the same window setup as ChangeBgActivity: translucent status bar, dark
 * status text and dimming behind. It then inflates the activity_collect layout and binds it with
 * ButterKnife. initView does nothing, and the back key leaves at once without asking for
 * confirmation.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.UtilsStatusBarColor;

public class ChangeCreateBgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

}
