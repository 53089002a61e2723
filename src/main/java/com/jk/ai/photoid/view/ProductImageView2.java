package com.jk.ai.photoid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * ID photo preview: the photo in a frame of the spec's aspect ratio, centred in the view, with
 * its size in millimetres marked above and to the right. Once the frame's place is known it is
 * reported to {@link ItemSize}, so the screen can lay its editing layer exactly over it.
 */
public class ProductImageView2 extends View {

    /** Receives the frame of the photo, in this view's coordinates. */
    public interface ItemSize {
        void initSize(Rect cropRect);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float margin;
    private final Rect frame = new Rect();
    private List<Integer> pxSize, mmSize;
    private Bitmap bitmap;
    private ItemSize itemSize;

    public ProductImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 28 * density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(density);
    }

    public void setItemSize(ItemSize itemSize) {
        this.itemSize = itemSize;
        report();
    }

    /** Spec size: [width, height] in pixels and in millimetres. */
    public void setSize(List<Integer> pxSize, List<Integer> mmSize) {
        this.pxSize = pxSize;
        this.mmSize = mmSize;
        report();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        report();
    }

    /**
     * Works out the frame and, after this layout pass, hands it to the listener. The screen
     * fills the size lists after handing them over, so they may still be empty here.
     */
    private void report() {
        if (pxSize == null || pxSize.size() < 2 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float availW = getWidth() - 2 * margin, availH = getHeight() - 2 * margin;
        float scale = Math.min(availW / pxSize.get(0), availH / pxSize.get(1));
        int w = (int) (pxSize.get(0) * scale), h = (int) (pxSize.get(1) * scale);
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        invalidate();
        if (itemSize != null) {
            final Rect rect = new Rect(frame);
            post(new Runnable() {
                @Override
                public void run() {
                    itemSize.initSize(rect);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, frame, paint);
        }
        paint.setColor(Color.GRAY);
        float gap = margin / 3;
        // width mark above the frame, height mark to its right
        canvas.drawLine(frame.left, frame.top - gap, frame.right, frame.top - gap, paint);
        canvas.drawLine(frame.right + gap, frame.top, frame.right + gap, frame.bottom, paint);
        if (mmSize != null && mmSize.size() >= 2) {
            canvas.drawText(mmSize.get(0) + "mm", frame.centerX(), frame.top - gap * 1.5f, paint);
            canvas.save();
            canvas.rotate(90, frame.right + gap * 1.5f, frame.centerY());
            canvas.drawText(mmSize.get(1) + "mm", frame.right + gap * 1.5f, frame.centerY(), paint);
            canvas.restore();
        }
    }
}
