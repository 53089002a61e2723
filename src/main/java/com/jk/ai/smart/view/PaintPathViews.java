package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jk.ai.smart.event.PreviewEvent;
import com.jk.ai.smart.model.bean.TouchBit;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Brush view over a picture. In matting mode (manual optimise of a cut-out) it shows the cut-out
 * mask with every stroke applied: "out" strokes clear pixels, "in" strokes bring the original
 * picture back. In erasure mode it shows the picture with the strokes not yet erased in red and
 * hands each finished stroke to {@link onCallBack}. Strokes are kept in the pixel space of the
 * picture (see {@link #setWidth}), with undo and redo. While a finger is down a magnifier picture
 * is posted on EventBus as {@code TouchBit} type 122 (null picture when the finger lifts).
 * The setters may be called off the main thread; they only store and post a redraw.
 */
public class PaintPathViews extends ImageView {

    /** Receives each finished stroke in erasure mode. */
    public interface onCallBack {
        void onDown(PPath bean);
    }

    /** One brush stroke, in the picture's pixel space. */
    public static class PPath {
        private final Path path = new Path();
        private float paintWidth;
        private boolean out;
        private boolean draw;
        private String url, orgin_Url;

        /** The stroke line; draw it with a round-capped stroke of {@link #getPaintWidth()}. */
        public Path getPath() {
            return path;
        }

        public float getPaintWidth() {
            return paintWidth;
        }

        /** True for a stroke that removes (erase / cut away), false for one that keeps. */
        public boolean isOut() {
            return out;
        }

        /**
         * True once the stroke has gone out as an erasure mask (set after onCallBack.onDown);
         * a new mask is drawn from the strokes with isDraw() false.
         */
        public boolean isDraw() {
            return draw;
        }

        public void setDraw(boolean draw) {
            this.draw = draw;
        }

        /** Path of the picture that results from this stroke (erasure). */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Path of the picture the stroke was drawn on; null when it was the first picture. */
        public String getOrgin_Url() {
            return orgin_Url;
        }
    }

    private final List<PPath> before = new ArrayList<>();
    private final List<PPath> next = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix toView = new Matrix();
    private final Matrix toImage = new Matrix();
    private Bitmap image, mask, result;
    private int imageWidth, imageHeight;
    private boolean isOut, isErasure, isMatting;
    private float brushSize;
    /** Strokes before this index are already part of the picture (erasure mode). */
    private int applied;
    private PPath current;
    private onCallBack callBack;

    public PaintPathViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * @param isOut     strokes remove (true) or keep (false)
     * @param size      brush diameter in dp
     * @param isErasure erasure mode: strokes are shown in red and reported through onCallBack
     * @param isMatting matting mode: the mask is shown with the strokes applied
     */
    public void setOutDraw(boolean isOut, int size, boolean isErasure, boolean isMatting) {
        this.isOut = isOut;
        this.brushSize = size * getResources().getDisplayMetrics().density;
        this.isErasure = isErasure;
        this.isMatting = isMatting;
    }

    public void setOnCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    /** The picture shown (erasure) or the original picture that "in" strokes bring back (matting). */
    @Override
    public void setImageBitmap(Bitmap bm) {
        image = bm;
        postInvalidate();
    }

    /** Size of the picture, which is the space strokes are kept in. */
    public void setWidth(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /** The cut-out whose alpha the matting strokes edit. */
    public void setMaskBitmap(Bitmap bitmap) {
        mask = bitmap;
    }

    /** Starts a new session: forgets all strokes and rebuilds what is shown. */
    public void initView() {
        before.clear();
        next.clear();
        applied = 0;
        rebuild();
    }

    /** The picture now holds every stroke so far (a new erasure result was set). */
    public void initBitmap() {
        applied = before.size();
        postInvalidate();
    }

    public List<PPath> getPathList() {
        return before;
    }

    public boolean isBeforeEmpty() {
        return before.isEmpty();
    }

    public boolean isNextEmpty() {
        return next.isEmpty();
    }

    /** Undo (matting). */
    public void goBefore() {
        if (!before.isEmpty()) {
            next.add(before.remove(before.size() - 1));
            rebuild();
        }
    }

    /** Redo (matting). */
    public void goBack() {
        if (!next.isEmpty()) {
            before.add(next.remove(next.size() - 1));
            rebuild();
        }
    }

    /**
     * Undo (erasure): the last stroke moves to the redo list. Returns the newest remaining stroke
     * that has a result picture, or null when the first picture should be shown again.
     */
    public PPath nextStep() {
        if (before.isEmpty()) {
            return null;
        }
        next.add(before.remove(before.size() - 1));
        applied = Math.min(applied, before.size());
        return lastWithUrl();
    }

    /** Redo (erasure): returns the stroke brought back, or null when there is none. */
    public PPath beforeStep() {
        if (next.isEmpty()) {
            return null;
        }
        PPath p = next.remove(next.size() - 1);
        before.add(p);
        return p;
    }

    private PPath lastWithUrl() {
        for (int i = before.size() - 1; i >= 0; i--) {
            if (before.get(i).getUrl() != null) {
                return before.get(i);
            }
        }
        return null;
    }

    /** Rebuilds the matting result: the mask with every stroke applied in order. */
    private void rebuild() {
        if (isMatting && mask != null) {
            result = mask.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            for (PPath p : before) {
                applyStroke(canvas, p);
            }
        }
        postInvalidate();
    }

    private void applyStroke(Canvas canvas, PPath p) {
        strokePaint.setStrokeWidth(p.paintWidth);
        if (p.out) {
            strokePaint.setShader(null);
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            strokePaint.setShader(image == null ? null : new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        canvas.drawPath(p.path, strokePaint);
        strokePaint.setShader(null);
        strokePaint.setXfermode(null);
    }

    private Bitmap shown() {
        return isMatting && result != null ? result : image;
    }

    private boolean updateMatrix() {
        Bitmap b = shown();
        if (b == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int w = imageWidth > 0 ? imageWidth : b.getWidth();
        int h = imageHeight > 0 ? imageHeight : b.getHeight();
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        toView.invert(toImage);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (updateMatrix()) {
            drawContent(canvas);
        }
    }

    /** Picture (or matting result) and pending erasure strokes, in view coordinates. */
    private void drawContent(Canvas canvas) {
        Bitmap b = shown();
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(b, new Matrix(), bitmapPaint);
        if (isErasure && !isMatting) {
            strokePaint.setColor(Color.argb(120, 255, 59, 48));
            for (int i = applied; i < before.size(); i++) {
                strokePaint.setStrokeWidth(before.get(i).paintWidth);
                canvas.drawPath(before.get(i).path, strokePaint);
            }
            strokePaint.setColor(Color.BLACK);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateMatrix()) {
            return false;
        }
        float[] pt = {event.getX(), event.getY()};
        toImage.mapPoints(pt);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                current = new PPath();
                current.out = isOut;
                current.paintWidth = toImage.mapRadius(brushSize);
                PPath origin = lastWithUrl();
                current.orgin_Url = origin == null ? null : origin.getUrl();
                current.path.moveTo(pt[0], pt[1]);
                current.path.lineTo(pt[0] + 0.1f, pt[1]);
                before.add(current);
                next.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                current.path.lineTo(pt[0], pt[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                PPath done = current;
                current = null;
                postMagnifier(null, event);
                invalidate();
                if (isErasure && callBack != null) {
                    callBack.onDown(done);
                    done.setDraw(true);
                }
                return true;
            default:
                return true;
        }
        if (isMatting && result != null) {
            applyStroke(new Canvas(result), current);
        }
        invalidate();
        postMagnifier(magnify(event.getX(), event.getY()), event);
        return true;
    }

    /** A 2x view of the area around the finger, with the brush outline in the middle. */
    private Bitmap magnify(float x, float y) {
        int size = (int) (140 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        canvas.save();
        canvas.translate(size / 2f, size / 2f);
        canvas.scale(2, 2);
        canvas.translate(-x, -y);
        drawContent(canvas);
        canvas.restore();
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3);
        ring.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, brushSize, ring);
        return bitmap;
    }

    private void postMagnifier(Bitmap bitmap, MotionEvent event) {
        PreviewEvent previewEvent = new PreviewEvent();
        previewEvent.touchBitamp = bitmap;
        previewEvent.isMatting = isMatting;
        // The magnifier sits in the corner away from the finger.
        previewEvent.x = event.getX() < getWidth() / 2f ? Gravity.RIGHT : Gravity.LEFT;
        EventBus.getDefault().post(new TouchBit(122, previewEvent));
    }
}
