package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide for lists and the picture selector's callers.
 */
public class GlideEngine {
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * Loads a background or template picture (url or file path) into imageView. The views in
     * shownWhenLoaded (buttons drawn over the picture) are hidden until the load has ended.
     */
    public void loadBgImage(Context context, String url, ImageView imageView, final View... shownWhenLoaded) {
        setVisibility(shownWhenLoaded, View.INVISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                setVisibility(shownWhenLoaded, View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                setVisibility(shownWhenLoaded, View.VISIBLE);
                return false;
            }
        }).into(imageView);
    }

    private static void setVisibility(View[] views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /** Draws the drawable at its intrinsic size into a new bitmap (opaque ones as RGB_565). */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
