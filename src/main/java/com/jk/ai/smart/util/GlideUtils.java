/*
 * Loads a path or URL into an ImageView with a placeholder.
 */
package com.jk.ai.smart.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 带占位图的图片加载。
 */
public class GlideUtils {

    public static void showImageView(Context context, Drawable placeholder, String path, ImageView imageView) {
        // The placeholder is shown until the image loads.
        Glide.with(context).load(path).placeholder(placeholder).into(imageView);
    }
}
