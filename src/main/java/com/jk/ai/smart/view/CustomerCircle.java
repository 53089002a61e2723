package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the brush size shown while the size bar is dragged: a circle of the brush's
 * diameter (the value in dp, as PaintPathViews uses it) in the middle of the view.
 */
public class CustomerCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public CustomerCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCirleRadio(float size) {
        radius = size * getResources().getDisplayMetrics().density / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(120, 255, 59, 48));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
