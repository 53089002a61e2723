package com.jess.picture.lib.widget.longimage;

import android.graphics.PointF;

/**
 * Initial scale and centre (in picture pixels) of a {@link SubsamplingScaleImageView}. A scale
 * below the view's minimum is raised to it, and the centre is kept inside the picture.
 */
public class ImageViewState {
    final float scale;
    final PointF center;

    /** Only orientation 0 (the picture as stored) is supported. */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
    }
}
