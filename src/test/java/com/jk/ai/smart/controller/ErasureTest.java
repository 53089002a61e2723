/*
 * Robolectric tests for the stain-removal screen reached from the home entry 图片去污. The erasure
 * helper draws a 300 x 400 picture in FIELD blue with a red disc of radius 6 at its centre. It
 * writes that picture as a JPEG over the file putPicture placed, picks it from home, and waits
 * until the save button shows. The stroke helper then drags a 10-pixel line through the paint
 * view's centre. The tests wait for the path's url, compare decoded colours with near, and follow
 * the save, pay and brush-size paths.
 */
package com.jk.ai.smart.controller;

import static com.jk.ai.smart.controller.CutoutTest.click;
import static com.jk.ai.smart.controller.CutoutTest.tapHome;
import static com.jk.ai.smart.controller.CutoutTest.tapText;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.jess.baselibrary.utils.Storage;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.view.PaintPathViews;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class ErasureTest extends AppTest {

    /**
     * The background colour of the test picture; the erased centre must come back near it.
     */
    private static final int FIELD = Color.rgb(70, 130, 220);

    /** Home → 图片去污 → picker → the erasure screen on a blue picture with a red stain in the middle. */
    private static ErasureActivity erasure() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(FIELD);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawCircle(150, 200, 6, red);
        // The path from putPicture is overwritten with the stained picture at JPEG quality 95.
        try (FileOutputStream out = new FileOutputStream(putPicture("stain.jpg", 300, 400))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        HomeActivity2 home = tapHome("图片去污");
        assertEquals(131, pick(home));
        ErasureActivity screen = open(ErasureActivity.class, nextStarted(home));
        // layout_save turning visible is taken as the sign that the picture has loaded.
        waitFor("picture", () -> screen.findViewById(R.id.layout_save).getVisibility() == View.VISIBLE);
        idle(100);
        return screen;
    }

    /** A short stroke over the middle of the picture. */
    private static void stroke(ErasureActivity screen) {
        PaintPathViews paint = screen.findViewById(R.id.paint_path_view);
        float x = paint.getWidth() / 2f, y = paint.getHeight() / 2f;
        // Down 5 pixels left of centre, then move and up 5 pixels right of it, giving a 10-pixel
        // stroke through the view's centre.
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 5, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 5, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 5, y, 0));
        idle(100);
    }

    private static boolean near(int colour, int expected) {
        // The summed channel distance must be under 30. For FIELD (70, 130, 220), a pixel (80,
        // 125, 210) scores 10 + 5 + 10 = 25 and counts as near.
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) < 30;
    }

    @Test
    public void stainErasedAndSaved() throws Exception {
        signIn("61", 1);
        ErasureActivity screen = erasure();
        PaintPathViews paint = screen.findViewById(R.id.paint_path_view);
        stroke(screen);
        // Waits for three things at once: the first path has a result file, the paint view is
        // visible and the matting page is gone.
        waitFor("answer", () -> paint.getPathList().get(0).getUrl() != null && paint.getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.layout_matting_page).getVisibility() == View.GONE);
        idle(500);
        Bitmap answer = BitmapFactory.decodeFile(paint.getPathList().get(0).getUrl());
        // The centre of the returned picture, where the red disc was, must now be near the blue
        // field.
        assertTrue(near(answer.getPixel(answer.getWidth() / 2, answer.getHeight() / 2), FIELD));
        click(screen, R.id.layout_save);
        tapText(screen, "查看");
        Bitmap out = BitmapFactory.decodeFile(new File(FileUtil.ROOT + "61_IDPhoto").listFiles()[0].getPath());
        // The saved picture matches the paint view's pixel size, and its height-to-width ratio
        // stays at 400 / 300 ≈ 1.333 within 0.01.
        assertEquals(paint.getWidth() + "x" + paint.getHeight(), out.getWidth() + "x" + out.getHeight());
        assertEquals(400 / 300f, out.getHeight() / (float) out.getWidth(), 0.01);
        assertTrue(Integer.toHexString(out.getPixel(out.getWidth() / 2, out.getHeight() / 2)),
                near(out.getPixel(out.getWidth() / 2, out.getHeight() / 2), FIELD));
        assertEquals(FileLibraryActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void unpaidUserPaysForSaveAndSecondErasure() throws Exception {
        signIn("62", 0);
        ErasureActivity screen = erasure();
        PaintPathViews paint = screen.findViewById(R.id.paint_path_view);
        stroke(screen);
        // The app_erasure flag in Storage is read as the sign that the first erasure finished for
        // this unpaid user.
        waitFor("answer", () -> Storage.getBoolean(context(), "app_erasure"));
        click(screen, R.id.layout_save);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(screen).getComponent().getClassName());
        // A second stroke by the unpaid user also leads to the pay screen, and its path gets no
        // result file.
        stroke(screen);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertNull(paint.getPathList().get(1).getUrl());
        // No _IDPhoto folder exists, so File.list returns null.
        assertNull(new File(FileUtil.ROOT + "62_IDPhoto").list());
    }

    @Test
    public void brushSizeFromTheBar() throws Exception {
        signIn("63", 1);
        ErasureActivity screen = erasure();
        PaintPathViews paint = screen.findViewById(R.id.paint_path_view);
        stroke(screen);
        waitFor("answer", () -> paint.getPathList().get(0).getUrl() != null);
        View bar = screen.findViewById(R.id.seekBar), circle = screen.findViewById(R.id.customerCircle);
        float y = bar.getHeight() / 2f;
        // Drags the bar's thumb from the middle to three quarters; the preview circle shows only
        // while the finger is down.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.75f, y, 0));
        assertEquals(View.VISIBLE, circle.getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() * 0.75f, y, 0));
        assertEquals(View.GONE, circle.getVisibility());
        // The second stroke uses the new width. With a tolerance of 0.4, its ratio to the first
        // may lie between 2.6 and 3.4.
        stroke(screen);
        // The bar starts at 25; three quarters along makes the brush about three times as wide.
        assertEquals(3, paint.getPathList().get(1).getPaintWidth() / paint.getPathList().get(0).getPaintWidth(), 0.4);
    }
}
