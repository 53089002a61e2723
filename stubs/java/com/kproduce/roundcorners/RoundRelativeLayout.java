// Stand-in for the RoundCorners library (not served): a RelativeLayout whose background and children
// are clipped to rounded corners of the radius given by app:rRadius (0 by default).
package com.kproduce.roundcorners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jk.ai.smart.R;

/** RelativeLayout with rounded corners. */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path clip = new Path();
    private final float radius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCorners);
        radius = a.getDimension(R.styleable.RoundCorners_rRadius, 0);
        a.recycle();
        // draw() (and so the clip) must run even without a background.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
