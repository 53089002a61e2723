/*
 * Keeps an ordered list of stickers, one selected sticker and a gesture mode chosen when the
 * finger goes down. Later stickers are drawn over earlier ones and are hit first.
 * onInterceptTouchEvent takes a gesture from the child views only when it starts on a handle or a
 * sticker. onDown then deletes, mirrors or copies at once, or enters ZOOM or DRAG; a second finger
 * switches to PINCH, and onMove changes the selected sticker's matrix step by step from the last
 * touch point. Stickers added without a position are fitted in dispatchDraw once the layout has a
 * size.
 */
package com.jk.ai.smart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout whose child views form the background and on top of which {@link Sticker}s are drawn.
 * Touching a sticker selects it; one finger drags it, two fingers or the bottom-right handle
 * scale and rotate it. The selected sticker shows handles: delete (top-left), and when a listener
 * is set, mirror (top-right) and copy (bottom-left). {@link #createBitmap()} renders background
 * and stickers without the handles.
 */
public class StickerLayout extends RelativeLayout {

    /** What happens to the stickers. onStickerCopy has a default so screens without copy can skip it. */
    public interface OnStickerOperationListener {
        /**
         * Called after every add, whether or not the sticker got selected.
         */
        void onStickerAdded(Sticker sticker);

        /**
         * Called on up after a drag that never passed the touch slop.
         */
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        /**
         * Called on up after a drag that passed the touch slop.
         */
        void onStickerDragFinished(Sticker sticker);

        /**
         * Called on every down that lands on a sticker's body, before any double-tap check.
         */
        void onStickerTouchedDown(Sticker sticker);

        /**
         * Called on up after a moved zoom-handle gesture, and also after a pinch, since lifting a
         * finger ends PINCH and leaves mode NONE.
         */
        void onStickerZoomFinished(Sticker sticker);

        /**
         * Called right after onStickerMir for the same mirror-handle tap.
         */
        void onStickerFlipped(Sticker sticker);

        /**
         * Called when a down lands on the same sticker as the previous down within the double-tap
         * timeout.
         */
        void onStickerDoubleTapped(Sticker sticker);

        void onDoubleClick(int index, Sticker sticker);

        /** The mirror handle toggled sticker.isFlag(); the screen sets the mirrored picture. */
        void onStickerMir(int index, Sticker sticker);

        /**
         * Only reached from the copy handle, which is drawn only while a listener is set.
         */
        default void onStickerCopy(Sticker sticker) {
        }
    }

    /**
     * DELETE to ZOOM double as corner indexes in getCorners order (0 top-left, 1 top-right, 2
     * bottom-left, 3 bottom-right), so a handle's x is at kind * 2 and its y at kind * 2 + 1.
     */
    private static final int NONE = -1, DELETE = 0, MIRROR = 1, COPY = 2, ZOOM = 3, DRAG = 4, PINCH = 5;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final int touchSlop;
    private OnStickerOperationListener listener;
    /**
     * lastTapped and lastTapTime remember the previous down on a sticker for the double-tap test.
     */
    private Sticker selected, lastTapped;
    private long lastTapTime;
    private int mode = NONE;
    /**
     * moved turns true once the current gesture passes the touch slop; hideHandles is true only
     * while createBitmap draws.
     */
    private boolean moved, hideHandles;
    /**
     * downX and downY measure the slop; lastX and lastY give per-move deltas (the two-finger
     * midpoint during a pinch); lastDist and lastAngle are the pinch baselines.
     */
    private float downX, downY, lastX, lastY, lastDist, lastAngle;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 11 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(2 * density);
        handlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds a sticker fitted into the layout and centred, and selects it. */
    public void addSticker(Sticker sticker) {
        // Drops earlier user moves; pendingFit makes dispatchDraw scale and centre the sticker
        // once the layout has a size.
        sticker.matrix.reset();
        sticker.pendingFit = true;
        add(sticker, true);
    }

    /** Adds a sticker with its box's top-left corner at (x, y), and selects it. */
    public void addSticker(Sticker sticker, float x, float y) {
        place(sticker, x, y);
        add(sticker, true);
    }

    /** Adds a cut-out layer of a template at (x, y), remembering the template scale. */
    public void addPersonSticker(Sticker sticker, float x, float y, float widthScale, float heightScale) {
        // Layer stickers are added without being selected.
        sticker.setForeBackground(false);
        sticker.setScale(widthScale, heightScale);
        place(sticker, x, y);
        add(sticker, false);
    }

    /** Adds a template's own foreground layer at (x, y). */
    public void addBackGroundSticker(Sticker sticker, float x, float y) {
        sticker.setForeBackground(true);
        place(sticker, x, y);
        add(sticker, false);
    }

    private void place(Sticker sticker, float x, float y) {
        sticker.setCenterX(x);
        sticker.setCenterY(y);
        sticker.matrix.reset();
        // An explicit position means no fitting.
        sticker.pendingFit = false;
    }

    private void add(Sticker sticker, boolean select) {
        stickers.add(sticker);
        if (select) {
            selected = sticker;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /** The live list; changes to it show after {@link #initValidate()}. */
    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Puts sticker at index in place of the one there. */
    public void setList(Sticker sticker, int index) {
        // List.set returns the sticker it replaced; if that one was selected, the selection moves
        // to the new sticker. An index outside the list throws.
        if (stickers.set(index, sticker) == selected) {
            selected = sticker;
        }
        invalidate();
    }

    /** Redraws after stickers or their fields changed. */
    public void initValidate() {
        // Drops a selection that was removed from the live list from outside; postInvalidate can
        // also be called off the UI thread.
        if (selected != null && !stickers.contains(selected)) {
            selected = null;
        }
        postInvalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    /** Background views and stickers as one picture of the layout's size. */
    public Bitmap createBitmap() {
        // Needs the layout to have been laid out, since Bitmap.createBitmap throws on a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw runs dispatchDraw at once, so the flag hides the border and handles only in this
        // picture.
        hideHandles = true;
        draw(new Canvas(bitmap));
        hideHandles = false;
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the stickers lie over the background views.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            // A sticker stays pending while the layout still has no size.
            if (sticker.pendingFit && getWidth() > 0 && getHeight() > 0) {
                fit(sticker);
            }
            sticker.draw(canvas);
        }
        if (selected != null && !hideHandles) {
            float[] c = selected.getCorners();
            Path border = new Path();
            // The border goes top-left, top-right, bottom-right, bottom-left so it traces the
            // outline rather than crossing it.
            border.moveTo(c[0], c[1]);
            border.lineTo(c[2], c[3]);
            border.lineTo(c[6], c[7]);
            border.lineTo(c[4], c[5]);
            border.close();
            canvas.drawPath(border, linePaint);
            for (int kind = DELETE; kind <= ZOOM; kind++) {
                if (hasHandle(kind)) {
                    drawHandle(canvas, kind, c[kind * 2], c[kind * 2 + 1]);
                }
            }
        }
    }

    private void fit(Sticker sticker) {
        int w = sticker.getMWidth(), h = sticker.getMHeight();
        // Fits the whole box inside the layout. Example: layout 1080 x 1920 and box 540 x 540 give
        // scale min(2, 3.56) = 2, so the box becomes 1080 x 1080 and is shifted down by (1920 -
        // 1080) / 2 = 420.
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        // getFinalMatrix translates by (centerX, centerY) before this matrix, so this first undoes
        // that to scale the box from the origin.
        sticker.matrix.setTranslate(-sticker.getCenterX(), -sticker.getCenterY());
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        sticker.pendingFit = false;
    }

    private boolean hasHandle(int kind) {
        // Mirror and copy need a listener because onDown calls it for them without a null check.
        return kind == DELETE || kind == ZOOM || listener != null;
    }

    private void drawHandle(Canvas canvas, int kind, float x, float y) {
        // a is half the size of the white icon drawn on each handle.
        float r = handleRadius, a = r * 0.45f;
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(0xFF1E88E5);
        canvas.drawCircle(x, y, r, handlePaint);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        if (kind == DELETE) {
            canvas.drawLine(x - a, y - a, x + a, y + a, handlePaint);
            canvas.drawLine(x - a, y + a, x + a, y - a, handlePaint);
        } else if (kind == MIRROR) {
            canvas.drawLine(x, y - a, x, y + a, handlePaint);
            canvas.drawLine(x - a, y - a / 2, x - a, y + a / 2, handlePaint);
            canvas.drawLine(x + a, y - a / 2, x + a, y + a / 2, handlePaint);
        } else if (kind == COPY) {
            canvas.drawRect(x - a, y - a, x + a / 3, y + a / 3, handlePaint);
            canvas.drawRect(x - a / 3, y - a / 3, x + a, y + a, handlePaint);
        } else {
            canvas.drawLine(x - a, y - a, x + a, y + a, handlePaint);
            canvas.drawLine(x + a, y + a, x + a, y, handlePaint);
            canvas.drawLine(x + a, y + a, x, y + a, handlePaint);
        }
    }

    private int handleAt(float x, float y) {
        if (selected == null) {
            return NONE;
        }
        float[] c = selected.getCorners();
        for (int kind = DELETE; kind <= ZOOM; kind++) {
            // The hit area is 1.5 times the drawn radius; if handles overlap on a small sticker,
            // the first kind in DELETE to ZOOM order wins.
            if (hasHandle(kind) && Math.hypot(x - c[kind * 2], y - c[kind * 2 + 1]) <= handleRadius * 1.5f) {
                return kind;
            }
        }
        return NONE;
    }

    private Sticker stickerAt(float x, float y) {
        // Searches from the top of the drawing order down; contains maps the point through the
        // inverse matrix, so rotated and scaled boxes are hit correctly.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Taking the down here sends the whole gesture to onTouchEvent; a down on empty space
            // clears the selection and leaves the touch to the child views.
            if (handleAt(ev.getX(), ev.getY()) != NONE || stickerAt(ev.getX(), ev.getY()) != null) {
                return true;
            }
            if (selected != null) {
                selected = null;
                invalidate();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event, x, y);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when a sticker is selected and exactly two fingers are down,
                // and it records their spacing, angle and midpoint as baselines.
                if (selected != null && event.getPointerCount() == 2) {
                    mode = PINCH;
                    lastDist = spacing(event);
                    lastAngle = angle(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2;
                    lastY = (event.getY(0) + event.getY(1)) / 2;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event, x, y);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends the pinch; onMove then ignores the other finger until a
                // new down.
                if (mode == PINCH) {
                    mode = NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // DRAG without moving means a click, DRAG with moving means a drag end, and any
                // other moved gesture (zoom handle or pinch) means a zoom end.
                if (listener != null && selected != null) {
                    if (mode == DRAG && !moved) {
                        listener.onStickerClicked(selected);
                    } else if (mode == DRAG) {
                        listener.onStickerDragFinished(selected);
                    } else if (moved) {
                        listener.onStickerZoomFinished(selected);
                    }
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private boolean onDown(MotionEvent event, float x, float y) {
        // Each gesture starts with its mode and slop state cleared.
        mode = NONE;
        moved = false;
        downX = lastX = x;
        downY = lastY = y;
        // Handles are checked before sticker bodies, so a handle that sticks out past the box
        // still answers.
        int handle = handleAt(x, y);
        Sticker sticker = selected;
        if (handle == DELETE) {
            stickers.remove(sticker);
            selected = null;
            invalidate();
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
            return true;
        } else if (handle == MIRROR) {
            sticker.toggleFlag();
            // The index is taken after the toggle, so the screen sees the new isFlag() value.
            listener.onStickerMir(stickers.indexOf(sticker), sticker);
            listener.onStickerFlipped(sticker);
            invalidate();
            return true;
        } else if (handle == COPY) {
            listener.onStickerCopy(sticker);
            return true;
        } else if (handle == ZOOM) {
            mode = ZOOM;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        sticker = stickerAt(x, y);
        if (sticker == null) {
            // Returning false on empty space means this view gets no more events of the gesture.
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        selected = sticker;
        mode = DRAG;
        invalidate();
        if (listener != null) {
            listener.onStickerTouchedDown(sticker);
            // Compares down times: with a 300 ms timeout, downs at 1000 and 1200 ms on one sticker
            // count as a double tap.
            if (sticker == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                listener.onStickerDoubleTapped(sticker);
                listener.onDoubleClick(stickers.indexOf(sticker), sticker);
            }
        }
        // Stored even without a listener, so a listener set later still sees the right previous
        // tap.
        lastTapped = sticker;
        lastTapTime = event.getEventTime();
        return true;
    }

    private void onMove(MotionEvent event, float x, float y) {
        if (selected == null || mode == NONE) {
            return;
        }
        // Until the finger has gone touchSlop pixels from the down point, nothing changes, so a
        // tap stays a click; a pinch skips this check.
        if (!moved && Math.hypot(x - downX, y - downY) < touchSlop && mode != PINCH) {
            return;
        }
        moved = true;
        selected.setMove();
        if (mode == DRAG) {
            selected.matrix.postTranslate(x - lastX, y - lastY);
        } else if (mode == ZOOM) {
            float[] c = selected.getCorners();
            // The midpoint of the top-left and bottom-right corners is the box centre at any
            // rotation.
            float cx = (c[0] + c[6]) / 2, cy = (c[1] + c[7]) / 2;
            // Scale is the ratio of distances from the centre and rotation the change in angle
            // around it: a finger going from 100 to 150 px away gives scale 1.5.
            float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
            float rotate = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
            selected.matrix.postScale(scale, scale, cx, cy);
            selected.matrix.postRotate(rotate, cx, cy);
        } else if (mode == PINCH && event.getPointerCount() >= 2) {
            float dist = spacing(event), angle = angle(event);
            x = (event.getX(0) + event.getX(1)) / 2;
            y = (event.getY(0) + event.getY(1)) / 2;
            // Moves by the midpoint's shift, then scales and rotates about the new midpoint using
            // the change since the last event.
            selected.matrix.postTranslate(x - lastX, y - lastY);
            selected.matrix.postScale(dist / lastDist, dist / lastDist, x, y);
            selected.matrix.postRotate(angle - lastAngle, x, y);
            lastDist = dist;
            lastAngle = angle;
        }
        // Saving the point here keeps the next move's delta relative to this event, not to the
        // down point.
        lastX = x;
        lastY = y;
        invalidate();
    }

    private static float spacing(MotionEvent event) {
        // Uses only the first two pointers, even if more fingers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle in degrees of the line from pointer 0 to pointer 1; differences between calls give
        // the pinch rotation.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
