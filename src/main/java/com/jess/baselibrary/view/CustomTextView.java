package com.jess.baselibrary.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text on a rounded, filled background whose colour can be changed (selected chips and tabs).
 */
public class CustomTextView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(getResources().getDisplayMetrics().density * 15);
        background.setColor(0);
        setBackground(background);
    }

    public void setSolidColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
