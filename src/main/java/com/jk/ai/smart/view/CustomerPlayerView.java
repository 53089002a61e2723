/*
 * Inflates the cover layout into this frame, then draws a play mark over its children. The mark is
 * a half-transparent circle with a white triangle, sized from the view's shorter side.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jk.ai.smart.R;

/**
 * The cover of a video in a list: its own thumbnail image (id thumb) with a round play mark drawn
 * over the centre.
 */
public class CustomerPlayerView extends FrameLayout {
    /**
     * The paint and path are reused on every draw so no objects are allocated while drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();

    public CustomerPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout's views directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_customer_player, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the play mark sits on top of the thumbnail.
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is one eighth of the shorter side, so a 400x300 view gets 37.5.
        float r = Math.min(getWidth(), getHeight()) / 8f;
        paint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, paint);
        // The path is cleared because it is reused from the last frame.
        triangle.reset();
        // The triangle spans -0.35r to +0.55r across, so its visual weight sits near the circle's
        // centre.
        triangle.moveTo(cx - r * 0.35f, cy - r * 0.5f);
        triangle.lineTo(cx + r * 0.55f, cy);
        triangle.lineTo(cx - r * 0.35f, cy + r * 0.5f);
        triangle.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(triangle, paint);
    }
}
