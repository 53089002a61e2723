/*
 * Builds in code a dimmed overlay with a centred white rounded box that holds a spinner, a message
 * and a row of two text buttons. Every state change goes through show, which sets the spinner, the
 * buttons and the text together, so the loading face has no buttons and the failure face has no
 * spinner. success only hides the whole overlay. Button taps are handed to the listener set with
 * setOnClickItemInterface, if there is one.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jk.ai.smart.R;

/**
 * Overlay shown while a picture is sent for processing: {@link #loading()} shows a spinner and a
 * text, {@link #success()} hides the overlay, {@link #fail()} shows the failure with "重新加载"
 * and "关闭", which go to {@link onClickItemInterface}. It starts hidden and swallows touches
 * while shown.
 */
public class MattingPageLayout extends FrameLayout {

    /** Buttons of the failure page. */
    public interface onClickItemInterface {
        void onReLoad();

        void onClose();
    }

    private static final String LOADING_TEXT = "正在处理中，请稍候...";
    private final ProgressBar progressBar;
    private final TextView textView;
    private final LinearLayout buttons;
    private onClickItemInterface itemInterface;

    public MattingPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 160 of 255 dims whatever lies under the overlay.
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        int pad = dp(16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // The sides get twice the padding of the top and bottom: 32dp against 16dp.
        box.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(15);
        textView.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(textView);
        buttons = new LinearLayout(context);
        // Retry leaves the failure face showing; the listener has to call loading() or another
        // state method to change it.
        buttons.addView(button("重新加载", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemInterface != null) {
                    itemInterface.onReLoad();
                }
            }
        }));
        buttons.addView(button("关闭", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close hides the overlay before notifying, so it closes even when no listener is
                // set.
                setVisibility(GONE);
                if (itemInterface != null) {
                    itemInterface.onClose();
                }
            }
        }));
        box.addView(buttons);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so nothing is covered until loading or fail is called.
        setVisibility(GONE);
    }

    private TextView button(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.colorPrimary));
        button.setTextSize(15);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnClickItemInterface(onClickItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public void loading() {
        show(true, LOADING_TEXT);
    }

    /**
     * Leaves the text and the spinner as they were; the next show call resets both.
     */
    public void success() {
        setVisibility(GONE);
    }

    public void fail() {
        fail("处理失败，请重试");
    }

    public void fail(String msg) {
        show(false, msg);
    }

    /** Replaces the text of the page that is showing, e.g. a progress message. */
    public void setValue(String value) {
        textView.setText(value);
    }

    /**
     * Setting all three together means a fail after loading, or a loading after fail, never leaves
     * a stale spinner or button row.
     */
    private void show(boolean loading, String text) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        buttons.setVisibility(loading ? GONE : VISIBLE);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the overlay while it is shown, so views underneath get
        // no taps; the buttons, as children, handle their own clicks first.
        return true;
    }
}
