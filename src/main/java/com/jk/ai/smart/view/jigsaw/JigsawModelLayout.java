/*
 * Keeps one Cell per template area. reDraw decodes the pictures, and each draw recomputes the
 * areas' pixel rectangles from the current size, padding and border flag before painting. matrixOf
 * scales each picture to cover its rectangle and clamps the user's offset so no white shows inside
 * an area. Touch handling picks the cell under the finger and updates that cell's offset or zoom,
 * and the next draw applies the change. setImagePathList and setTemplateEntity must come before
 * reDraw.
 */
package com.jk.ai.smart.view.jigsaw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.R;
import com.jk.ai.smart.listener.CallBack;
import com.jk.ai.smart.model.bean.TemplateEntity;
import com.jk.ai.smart.view.longimage.DrawLongPictureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Template jigsaw: the template's areas (fractions of the inner area) each show one chosen
 * picture, cropped to fill it, on white. Touching an area selects it; one finger moves its
 * picture and two fingers zoom it, always keeping the area covered. With a border the areas are
 * set apart by white gaps.
 */
public class JigsawModelLayout extends View {

    /** One area of the template and the picture in it. */
    private static class Cell {
        /**
         * dx and dy are the picture centre's offset from the area centre in pixels, and scale is
         * the user's zoom (at least 1) applied on top of the covering scale. rect is rebuilt on
         * every layout.
         */
        TemplateEntity.Area area;
        Bitmap bitmap;
        float dx, dy, scale = 1f;
        final RectF rect = new RectF();
    }

    /**
     * With borders each rectangle shrinks by GAP / 2 = 5 px on every side, so neighbouring areas
     * end up 10 px apart.
     */
    private static final int GAP = 10;
    private final List<Cell> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private List<LocalMedia> pathList = new ArrayList<>();
    private TemplateEntity entity;
    private CallBack callBack;
    private boolean showSelected, isBound;
    /**
     * -1 means no cell is selected.
     */
    private int selected = -1;
    /**
     * lastX and lastY hold the previous pointer position for dragging, and lastDist holds the
     * previous finger spacing for zooming.
     */
    private float lastX, lastY, lastDist;

    public JigsawModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width for the selection frame: 3 dp.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Told when the pictures are in place after {@link #reDraw}. */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setImagePathList(List<LocalMedia> list) {
        this.pathList = list;
    }

    public void setTemplateEntity(TemplateEntity entity) {
        this.entity = entity;
    }

    /** Lays the pictures into the template for a view of width x height. */
    public void reDraw(int width, int height, boolean isBound) {
        this.isBound = isBound;
        // Any earlier pictures and selection are dropped. With an empty list the loop never runs,
        // so nothing but white is drawn.
        cells.clear();
        selected = -1;
        List<TemplateEntity.Area> areas = entity.getAreas();
        for (int i = 0; i < areas.size() && !pathList.isEmpty(); i++) {
            Cell cell = new Cell();
            cell.area = areas.get(i);
            // Each picture is decoded for the larger pixel side of its area. For a 1000×800 view
            // and an area 0.5 wide and 0.25 tall, side = max(500, 200) = 500, and decode reduces a
            // 4000 px picture to 500 px. width and height only size the decode; the rectangles use
            // the view's actual size at draw time.
            int side = (int) Math.max(width * (cell.area.right - cell.area.left), height * (cell.area.bottom - cell.area.top));
            // Pictures repeat when the template has more areas than pictures: 3 areas with 2
            // pictures get pictures 0, 1, 0.
            cell.bitmap = DrawLongPictureUtil.decode(pathList.get(i % pathList.size()).getPath(), side);
            cells.add(cell);
        }
        invalidate();
        if (callBack != null) {
            // Called at once, before the invalidated frame is drawn.
            callBack.onFinish();
        }
    }

    public void setShowSelectedState(boolean show) {
        showSelected = show;
        invalidate();
    }

