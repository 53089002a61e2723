/*
 * Draws the labels as one stacked block repeated over a grid that is laid out in the rotated frame
 * and sized to the bounds' diagonal, so after turning about the centre no corner stays bare. Alpha
 * and colour filter set on the drawable go straight to its single paint.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Watermark drawable: the given lines of text repeated in rows across the whole area, turned by
 * the given angle, in translucent grey.
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels;
    private final int degrees;

    /**
     * @param degrees  angle of the text, e.g. -30
     * @param fontSize text size in sp
     */
    public WaterMarkBg(Context context, List<String> labels, int degrees, int fontSize) {
        this.labels = labels;
        this.degrees = degrees;
        // Black at alpha 0x33 of 255; a later setAlpha replaces that alpha.
        paint.setColor(0x33000000);
        // Scaled like sp, so 14 sp at a scaledDensity of 3 gives 42 px.
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width(), height = bounds.height();
        float lineHeight = paint.getTextSize() * 1.5f;
        float textWidth = 0;
        for (String label : labels) {
            textWidth = Math.max(textWidth, paint.measureText(label));
        }
        // Blocks are spaced three text heights apart across and three line heights apart down;
        // with 42 px text and two labels, stepY is 63 × 5 = 315 px.
        float stepX = textWidth + paint.getTextSize() * 3;
        float stepY = lineHeight * (labels.size() + 3);
        float diagonal = (float) Math.hypot(width, height);
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.rotate(degrees, width / 2f, height / 2f);
        int row = 0;
        // Rows cover a span as long as the diagonal, centred on the area: for 1080×1920 the
        // diagonal is about 2203, so y runs from about -141 to 2061. Each odd row starts half a
        // step further right, which staggers the grid.
        for (float y = (height - diagonal) / 2; y < (height + diagonal) / 2; y += stepY, row++) {
            float start = (width - diagonal) / 2 + (row % 2) * stepX / 2;
            for (float x = start; x < (width + diagonal) / 2; x += stepX) {
                for (int i = 0; i < labels.size(); i++) {
                    canvas.drawText(labels.get(i), x, y + i * lineHeight, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
