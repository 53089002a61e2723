/*
 * Converts images to and from unwrapped Base64 for upload and download. newBitmap tiles one photo
 * into a centred grid on a white print sheet. The sheet grows when the grid is larger than the
 * default size.
 */
package com.jk.ai.smart.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片与 Base64 的互转，以及证件照排版。
 */
public class ImageUtils {

    /** 排版相纸：6 寸 300dpi */
    private static final int SHEET_WIDTH = 1800, SHEET_HEIGHT = 1200, GAP = 20;

    /**
     * 文件内容的 Base64（不换行）；读取失败时为 null。
     */
    public static String imageToBase64(String path) {
        File file = new File(path);
        // The whole file is read into one array sized from its length, so the file must fit in an
        // int-sized buffer.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file returns null instead of a string.
            return null;
        }
    }

    /**
     * bitmap 按 PNG 编码后的 Base64（不换行）。
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT decoding also accepts the NO_WRAP output that bitmapToString and imageToBase64
        // produce.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 在白色相纸（至少 1800x1200）上居中排 line 列、row 行的 bitmap，彼此间隔 20 像素。
     */
    public static Bitmap newBitmap(Bitmap bitmap, int line, int row) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // With w=300, h=400, line=4 and row=2, gridW = 4*300 + 3*20 = 1260 and gridH = 2*400 + 20
        // = 820.
        int gridW = line * w + (line - 1) * GAP, gridH = row * h + (row - 1) * GAP;
        // A grid larger than the default sheet enlarges the sheet, so tiles are never clipped.
        int sheetW = Math.max(SHEET_WIDTH, gridW), sheetH = Math.max(SHEET_HEIGHT, gridH);
        Bitmap sheet = Bitmap.createBitmap(sheetW, sheetH, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts transparent, so it is filled white here.
        sheet.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(sheet);
        // Continuing the example, left = (1800 - 1260) / 2 = 270 and top = (1200 - 820) / 2 = 190.
        int left = (sheetW - gridW) / 2, top = (sheetH - gridH) / 2;
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < line; c++) {
                canvas.drawBitmap(bitmap, left + c * (w + GAP), top + r * (h + GAP), null);
            }
        }
        return sheet;
    }
}
