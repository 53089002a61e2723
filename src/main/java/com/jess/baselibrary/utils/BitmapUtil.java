package com.jess.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.jess.baselibrary.bean.BitmapModel;

/**
 * Scaling of pictures and snapshots of views.
 */
public class BitmapUtil {

    /** The view as it is drawn now, at its laid-out size. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Stretches the picture to exactly width x height. */
    public static Bitmap resizeByWH(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales both sides by scale: 0.5 turns 400x300 into 200x150. */
    public static Bitmap resizeImage(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales a template layer by the ratio between the shown background and the template size,
     * and its position (x, y) with it.
     */
    public static BitmapModel resizeImage(Bitmap bitmap, float widthScale, float heightScale, float x, float y) {
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapModel(scaled, x * widthScale, y * heightScale);
    }

    /** Decodes the file at no more than about twice the wanted size, then scales it to width x height. */
    public static Bitmap resizeImage2(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path, options), width, height, true);
    }
}
