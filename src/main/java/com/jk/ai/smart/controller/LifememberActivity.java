/*
 * Runs a membership purchase screen made of two lists of fixed benefit items, a scroll listener
 * that toggles a divider, and a pay view that holds the plan list and reports selection, payment
 * and exit through callbacks. Plans come from a local cache when it has entries and from a network
 * request otherwise. Picking or defaulting a plan stores it in currentBean. Paying needs a login,
 * and when the login event arrives the stored plan is paid unless the user is already a member.
 * The back key, the title button and the pay-view exit all go through the overridden finish, which
 * can show a discount dialog first unless isBack is set.
 */
package com.jk.ai.smart.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.LifememberAdapter;
import com.jk.ai.smart.adapter.LifememberVipAdapter;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.AdapterUtil;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.ai.smart.view.MyScrollView;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LifememberActivity extends VipBaseActivity {


    @BindView(R.id.payView)
    FufeiCommonPayView payView;

    @BindView(R.id.scale_scroll_wheel)
    MyScrollView scaleScrollWheel;


    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;


    @BindView(R.id.titleLinerLayout)
    RelativeLayout titleLinerLayout;


    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;

    @BindView(R.id.title_custome)
    CustomeTitleBar titleCustome;


    @BindView(R.id.tvShadowWater1)
    ShadowLayout shadowLayout;


    @BindView(R.id.line)
    View line;

    private LifememberAdapter lifememberAdapter;
    private LifememberVipAdapter lifememberVipAdapter;
    /**
     * When true, finish closes the screen directly instead of first asking the pay view to offer
     * its discount dialog; it is set after a payment, on a pay-view exit and when a logged-in user
     * turns out to be a member already.
     */
    private boolean isBack;

    @Override
    public int setPayTypeCode() {
        return 1;
    }

    private List<FufeiCommonPlanBean.PlanData> dataBeans = new ArrayList<>();

    /**
     * Plan that the next pay call uses; it is replaced whenever the pay view reports a default,
     * clicked or pay-button plan, and read again when a login event arrives.
     */
    private FufeiCommonPlanBean.PlanData currentBean = new FufeiCommonPlanBean.PlanData();

    private FufeiCommonPlanBean.PlanData permanentBean = new FufeiCommonPlanBean.PlanData();

    private String pay_type = "0";


    @Override
    protected void init() {
        PostEeventUtils.post(this, "","20005");
        // Registration must come before any login the user starts from this screen, otherwise the
        // LOGIN_SUCCESS reply that resumes payment would be missed; onDestroy undoes it.
        EventBusUtil.register(this);
        // Binds the annotated views so the fields used in the rest of init are set.
        ButterKnife.bind(this);
        titleCustome.getCenterTextView().setText(getResources().getString(R.string.app_name));
        setWebview(findViewById(R.id.webview));
        lifememberAdapter = new LifememberAdapter(this);
        lifememberAdapter.setList(AdapterUtil.getLifememberFirst(this));
        lifememberVipAdapter = new LifememberVipAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview2.setLayoutManager(linearLayoutManager);
        recyclerview2.setAdapter(lifememberAdapter);
        lifememberAdapter.setList(AdapterUtil.getLifememberFirst(this));
        // VIP benefits are laid out four per row, while the other list stacks vertically.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerview1.setLayoutManager(gridLayoutManager1);
        recyclerview1.setAdapter(lifememberVipAdapter);
        lifememberVipAdapter.setList(AdapterUtil.getLifememberVip(this));

        // Alpha 120 of 255 gives a semi-transparent black shadow.
        shadowLayout.setmShadowColor(Color.argb(120, 0, 0, 0));
        scaleScrollWheel.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The divider under the title shows once the vertical offset t exceeds 100: t =
                // 150 shows it, and t = 100 or less hides it.
                if (t > 100) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            }
        });


        titleCustome.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so the discount dialog may appear instead of
                // the screen closing.
                finish();
            }
        });

        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                // When the pay view's countdown ends, the plan list is loaded again.
                loadVipPrice();
            }

            @Override
            public void finishActivity() {
                // Set before finish so the discount dialog check is skipped.
                isBack = true;
                finish();
            }

            @Override
            public void getAgency(String agency) {
                setMAgency(agency);
            }

            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData bean) {
                currentBean = bean;
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData bean) {
                currentBean = bean;
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData bean) {
                currentBean = bean;
                // Without a login the plan stays in currentBean, and a later LOGIN_SUCCESS event
                // in onReceiveEvent pays it.
                if (Utils.isLogin()) {
                    pay(currentBean);
                } else {
                    ActivityUtil.toDialog(LifememberActivity.this);
                }
            }
        });

        loadVipPrice();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void paySuccess() {
        isBack = true;
        PostEeventUtils.post(this, "","20006");
        finish();
    }

    /**
     * Uses the cached plan list when it has entries; otherwise asks the activity-scoped
     * FufeiCommonHttpRequest, whose live data fills the pay view when the response arrives.
     * ViewModelProvider hands back the same request object for this activity on each call.
     */
    private void loadVipPrice() {
        List<FufeiCommonPlanBean.PlanData> dataBeans = FufeiCommonDataUtil.getPlanList(this, true);
        if (Utils.isEmpty(dataBeans)) {
            FufeiCommonHttpRequest request = new ViewModelProvider(this).get(FufeiCommonHttpRequest.class);
            request.getPlanListData().observe(this, planBean -> payView.setPlanList(this, planBean));
            request.getPlanList(this);
        } else {
            payView.setPlanList(this, dataBeans);
        }
    }


    /**
     * Sticky subscription on the main thread: a matching sticky event posted before registration
     * is delivered as soon as init registers, and handling on the UI thread allows the toast and
     * finish.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> message) {
        switch (message.getCode()) {
            case LOGIN_SUCCESS:
                // A user who is already a member is not charged again: the screen shows a toast
                // saying they are already a member and must not pay twice, then closes with isBack
                // set so no discount dialog appears.
                if (Utils.isVip()) {
                    isBack = true;
                    ToastUtils.showToast("您已经是会员，请勿重复付费！");
                    finish();
                } else {
                    // Pays the last plan the pay view reported.
                    pay(currentBean);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Closes at once when isBack is set; otherwise it asks the pay view whether to show its
     * discount dialog and closes only when that returns false, so a first exit can leave the user
     * on the screen with the dialog.
     */
    @Override
    public void finish() {
        if (isBack) {
            super.finish();
        } else {
            if (!payView.checkShowDiscountsDialog()) {
                super.finish();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through finish; other keys return false without
        // reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_lifemember;
    }


}
