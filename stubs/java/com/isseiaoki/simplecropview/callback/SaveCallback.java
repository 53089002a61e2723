// Stand-in for the SimpleCropView library (not served): result of CropImageView.save.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/** Called on the main thread with the written uri, or with the failure. */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError(Throwable e);
}
