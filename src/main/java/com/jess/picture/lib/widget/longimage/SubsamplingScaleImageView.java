/*
 * Displays one picture, decoded once from its source at a power-of-two sample size, and draws it
 * through a matrix built from a scale and a centre point in full-size picture pixels. Every change
 * of view goes through moveTo, which clamps the scale between the fit scale and the maximum and
 * keeps the centre in bounds. Pan, pinch, double-tap drag, the double-tap animation, size changes
 * and setMinimumScaleType all go through it. Decoding needs both a source and a view size, so
 * setImage and onSizeChanged each try it.
 */
package com.jess.picture.lib.widget.longimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a large picture (a long screenshot, say): decodes it sampled down to about the view's
 * size, fits it by the minimum scale type, and lets the user pan, pinch, double-tap zoom and
 * double-tap-drag zoom as enabled. Scales are screen pixels per picture pixel.
 */
public class SubsamplingScaleImageView extends View {
    /** Whole picture visible. */
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    /** Picture fills the view; a long picture fills the width and scrolls. */
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    /**
     * Largest side, in decoded pixels, allowed for the bitmap. Sampling keeps halving until the
     * long side fits.
     */
    private static final int MAX_BITMAP_SIDE = 8192;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * View centre, in full-size picture pixels rather than sampled bitmap pixels.
     */
    private final PointF center = new PointF();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private ImageSource source;
    private ImageViewState initialState;
    private Bitmap bitmap;
    /**
     * Power of two chosen in decode, where 1 means full size.
     */
    private int sampleSize;
    /**
     * Full picture size from the bounds pass, before sampling.
     */
    private int sWidth;
    private int sHeight;
    /**
     * Screen pixels per full-size picture pixel. onDraw multiplies it by sampleSize because the
     * bitmap is smaller.
     */
    private float scale;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private boolean quickScaleEnabled = true;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private int doubleTapZoomDuration = 500;
    private float doubleTapZoomDpi = 160;
    private float quickScaleStartY;
    /**
     * Scale when the double tap started. It is negative when no double-tap gesture is in progress,
     * and onScroll pans only in that state.
     */
    private float quickScaleStartScale = -1;
    private boolean quickScaleMoved;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Scroll distances are in screen pixels, so dividing by scale turns them into
                // picture pixels. A finger moving left gives a positive dx, which moves the centre
                // right, so the picture follows the finger.
                if (panEnabled && quickScaleStartScale < 0) {
                    moveTo(scale, center.x + dx / scale, center.y + dy / scale);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Records the start point for double-tap drag zoom. onDoubleTapEvent handles the
                // rest of the gesture.
                quickScaleStartY = e.getY();
                quickScaleStartScale = scale;
                quickScaleMoved = false;
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE && quickScaleEnabled && quickScaleStartScale > 0) {
                    // Dragging down by half the view's height doubles the scale.
                    float factor = 1 + (e.getY() - quickScaleStartY) / (getHeight() / 2f);
                    // The factor is floored at 0.1 so that dragging far up cannot give a zero or
                    // negative scale. With a start scale of 1 in a 1000-pixel-high view, dragging
                    // up 400 gives 1 - 400/500 = 0.2, and moveTo then raises it to the fit scale
                    // if needed.
                    moveTo(quickScaleStartScale * Math.max(factor, 0.1f), center.x, center.y);
                    quickScaleMoved = true;
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP && quickScaleStartScale > 0) {
                    // A plain double tap (no drag) zooms in on the tapped point, or back out.
                    if (!quickScaleMoved && zoomEnabled) {
                        // On a screen averaging 480 dpi with the default 160, this gives 3, which
                        // is capped at the maximum of 2 unless the fit scale is larger.
                        float target = Math.min(doubleTapZoomScale(), maxScale());
                        // Zooms in when the current scale is below 90% of the target, otherwise
                        // back to the fit scale. The tapped point becomes the new centre, and
                        // moveTo clamps it.
                        animateTo(scale < target * 0.9f ? target : minScale(), viewToSourceX(e.getX()), viewToSourceY(e.getY()));
                    }
                    // Ends the gesture so that panning works again.
                    quickScaleStartScale = -1;
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomEnabled) {
                    // Pinch zooms about the current centre, not about the fingers.
                    moveTo(scale * detector.getScaleFactor(), center.x, center.y);
                }
                return true;
            }
        });
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /** Length in ms of the double-tap zoom animation. */
    public void setDoubleTapZoomDuration(int durationMs) {
        doubleTapZoomDuration = durationMs;
    }

    /** {@link #SCALE_TYPE_CENTER_INSIDE} or {@link #SCALE_TYPE_CENTER_CROP}. */
    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        // Reapplies the bounds right away. Before a bitmap exists, this does nothing.
        moveTo(scale, center.x, center.y);
    }

    /** Double tap zooms until the picture shows at this density (capped at the maximum scale). */
    public void setDoubleTapZoomDpi(int dpi) {
        doubleTapZoomDpi = dpi;
    }

    /** Shows the picture, starting from the given state. */
    public void setImage(ImageSource source, ImageViewState state) {
        this.source = source;
        this.initialState = state;
        // Releases the previous bitmap before decoding the new source.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        decode();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size after setImage triggers the decode that setImage could not do. Later
        // sizes only re-clamp.
        if (bitmap == null) {
            decode();
        } else {
            moveTo(scale, center.x, center.y);
        }
    }

    private void decode() {
        // Nothing happens until both a source and a non-zero size exist.
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(source.uri);
            // Bounds-only pass, which reads the size without allocating pixels. The stream is then
            // reopened for the real decode.
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            sWidth = options.outWidth;
            sHeight = options.outHeight;
            // Halve while the result still covers the view, and until no side is too large.
            sampleSize = 1;
            // A 4000×3000 picture in a 1000×1000 view: at 1, 2000 and 1500 both cover the view, so
            // the size becomes 2; at 2, 750 is below 1000 and 2000 is within 8192, so it stays 2.
            // A 1080×8000 picture in a 1080×1920 view stays at 1.
            while ((sWidth / (sampleSize * 2) >= getWidth() && sHeight / (sampleSize * 2) >= getHeight())
                    || Math.max(sWidth, sHeight) / sampleSize > MAX_BITMAP_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = getContext().getContentResolver().openInputStream(source.uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (IOException e) {
            // An unreadable source leaves no bitmap, so the view draws nothing and ignores
            // touches.
            bitmap = null;
        }
        if (bitmap == null) {
            return;
        }
        // A given state supplies the scale and centre. Otherwise scale 0 is raised to the fit
        // scale by moveTo, and the picture is centred.
        if (initialState != null && initialState.center != null) {
            moveTo(initialState.scale, initialState.center.x, initialState.center.y);
        } else {
            moveTo(0, sWidth / 2f, sHeight / 2f);
        }
    }

    private float minScale() {
        float sx = getWidth() / (float) sWidth;
        float sy = getHeight() / (float) sHeight;
        // Centre-inside takes the smaller ratio, so the whole picture fits; centre-crop takes the
        // larger, so the picture fills the view. For 1080×8000 in 1080×1920, sx is 1 and sy 0.24,
        // so inside gives 0.24 and crop gives 1, which fills the width.
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private float maxScale() {
        // At least 2, or the fit scale if that is larger, so the maximum never falls below the
        // minimum.
        return Math.max(2f, minScale());
    }

    private float doubleTapZoomScale() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Average physical screen density divided by the wanted density.
        return (metrics.xdpi + metrics.ydpi) / 2 / doubleTapZoomDpi;
    }

    private float viewToSourceX(float x) {
        // Inverts onDraw's translation: the point's offset from the view centre, divided by scale,
        // is added to the picture centre.
        return center.x + (x - getWidth() / 2f) / scale;
    }

    private float viewToSourceY(float y) {
        return center.y + (y - getHeight() / 2f) / scale;
    }

    /** Sets scale and centre, each kept within bounds: a side smaller than the view stays centred. */
    private void moveTo(float newScale, float cx, float cy) {
        if (bitmap == null) {
            return;
        }
        // The scale is clamped first, because clamp reads the new scale.
        scale = Math.max(minScale(), Math.min(newScale, maxScale()));
        center.set(clamp(cx, sWidth, getWidth()), clamp(cy, sHeight, getHeight()));
        invalidate();
    }

    private float clamp(float c, int sourceSize, int viewSize) {
        float half = viewSize / 2f / scale;
        // A scaled side that fits in the view is centred. Otherwise the centre stays at least half
        // a view, in picture pixels, from each edge: for side 8000, view 1920 and scale 1, the
        // centre is kept within 960..7040.
        return sourceSize * scale <= viewSize ? sourceSize / 2f : Math.max(half, Math.min(c, sourceSize - half));
    }

    private void animateTo(final float targetScale, final float cx, final float cy) {
        final float startScale = scale;
        final float startX = center.x;
        final float startY = center.y;
        // Interpolates scale and centre linearly from their current values. Each frame goes
        // through moveTo, so every step is clamped.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(doubleTapZoomDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                moveTo(startScale + (targetScale - startScale) * f, startX + (cx - startX) * f, startY + (cy - startY) * f);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming.
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        // Stops parent views from taking over the gesture while the picture is being touched.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The bitmap is sampleSize times smaller than the picture, so it is drawn at scale ×
        // sampleSize.
        float s = scale * sampleSize;
        matrix.setScale(s, s);
        // Translates so that the picture point at center lands on the view centre.
        matrix.postTranslate(getWidth() / 2f - center.x * scale, getHeight() / 2f - center.y * scale);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
