/*
 * Touch detector contract reporting drag, fling and scale through an OnGestureListener.
 */
package com.jk.ai.smart.gestures;

import android.view.MotionEvent;

public interface GestureDetectors {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
