package com.jess.baselibrary.upload;

/**
 * Callbacks of a file upload: the server's answer, a failure message, and bytes sent so far.
 */
public interface OnUpLoadListener {
    void onSuccess(String result);

    void onFailure(String error);

    void onLoading(long total, long current);
}
