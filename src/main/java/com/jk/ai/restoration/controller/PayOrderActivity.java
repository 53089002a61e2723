/*
 * Shows a retouching order built from the extras and switches its pay area between two states.
 * initView derives every amount from unit price times count, formats fen as yuan and makes a local
 * order id. onViewClicked moves the payment mark, copies the id, and swaps the bottom bar with the
 * unfinished-payment panel. ButterKnife must bind the fields in onCreate before initView touches
 * them.
 */
package com.jk.ai.restoration.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.baselibrary.base.AppManager;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.TimesView;
import com.jess.baselibrary.view.X5WebView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 精修订单支付（extras "order_num" 张数，"order_price" 单价，单位分）：订单号、金额与支付方式。
 * 这里没有支付渠道，支付总是未完成：显示"支付未完成"面板，可取消订单或重新支付。
 */
public class PayOrderActivity extends BaseActivity {

    /**
     * ButterKnife sets each annotated field from the view with that id during bind, so these
     * fields stay non-private and are null until then.
     */
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.time_view)
    TimesView timeView;
    @BindView(R.id.weixin_selected)
    ImageView weixinSelected;
    @BindView(R.id.weixin_layout)
    LinearLayout weixinLayout;
    @BindView(R.id.zhifubao_selected)
    ImageView zhifubaoSelected;
    @BindView(R.id.zhifubao_layout)
    LinearLayout zhifubaoLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_t)
    TextView phoneT;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.sigle_price_tv)
    TextView siglePriceTv;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.yh_price)
    TextView yhPrice;
    @BindView(R.id.jeji_price_tv)
    TextView jejiPriceTv;
    @BindView(R.id.bottom_price_tv)
    TextView bottomPrice;
    @BindView(R.id.old_price_tv)
    TextView oldPrice;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.wv_webview)
    X5WebView webview;
    @BindView(R.id.fail_order)
    TextView failOrder;
    @BindView(R.id.fail_pay)
    TextView failPay;
    @BindView(R.id.pay_fail_lay)
    LinearLayout payFailLay;
    @BindView(R.id.sucess_home)
    TextView sucessHome;
    @BindView(R.id.sucess_order)
    TextView sucessOrder;
    @BindView(R.id.pay_success_lay)
    LinearLayout paySuccessLay;
    @BindView(R.id.yh_layout)
    LinearLayout yhLayout;

    /**
     * Kept so the copy button puts on the clipboard the same id the screen shows.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_pay_order);
        // Must follow setContentView, because the views to bind exist only from then on.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("确认订单");
        // Missing extras fall back to one photo at 0 fen, which shows ¥0.00.
        int num = getIntent().getIntExtra("order_num", 1);
        int price = getIntent().getIntExtra("order_price", 0);
        // The product is an int in fen; 3 photos at 990 give 2970, shown as ¥29.70.
        String total = money(price * num);
        // Made on the device from the current time in milliseconds, so each run of initView gives
        // a new id.
        orderId = "JX" + System.currentTimeMillis();
        priceTv.setText(total);
        nameTv.setText("服务：人工精修");
        phoneT.setText("手机号：" + (Utils.isEmpty(Utils.getPhone()) ? "未绑定" : Utils.getPhone()));
        orderIdTv.setText("订单号：" + orderId);
        siglePriceTv.setText("单价：" + money(price));
        totalNum.setText("数量：" + num + "张");
        jejiPriceTv.setText("合计：" + total);
        bottomPrice.setText("实付：" + total);
        // The discount row is hidden, so the total, sum and amount paid all show the same figure.
        yhLayout.setVisibility(View.GONE);
        selectPay(true);
    }

    private static String money(int fen) {
        // Locale.CHINA fixes the decimal point, so 1980 becomes "¥19.80".
        return String.format(Locale.CHINA, "¥%.2f", fen / 100.0);
    }

    private void selectPay(boolean weixin) {
        // INVISIBLE rather than GONE keeps each mark's space, so the rows do not shift when the
        // choice moves.
        weixinSelected.setVisibility(weixin ? View.VISIBLE : View.INVISIBLE);
        zhifubaoSelected.setVisibility(weixin ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.weixin_layout, R.id.zhifubao_layout, R.id.copy_tv, R.id.pay_btn, R.id.fail_order,
            R.id.fail_pay, R.id.sucess_home, R.id.sucess_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin_layout:
                selectPay(true);
                break;
            case R.id.zhifubao_layout:
                selectPay(false);
                break;
            case R.id.copy_tv:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("order", orderId));
                ToastUtils.showToast("订单号已复制");
                break;
            case R.id.pay_btn:
                // The pay button never completes a payment; it only hides the bottom bar and shows
                // the failure panel.
                ToastUtils.showToast("支付未完成");
                bottom.setVisibility(View.GONE);
                payFailLay.setVisibility(View.VISIBLE);
                break;
            case R.id.fail_pay:
                // Retry undoes that swap and brings the pay bar back.
                payFailLay.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.fail_order:
            // Cancelling the order and the success panel's order button both leave through
            // backAnimActivity.
            case R.id.sucess_order:
                backAnimActivity();
                break;
            case R.id.sucess_home:
                // Hands HomeActivity2.class to the app's AppManager.notFinishActivity.
                AppManager.getAppManager().notFinishActivity(HomeActivity2.class);
                break;
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
