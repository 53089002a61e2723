/*
 * Static bitmap helpers that mostly draw with Canvas into new ARGB_8888 bitmaps. They cover size
 * fitting, view capture, solid and gradient backgrounds, stroke masks built from PaintPathViews
 * paths, layering, size-bounded compression, format sniffing and a single-color test. The three
 * path helpers share strokePaint, so masks and cut-outs use the same round strokes at each path's
 * own width.
 */
package com.jk.ai.smart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jess.baselibrary.utils.BitmapUtil;
import com.jk.ai.smart.view.PaintPathViews;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 图片处理：读取、缩放、截取视图、纯色与渐变底、涂抹遮罩、压缩与格式判断。
 */
public class BitmapUtils {

    public static Bitmap getBitmap(String path) {
        // decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 等比缩放到能放进 width x height 的最大尺寸（消除笔按容器大小显示图片，不变形）。
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // Example: 1000x500 fitted into 300x300 gives min(0.3, 0.6) = 0.3, so the result is
        // 300x150.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return BitmapUtil.resizeByWH(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    /**
     * scaleBitmap and zoomBitmap behave exactly like resizeBitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return resizeBitmap(bitmap, width, height);
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return resizeBitmap(bitmap, width, height);
    }

    /**
     * 按视图当前大小截取视图内容。
     */
    public static Bitmap createViewBitmap(View view) {
        return BitmapUtil.createBitmapFromView(view);
    }

    public static Bitmap createViewBitmap(View view, Context context) {
        return createViewBitmap(view);
    }

    /**
     * 把视图画进 width x height 的图片。
     */
    public static Bitmap createViewBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The view draws at its current layout with no scaling; anything outside width x height is
        // cut off.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 纯色图，color 形如 "#RRGGBB" 或 "#AARRGGBB"。
     */
    public static Bitmap createBitmap(int width, int height, String color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        bitmap.eraseColor(Color.parseColor(color));
        return bitmap;
    }

    /**
     * 从上到下的渐变底色上画出 bitmap，大小与 bitmap 相同。
     */
    public static Bitmap drawBg4Bitmap(int startColor, int endColor, Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The gradient runs along y from 0 to the height and clamps at both ends; transparent
        // parts of bitmap let it show through.
        paint.setShader(new LinearGradient(0, 0, 0, bitmap.getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so each side is raised to at least 1 to keep
        // createBitmap from failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 画笔路径的画笔：圆头描边，宽度为该笔的粗细；clear 为 true 时擦成透明。
     */
    private static Paint strokePaint(PaintPathViews.PPath p, int color, boolean clear) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(p.getPaintWidth());
        paint.setColor(color);
        if (clear) {
            // CLEAR zeroes every pixel under the stroke, so only the stroke's shape and width
            // matter, not its color.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    /**
     * 消除笔的遮罩：width x height 的黑底，还没发出去消除的笔画（isDraw 为 false）为白色。
     */
    public static Bitmap createCutBtimap(Bitmap source, List<PaintPathViews.PPath> paths, int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(mask);
        for (PaintPathViews.PPath p : paths) {
            // Strokes already marked as drawn are skipped, so only new strokes turn white; paths
            // are used in mask coordinates without scaling.
            if (!p.isDraw()) {
                canvas.drawPath(p.getPath(), strokePaint(p, Color.WHITE, false));
            }
        }
        return mask;
    }

    /**
     * 手动抠图：抠图结果缩放到 width x height，去除的笔画（isOut）经过的地方变透明。
     */
    public static Bitmap createBitmap(Bitmap cut, List<PaintPathViews.PPath> paths, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // cut is stretched over the whole canvas, so the paths must already be in width x height
        // coordinates.
        canvas.drawBitmap(cut, null, new Rect(0, 0, width, height), null);
        for (PaintPathViews.PPath p : paths) {
            if (p.isOut()) {
                canvas.drawPath(p.getPath(), strokePaint(p, Color.BLACK, true));
            }
        }
        return result;
    }

    /**
     * 手动抠图：原图中被保留笔画（非 isOut）找回的部分，按笔画顺序，之后的去除笔画会再去掉；其余透明。
     */
    public static Bitmap createOrgBtimap(Bitmap original, List<PaintPathViews.PPath> paths, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (PaintPathViews.PPath p : paths) {
            // Keep strokes paint opaque and remove strokes clear, in list order, so where strokes
            // overlap the later one wins.
            canvas.drawPath(p.getPath(), strokePaint(p, Color.BLACK, p.isOut()));
        }
        Paint paint = new Paint();
        // SRC_IN keeps original pixels only where the stroke layer is opaque, leaving everything
        // else transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    /**
     * 在 width x height 的画布上先画 bottom 再画 top。
     */
    public static Bitmap fuseBitmap(Bitmap bottom, Bitmap top, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect rect = new Rect(0, 0, width, height);
        canvas.drawBitmap(bottom, null, rect, null);
        // Both layers are stretched to the full canvas; transparent pixels in top show bottom
        // underneath.
        canvas.drawBitmap(top, null, rect, null);
        return result;
    }

    /**
     * 缩小图片，直到按 PNG 编码后不超过 maxKb 千字节。
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double maxKb) {
        double kb = pngKb(bitmap);
        // The loop also stops once a side reaches 1 px, so an unreachable maxKb cannot loop
        // forever.
        while (kb > maxKb && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            // PNG size grows roughly with pixel count, so sides scale by sqrt(maxKb/kb), capped at
            // 0.9 so each round shrinks at least 10%. For example, 400 KB with a 100 KB limit
            // halves the sides, and 120 KB with a 100 KB limit uses 0.9 instead of about 0.913.
            double scale = Math.min(0.9, Math.sqrt(maxKb / kb));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            kb = pngKb(bitmap);
        }
        return bitmap;
    }

    private static double pngKb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; each check encodes the whole image
        // again.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.size() / 1024.0;
    }

    /**
     * 图片格式，如 "png"、"jpeg"；无法识别时为空串。
     */
    public static String getPicType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header and allocates no pixels; an outMimeType of
        // "image/png" yields "png".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        return mime == null ? "" : mime.substring(mime.indexOf('/') + 1);
    }

    /**
     * 与左上角颜色明显不同的像素占比小于 percent 时，视为单一颜色的图。
     */
    public static boolean isSimpleColorImg(Bitmap bitmap, float percent) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Samples about 10000 pixels: for 1000x1000 the step is sqrt(100) = 10, which gives a
        // 100x100 grid.
        int step = Math.max(1, (int) Math.sqrt((double) width * height / 10000));
        int base = bitmap.getPixel(0, 0);
        int total = 0, differ = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int c = bitmap.getPixel(x, y);
                total++;
                // A sample differs when the sum of its RGB channel differences exceeds 30; alpha
                // is ignored.
                if (Math.abs(Color.red(c) - Color.red(base)) + Math.abs(Color.green(c) - Color.green(base))
                        + Math.abs(Color.blue(c) - Color.blue(base)) > 30) {
                    differ++;
                }
            }
        }
        // percent is a fraction: with 10000 samples and 0.05, fewer than 500 differing samples
        // count as a single color.
        return differ < total * percent;
    }
}
