/*
 * Draws a progress bar as a light grey rounded track with a primary-coloured fill whose width
 * follows the progress, and the percentage centred on top. setProgressValue stores the value and
 * asks for a redraw, and onDraw reads it.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jk.ai.smart.R;

/**
 * Progress bar of the face-swap screen: a rounded track filled up to the progress (0 to 100)
 * with the percentage written on it.
 */
public class CustomerSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CustomerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp is turned into pixels with scaledDensity, so the label follows the user's font size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressValue(int progress) {
        // Clamps to 0..100, so 150 shows as 100% and -5 as 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (18 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        RectF track = new RectF(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE6E6E6);
        canvas.drawRoundRect(track, r, r, paint);
        // The fill is at least as wide as its height, so its rounded ends stay a full pill: on a
        // 300x18 bar, 5% gives 15px, which is raised to 18.
        track.right = Math.max(2 * r, getWidth() * progress / 100f);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        if (progress > 0) {
            canvas.drawRoundRect(track, r, r, paint);
        }
        paint.setColor(progress > 50 ? Color.WHITE : Color.DKGRAY);
        // Putting the baseline at r minus half of (descent + ascent) centres the text vertically,
        // because ascent is negative.
        canvas.drawText(progress + "%", getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
