/*
 * Shows an account-cancellation notice and sends the cancellation once the user ticks the
 * agreement checkbox. initView fills the notice texts with the app name and keeps layout_sure
 * disabled; the checkbox listener turns it on and off. A tap on layout_sure runs loadOut, which
 * sends the stored "jwt" value to ApiService.getOutLogin. On a 200 reply LoginOutSucess clears the
 * stored user fields and the shared VIP settings, then after one second posts a type 183
 * VoiceBusBean event and leaves the screen.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.UserBindingBean;
import com.jk.ai.smart.model.bean.VoiceBusBean;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

public class LogOutActivity extends BaseActivity {
    @BindView(R.id.txt_logout_four)
    TextView txt_logout_four;
    @BindView(R.id.txt_logout_one)
    TextView txt_logout_one;
    @BindView(R.id.txt_btn)
    TextView txt_btn;
    /**
     * Bound from R.id.txt_title1, though the field is named txt_title; it shows the notice heading
     * set in initView.
     */
    @BindView(R.id.txt_title1)
    TextView txt_title;
    /**
     * Disabled in initView and usable only while checkbox is checked; its click is the only path
     * into loadOut.
     */
    @BindView(R.id.layout_sure)
    ViewGroup layout_sure;//确认注销
    @BindView(R.id.checkbox)
    CheckBox checkbox;//选择按钮
    @BindView(R.id.txt_content)
    TextView txt_content;//阅读内容
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true,this);
        // Asks the window manager to dim whatever lies behind this activity's window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;//自定头布局
        setContentView(R.layout.activity_logout);
        // Must come after setContentView: the bindings look up required views in the inflated
        // layout, and binding earlier would fail because those views do not exist yet.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        setTitle("账号注销");
        // Enabled, clickable and focusable are all turned off so the confirm area cannot start a
        // cancellation until the checkbox listener turns them back on.
        layout_sure.setEnabled(false);
        layout_sure.setClickable(false);
        layout_sure.setFocusable(false);
        // The first notice item is built at run time so it names the app from R.string.app_name,
        // for example "1." followed by the app name and the fixed sentence.
        txt_logout_one.setText("1."+ getResources().getString(R.string.app_name)+"注销后，您将无法再以该账号(包括绑定的手机、邮箱和第三方账号)登录/继续使用本产品及其他相关产品和服务。");
        txt_logout_four.setText(getResources().getString(R.string.logout_four));
        txt_content.setText("我已阅读并同意"+getResources().getString(R.string.app_name)+"注销账户须知");
        txt_title.setText(getResources().getString(R.string.app_name)+"注销账户须知");
        // Each check change sets all three flags together and swaps the background,
        // primary-colored when checked and grey when not, so the look always matches whether a tap
        // will work.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    layout_sure.setEnabled(true);
                    layout_sure.setClickable(true);
                    layout_sure.setFocusable(true);
                    layout_sure.setBackground(getResources().getDrawable(R.drawable.shape_primary_cor10));
                }else {
                    layout_sure.setEnabled(false);
                    layout_sure.setClickable(false);
                    layout_sure.setFocusable(false);
                    layout_sure.setBackground(getResources().getDrawable(R.drawable.shape_grey_cor10));}
            }
        });

    }

    /**
     * The back key leaves through backAnimActivity rather than a plain finish.
     */
    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @OnClick({R.id.layout_sure})
    public void onViewClicked(View view) {
        // layout_sure is the only id bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.layout_sure: //提交
                loadOut();
                break;


        }
    }

    /**
     * Shows a loading dialog, then sends the stored "jwt" string to the server; each callback path
     * closes the dialog.
     */
    private void loadOut() {
        showLoadingDialog("注销中......");
        ApiService.getOutLogin(Storage.getString(ContextUtils.getContext(), "jwt"), new ApiService.ApiListener() {
            @Override
            public void onSuccess(String content, int id) {
                UserBindingBean bean = JsonUtil.parseJsonToBean(content, UserBindingBean.class);
                // Only a parsed reply with code 200 counts as success; a null bean (unparsable
                // reply) falls into the else branch.
                if (bean != null && bean.code == 200) {
                    LoginOutSucess();
                } else {
                    // Shows the server's msg when one is present, otherwise the fixed fallback
                    // text.
                    ToastUtils.showToast(bean != null && !TextUtils.isEmpty(bean.msg) ? bean.msg : "登出失败");
                }
                // Runs after both branches, so the dialog closes whether or not the cancellation
                // succeeded.
                dismissDialog();

            }

            @Override
            public void onFailure(String ex, int id) {
                // Transport failures get a generic network message; the server's reply is not read
                // here.
                ToastUtils.showToast("提交失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {

            }

        });

    }
    /**
     * Overwrites the stored nickname, avatar, clientId, jwt and vipname with empty strings and VIP
     * with 0, and blanks the app-wide settingsBean VIP fields, so later reads see a signed-out
     * user.
     */
    private void LoginOutSucess() {
        Storage.saveString(ContextUtils.getContext(), "nickname", "");
        Storage.saveString(ContextUtils.getContext(), "avatar", "");
        Storage.saveString(ContextUtils.getContext(), "clientId", "");
        Storage.saveString(ContextUtils.getContext(), "jwt", "");
        // Stored through this activity as the context, while the other keys go through
        // ContextUtils.getContext().
        Storage.saveInt(this, "VIP", 0);//vip
        Storage.saveString(ContextUtils.getContext(), "vipname", "");//套餐名
        AppApplication.settingsBean.vipname = "";
        AppApplication.settingsBean.end_date = "";

        ToastUtils.showToast("注销成功");
        // After 1000 ms on the app-wide handler, posts event type 183 and then leaves through
        // backAnimActivity, so the success toast appears before the screen closes.
        AppApplication.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.sendEvent(new VoiceBusBean(183, null));
                backAnimActivity();
            }
        },1000);
    }




}
