/*
 * On every animation frame past 0.86 of the animated fraction, calls the activity's onCleanFinish,
 * so the call can repeat on each later frame until the animation ends.
 */
package com.jk.ai.smart.animator;

import android.animation.ValueAnimator;

import com.jk.ai.smart.controller.CleanFinishActivity;

public class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CleanFinishActivity activity;
    public ValueAnimatorListener(CleanFinishActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        double x = 1.0 - (animation.getAnimatedFraction()*1.5);
        int sign = x < 0.0 ? -1 : x == 0.0 ? 0 : 1;
        if(animation.getAnimatedFraction()>0.86) {
            activity.onCleanFinish();
        }
    }
}
