/*
 * Callbacks receiving drag deltas, fling start and velocity, and scale factor with focus point.
 */
package com.jk.ai.smart.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
