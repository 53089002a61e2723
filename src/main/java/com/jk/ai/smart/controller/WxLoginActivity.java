/*
 * Runs a WeChat sign-in screen: a WeChat login through JWxLogin.longWx, using the id from the
 * launching intent, starts only once the user has accepted the privacy terms, either by ticking
 * the checkbox or by confirming a dialog. The login result comes back later as an EventBus event,
 * and its code is posted to ApiService.getWeiXinLogin. The event type decides which follow-up
 * event is broadcast after a successful login. A code-200 response stores the profile, the token
 * and the VIP data, and then closes the screen after a delay. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, so events reach it only between those calls.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.wxapi.JWxLogin;
import com.jess.statisticslib.click.MoveActionClick;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.CommonDialog;
import com.jk.ai.smart.model.bean.BaseBusBean;
import com.jk.ai.smart.model.bean.LoginBean;
import com.jk.ai.smart.model.bean.PathBusBean;
import com.jk.ai.smart.model.bean.VoiceBusBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.StatusBarUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxLoginActivity extends BaseActivity {

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.imageview)
    ImageView imageview;

    private boolean check = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_wx_login2);

        // When a navigation bar is showing, the content root gets bottom padding equal to its
        // height, so the lower controls are not drawn under it.
        if (StatusBarUtil.hasNavigationBarShow(this)) {
            getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, StatusBarUtil.getNavigationBarHeight(this));
        }

        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        EventBusUtil.register(this);
    }

    @Override
    public void initView() {
        // The check field holds the consent state; the checkbox listener copies every user change
        // into it, and the login click reads only the field.
        checkBox.setChecked(check);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check = isChecked;
                checkBox.setChecked(check);
            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    /**
     * This stays "0" when the intent has no extras; if extras exist but lack "wx_file_flag",
     * Bundle.getString returns null instead.
     */
    private String id = "0";

    @Override
    protected void initDataFromIntent() {
        super.initDataFromIntent();
        if (!Utils.isEmpty(getIntent().getExtras())) {
            id = getIntent().getExtras().getString("wx_file_flag");
        }
    }

    @OnClick({R.id.agreement_btn, R.id.back_btn, R.id.layout_pay_activity_wexin, R.id.yinsi_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pay_activity_wexin:
                // Without consent the dialog path is taken: its onOK ticks the box and then starts
                // the login, and the return stops the login from also starting immediately.
                if (!check) {

                    CommonDialog commonDialog = new CommonDialog(this, "隐私政策", " ", "同意");
                    commonDialog.setListerner(new CommonDialog.CommonListener() {
                        @Override
                        public void onOK() {
                            check = true;
                            checkBox.setChecked(check);
                            JWxLogin.longWx(id);
                        }
                    });
                    return;
                }
                JWxLogin.longWx(id);
                break;
            case R.id.back_btn:
                backAnimActivity();
                break;
            case R.id.agreement_btn:
                ActivityUtil.intentActivity(this, AgreementActivity.class);
                break;
            case R.id.yinsi_btn:
                ActivityUtil.intentActivity(this, PrivacyActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBusBean busBean) {
        // Type 101 maps to stype 0 and type 102 to stype 1; any other type is ignored, and both
        // handled types are cast to PathBusBean to read the code.
        if (busBean.Type == 101)
            loadWeiXinLogin(((PathBusBean) busBean).path, 0);
        else if (busBean.Type == 102) {
            loadWeiXinLogin(((PathBusBean) busBean).path, 1);
        }
    }

    //微信登录
    private void loadWeiXinLogin(String weixincode, final int stype) {
        // The loading dialog is dismissed in both onSuccess and onFailure, so every finished
        // request closes it.
        showLoadingDialog("登录中......");
        ApiService.getWeiXinLogin(weixincode, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String results, int code) {
                // The analytics calls run before parsing, so they are counted even when the
                // response turns out not to be code 200.
                MoveActionClick.getInstance().postLogin("wechat");
                PostEeventUtils.post(WxLoginActivity.this, "event_11", "20001");
                LoginBean loginBean = JsonUtil.parseJsonToBean(results, LoginBean.class);
                // Success needs a parsed bean and code 200; otherwise the bean's msg is shown when
                // present, with "登录失败" as the fallback text.
                if (!Utils.isEmpty(loginBean) && loginBean.code == 200)
                    LoginSucess(loginBean.data, stype);
                else {
                    String msg = "登录失败";
                    if (loginBean != null && !Utils.isEmpty(loginBean.msg))
                        msg = loginBean.msg;
                    ToastUtils.showToast(msg);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showToast("提交失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    /**
     * Saves the session and profile fields to Storage, then broadcasts the follow-up event and
     * closes the screen.
     */
    private void LoginSucess(LoginBean.DataBean data, final int type) {
        Storage.saveString(ContextUtils.getContext(), "nickname", data.nickname);
        Storage.saveString(ContextUtils.getContext(), "avatar", data.avatar);
        // Appending "" turns the id and jwt into text before they are stored.
        Storage.saveString(ContextUtils.getContext(), "clientId", data.id+"");
        Storage.saveString(ContextUtils.getContext(), "jwt", data.jwt+"");

        // The vipname string is saved only when it is non-empty, but the VIP type and the
        // settingsBean fields are updated whenever a vip object is present.
        if (!Utils.isEmpty(data.vip) && !Utils.isEmpty(data.vip.vipname))
            Storage.saveString(ContextUtils.getContext(), "vipname", data.vip.vipname + "");
        if (data.vip != null) {
            Storage.saveInt(this, "VIP", data.vip.viptype);
            AppApplication.settingsBean.vipname = data.vip.vipname;
            AppApplication.settingsBean.end_date = data.vip.expired_at;
        }
        ToastUtils.showToast("登录成功");
        // After 1000 ms on AppApplication.mHandler, stype 0 (event 101) sends VoiceBusBean 133 and
        // stype 1 (event 102) sends 136, then the activity closes.
        AppApplication.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 0)
                    EventBusUtil.sendEvent(new VoiceBusBean(133, null));
                else EventBusUtil.sendEvent(new VoiceBusBean(136, null));
                backAnimActivity();
            }
        }, 1000);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
