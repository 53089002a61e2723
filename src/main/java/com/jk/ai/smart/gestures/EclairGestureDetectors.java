/*
 * Chooses which finger drives the parent's drag. It records the pointer id at DOWN and switches to
 * another finger when that one lifts. Before delegating, it finds the pointer's index in the
 * current event so getActiveX and getActiveY read that finger, and the parent then runs its drag
 * and fling logic on those coordinates.
 */
package com.jk.ai.smart.gestures;

import android.content.Context;
import android.view.MotionEvent;

/**
 * 多指时跟随当前有效的手指拖动：该手指抬起后换成另一根手指继续。
 */
public class EclairGestureDetectors extends CupcakeGestureDetectors {

    private static final int INVALID_POINTER_ID = -1;
    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Index of the active pointer in the current event, recomputed on every event before the
     * parent runs.
     */
    private int mActivePointerIndex = 0;

    public EclairGestureDetectors(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        try {
            // An index missing from this event falls back to the first pointer.
            return ev.getX(mActivePointerIndex);
        } catch (IllegalArgumentException e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(mActivePointerIndex);
        } catch (IllegalArgumentException e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mActivePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == mActivePointerId) {
                    // 有效手指抬起，换另一根手指，并从它的位置重新计算位移
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    // Resetting the last position avoids a jump: the next delta is measured from
                    // the new finger, not the lifted one.
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
        // After UP or CANCEL the id is reset, so pointer id 0 is looked up instead; an absent
        // pointer gives -1, which is clamped to index 0.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId != INVALID_POINTER_ID ? mActivePointerId : 0);
        if (mActivePointerIndex < 0) {
            mActivePointerIndex = 0;
        }
        return super.onTouchEvent(ev);
    }
}
