// Stand-in for the SimpleCropView library (not served): a small working replacement. The view shows
// a picture with a crop frame that keeps the ratio of its CropMode, starts centred at the largest
// size of that ratio and can be moved (drag inside) or resized (drag a corner); crop() cuts the
// framed part out of the full-size source and save() writes a bitmap to a uri.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.CropMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** ImageView (fit centre) with a crop frame drawn over the picture. */
public class CropImageView extends ImageView {
    /** Longest side of a full-size decode, to stay within memory. */
    private static final int MAX_SIDE = 4096;
    private static final int NONE = -1, MOVE = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** Where the picture lies and where the frame lies, both in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private CropMode mode = CropMode.FREE;
    private Bitmap bitmap;
    /** Size of the source picture, upright, and the initial frame in its pixels (or null). */
    private int srcW, srcH;
    private RectF initialFrame;
    /** Corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), MOVE or NONE. */
    private int drag = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Sets the frame ratio and puts the frame back at its centred, largest size. */
    public void setCropMode(CropMode mode) {
        this.mode = mode;
        initialFrame = null;
        resetFrame();
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest crop(Uri source) {
        return new CropRequest(source);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    /** Loads a picture into the view; the frame is placed once it is shown. */
    public class LoadRequest {
        private final Uri uri;
        private RectF frameRect;
        private boolean thumbnail;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** Initial frame in the source picture's pixels; null centres it. */
        public LoadRequest initialFrameRect(RectF frameRect) {
            this.frameRect = frameRect;
            return this;
        }

        /** True shows a smaller copy (at most 1024 px a side) of the picture. */
        public LoadRequest useThumbnail(boolean thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public void execute(final LoadCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int[] size = new int[2];
                        final Bitmap shown = decode(uri, thumbnail ? 1024 : 2048, size);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                srcW = size[0];
                                srcH = size[1];
                                initialFrame = frameRect;
                                bitmap = shown;
                                setImageBitmap(shown);
                                resetFrame();
                                callback.onSuccess();
                            }
                        });
                    } catch (Exception e) {
                        fail(callback, e);
                    }
                }
            }, "crop-load").start();
        }

        private void fail(final LoadCallback callback, final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }

    /** Cuts the framed part out of the source picture at full size. */
    public class CropRequest {
        private final Uri source;

        CropRequest(Uri source) {
            this.source = source;
        }

        public void execute(final CropCallback callback) {
            if (bitmap == null || frame.isEmpty()) {
                callback.onError(new IllegalStateException("no picture loaded"));
                return;
            }
            final RectF part = new RectF((frame.left - imageRect.left) / imageRect.width(),
                    (frame.top - imageRect.top) / imageRect.height(),
                    (frame.right - imageRect.left) / imageRect.width(),
                    (frame.bottom - imageRect.top) / imageRect.height());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap cropped = null;
                    Exception error = null;
                    try {
                        Bitmap src = decode(source, MAX_SIDE, new int[2]);
                        int x = Math.round(part.left * src.getWidth());
                        int y = Math.round(part.top * src.getHeight());
                        int w = Math.max(1, Math.min(Math.round(part.width() * src.getWidth()), src.getWidth() - x));
                        int h = Math.max(1, Math.min(Math.round(part.height() * src.getHeight()), src.getHeight() - y));
                        cropped = Bitmap.createBitmap(src, x, y, w, h);
                    } catch (Exception e) {
                        error = e;
                    }
                    final Bitmap result = cropped;
                    final Exception failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) {
                                callback.onSuccess(result);
                            } else {
                                callback.onError(failure);
                            }
                        }
                    });
                }
            }, "crop-crop").start();
        }
    }

    /** Writes a bitmap to a file (or content) uri. */
    public class SaveRequest {
        private final Bitmap image;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public void execute(final Uri uri, final SaveCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Exception error = null;
                    try {
                        OutputStream os;
                        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                            File file = new File(uri.getPath());
                            file.getParentFile().mkdirs();
                            os = new FileOutputStream(file);
                        } else {
                            os = getContext().getContentResolver().openOutputStream(uri);
                        }
                        try {
                            // The quality is always 100 here, while SimpleCropView lets
                            // compressQuality set it.
                            image.compress(format, 100, os);
                        } finally {
                            os.close();
                        }
                    } catch (Exception e) {
                        error = e;
                    }
                    final Exception failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) {
                                callback.onSuccess(uri);
                            } else {
                                callback.onError(failure);
                            }
                        }
                    });
                }
            }, "crop-save").start();
        }
    }

    /** Decodes an upright copy at most maxSide a side; size receives the full upright size. */
    private Bitmap decode(Uri uri, int maxSide, int[] size) throws IOException {
        // The uri is read only as a file path, so a content uri fails here with an IOException,
        // whereas SimpleCropView opens a content uri through the ContentResolver.
        String path = uri.getPath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > maxSide) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(path, o);
        if (b == null) {
            throw new IOException("cannot decode " + uri);
        }
        int degrees = new ExifInterface(path).getRotationDegrees();
        boolean turned = degrees == 90 || degrees == 270;
        size[0] = turned ? o.outHeight : o.outWidth;
        size[1] = turned ? o.outWidth : o.outHeight;
        if (degrees == 0) {
            return b;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /** Width over height the frame must keep, or 0 for a free frame. */
    private float ratio() {
        return mode == CropMode.FIT_IMAGE ? imageRect.width() / imageRect.height() : mode.ratio();
    }

    /** Fits the picture into the view and places the frame: initial rect, or centred and largest. */
    private void resetFrame() {
        int availW = getWidth() - getPaddingLeft() - getPaddingRight();
        int availH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || availW <= 0 || availH <= 0) {
            return;
        }
        float scale = Math.min((float) availW / bitmap.getWidth(), (float) availH / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
        float il = getPaddingLeft() + (availW - iw) / 2, it = getPaddingTop() + (availH - ih) / 2;
        imageRect.set(il, it, il + iw, it + ih);
        if (initialFrame != null) {
            float sx = iw / srcW, sy = ih / srcH;
            frame.set(il + initialFrame.left * sx, it + initialFrame.top * sy,
                    il + initialFrame.right * sx, it + initialFrame.bottom * sy);
            frame.intersect(imageRect);
        } else {
            float r = ratio();
            float fw = iw, fh = ih;
            if (r > 0) {
                if (iw / ih > r) {
                    fw = ih * r;
                } else {
                    fh = iw / r;
                }
            }
            frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                    imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density / 2);
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int c = 0; c < 4; c++) {
            canvas.drawCircle(cornerX(c), cornerY(c), 6 * density, paint);
        }
    }

    private float cornerX(int c) {
        return c == 0 || c == 3 ? frame.left : frame.right;
    }

    private float cornerY(int c) {
        return c == 0 || c == 1 ? frame.top : frame.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = NONE;
                float reach = 24 * density;
                for (int c = 0; c < 4 && drag == NONE; c++) {
                    if (Math.abs(x - cornerX(c)) < reach && Math.abs(y - cornerY(c)) < reach) {
                        drag = c;
                    }
                }
                if (drag == NONE && frame.contains(x, y)) {
                    drag = MOVE;
                }
                if (drag == NONE) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == MOVE) {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(x - lastX, imageRect.right - frame.right));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(y - lastY, imageRect.bottom - frame.bottom));
                    frame.offset(dx, dy);
                } else if (drag != NONE) {
                    resizeTo(x, y);
                }
                invalidate();
                break;
            default:
                drag = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the dragged corner towards (x, y), keeping the opposite corner, the ratio and the picture. */
    private void resizeTo(float x, float y) {
        boolean left = drag == 0 || drag == 3, top = drag == 0 || drag == 1;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
        float maxW = left ? ax - imageRect.left : imageRect.right - ax;
        float maxH = top ? ay - imageRect.top : imageRect.bottom - ay;
        float min = 32 * density;
        float w = Math.min(Math.max(left ? ax - x : x - ax, min), maxW);
        float h = Math.min(Math.max(top ? ay - y : y - ay, min), maxH);
        float r = ratio();
        if (r > 0) {
            if (w / h > r) {
                w = h * r;
            } else {
                h = w / r;
            }
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
