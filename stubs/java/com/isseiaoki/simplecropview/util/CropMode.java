// Stand-in for the SimpleCropView library (not served): the shapes a crop frame can keep.
package com.isseiaoki.simplecropview.util;

/** Aspect ratio of the crop frame: FREE has none, FIT_IMAGE keeps the picture's own ratio. */
public enum CropMode {
    FIT_IMAGE(0, 0), FREE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16),
    RATIO_16_9(16, 9);

    final int w;
    final int h;

    CropMode(int w, int h) {
        this.w = w;
        this.h = h;
    }

    /** Width over height, or 0 when the mode fixes no ratio of its own. */
    public float ratio() {
        return h == 0 ? 0 : (float) w / h;
    }
}
