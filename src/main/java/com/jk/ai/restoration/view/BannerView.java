/*
 * Rotates a FrameLayout's inflated children. onFinishInflate leaves only the first visible, and
 * while the view is attached a self-reposting runnable advances current and fades in the next
 * child.
 */
package com.jk.ai.restoration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that shows its children (from the layout) one at a time, fading to the next every
 * three seconds while it is on screen.
 */
public class BannerView extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps round: with three children, current 2 moves to (2 + 1) % 3 = 0.
            show((current + 1) % getChildCount());
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == 0 ? VISIBLE : GONE);
        }
    }

    private void show(int index) {
        getChildAt(current).setVisibility(GONE);
        current = index;
        // Alpha drops to 0 before the child is shown, so the 300 ms animation fades it in from
        // clear.
        getChildAt(current).setAlpha(0f);
        getChildAt(current).setVisibility(VISIBLE);
        getChildAt(current).animate().alpha(1f).setDuration(300).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One child has nothing to rotate to, and with none the modulo would divide by zero.
        if (getChildCount() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop, since next would otherwise keep reposting itself.
        removeCallbacks(next);
    }
}
