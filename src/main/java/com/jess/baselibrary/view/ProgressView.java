package com.jess.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with its percentage. After start() it creeps on its own towards the
 * "normal" limit (90 unless set), so a long wait still shows movement; setLimit moves it to a
 * known value, e.g. 100 when the work is done.
 */
public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private int limit;
    private int normLimit = 90;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress < limit) {
                progress = Math.min(limit, progress + Math.max(0.5f, (limit - progress) / 20f));
                invalidate();
            }
            if (progress < limit) {
                postDelayed(this, 50);
            }
        }
    };

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts again from 0 and creeps towards the normal limit. */
    public void start() {
        progress = 0;
        setLimit(normLimit);
    }

    /** Moves the bar to value (0 to 100); a value below the current one sets it at once. */
    public void setLimit(int value) {
        limit = Math.max(0, Math.min(100, value));
        if (limit < progress) {
            progress = limit;
        }
        removeCallbacks(tick);
        post(tick);
        invalidate();
    }

    /** Sets how far the bar creeps on its own, and goes there. */
    public void setNormLimit(int normLimit) {
        this.normLimit = normLimit;
        setLimit(normLimit);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawRoundRect(rect, r, r, paint);
        rect.right = getWidth() * progress / 100f;
        paint.setColor(Color.parseColor("#3A7AFE"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(h * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((int) progress + "%", getWidth() / 2f, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
