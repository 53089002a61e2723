/*
 * Loads an image URL into an ImageView cropped to a circle.
 */
package com.jk.ai.smart.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 圆形头像加载。
 */
public class GlideUtil {

    public static void loadWXImage(String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the view's lifecycle.
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }
}
