/*
 * Builds a waiting dialog in code once per instance: a rounded, translucent black panel with a
 * spinner above a white message. setMessage shows the dialog on its first call and after that only
 * changes the text. canCancel, isShowing and dismiss act on the same dialog.
 */
package com.jess.baselibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner and a message. Setting the message shows it.
 */
public class LoadingUtil {
    private final Dialog dialog;
    private final TextView messageView;

    public LoadingUtil(Context context) {
        dialog = new Dialog(context);
        int pad = ScreenUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        // ARGB 0xCC000000 is black at about 80% opacity, and the corners are rounded by half the
        // padding, so 10 dp when pad is 20 dp.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, pad / 2, 0, 0);
        root.addView(messageView);
        dialog.setContentView(root);
        // An empty drawable replaces the window's default background, so only the rounded panel
        // shows around the content.
        dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        // Taps outside never close it; whether the back key may close it is left to canCancel.
        dialog.setCanceledOnTouchOutside(false);
    }

    /** Shows the dialog with this message (or changes the message of the one showing). */
    public void setMessage(String message) {
        messageView.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Whether the back key may close it. */
    public void canCancel(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
