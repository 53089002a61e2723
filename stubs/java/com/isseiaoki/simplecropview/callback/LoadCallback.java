// Stand-in for the SimpleCropView library (not served): result of CropImageView.load.
package com.isseiaoki.simplecropview.callback;

/** Called on the main thread once the picture is shown, or with the failure. */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
