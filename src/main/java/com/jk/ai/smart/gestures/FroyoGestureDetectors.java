/*
 * Adds pinch scaling on top of the multi-finger drag. Every event goes to a ScaleGestureDetector
 * first and then to the drag handling, so both can fire during one gesture; isScaling reports the
 * detector's progress.
 */
package com.jk.ai.smart.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 在多指拖动之外加上双指缩放。
 */
public class FroyoGestureDetectors extends EclairGestureDetectors {

    private final ScaleGestureDetector mDetector;

    public FroyoGestureDetectors(Context context) {
        super(context);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false for a bad factor lets the detector keep accumulating the span
                // instead of reporting an unusable scale.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return mDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
