/*
 * Callback for loading an asset of type T: prepare first, then either complete with the result or
 * fail with the error.
 */
package com.jk.ai.bbphotoalbum.listener;

public interface OnLoadAssetListener<T> {
    void onPrepare();

    void onLoadComplete(T file);

    void onLoadFail(Throwable throwable);
}
