package com.jk.ai.smart.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A picture placed on a {@link StickerLayout}. It is drawn into a box of mWidth x mHeight whose
 * top-left corner is (centerX, centerY) in the layout, then moved by the user's matrix (drag,
 * pinch, rotate). It also carries the files it came from (path: the cut-out, normalPath: the
 * original picture at the same size) and the template scale it was placed with.
 */
public abstract class Sticker {

    private static int nextId;
    private final int id = ++nextId;
    /** The user's moves, applied after the base position. */
    final Matrix matrix = new Matrix();
    /** Set until the layout has fitted and centred a sticker added without a position. */
    boolean pendingFit;
    private String path, normalPath;
    private int mWidth, mHeight;
    private float centerX, centerY;
    private Bitmap bitmap;
    private float widthScaleFactor = 1f, heightScaleFactor = 1f;
    private boolean foreBackground, flag, move;

    protected Sticker(String path, String normalPath, int width, int height, float x, float y,
                      Bitmap bitmap, float widthScale, float heightScale) {
        this.path = path;
        this.normalPath = normalPath;
        this.mWidth = width;
        this.mHeight = height;
        this.centerX = x;
        this.centerY = y;
        this.bitmap = bitmap;
        this.widthScaleFactor = widthScale;
        this.heightScaleFactor = heightScale;
    }

    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);

    /** Width of the drawable itself. */
    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    /** Base position and user moves together: maps the sticker box to layout coordinates. */
    public Matrix getFinalMatrix() {
        Matrix m = new Matrix();
        m.setTranslate(centerX, centerY);
        m.postConcat(matrix);
        return m;
    }

    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.concat(getFinalMatrix());
        drawable.setBounds(0, 0, mWidth, mHeight);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The four corners (x, y pairs: top-left, top-right, bottom-left, bottom-right) in the layout. */
    public float[] getCorners() {
        float[] pts = {0, 0, mWidth, 0, 0, mHeight, mWidth, mHeight};
        getFinalMatrix().mapPoints(pts);
        return pts;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        getFinalMatrix().invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= mWidth && pt[1] >= 0 && pt[1] <= mHeight;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNormalPath() {
        return normalPath;
    }

    public void setNormalPath(String normalPath) {
        this.normalPath = normalPath;
    }

    public int getMWidth() {
        return mWidth;
    }

    public void setMWdith(int width) {
        this.mWidth = width;
    }

    public int getMHeight() {
        return mHeight;
    }

    public void setMHeight(int height) {
        this.mHeight = height;
    }

    /** Left edge of the box before the user's moves. */
    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    /** Top edge of the box before the user's moves. */
    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getWidthScaleFactor() {
        return widthScaleFactor;
    }

    public float getHeightScaleFactor() {
        return heightScaleFactor;
    }

    /** Template-to-screen width ratio the sticker was placed with. */
    public float getScreenwidthScale() {
        return widthScaleFactor;
    }

    public float getSreenheightScale() {
        return heightScaleFactor;
    }

    void setScale(float widthScale, float heightScale) {
        this.widthScaleFactor = widthScale;
        this.heightScaleFactor = heightScale;
    }

    /** True for a template's own foreground layer, false for a cut-out. */
    public boolean isForeBackground() {
        return foreBackground;
    }

    public void setForeBackground(boolean foreBackground) {
        this.foreBackground = foreBackground;
    }

    /** Mirror state, toggled by the layout's mirror handle. */
    public boolean isFlag() {
        return flag;
    }

    void toggleFlag() {
        flag = !flag;
    }

    /** True once the user has moved, scaled or rotated the sticker. */
    public boolean isMove() {
        return move;
    }

    void setMove() {
        move = true;
    }
}
