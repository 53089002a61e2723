/*
 * Runs the launch screen. It drops duplicate launches and shows FufeiCommonXYDialog until its yes
 * has been chosen once. It then plays a logo GIF once and chains two requests through one
 * activity-scoped FufeiCommonHttpRequest, configuration first and then a login check, before
 * opening HomeActivity2 one second later. Each step continues on success or on an error tagged
 * with its method name, so a failed call does not stall the screen. Navigation waits while the
 * activity is paused: toMainActivity sets mGotoMainActivity and onResume retries it.
 */
package com.jk.ai.smart.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.PermissionsCheckerUtil;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.AdSettingBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.StorageUtils;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean;
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class LoadingActivity extends BaseActivity {


    private static final String TAG = "LoadingActivity";

    public static String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE"};


    @BindView(R.id.skip_view)
    TextView skipView;

    @BindView(R.id.wifi_btn)
    TextView wifiBtn;

    @BindView(R.id.txt_content)
    TextView txt_content;

    /**
     * True between onPause and onResume; toMainActivity checks it so the next screen is not
     * started from the background.
     */
    private boolean mIsPaused;

    /**
     * Set when navigation was requested while paused, so the next onResume performs it.
     */
    private boolean mGotoMainActivity;

    private boolean isClick;

    @BindView(R.id.splash_container)
    ViewGroup container;

    @BindView(R.id.txt_loading_title)
    TextView txt_loading_title;

    @BindView(R.id.txt_loading_bg)
    ViewGroup txt_loading_bg;

    @BindView(R.id.icon_image_logo)
    ImageView icon_image_logo;


    @BindView(R.id.relative_bottom)
    ViewGroup relative_bottom;


    @BindView(R.id.layout_title)
    ViewGroup layout_title;


    @BindView(R.id.txt_version)
    ImageView txt_version;


    @BindView(R.id.image_bg)
    ImageView image_bg;

    @BindView(R.id.image_logo)
    ImageView image_logo;

    private static final int AD_TIME_OUT = 4000;

    PermissionsCheckerUtil mChecker;


    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.LaunchStyle);
        // A launch that only brought an existing task to the front finishes at once, leaving that
        // task's current screen visible.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Utils.setTranslucentStatus(this);
        //状态栏字体颜色
        UtilsStatusBarColor.setStatusTextColor(true, this);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);// 绑定到butterknife
        // When this activity is not the task root and the intent is the launcher's MAIN action,
        // the app already has a running task, so this extra splash closes instead of starting the
        // flow again.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
    }



    @Override
    public void initView() {
        // Install time is recorded only on the first run; the app_install flag keeps later
        // launches from overwriting it.
        if (!Storage.getBoolean(this, "app_install")) {
            StorageUtils.saveInstallTime();
            Storage.saveBoolean(this, "app_install", true);
        }
        // Until yes has been chosen once, premission_allow stays false and the dialog appears on
        // every launch; exit ends the process.
        if (!Storage.getBoolean(this, "premission_allow")) {
            new FufeiCommonXYDialog(LoadingActivity.this).setCallBack(new FufeiCommonXYDialog.XYDialogCallback() {
                @Override
                public void exit() {
                    System.exit(0);
                }

                @Override
                public void yes() {
                    Storage.saveBoolean(LoadingActivity.this, "premission_allow", true);
                    Storage.saveInt(LoadingActivity.this, "user_welfare", 3);
                    AppApplication.getApp().initUmeng();
                    init(true);
                }
            }).show();
        } else {
            init(true);
        }
    }


    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mIsPaused is set before the check, so the call here cannot navigate and only keeps
        // mGotoMainActivity set.
        mIsPaused = true;
        if (mGotoMainActivity) {
            toMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        // Completes a navigation that was requested while the activity was paused.
        if (mGotoMainActivity) {
            toMainActivity();
        }
    }

    /**
     * Sets up the logo animation, whose completion starts loadPaySettings, and wires the retry
     * button to the same call.
     */
    protected void init(boolean isContinued) {
        mChecker = new PermissionsCheckerUtil(this);
        AppApplication.isFlag = true;
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.icon_loading_activity_logo);
            // Loop count 1 plays the GIF once, and stop followed by start restarts it from the
            // first frame, so the completion callback fires after a single pass.
            gifFromResource.setLoopCount(1);
            gifFromResource.stop();
            gifFromResource.start();
            gifFromResource.addAnimationListener(new pl.droidsonroids.gif.AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                   loadPaySettings();
                }
            });
            image_logo.setImageDrawable(gifFromResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        wifiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPaySettings();
            }
        });
    }


    /**
     * Hides the retry button, then requests the configuration. Both the data and a getConfig error
     * lead to loadPayResult, so a failed config request only leaves settingsBean.state unchanged.
     */
    private void loadPaySettings() {
        wifiBtn.setVisibility(View.GONE);
        FufeiCommonHttpRequest request = new ViewModelProvider(LoadingActivity.this).get(FufeiCommonHttpRequest.class);
        request.getConfigData().observe(LoadingActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AdSettingBean adSettingBean = JsonUtil.parseJsonToBean(s, AdSettingBean.class);
                // state is overwritten only when parsing yields a bean.
                if (!Utils.isEmpty(adSettingBean)) {
                    AppApplication.settingsBean.state = adSettingBean.isVip();
                }
                loadPayResult();
            }
        });
        request.getErrorEvent().observe(LoadingActivity.this, new Observer<FufeiCommonHttpErrorBean>() {
            @Override
            public void onChanged(FufeiCommonHttpErrorBean errorBean) {
                // The error live data is shared by every call on this request object, so the
                // method name separates config failures from the login-check failures handled in
                // loadPayResult.
                if (errorBean.getMethodName().equals("getConfig")) {
                    loadPayResult();
                }
            }
        });
        request.getConfig(LoadingActivity.this);
    }


    /**
     * Runs the login check. Its Boolean result is ignored, and either the result or a checkLogin
     * error leads to startActivity(1).
     */
    private void loadPayResult() {
        FufeiCommonHttpRequest request = new ViewModelProvider(LoadingActivity.this).get(FufeiCommonHttpRequest.class);
        request.getErrorEvent().observe(LoadingActivity.this, new Observer<FufeiCommonHttpErrorBean>() {
            @Override
            public void onChanged(FufeiCommonHttpErrorBean fufeiCommonHttpErrorBean) {
                if (fufeiCommonHttpErrorBean.getMethodName().equals("checkLogin")) {
                    startActivity(1);
                }
            }
        });
        request.getCheckLoginData().observe(LoadingActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                startActivity(1);
            }
        });
        request.checkLogin(LoadingActivity.this);
    }


    /**
     * Type 1 sets isSettings. In every case the handoff is posted on the app-wide handler with a
     * 1000 ms delay, and onDestroy clears it.
     */
    private void startActivity(int type) {
        if (type == 1) {
            isSettings = true;
        }
        AppApplication.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toMainActivity();
            }
        }, 1000);
    }

    boolean isSettings = false;

    /**
     * Creates the app directories, then either opens HomeActivity2 and finishes, or, while paused,
     * records the request for onResume.
     */
    private void toMainActivity() {
        FileUtil.createAllDir();
        if (!mIsPaused) {
            ActivityUtil.intentActivity(LoadingActivity.this, HomeActivity2.class);
            finish();
        } else {
            mGotoMainActivity = true;
        }
    }


    /**
     * 权限处理回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A nonzero request code with any denial proceeds only for 1800, which stores
        // first_premission_allow. Request code 0 or full grants store dialog_permission and
        // proceed. For example, 1800 denied takes the first path, 1800 granted takes the second,
        // and 1234 denied does nothing.
        if (0 != requestCode && !hasAllPermissionsGranted(grantResults)) {
            if (requestCode == 1800) {
                Storage.saveBoolean(LoadingActivity.this, "first_premission_allow",true);
                loadPaySettings();
            }
        } else {
            Storage.saveBoolean(LoadingActivity.this, "dialog_permission", true);
            loadPaySettings();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10000 returning result 1800 calls initUmeng, stores user_welfare 3 and
        // reruns init; result 1801 from any request exits the app through AppManager.
        if (requestCode == 10000 && resultCode == 1800) {
            AppApplication.getApp().initUmeng();
            Storage.saveInt(LoadingActivity.this, "user_welfare", 3);
            init(true);
        } else if (resultCode == 1801) {
            AppManager.getAppManager().AppExit(LoadingActivity.this);
        }
    }

    /**
     * 显示提示信息
     */
    @Override
    public void showMissingPermissionDialog() {
        // Titled "Hint" with the message "Permission not configured"; the settings button opens
        // this app's system details page through a package: URI, and cancel only dismisses.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("权限没有配置");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending post on the shared handler,
        // including the delayed toMainActivity, so a destroyed splash does not navigate.
        if (AppApplication.mHandler != null) {
            AppApplication.mHandler.removeCallbacksAndMessages(null);
        }
    }
}
