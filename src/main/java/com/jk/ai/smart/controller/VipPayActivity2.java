/*
 * A payment screen built on VipBaseActivity. init binds the views, shows the user's avatar, name
 * and ID, and passes the plan list to FufeiCommonPayView, taken from FufeiCommonDataUtil's cache
 * or fetched when the cache is empty. The pay view reports back through PayViewCallback:
 * selections update currentBean, the pay button starts pay for logged-in users, and the end of its
 * countdown reloads the plans. The back key, the title bar and the callbacks all close the screen
 * through the overridden finish, which asks the pay view about a discount dialog unless isBack is
 * set.
 */
package com.jk.ai.smart.controller;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.GlideUtil;
import com.jk.ai.smart.view.MyClickText;
import com.jk.ai.smart.view.MyScrollView;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VipPayActivity2 extends VipBaseActivity {

    private List<FufeiCommonPlanBean.PlanData> dataBeans = new ArrayList<>();
    @BindView(R.id.title_custome)
    CustomeTitleBar customeTitleBar;
    @BindView(R.id.txt_own_money)
    TextView txt_own_money;
    @BindView(R.id.layout_free_show)
    ViewGroup layout_free_show;
    @BindView(R.id.shadowlayout1)
    ViewGroup shadowlayout1;
    @BindView(R.id.txt_buy_title)
    TextView txt_buy_title;
    @BindView(R.id.shadowlayout)
    ShadowLayout shadowlayout;
    @BindView(R.id.txt_money)
    TextView txt_money;

    @BindView(R.id.image_no_time)
    ImageView image_no_time;

    @BindView(R.id.txt_no_time)
    TextView txt_no_time;
    /**
     * The plan the user is about to buy. It starts empty and is replaced when the pay view reports
     * its default item, a tapped item or the pay button.
     */
    private FufeiCommonPlanBean.PlanData currentBean = new FufeiCommonPlanBean.PlanData();
    @BindView(R.id.scroll_view)
    MyScrollView scroll_view;
    @BindView(R.id.pay_txt_id)
    TextView payTxtId;
    @BindView(R.id.pay_image_tx)
    ImageView payImageTx;
    @BindView(R.id.image_to_top)
    ImageView image_to_top;
    @BindView(R.id.layout_tuijian)
    ViewGroup layout_tuijian;
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.txt_bottom_content)
    TextView txt_bottom_content;
    @BindView(R.id.txt_show)
    TextView txt_show;
    @BindView(R.id.txt_count_price)
    TextView txt_count_price;
    @BindView(R.id.txt_use_limits)
    TextView txt_use_limits;
    @BindView(R.id.txt_title_money)
    TextView txt_title_money;
    /**
     * When true, finish skips the discount check; it is set just before a deliberate close after
     * payment or at the pay view's request.
     */
    private boolean isBack;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so the discount check applies; other keys return false without
        // reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // With isBack false, the pay view decides: while checkShowDiscountsDialog returns true,
        // the activity stays open.
        if (isBack || !payView.checkShowDiscountsDialog()){
            super.finish();
        }
    }

    @OnClick({ R.id.image_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_to_top:
                scroll_view.scrollTo(0, 0);
                break;
        }
    }

    private void loadVipPrice() {
        // This local list hides the field of the same name. Cached plans are used directly. When
        // none are held, the plans are fetched through the FufeiCommonHttpRequest ViewModel and
        // delivered by its LiveData, whose observer is tied to this activity's lifecycle.
        List<FufeiCommonPlanBean.PlanData> dataBeans = FufeiCommonDataUtil.getPlanList(this);
        if (Utils.isEmpty(dataBeans)){
            FufeiCommonHttpRequest fufeiHttpRequest = new ViewModelProvider(this).get(FufeiCommonHttpRequest.class);
            fufeiHttpRequest.getPlanListData().observe(this, datas->{
                payView.setPlanList(this,datas);
            });
            fufeiHttpRequest.getPlanList(this);
        }else{
            payView.setPlanList(this,dataBeans);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setTxtSpan(SpannableString ss, String type, String str) {
        // split treats str as a regular expression, so str must hold no regex metacharacters.
        // strData grows to the text before the next occurrence, and its length is that
        // occurrence's start offset. Trace: "A<X>B<X>C" with str "<X>" gives pieces A, B and C,
        // and spans at 1..4 and 5..8. split drops trailing empty pieces, so an occurrence at the
        // very end gets no span.
        String[] content = ss.toString().split(str);
        String strData = content[0];
        for (int i = 0; i <= content.length - 2; i++) {

            ss.setSpan(new MyClickText(this, type, getResources().getColor(R.color.main_color)),
                    strData.length(), strData.length() + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strData = strData + str + content[i + 1];
        }

    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setWebview((WebView) findViewById(R.id.webview));
        customeTitleBar.getCenterTextView().setText("支付中心");
        PostEeventUtils.post(this, "", "20002", true);
        SpannableString spanableInfo = new SpannableString(getResources().getString(R.string.secret_info));
        setTxtSpan(spanableInfo, "privacy-policy", getResources().getString(R.string.yinsizhengce));
        setTxtSpan(spanableInfo, "agreement", getResources().getString(R.string.yonghuxieyi));
        // The title's left text also closes through finish, so it faces the same discount check as
        // the back key.
        customeTitleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        GlideUtil.loadWXImage(FufeiCommonDataUtil.getUserAvatar(ContextUtils.getContext()), payImageTx);

        payTxtId.setText(FufeiCommonDataUtil.getUserName(ContextUtils.getContext()) + "（ID:" + FufeiCommonDataUtil.getUserId(ContextUtils.getContext()) + "）");

        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void getAgency(String agency) {
                // Passes the pay view's agency on to VipBaseActivity.
                setMAgency(agency);
            }

            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData data) {
                currentBean = data;
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData data) {
                currentBean = data;
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData data) {
                PostEeventUtils.post(VipPayActivity2.this, "event_3", "10027");
                currentBean = data;
                // Logged-in users go straight to pay with the chosen plan. Others get
                // ActivityUtil's dialog instead, and the plan stays in currentBean.
                if (Utils.isLogin()) {
                    pay(currentBean);
                } else {
                    ActivityUtil.toDialog(VipPayActivity2.this);
                }
            }

            @Override
            public void finishActivity() {
                // Setting isBack first lets the pay view close the screen without the discount
                // check stopping it.
                isBack = true;
                finish();
            }

            @Override
            public void countdownEnd() {
                // Reloads the plans through the same cached-or-fetched path.
                loadVipPrice();
            }
        });
        loadVipPrice();
    }

    @Override
    protected void paySuccess() {
        // Set first, so the finish at the end of this method is not held back by the discount
        // check.
        isBack = true;
        //vip过期时间
        AppApplication.settingsBean.vipname = FufeiCommonDataUtil.getUserVipTypeName(this);
        // Copies the new VIP type and end date into the shared settings, and stores the VIP flag
        // as 1 before logging the events.
        AppApplication.settingsBean.end_date = FufeiCommonDataUtil.getUserVIPEndDate(this);
        Storage.saveInt(this, "VIP", 1);
        MobclickAgent.onEvent(this, "pay_success_id");
        PostEeventUtils.post(this, "", "20003", true);
        ToastUtils.showLongToast("支付成功，您已经是会员了！");
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private boolean checkIfVisable(View view) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;
        Rect rect = new Rect(0, 0, width, height);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // getLocalVisibleRect overwrites rect with the visible part of view and reports whether
        // any part is visible; that result alone is returned.
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }


    boolean isResume = true;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public int setPayTypeCode() {
        // A fixed pay-type code handed to VipBaseActivity for this screen.
        return 2;
    }


}
