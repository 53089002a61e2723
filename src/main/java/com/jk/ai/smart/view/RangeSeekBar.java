/*
 * Turns a touch's x position into a value from 0 to 100 along a track inset by one thumb radius at
 * each end. It draws a grey full-length track, a coloured part up to the thumb, and a white thumb
 * ringed in the same colour. setProgress and touches clamp into the same range and share one value
 * field. Only touches reach the listener: start on down, a change on each down and move, and stop
 * on up or cancel.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jk.ai.smart.R;

/**
 * Seek bar from 0 to 100 with one thumb. The range it reports runs from the thumb (left value)
 * to the end of the bar (right value); dragging reports to {@link OnRangeChangedListener}.
 */
public class RangeSeekBar extends View {

    private static final float MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius, trackHeight;
    private float value;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels, so the 10 dp thumb radius is 20 px at
        // density 2.
        thumbRadius = 10 * density;
        trackHeight = 3 * density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb without telling the listener. */
    public void setProgress(int progress) {
        value = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of three thumb radii (30 dp), which the parent's spec may still
        // override; the width takes what the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    private float left() {
        // X of value 0: the thumb centre sits one radius inside the padding, so the whole circle
        // stays inside the view.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // Example: width 300, no padding and radius 10 give 300 - 10 - 10 = 280, so value 50 puts
        // the thumb at 10 + 140 = 150.
        return getWidth() - getPaddingRight() - thumbRadius - left();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, x = left() + trackWidth() * value / MAX;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawLine(left(), cy, x, cy, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(trackHeight / 2);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from taking over the drag once it has begun.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) {
                listener.onStartTrackingTouch(this, true);
            }
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // A touch left of the track gives 0 and one right of it gives 100, so dragging past
            // either end pins the thumb there.
            value = Math.max(0, Math.min(MAX, (event.getX() - left()) / trackWidth() * MAX));
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, value, MAX, true);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this, true);
        }
        // Returns true for every event, so the view keeps getting the rest of the gesture.
        return true;
    }
}
