package com.jess.picture.lib.widget.longimage;

import android.net.Uri;

/**
 * Where a {@link SubsamplingScaleImageView} reads its picture from.
 */
public final class ImageSource {
    final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    /** A file:// or content:// picture. */
    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }
}
