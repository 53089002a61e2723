// Stand-in for the SimpleCropView library (not served): result of CropImageView.crop.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Called on the main thread with the framed part of the picture, or with the failure. */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
