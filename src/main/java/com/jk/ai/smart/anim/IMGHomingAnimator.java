/*
 * Animates between two IMGHoming states on an accelerate-decelerate curve, using one lazily
 * created IMGHomingEvaluator that each setObjectValues call reinstalls. setHomingValues supplies
 * both endpoints and stores IMGHoming.isRotate for them, so listeners can read isRotate while the
 * animation plays.
 */
package com.jk.ai.smart.anim;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jk.ai.smart.homing.IMGHomingEvaluator;
import com.jk.ai.smart.model.bean.IMGHoming;

public class IMGHomingAnimator extends ValueAnimator {

    private boolean isRotate = false;

    private IMGHomingEvaluator mEvaluator;

    public IMGHomingAnimator() {
        super();
        setInterpolator(new AccelerateDecelerateInterpolator());
    }



    @Override
    public void setObjectValues(Object...values) {
        super.setObjectValues(values);

        // The evaluator is created on the first call and reused after that; it is set again on
        // every call so these object values are always interpolated by it.
        if(mEvaluator == null)
            mEvaluator = new IMGHomingEvaluator();

        setEvaluator(mEvaluator);
    }

    public void setHomingValues(IMGHoming start, IMGHoming end) {
        setObjectValues(start, end);
        isRotate = IMGHoming.isRotate(start, end);

    }

    public boolean isRotate()
    {
        return  isRotate;
    }

}
