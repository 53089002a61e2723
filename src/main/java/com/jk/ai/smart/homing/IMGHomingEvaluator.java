/*
 * Interpolates between two homing states for an animator, building a new IMGHoming for each frame.
 */
package com.jk.ai.smart.homing;

import android.animation.TypeEvaluator;

import com.jk.ai.smart.model.bean.IMGHoming;

/**
 * 归位动画的插值：位置、缩放和旋转都按 fraction 线性过渡。
 */
public class IMGHomingEvaluator implements TypeEvaluator<IMGHoming> {

    @Override
    public IMGHoming evaluate(float fraction, IMGHoming start, IMGHoming end) {
        // Fraction 0.25 with scale going from 1 to 2 gives 1.25; rotation is not wrapped, so 350
        // to 10 turns back through 180.
        return new IMGHoming(
                start.x + fraction * (end.x - start.x),
                start.y + fraction * (end.y - start.y),
                start.scale + fraction * (end.scale - start.scale),
                start.rotate + fraction * (end.rotate - start.rotate));
    }
}
