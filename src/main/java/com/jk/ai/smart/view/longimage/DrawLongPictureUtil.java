package com.jk.ai.smart.view.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stitches the chosen pictures, in list order, into one long picture: top to bottom at a common
 * width, or left to right at a common height, optionally with a white border around and between
 * them, and saves it for the user.
 */
public class DrawLongPictureUtil {

    /** Longest side a stitched picture is scaled to. */
    private static final int MAX_SIDE = 1080;
    private final Context context;

    public DrawLongPictureUtil(Context context) {
        this.context = context;
    }

    /**
     * @param isVer    top to bottom (true) or left to right
     * @param isBor    white border around and between the pictures
     * @param clientId user the saved file belongs to
     * @return path of the saved picture
     */
    public String draw(List<LocalMedia> list, boolean isVer, boolean isBor, String clientId) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int side = 0;
        for (LocalMedia media : list) {
            Bitmap bitmap = decode(media.getPath(), MAX_SIDE);
            bitmaps.add(bitmap);
            side = Math.max(side, isVer ? bitmap.getWidth() : bitmap.getHeight());
        }
        side = Math.min(side, MAX_SIDE);
        int border = isBor ? side / 90 : 0;
        int length = border;
        for (Bitmap bitmap : bitmaps) {
            length += (isVer ? bitmap.getHeight() * side / bitmap.getWidth() : bitmap.getWidth() * side / bitmap.getHeight()) + border;
        }
        Bitmap result = isVer ? Bitmap.createBitmap(side + 2 * border, length, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(length, side + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int offset = border;
        for (Bitmap bitmap : bitmaps) {
            Rect dst;
            if (isVer) {
                int h = bitmap.getHeight() * side / bitmap.getWidth();
                dst = new Rect(border, offset, border + side, offset + h);
                offset += h + border;
            } else {
                int w = bitmap.getWidth() * side / bitmap.getHeight();
                dst = new Rect(offset, border, offset + w, border + side);
                offset += w + border;
            }
            canvas.drawBitmap(bitmap, null, dst, paint);
            bitmap.recycle();
        }
        return FileUtils.savePhoto(context, clientId, result);
    }

    /** Decodes a picture file, halving its size while it stays at least twice maxSide. */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
