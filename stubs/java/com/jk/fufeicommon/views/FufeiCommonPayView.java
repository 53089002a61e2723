// Stand-in for the pay and account module's plan picker (module not rebuilt): lists the plans,
// reports the chosen one and the pay button to its callback, and on the first close offers the
// chosen plan once more in a discount dialog. The screen's pay() refuses, so paying always ends
// unpaid.
package com.jk.fufeicommon.views;

import android.app.AlertDialog;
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
    private boolean discountShown;

    public FufeiCommonPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPayViewCallback(PayViewCallback callback) {
        this.callback = callback;
    }

    /** The first close shows the discount dialog and keeps the screen open (true); later ones close. */
    public boolean checkShowDiscountsDialog() {
        if (discountShown || selected == null) {
            return false;
        }
        discountShown = true;
        final FufeiCommonPlanBean.PlanData plan = selected;
        new AlertDialog.Builder(getContext()).setTitle("限时优惠").setMessage(plan.name + " 限时优惠，确定放弃吗？")
                .setPositiveButton("立即开通", (dialog, which) -> callback.clickPayButton(plan))
                .setNegativeButton("残忍离开", (dialog, which) -> callback.finishActivity())
                .setCancelable(false).show();
        return true;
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
