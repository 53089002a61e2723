/*
 * Turns a stream of touch events into drag and fling callbacks for one pointer, read through
 * getActiveX and getActiveY so subclasses can choose the finger. DOWN starts a VelocityTracker and
 * records the position; MOVE reports deltas once the movement passes the touch slop; UP reports a
 * fling when the release is fast enough; CANCEL only drops the tracker. setOnGestureListener must
 * be called before any event reaches onTouchEvent.
 */
package com.jk.ai.smart.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 单指拖动与甩动的检测（不含缩放）。
 */
public class CupcakeGestureDetectors implements GestureDetectors {

    protected OnGestureListener mListener;
    /**
     * Position of the last reported drag; until dragging starts it stays at the DOWN point, so the
     * slop test measures the total travel.
     */
    float mLastTouchX, mLastTouchY;
    final float mTouchSlop, mMinimumVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;

    public CupcakeGestureDetectors(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getActiveX(ev), y = getActiveY(ev);
                float dx = x - mLastTouchX, dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // 移动超过系统的触摸阈值才算拖动
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                // The first reported delta includes the slop distance: with slop 8, moves of 6 and
                // then 10 pixels in x give no callback, then onDrag(10, 0).
                if (mIsDragging) {
                    mListener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mLastTouchX = getActiveX(ev);
                    mLastTouchY = getActiveY(ev);
                    mVelocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, the unit of the system's minimum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker.getYVelocity();
                    // Either axis alone can reach the threshold; the listener receives both
                    // velocities negated.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        mListener.onFling(mLastTouchX, mLastTouchY, -vX, -vY);
                    }
                }
                recycleVelocityTracker();
                break;
        }
        // Consumes every event, whatever its action.
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
