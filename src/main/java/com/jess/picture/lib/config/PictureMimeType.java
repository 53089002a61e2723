package com.jess.picture.lib.config;

/**
 * Media kinds the picture selector can be opened for.
 */
public final class PictureMimeType {
    /** Pictures only. */
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
