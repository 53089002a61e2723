/*
 * Shows the user agreement text fetched from the server. onCreate inflates the layout, binds the
 * title and message views, then calls init. init sets the title, shows a loading dialog and
 * requests the agreement. The listener fills the message view on success and shows a
 * connection-error toast otherwise, and the dialog is dismissed on both paths.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.PrivacyBean;
import com.jk.ai.smart.util.JsonUtil;

/**
 * 用户协议
 */

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg)
    TextView msgText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    private void init() {
        title.setText("用户协议");
        showLoadingDialog("loading...");
        ApiService.getAgreement(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int code) {
                PrivacyBean bean = JsonUtil.parseJsonToBean(response, PrivacyBean.class);
                // Only a parsed response with code 200 and a data object counts as success.
                // Anything else, including an unparseable body that gives null, shows the error
                // toast.
                if (bean != null && bean.code == 200 && bean.data != null) {
                    try {
                        // Replaces each {appname} placeholder with the app_name string, so
                        // "Welcome to {appname}" gets the app's name at the end. Any exception
                        // here, such as a null agreement field, becomes the same error toast.
                        String agreement = bean.data.agreement.replace("{appname}",getResources().getString(R.string.app_name));
                        msgText.setText(agreement);
                    } catch (Exception e) {
                        ToastUtils.showToast("连接服务器失败，请检查网络连接状态...退出重试！");
                    }
                } else {
                    ToastUtils.showToast("连接服务器失败，请检查网络连接状态...退出重试！");
                }
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showHandlerToast("连接服务器失败，请检查网络连接状态...退出重试！");
                dismissDialog();
            }
        });
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
