package com.jess.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.view.ProgressView;

/**
 * A title over a progress bar, for downloads and exports; back and outside taps do not close it,
 * Cancel() does.
 */
public class ProgressDialog extends Dialog {
    private final TextView titleView;
    private final ProgressView progressView;

    public ProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        int pad = ScreenUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        root.addView(titleView);
        progressView = new ProgressView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        root.addView(progressView, lp);
        setContentView(root);
        getWindow().setBackgroundDrawable(new GradientDrawable());
    }

    /** Sets the title and starts the bar from 0. */
    public void show(String title) {
        titleView.setText(title);
        progressView.start();
        show();
    }

    /** Progress in percent; ignored once the dialog is closed. */
    public void setLimit(int value) {
        if (isShowing()) {
            progressView.setLimit(value);
        }
    }

    /** Fills the bar, then closes the dialog 200 ms later so the full bar is seen. */
    public void Cancel() {
        progressView.setLimit(100);
        progressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
