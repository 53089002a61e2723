package com.jess.baselibrary.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.baselibrary.utils.LoadingUtil;
import com.jess.baselibrary.view.CustomeTitleBar;

/**
 * Base of the app's screens. A subclass sets customeTitleBarResId before setContentView when its
 * layout has a CustomeTitleBar, binds its views in onCreate, and gets initDataFromIntent() then
 * initView() once afterwards (not when onCreate finished the screen). The title bar's back button
 * and the back key both call onKeyDown().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Id of the layout's CustomeTitleBar, 0 when there is none. */
    protected int customeTitleBarResId;
    private CustomeTitleBar customeTitleBar;
    /** Waiting dialog of showDialog and showLoadingDialog. */
    protected LoadingUtil loadingDailog;
    /** Waiting dialog of showLoading, which the user may be allowed to close. */
    public LoadingUtil loadingUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (getCustomeTitleBar() != null) {
            getCustomeTitleBar().getLeftTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyDown();
                }
            });
        }
        initDataFromIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Reads the extras the screen was started with; runs before initView. */
    protected void initDataFromIntent() {
    }

    /** Sets up the bound views. */
    public abstract void initView();

    /** Back from the title bar or the back key. */
    public abstract void onKeyDown();

    @Override
    public void onBackPressed() {
        onKeyDown();
    }

    public CustomeTitleBar getCustomeTitleBar() {
        if (customeTitleBar == null && customeTitleBarResId != 0) {
            customeTitleBar = findViewById(customeTitleBarResId);
        }
        return customeTitleBar;
    }

    /** Also shows the title (text or string resource) in the title bar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getCustomeTitleBar() != null) {
            getCustomeTitleBar().getCenterTextView().setText(title);
        }
    }

    public void setRightTitle(String title) {
        getCustomeTitleBar().setRightText(title);
    }

    /** Closes the screen, sliding it out. */
    public void backAnimActivity() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void showDialog(String message) {
        if (loadingDailog == null) {
            loadingDailog = new LoadingUtil(this);
        }
        loadingDailog.canCancel(false);
        loadingDailog.setMessage(message);
    }

    public void showLoadingDialog(String message) {
        showDialog(message);
    }

    public void disDialog() {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

    public void dismissDialog() {
        disDialog();
    }

    public void showLoading(String message, boolean cancelable) {
        if (loadingUtil == null) {
            loadingUtil = new LoadingUtil(this);
        }
        loadingUtil.canCancel(cancelable);
        loadingUtil.setMessage(message);
    }

    public void hideLoading() {
        if (loadingUtil != null) {
            loadingUtil.dismiss();
        }
    }

    /**
     * Closes the waiting dialog and tells the user why the picture could not be used; the button
     * (e.g. "重新上传") calls pic_ReUpload().
     */
    public void showDialog2(String content, String button) {
        disDialog();
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(content)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pic_ReUpload();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** The picture could not be processed: offers to upload it again. */
    public void setError() {
        showDialog2("图片处理失败，请重新上传！", "重新上传");
    }

    /** The button of showDialog2; screens override it to pick or send the picture again. */
    public void pic_ReUpload() {
    }

    public boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Dims the window behind a popup: 1 is opaque, lower values fade it. */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /** Says a permission is missing and offers the app's system settings page. */
    public void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())));
                    }
                })
                .show();
    }
}
