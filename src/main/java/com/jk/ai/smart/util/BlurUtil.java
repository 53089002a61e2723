/*
 * Approximates a Gaussian blur with three rounds of box blurring. boxBlur averages rows and writes
 * its output transposed, so the same routine handles both directions. Two calls per round restore
 * the original orientation in pixels.
 */
package com.jk.ai.smart.util;

import android.graphics.Bitmap;

/**
 * 模糊：横向、纵向各做三遍滑动平均（近似高斯模糊）。
 */
public class BlurUtil {

    /**
     * radius 为模糊半径（像素）；canReuseInBitmap 为 true 且 bitmap 可修改时直接写回原图。
     */
    public static Bitmap doBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // When the bitmap cannot be reused, a mutable copy is blurred instead; radius below 1
        // still returns that copy unblurred.
        Bitmap out = canReuseInBitmap && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth(), h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius is split across the three rounds: radius 9 gives r = 3, a 7-pixel window, and
        // radius 1 or 2 gives r = 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, r);   // 横向，结果转置写入 temp
            boxBlur(temp, pixels, h, w, r);   // 纵向，再转置回来
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * 对 src（w x h）每一行做半径 r 的滑动平均，结果转置写到 dst（h x w）。
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // Indexes are clamped, so edge pixels repeat beyond the border and every sum
                // always covers div samples.
                int c = src[row + Math.min(w - 1, Math.max(0, i))];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each channel average is at most 255, so shifting alpha into the top byte
                // rebuilds a valid ARGB int.
                dst[x * h + y] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div);
                // Slides the window one step: adds the pixel entering at x + r + 1 and drops the
                // one leaving at x - r, both clamped to the row.
                int in = src[row + Math.min(w - 1, x + r + 1)];
                int outC = src[row + Math.max(0, x - r)];
                a += (in >>> 24) - (outC >>> 24);
                red += ((in >> 16) & 0xff) - ((outC >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((outC >> 8) & 0xff);
                b += (in & 0xff) - (outC & 0xff);
            }
        }
    }
}
