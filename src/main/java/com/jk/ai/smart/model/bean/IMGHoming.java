package com.jk.ai.smart.model.bean;

/**
 * A position of the image being edited: offset x, y, scale and rotation in degrees. The homing
 * animation runs between two of them.
 */
public class IMGHoming {

    public float x, y;
    public float scale;
    public float rotate;

    public IMGHoming(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    /**
     * Whether going from start to end turns the image.
     */
    public static boolean isRotate(IMGHoming start, IMGHoming end) {
        return Float.compare(start.rotate, end.rotate) != 0;
    }
}
