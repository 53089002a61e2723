package com.jess.baselibrary.bean;

import android.graphics.Bitmap;

/**
 * A template layer scaled to the screen: the scaled bitmap and its scaled top-left corner.
 */
public class BitmapModel {

    private Bitmap bitmap;
    private float x;
    private float y;

    public BitmapModel(Bitmap bitmap, float x, float y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
