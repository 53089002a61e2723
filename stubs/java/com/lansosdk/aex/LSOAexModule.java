// Stand-in for the video-template SDK (not served): a plain stand-in for a video template and its
// renderer. The template is an unpacked folder whose data.json lists its pictures,
// {"images":["img_0.png",...]}, one slot each; the video is a slideshow of the slots' pictures,
// encoded as H.264 MP4 with the pure-Java jcodec.
package com.lansosdk.aex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A video template: its picture slots, and the video made from them. */
public class LSOAexModule {

    private static final int FRAME_RATE = 5;
    private static final int SECONDS_PER_PICTURE = 2;

    private final List<LSOAexImage> aexImageList = new ArrayList<>();
    private final int width;
    private final int height;

    /** Reads the template unpacked in templateDir; its size is that of its first picture. */
    public LSOAexModule(String templateDir) throws IOException {
        try {
            File json = new File(templateDir, "data.json");
            JSONArray images = new JSONObject(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("images");
            for (int i = 0; i < images.length(); i++) {
                aexImageList.add(new LSOAexImage(new File(templateDir, images.getString(i)).getPath()));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (aexImageList.isEmpty()) {
            throw new IOException("模板没有图片");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(aexImageList.get(0).getPath(), bounds);
        if (bounds.outWidth < 2 || bounds.outHeight < 2) {
            throw new IOException("无法读取 " + aexImageList.get(0).getPath());
        }
        // The encoder's chroma planes take even sizes.
        width = bounds.outWidth & ~1;
        height = bounds.outHeight & ~1;
    }

    public List<LSOAexImage> getAexImageList() {
        return aexImageList;
    }

    /** Writes the video to outPath: each slot's picture in turn, filling the frame. */
    public void export(String outPath) throws IOException {
        SeekableByteChannel out = NIOUtils.writableChannel(new File(outPath));
        try {
            encode(SequenceEncoder.createWithFps(out, Rational.R(FRAME_RATE, 1)));
        } finally {
            out.close();
        }
    }

    private void encode(SequenceEncoder encoder) throws IOException {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];
        for (LSOAexImage image : aexImageList) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
            if (bitmap == null) {
                throw new IOException("无法读取 " + image.getPath());
            }
            float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
            frame.eraseColor(0xff000000);
            new Canvas(frame).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            bitmap.recycle();
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            // jcodec keeps RGB samples as bytes shifted by -128.
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            for (int i = 0; i < pixels.length; i++) {
                rgb[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
                rgb[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
                rgb[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
            }
            for (int i = 0; i < FRAME_RATE * SECONDS_PER_PICTURE; i++) {
                encoder.encodeNativeFrame(picture);
            }
        }
        frame.recycle();
        encoder.finish();
    }
}
