package com.jess.baselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the screens: back on the left, the title in the middle and an action on the right.
 * The right action shows only once it has a text; giving it a click listener without a text
 * labels it "保存".
 */
public class CustomeTitleBar extends RelativeLayout {
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        leftTextView = new TextView(context);
        leftTextView.setText("返回");
        leftTextView.setTextColor(Color.BLACK);
        leftTextView.setTextSize(15);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        leftTextView.setPadding(pad, 0, pad, 0);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftTextView, left);

        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.BLACK);
        centerTextView.setTextSize(17);
        centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        centerTextView.setSingleLine();
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTextView, center);

        rightTextView = new TextView(context) {
            @Override
            public void setOnClickListener(OnClickListener l) {
                super.setOnClickListener(l);
                if (length() == 0) {
                    setRightText("保存");
                }
            }
        };
        rightTextView.setTextColor(Color.parseColor("#3A7AFE"));
        rightTextView.setTextSize(15);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightTextView.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightTextView, right);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    /** The right action (a text button). */
    public TextView getRightImageButton() {
        return rightTextView;
    }

    /** The right action used as the close button of pop-up pages. */
    public TextView getRightButton() {
        if (rightTextView.length() == 0) {
            setRightText("关闭");
        }
        return rightTextView;
    }

    /** Labels the right action and shows it. */
    public void setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }
}
