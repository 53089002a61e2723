package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Divider of a before/after comparison: a seek bar with no visible track and a round thumb.
 * With {@link #interceptAction(boolean)} on, only a touch that starts on the thumb moves it, so
 * taps elsewhere on the picture do not make it jump.
 */
public class CustomSeekBar extends SeekBar {

    private boolean intercept;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(Color.WHITE);
        thumb.setStroke(size / 8, 0x55000000);
        thumb.setSize(size, size);
        setThumb(thumb);
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void interceptAction(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercept && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect bounds = new Rect(getThumb().getBounds());
            bounds.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            bounds.inset(-bounds.width() / 2, -getHeight());
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
