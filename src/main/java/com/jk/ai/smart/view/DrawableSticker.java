package com.jk.ai.smart.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A {@link Sticker} showing a drawable.
 */
public class DrawableSticker extends Sticker {

    private Drawable drawable;

    /** A sticker the size of the drawable, fitted and centred when added. */
    public DrawableSticker(Drawable drawable) {
        this(drawable, null, null, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }

    public DrawableSticker(Drawable drawable, String path, String normalPath, int width, int height, Bitmap bitmap) {
        this(drawable, path, normalPath, width, height, 0, 0, bitmap, 1f, 1f);
    }

    /** A sticker shown width x height with its top-left corner at (x, y). */
    public DrawableSticker(Drawable drawable, String path, String normalPath, int width, int height,
                           float x, float y, Bitmap bitmap, float widthScale, float heightScale) {
        super(path, normalPath, width, height, x, y, bitmap, widthScale, heightScale);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
