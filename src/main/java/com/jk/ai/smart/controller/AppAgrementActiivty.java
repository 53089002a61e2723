/*
 * Shows either the privacy policy or the user agreement, chosen by the "type" string in the
 * launching intent's extras. onCreate sets a translucent status bar with dark text, adds a
 * dim-behind window flag, inflates the layout and binds the views. initView then calls init, which
 * requests the text for that type and, on success, sets the matching title and body. A failed
 * request, a failed parse and an exception while processing the text all end in the same
 * connection-error toast.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.JsonUtil;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.utils.UtilsStatusBarColor;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.ResponseBean;

public class AppAgrementActiivty extends BaseActivity {
    @BindView(R.id.msg)
    TextView txt_Cont;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // The same type value is sent to getUser and checked again in onSuccess, so the request
        // and the displayed branch always match.
        String type = bundle.getString("type");
        ApiService.getUser(type, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int code) {
                ResponseBean bean = JsonUtil.parseJsonToBean(response, ResponseBean.class);
                if (bean != null && bean.getData() != null) {
                    try {
                        // Only the exact string "privacy-policy" selects the privacy text. Any
                        // other value shows the agreement.
                        if (type.equals("privacy-policy")) {
                            title.setText("隐私政策");
                            // Turns literal backslash-n and backslash-t pairs into real newline
                            // and tab characters, so "A" backslash-n "B" becomes two lines. It
                            // then replaces {appname} with the app's name.
                            String agreement = bean.getData().getPrivacy_policy().replace("\\n", "\n").replace("\\t", "\t").replace("{appname}", getResources().getString(R.string.app_name));
                            txt_Cont.setText(agreement);
                        } else {
                            title.setText("用户协议");
                            String agreement = bean.getData().getAgreement().replace("\\n", "\n").replace("\\t", "\t").replace("{appname}", getResources().getString(R.string.app_name));
                            txt_Cont.setText(agreement);
                        }
                    } catch (Exception ignored) {
                        ToastUtils.showToast("连接服务器失败，请检查网络连接状态...退出重试！");
                    }
                } else {
                    ToastUtils.showToast("连接服务器失败，请检查网络连接状态...退出重试！");
                }
            }

            @Override
            public void onFailure(String response, int code) {
                ToastUtils.showHandlerToast("连接服务器失败，请检查网络连接状态...退出重试！");
            }

            @Override
            public void onLoading(long total, long progress) {
                // Progress is only logged. Unlike AgreementActivity, no loading dialog is shown
                // here, so none needs dismissing.
                Log.e("TAG", "total:" + total + ",progress:" + progress);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn: {
                finish();
            }
        }
    }
}
