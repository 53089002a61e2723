/*
 * Signs the user in either with a phone number plus SMS code or through WeChat. On the phone path
 * code_btn checks the number and calls loadCode, whose 200 reply starts the bindRunnable
 * countdown; login_button checks the number and code and calls loadLogin. On the WeChat path a tap
 * calls JWxLogin.longWx("0"), and an EventBus event of type 101 hands its path to loadWeiXinLogin.
 * Both logins reach LoginSucess on a 200 reply, which stores the user data, posts LOGIN_SUCCESS
 * and finishes after one second. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy, where it also cancels a pending countdown.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.wxapi.JWxLogin;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.BaseBusBean;
import com.jk.ai.smart.model.bean.LoginBean;
import com.jk.ai.smart.model.bean.PathBusBean;
import com.jk.ai.smart.model.bean.UserBindingBean;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.LogUtil;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    /**
     * Holds the phone number for both the code request and the login.
     */
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.edit_code_text)
    EditText editCodeText;
    /**
     * Its text shows the resend countdown driven by bindRunnable.
     */
    @BindView(R.id.code_btn)
    TextView codeBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Without registration onEvent never receives the type 101 event; the matching unregister
        // is in onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @OnClick({R.id.back_btn, R.id.code_btn, R.id.login_button, R.id.weixin_login,R.id.yonghuxieyi_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The on-screen back button finishes directly, while the back key goes through
                // backAnimActivity.
                finish();
                break;
            case R.id.yonghuxieyi_btn:
                ActivityUtil.intentActivity(this, PrivacyActivity.class);
                break;
            case R.id.weixin_login:
                // The WeChat path continues in onEvent when a type 101 event arrives.
                JWxLogin.longWx("0");
                break;
            case R.id.code_btn: {
                // The countdown is 60 when idle, and any lower value means a countdown is
                // running, so the tap is ignored.
                if (countdown < 60) return;
                String phone = editText.getText().toString().trim();
                // The trimmed number must start with "1" and be exactly 11 characters; for example
                // "13800000000" passes, while a 10-character "1380000000" shows the format toast.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号格式.");
                    return;
                }
                loadCode(phone);
            }
            break;
            case R.id.login_button: {
                String phone = editText.getText().toString().trim();
                // This local code is the typed SMS code.
                String code = editCodeText.getText().toString().trim();
                // The same check runs again here, so logging in without first requesting a code is
                // still validated.
                if (!phone.startsWith("1") || phone.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号格式.");
                    return;
                }
                // Only an empty code is rejected; any non-empty text is sent to the server as
                // typed.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空.");
                    return;
                }
                loadLogin(phone, code);
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseBusBean event) {
        // Only type 101 is handled; such events are cast to PathBusBean and their path is used as
        // the WeChat login code, and other types are ignored.
        switch (event.Type) {
            case 101:
                PathBusBean bean = (PathBusBean) event;
                LogUtil.show("onEvent-->"+bean.path);
                loadWeiXinLogin(bean.path);
                break;
        }

    }

    /**
     * Shared by the code_btn guard and bindRunnable; 60 means no countdown is running.
     */
    int countdown = 60;
    /**
     * Example: the first run, 100 ms after the send succeeds, shows "(60)" and sets countdown to
     * 59. Each following second counts down, and after "(1)" countdown is 0. The next run resets
     * countdown to 60, so about 61 ticks in total, after which code_btn works again.
     */
    private Runnable bindRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown == 0){
                countdown = 60;
                codeBtn.setText("重新获取");
            }else {
                codeBtn.setText("重新获取("+countdown+")");
                countdown = countdown - 1;
                // Reposts itself on the app-wide handler each second until countdown reaches 0;
                // onDestroy removes it if the activity goes away first.
                AppApplication.mHandler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Sends the path from the type 101 event to the server as the WeChat code and treats the reply
     * like a phone login.
     */
    private void loadWeiXinLogin(String code) {
        showLoadingDialog("登录中......");
        ApiService.getWeiXinLogin(code, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String content, int id) {
                LoginBean bean = JsonUtil.parseJsonToBean(content, LoginBean.class);
                if (bean != null && bean.code == 200) {
                    LoginSucess(bean.data);
                } else {
                    ToastUtils.showToast(bean != null && !TextUtils.isEmpty(bean.msg) ? bean.msg : "登录失败");
                }
                dismissDialog();


            }

            @Override
            public void onFailure(String ex, int id) {
                ToastUtils.showToast("提交失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {

            }

        });

    }

    /**
     * Asks the server to send an SMS code to the checked number; the countdown starts only from
     * the success branch.
     */
    private void loadCode(String phone) {
        showLoadingDialog("发送验证码......");
        ApiService.getCode(phone, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String content, int id) {
                UserBindingBean bean = JsonUtil.parseJsonToBean(content, UserBindingBean.class);
                if (bean != null && bean.code == 200) {
                    // The countdown starts only after the server confirms 200. On failure
                    // countdown stays 60, so the user can retry at once.
                    AppApplication.mHandler.postDelayed(bindRunnable, 100);
                } else {
                    ToastUtils.showToast(bean != null && !TextUtils.isEmpty(bean.msg) ? bean.msg : "发送失败");
                }
                dismissDialog();


            }

            @Override
            public void onFailure(String ex, int id) {
                ToastUtils.showToast("发送失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {

            }

        });

    }

    /**
     * Sends the number and typed code; on a 200 reply the returned data goes to LoginSucess.
     */
    private void loadLogin(String phone, String code) {
        showLoadingDialog("登录中......");
        ApiService.getPhoneLogin(phone, code, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String content, int id) {
                // A null bean (unparsable reply) falls into the else branch and shows the fallback
                // "登录失败".
                LoginBean bean = JsonUtil.parseJsonToBean(content, LoginBean.class);
                if (bean != null && bean.code == 200) {
                    LoginSucess(bean.data);
                } else {
                    ToastUtils.showToast(bean != null && !TextUtils.isEmpty(bean.msg) ? bean.msg : "登录失败");
                }
                dismissDialog();


            }

            @Override
            public void onFailure(String ex, int id) {
                ToastUtils.showToast("提交失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {

            }

        });

    }

    /**
     * Saves nickname, clientId and jwt from the reply. When data.vip is null, the stored VIP value
     * and the settingsBean VIP fields keep whatever they held before.
     */
    private void LoginSucess(LoginBean.DataBean data) {
        Storage.saveString(ContextUtils.getContext(), "nickname", data.nickname);
        // Concatenating with "" turns the numeric id into text for saveString.
        Storage.saveString(ContextUtils.getContext(), "clientId", "" + data.id);
        Storage.saveString(ContextUtils.getContext(), "jwt", "" + data.jwt);
        if (data.vip != null){
            Storage.saveInt(ContextUtils.getContext(), "VIP",  data.vip.viptype);
            AppApplication.settingsBean.vipname = data.vip.vipname;
            AppApplication.settingsBean.end_date = data.vip.expired_at;
        }

        ToastUtils.showToast("登录成功");
        // Screens waiting on the sign-in (the offer's payment, the home VIP fields) go on now.
        EventBusUtil.sendEvent(new FufeiCommonEventMessage<>(FufeiCommonEventMessage.Code.LOGIN_SUCCESS, null));
        // The activity closes 1000 ms later, which leaves the success toast visible before the
        // screen goes away.
        AppApplication.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Removing the runnable stops a running countdown from touching codeBtn after the activity
        // is destroyed.
        AppApplication.mHandler.removeCallbacks(bindRunnable);
    }
}
