/*
 * Shows the privacy policy text fetched from the server. onCreate sets the layout, the title and
 * the back button and fills msgText, which the reply callback later writes into. initView asks
 * ApiService.getAgreement for the agreement JSON while a loading dialog is up, turns the reply
 * into a PrivacyBean and shows only its privacy_policy text after cleaning it up. A failed request
 * and an unusable reply end in the same toast.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.PrivacyBean;
import com.jk.ai.smart.util.JsonUtil;

/**
 * 隐私政策：从服务器取协议文字（与用户协议同一接口），把 "{appname}" 换成应用名后显示。
 */
public class PrivacyActivity extends BaseActivity {

    private TextView msgText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        setContentView(R.layout.activity_privacy);
        msgText = findViewById(R.id.msg);
        ((TextView) findViewById(R.id.title)).setText("隐私政策");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The loading dialog opened here is closed in both result callbacks, whichever way they
        // go.
        showLoadingDialog("loading...");
        ApiService.getAgreement(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int code) {
                PrivacyBean bean = JsonUtil.parseJsonToBean(response, PrivacyBean.class);
                // Each level is checked, so a null, non-200 or empty reply shows the toast instead
                // of throwing.
                if (bean != null && bean.code == 200 && bean.data != null && bean.data.privacy_policy != null) {
                    // The text holds escapes as literal characters: a backslash followed by n
                    // becomes a real line break, so "A\\nB" shows on two lines, and "{appname}"
                    // becomes the app_name string.
                    msgText.setText(bean.data.privacy_policy.replace("\\n", "\n").replace("\\t", "\t")
                            .replace("{appname}", getResources().getString(R.string.app_name)));
                } else {
                    ToastUtils.showToast("连接服务器失败，请检查网络连接状态...退出重试！");
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String msg, int code) {
                ToastUtils.showHandlerToast("连接服务器失败，请检查网络连接状态...退出重试！");
                dismissDialog();
            }

            // Download progress is not shown.
            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
