/*
 * Links a phone number to the account in two network steps. The code button validates the number
 * and calls ApiService.getCode, and the submit button validates the number and code and calls
 * ApiService.getUserBinding. The countdown field is shared by the click handler and bindRunnable:
 * 60 means idle, and anything lower means a resend timer is running, so further code requests are
 * ignored. The timer ticks on the app-wide AppApplication.mHandler, so onDestroy has to remove it.
 * A successful binding stores the phone under the "phone" key and closes the screen.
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
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.UserBindingBean;
import com.jk.ai.smart.util.JsonUtil;

public class UserBindingActivity extends BaseActivity {

    @BindView(R.id.code_btn)
    TextView codeBtn;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.edit_code_text)
    EditText editCodeText;
    /**
     * Seconds left before another code may be requested; 60 is both the starting value and the
     * idle marker tested in onViewClicked.
     */
    int countdown =60;
    private Runnable bindRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the current value, decrements it and reposts itself a second later.
            // Trace: the first run shows 60 and leaves 59, and later runs count down to showing 1.
            // The run that finds 0 restores 60 and the plain label and stops reposting, about a
            // minute after the first tick.
            if (countdown==0){
                countdown=60;
                codeBtn.setText("重新获取");
            }else {
                codeBtn.setText("重新获取("+countdown+")");
                countdown--;
                AppApplication.mHandler.postDelayed(this, 1000);
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        setContentView(R.layout.activity_user_binding);
        ButterKnife.bind(this);
        // Prefills the phone field with the number Utils holds; the user may still edit it.
        editText.setText(Utils.getPhone());

    }

    @Override
    public void initView() {
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }

    @OnClick({R.id.code_btn, R.id.user_binding_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // While the countdown runs it holds a value below 60, so taps are dropped with no
                // message.
                if (countdown<60){
                    return;
                }
                String editTextStr = editText.getText().toString().trim();
                // Only the first character and the length are checked. An 11-character string
                // beginning with 1 passes, while ten characters or a leading 2 show the format
                // toast.
                if (!editTextStr.startsWith("1") || editTextStr.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号格式.");
                    return;
                }
                loadCode(editTextStr);


                break;
            case R.id.user_binding_button:
                String editTextStr1 = editText.getText().toString().trim();
                String editCodeTextStr = editCodeText.getText().toString().trim();
                if (!editTextStr1.startsWith("1") || editTextStr1.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号格式.");
                    return;
                }
                // The code is only checked for being non-empty; the server decides whether it is
                // right.
                if(TextUtils.isEmpty(editCodeTextStr)){
                    ToastUtils.showToast("验证码不能为空.");
                    return;
                }

                loadBinding(editTextStr1,editCodeTextStr);

                break;
        }
    }

    private void loadCode(String phone) {
        showLoadingDialog("loading......");
        ApiService.getCode(phone, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                // A response counts as success only when it parses and carries code 200. Otherwise
                // the server's msg is shown when present, else a generic failure text.
                UserBindingBean bean = JsonUtil.parseJsonToBean(json, UserBindingBean.class);

                if (bean == null || bean.code!=200) {
                    ToastUtils.showToast(bean != null && !TextUtils.isEmpty(bean.msg) ? bean.msg : "发送失败");
                } else {
                    // The countdown starts only after the server accepts the request. A failed
                    // send leaves countdown at 60, so the user can retry at once.
                    AppApplication.mHandler.postDelayed(bindRunnable, 100);
                }
                // The dialog is dismissed on both branches, after the toast or after the timer is
                // scheduled.
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                ToastUtils.showToast("发送失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });

    }
    private void loadBinding(String phone,String code){
        showLoadingDialog("loading......");
        ApiService.getUserBinding(phone, code, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                UserBindingBean bean = JsonUtil.parseJsonToBean(json, UserBindingBean.class);

                if (bean == null || bean.code!=200) {
                    ToastUtils.showToast(bean != null && !TextUtils.isEmpty(bean.msg) ? bean.msg : "发送失败");
                } else {
                    // phone is the number already validated in onViewClicked.
                    Storage.saveString(ContextUtils.getContext(), "phone", phone);
                    ToastUtils.showToast("提交成功");
                    finish();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                ToastUtils.showToast("提交失败，请检查网络状态后重试.");
                dismissDialog();
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bindRunnable is an inner class that holds this activity. Removing it stops the app-wide
        // handler from touching codeBtn, or keeping the activity alive, after it is destroyed.
        AppApplication.mHandler.removeCallbacks(bindRunnable);
    }
}
