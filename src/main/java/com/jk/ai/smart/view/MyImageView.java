/*
 * Shows a picture through an image matrix that the user moves and scales. Before each draw, onDraw
 * compares the drawable's intrinsic size and the view size with those recorded at the last fit,
 * and if any differ it resets the matrix to fit and centre the picture. Touches go to a gesture
 * detector, which calls back onDrag and onScale. Both of these post-multiply the same matrix, so
 * gestures build up on top of the fit.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jk.ai.smart.gestures.GestureDetectors;
import com.jk.ai.smart.gestures.OnGestureListener;
import com.jk.ai.smart.gestures.VersionedGestureDetector;

/**
 * Image view whose picture the user drags with one finger and pinches to zoom. A picture is first
 * fitted and centred; a new picture of the same size keeps the user's position.
 */
public class MyImageView extends ImageView implements OnGestureListener {

    private final Matrix matrix = new Matrix();
    private final GestureDetectors detector;
    private int fittedWidth, fittedHeight, fittedViewWidth, fittedViewHeight;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = VersionedGestureDetector.newInstance(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0 && (d.getIntrinsicWidth() != fittedWidth || d.getIntrinsicHeight() != fittedHeight
                || getWidth() != fittedViewWidth || getHeight() != fittedViewHeight)) {
            fit(d);
        }
        super.onDraw(canvas);
    }

    private void fit(Drawable d) {
        fittedWidth = d.getIntrinsicWidth();
        fittedHeight = d.getIntrinsicHeight();
        fittedViewWidth = getWidth();
        fittedViewHeight = getHeight();
        // Uniform scale so the whole picture fits: a 2000x1000 picture in a 1080x1920 view gets
        // min(0.54, 1.92) = 0.54, so it is shown 1080x540 and shifted down (1920 - 540) / 2 = 690.
        float scale = Math.min(getWidth() / (float) fittedWidth, getHeight() / (float) fittedHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - fittedWidth * scale) / 2f, (getHeight() - fittedHeight * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Stops parents such as scroll views from taking over the drag or pinch while a picture is
        // shown.
        getParent().requestDisallowInterceptTouchEvent(true);
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        setImageMatrix(matrix);
    }
}
