package com.jk.ai.smart.view.jigsaw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Area around the jigsaw: every touch in it first tells the listener, which clears the cell
 * selection (a touch on a cell selects it again), so a tap on save leaves no frame to capture.
 */
public class JigsawLinearLayout extends LinearLayout {

    public interface OnSelectedStateChangedListener {
        void onSelectedStateChanged();
    }

    private OnSelectedStateChangedListener listener;

    public JigsawLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedStateChangedListener(OnSelectedStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onSelectedStateChanged();
        }
        return false;
    }
}
