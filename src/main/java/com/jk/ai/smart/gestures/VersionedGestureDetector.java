/*
 * Chooses a GestureDetectors implementation from the running SDK level and attaches the listener
 * before returning it, so callers get a detector that is ready to use.
 */
package com.jk.ai.smart.gestures;

import android.content.Context;
import android.os.Build;

public class VersionedGestureDetector {

    /**
     * 根据版本来获取对应的手势检测器
     *
     * @param context  上下文
     * @param listener 手势监听
     * @return 手势检测器
     */
    public static GestureDetectors newInstance(Context context, OnGestureListener listener) {
        final GestureDetectors gestureDetector;
        final int sdkVersion = Build.VERSION.SDK_INT;
        // The checks run from oldest to newest: below Eclair gives Cupcake, below Froyo gives
        // Eclair; on API 21 both checks fail and FroyoGestureDetectors is used.
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            gestureDetector = new CupcakeGestureDetectors(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            gestureDetector = new EclairGestureDetectors(context);
        } else {
            gestureDetector = new FroyoGestureDetectors(context);
        }

        gestureDetector.setOnGestureListener(listener);
        return gestureDetector;
    }
}
