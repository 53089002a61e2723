/*
 * Shows the About screen: the version name, links to the user agreement and privacy pages, and a
 * hidden panel of device identifiers. Tapping the version row shows the panel; from the fifth tap
 * on, it fills with OAID, device id and IMEI text, which the copy button puts on the system
 * clipboard.
 */
package com.jk.ai.smart.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.AppVerUtils;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JkUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.layout_version_show)
    ViewGroup layout_version_show;
    @BindView(R.id.txt_view)
    TextView txt_view;
    /**
     * Counts taps on the version row for the activity's lifetime and is never reset, so every tap
     * after the fifth rebuilds the identifier text.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_about);
        // Fills the @BindView fields; code that touches txt_version, layout_version_show or
        // txt_view needs this to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("关于我们");
        // Reads the version name through the application context, not this activity.
        txt_version.setText(AppVerUtils.getVerName(ContextUtils.getContext()));
    }


    @Override
    public void onKeyDown() {
        // The back key closes the screen with the base class's animated exit.
        backAnimActivity();
    }

    @OnClick({R.id.layout_user, R.id.layout_version, R.id.layout_ys,R.id.txt_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user:
                ActivityUtil.intentActivity(this, AgreementActivity.class);
                break;
            case R.id.layout_ys:
                ActivityUtil.intentActivity(this, PrivacyActivity.class);
                break;
            case R.id.layout_version:
                layout_version_show.setVisibility(View.VISIBLE);
               count++;
                // Tapping the version five times reveals the device identifiers
                if(count >=5){
                    // Puts each identifier on its own line with a label prefix, in the order OAID,
                    // device id, IMEI.
                    txt_view.setText("oaid:"+MoveActionClick.getInstance().getOAID(this)+"\n"+"deviceid:"+
                            JkUtils.getDeviceId(this)+"\n"+"imei:"+ DeviceConfig.getImeiNew(this));
                }
                break;
            case R.id.txt_copy:
                // Copies whatever txt_view currently shows, which before the fifth tap is not the
                // identifier text, and shows the success toast either way.
                copyTextView(txt_view.getText().toString());
                ToastUtils.showToast("复制成功！");
                break;
        }
    }

    private void copyTextView(String textToCopy) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("copy from demo", textToCopy);
        // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
    }
}
