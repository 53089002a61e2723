/*
 * Collects free-text feedback and posts it, with the stored clientId, through
 * ApiService.postFeedback, showing a loading dialog until the server answers. On success it thanks
 * the user and closes the page. On failure it shows the error text and keeps the typed content, so
 * the user can try again.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.UtilsStatusBarColor;

/**
 * 意见反馈（"我的"与联系客服打开）：填写问题后提交到服务器，服务器答复后致谢，失败时显示原因。
 */
public class FeedBackActivity extends BaseActivity {

    private EditText ed_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_feed_back);
        ed_content = findViewById(R.id.ed_content);
    }

    @Override
    public void initView() {
        setTitle("意见反馈");
        findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked after trimming, so "  abcd " counts as 4 characters and is
                // rejected; the same trimmed text is what gets sent.
                if (ed_content.getText().toString().trim().length() < 5) {
                    ToastUtils.showToast("请至少输入5个字的问题描述");
                    return;
                }
                showLoadingDialog("提交中......");
                // clientId is read from Storage at the moment of submitting, not when the page
                // opened.
                ApiService.postFeedback(ed_content.getText().toString().trim(), Storage.getString(FeedBackActivity.this, "clientId"),
                        new ApiService.ApiListener() {
                            @Override
                            public void onSuccess(String json, int code) {
                                dismissDialog();
                                ToastUtils.showToast("提交成功，感谢您的反馈！");
                                backAnimActivity();
                            }

                            @Override
                            public void onFailure(String error, int code) {
                                // The dialog is dismissed on both outcomes; only success leaves
                                // the page.
                                dismissDialog();
                                ToastUtils.showToast(error);
                            }

                            @Override
                            public void onLoading(long total, long current) {
                            }
                        });
            }
        });
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
