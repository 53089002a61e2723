/*
 * Shows the signed-in user's avatar, nickname and phone-binding state, read from Storage, and
 * offers binding, account cancellation and sign-out. The display is refreshed in onResume, not
 * just once. The page stays registered on the event bus from onCreate to onDestroy, so it can
 * close itself when a cancellation event arrives. Sign-out is confirmed through a dialog, then
 * clears the stored login fields and returns.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.ShowDialog;
import com.jk.ai.smart.model.bean.VoiceBusBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.GlideUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息（已登录时从"我的"打开）：头像、昵称、绑定手机号、注销账号与退出登录。
 * 账号注销成功（VoiceBusBean 183）后关闭。
 */
public class MeActivity extends BaseActivity {

    private ImageView imageView_tx;
    private TextView txt_user_name, txt_binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_me);
        imageView_tx = findViewById(R.id.imageView_tx);
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_binding = findViewById(R.id.txt_binding);
        EventBusUtil.register(this);
    }

    @Override
    public void initView() {
        setTitle("个人信息");
        txt_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone opens the binding page; otherwise the user is only told the
                // number is already bound, so binding cannot be repeated from here.
                if (Utils.isEmpty(Utils.getPhone())) {
                    ActivityUtil.intentActivity(MeActivity.this, UserBindingActivity.class);
                } else {
                    ToastUtils.showToast("已绑定手机号");
                }
            }
        });
        findViewById(R.id.txt_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account cancellation happens in LogOutActivity; this page learns its result only
                // through onAccountEvent.
                ActivityUtil.intentActivity(MeActivity.this, LogOutActivity.class);
            }
        });
        findViewById(R.id.txt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog(MeActivity.this, "提示", "确定退出登录吗?", "退出", "取消")
                        .setItemClickListener(new ShowDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                signOut();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    /** 绑定手机号后回到本页时刷新 */
    @Override
    protected void onResume() {
        super.onResume();
        // Avatar and nickname are read again on each resume, so values written by another page
        // show up on return.
        GlideUtil.loadWXImage(Storage.getString(ContextUtils.getContext(), "avatar"), imageView_tx);
        txt_user_name.setText(Storage.getString(ContextUtils.getContext(), "nickname"));
        String phone = Utils.getPhone();
        // With a phone on record the row shows the number, and the click handler above then only
        // shows a toast.
        txt_binding.setText(Utils.isEmpty(phone) ? "绑定手机号" : "手机号：" + phone);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /** 清除登录时写下的用户信息（与账号注销相同的几项） */
    private void signOut() {
        Storage.saveString(ContextUtils.getContext(), "nickname", "");
        Storage.saveString(ContextUtils.getContext(), "avatar", "");
        Storage.saveString(ContextUtils.getContext(), "clientId", "");
        Storage.saveString(ContextUtils.getContext(), "jwt", "");
        Storage.saveString(ContextUtils.getContext(), "phone", "");
        // VIP is reset to 0, and the in-memory settingsBean fields are blanked as well, so both
        // stored and in-memory VIP data are cleared.
        Storage.saveInt(this, "VIP", 0);
        Storage.saveString(ContextUtils.getContext(), "vipname", "");
        AppApplication.settingsBean.vipname = "";
        AppApplication.settingsBean.end_date = "";
        ToastUtils.showToast("已退出登录");
        // The toast and the close come last, after every stored field has been cleared.
        backAnimActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(VoiceBusBean event) {
        // Other VoiceBusBean types are ignored here.
        if (event.Type == 183) {
            finish();
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
