// Stand-in for the pay and account module's plan picker (module not rebuilt): lists the plans,
// reports the chosen one and the pay button to its callback. The screen's pay() refuses, so
// paying always ends unpaid.
package com.jk.fufeicommon.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

import java.util.List;

public class FufeiCommonPayView extends LinearLayout {

    public interface PayViewCallback {
        void getAgency(String agency);

        void clickItem(FufeiCommonPlanBean.PlanData data);

        void defaultItem(FufeiCommonPlanBean.PlanData data);

        void clickPayButton(FufeiCommonPlanBean.PlanData data);

        void finishActivity();

        void countdownEnd();
    }

    private PayViewCallback callback;
    private FufeiCommonPlanBean.PlanData selected;

    public FufeiCommonPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPayViewCallback(PayViewCallback callback) {
        this.callback = callback;
    }

    /** No discount dialog here, so the screen may always close. */
    public boolean checkShowDiscountsDialog() {
        return false;
    }

    /** Shows one row per plan and a pay button; the first plan starts selected. */
    public void setPlanList(Context context, List<FufeiCommonPlanBean.PlanData> plans) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (final FufeiCommonPlanBean.PlanData plan : plans) {
            TextView row = new TextView(context);
            row.setText(plan.name + "  ¥" + plan.price);
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, plan);
                    callback.clickItem(plan);
                }
            });
            addView(row);
        }
        Button payButton = new Button(context);
        payButton.setText("立即开通");
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected != null) {
                    callback.clickPayButton(selected);
                }
            }
        });
        addView(payButton);
        if (!plans.isEmpty()) {
            select(getChildAt(0), plans.get(0));
            callback.defaultItem(selected);
        }
    }

    private void select(View row, FufeiCommonPlanBean.PlanData plan) {
        selected = plan;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setBackgroundColor(getChildAt(i) == row ? Color.parseColor("#FFEABF") : Color.TRANSPARENT);
        }
    }
}
