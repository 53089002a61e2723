/*
 * Builds the retouching order: the grid holds the photos, the price line shows the unit price and
 * the count, and submit passes both on to PayOrderActivity. A photo comes either from the launch
 * extra or from the picker opened with REQUEST_ADD, whose result returns through onActivityResult.
 * initView relies on the views that onCreate finds.
 */
package com.jk.ai.restoration.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.PictureSelector;
import com.jess.picture.lib.tools.PictureUtils;
import com.jk.ai.restoration.bean.ImageBean;
import com.jk.ai.restoration.view.SelectNoticeView;
import com.jk.ai.restoration.view.orderSelectView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.util.Locale;

/**
 * 人工精修下单（修复结果页打开，extras "detail_path" 原照片）：精修前后对比示例、照片要求、
 * 待精修的照片（可再添加）与价格；下单进入 PayOrderActivity（"order_num" 张数，"order_price"
 * 单价，单位分）。
 */
public class CustomTruingActivity extends BaseActivity {

    /** 每张精修的价格（分） */
    private static final int PRICE = 990;
    /**
     * Request code that ties the picker's result to onActivityResult. Both the add button and an
     * empty submit use it.
     */
    private static final int REQUEST_ADD = 121;

    private orderSelectView order_select;
    private TextView txt_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_custom_truing);
        order_select = findViewById(R.id.order_select);
        txt_price = findViewById(R.id.txt_price);
    }

    @Override
    public void initView() {
        setTitle("人工精修");
        ((SelectNoticeView) findViewById(R.id.select_notice)).setNoticeIv1(0);
        // Must be set before showPrice, which reads the grid's price back.
        order_select.price = PRICE;
        String path = getIntent().getStringExtra("detail_path");
        if (!Utils.isEmpty(path)) {
            order_select.addItem(new ImageBean(path));
        }
        showPrice();
        findViewById(R.id.txt_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPicUtil.getInstance().selectPic(CustomTruingActivity.this, REQUEST_ADD);
            }
        });
        findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showPrice() {
        // The price is in fen, so 990 / 100.0 with one photo gives "¥9.90/张，共1张".
        txt_price.setText(String.format(Locale.CHINA, "¥%.2f/张，共%d张", order_select.price / 100.0, order_select.getCount()));
    }

    private void submit() {
        // When not logged in, only ActivityUtil.toDialog runs and no order is built.
        if (!Utils.isLogin()) {
            ActivityUtil.toDialog(this);
            return;
        }
        // An empty grid opens the picker instead of creating an order for zero photos.
        if (order_select.getCount() == 0) {
            SelectPicUtil.getInstance().selectPic(this, REQUEST_ADD);
            return;
        }
        Bundle bundle = new Bundle();
        // These keys match what PayOrderActivity reads; two photos at 990 give a total of 1980 fen
        // there.
        bundle.putInt("order_num", order_select.getCount());
        bundle.putInt("order_price", order_select.price);
        ActivityUtil.intentActivity(this, PayOrderActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing, and an empty parsed path is
        // dropped too.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            String path = PictureUtils.parsePath(PictureSelector.obtainMultipleResult(data));
            if (!Utils.isEmpty(path)) {
                order_select.addItem(new ImageBean(path));
                // Redrawn so the shown count follows the grid.
                showPrice();
            }
        }
    }

    @Override
    public void onKeyDown() {
        backAnimActivity();
    }
}