    /** Borders on or off; the screen changes the padding to match. */
    public void setBoundSelectedState(boolean isBound) {
        this.isBound = isBound;
        invalidate();
    }

    private void layoutCells() {
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight(), h = getHeight() - top - getPaddingBottom();
        float inset = isBound ? GAP / 2f : 0;
        for (Cell cell : cells) {
            // Area fractions scale the inner size and are shifted by the padding: left 0.5, inner
            // width 1000 and padding 20 give 520.
            cell.rect.set(left + cell.area.left * w, top + cell.area.top * h, left + cell.area.right * w, top + cell.area.bottom * h);
            cell.rect.inset(inset, inset);
        }
    }

    /** Crops the picture to fill its area, then applies the user's zoom and move (kept covering). */
    private Matrix matrixOf(Cell cell) {
        RectF r = cell.rect;
        int bw = cell.bitmap.getWidth(), bh = cell.bitmap.getHeight();
        // The covering scale is the larger of the two ratios. A 1000×1000 picture in a 500×200
        // rectangle gets max(0.5, 0.2) = 0.5 and is drawn at 500×500, so maxDx = 0 and maxDy =
        // 150.
        float scale = Math.max(r.width() / bw, r.height() / bh) * cell.scale;
        float maxDx = (bw * scale - r.width()) / 2, maxDy = (bh * scale - r.height()) / 2;
        // The clamped offset is written back into the cell, so dragging past an edge does not
        // store slack that has to be undone later.
        cell.dx = Math.max(-maxDx, Math.min(maxDx, cell.dx));
        cell.dy = Math.max(-maxDy, Math.min(maxDy, cell.dy));
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(r.centerX() - bw * scale / 2 + cell.dx, r.centerY() - bh * scale / 2 + cell.dy);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Layout runs on every draw so that changes to padding or the border flag take effect
        // without another reDraw.
        layoutCells();
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = cells.get(i);
            canvas.save();
            // The clip keeps the cropped overflow of a picture out of its neighbours.
            canvas.clipRect(cell.rect);
            canvas.drawBitmap(cell.bitmap, matrixOf(cell), paint);
            canvas.restore();
            // The frame is drawn after restore, so the clip does not cut off the outer half of the
            // stroke.
            if (showSelected && i == selected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(getResources().getColor(R.color.colorPrimary));
                canvas.drawRect(cell.rect, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Rectangles are laid out here too, in case no draw has happened yet. When areas
                // overlap, the last one containing the point wins.
                layoutCells();
                selected = -1;
                for (int i = 0; i < cells.size(); i++) {
                    if (cells.get(i).rect.contains(event.getX(), event.getY())) {
                        selected = i;
                    }
                }
                showSelected = selected >= 0;
                invalidate();
                if (!showSelected) {
                    // Returning false for a touch outside every area leaves the rest of the
                    // gesture to other views.
                    return false;
                }
                // This keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baseline spacing for the zoom that follows.
                lastDist = spacing(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected < 0) {
                    return false;
                }
                Cell cell = cells.get(selected);
                if (event.getPointerCount() >= 2) {
                    float dist = spacing(event);
                    // Scale changes by the ratio of spacings: fingers moving from 100 to 150 px
                    // apart turn 1 into 1.5. The floor of 1 keeps the area covered.
                    cell.scale = Math.max(1f, cell.scale * dist / lastDist);
                    lastDist = dist;
                } else {
                    cell.dx += event.getX() - lastX;
                    cell.dy += event.getY() - lastY;
                }
                // Updated during a pinch too, so a later one-finger drag starts from where the
                // first finger is.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left is the one that keeps moving the picture
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                return true;
            default:
                // UP, CANCEL and any other action are consumed, and the selection stays.
                return true;
        }
    }

    private static float spacing(MotionEvent event) {
        // Only pointers 0 and 1 are measured.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
