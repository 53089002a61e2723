/*
 * Exercises the collage ("拼图") tool: pictures are ticked in the picker, arranged by template or as
 * a long image, and saved. openJigsaw goes from the home entry through the picture picker to the
 * jigsaw screen. touch sends raw finger paths through a view's dispatch. saved waits for the save
 * dialog and returns the single file in the user's works folder. The tests check the saved
 * bitmap's size, that it has no frame-coloured pixels, the dragged order, and that saving needs a
 * login and then payment.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

public class JigsawTest extends AppTest {

    /** Home entry "拼图", the picker with the pictures at positions ticked, then the jigsaw screen. */
    static JigsawActivity openJigsaw(int... positions) {
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, "拼图", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text containing "拼图", so only views whose text equals it
        // exactly are clicked, through their parent.
        for (View v : found) {
            if (((TextView) v).getText().toString().equals("拼图")) {
                ((View) v.getParent()).performClick();
            }
        }
        idle(100);
        Intent picker = nextStarted(home);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, picker).setup().get();
        RecyclerView grid = find(selector, RecyclerView.class);
        for (int p : positions) {
            // The grid is laid out again before each tap so the holder for p exists at the moment
            // it is clicked.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
        clickText(selector, "完成");
        // The picker's "完成" starts the jigsaw screen with the ticked pictures; idle lets it load
        // and lay them out.
        JigsawActivity jigsaw = Robolectric.buildActivity(JigsawActivity.class, nextStarted(selector)).setup().get();
        idle(1000);
        return jigsaw;
    }

    /** After a tap on save: waits for the saved dialog, and returns the one picture in the user's works. */
    static String saved(String client) {
        // Polls until the latest dialog is showing and has a title view, so a dialog without a
        // title does not end the wait.
        waitFor("saved", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        assertEquals("图片已保存到相册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        File[] files = new File(FileUtil.ROOT + client + "_IDPhoto").listFiles();
        // The test expects exactly one file in the folder; an extra file from an earlier save
        // would fail it.
        assertEquals(1, files.length);
        return files[0].getPath();
    }

    /** Sends a finger's path (view coordinates, DOWN first, UP last) to the view. */
    static void touch(View view, float x, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN and the last is UP; with one point only a DOWN is sent.
            // Events are 20 ms apart with the same x, so two equal ys make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
            idle(20);
        }
    }

    @Test
    public void templateCollageIsSaved() throws Exception {
        // Tests whose save succeeds pass 1 as signIn's second argument; the payment test passes 0.
        signIn("j1", 1);
        putPicture("a.jpg", 300, 400);
        putPicture("b.jpg", 400, 300);
        putPicture("c.jpg", 300, 300);
        JigsawActivity jigsaw = openJigsaw(0, 1, 2);
        View model = jigsaw.findViewById(R.id.jigsawModelLayout);
        assertTrue(model.getWidth() > 0);
        jigsaw.findViewById(R.id.image_circle_show).performClick();
        idle(500);
        RecyclerView strip = jigsaw.findViewById(R.id.recyclerView2);
        // With three pictures the template strip offers 15 templates.
        assertEquals(15, strip.getAdapter().getItemCount());
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.layout_main).performClick();
        idle(1000);
        // Template 6 gives the layout a 3:4 width to height, within 0.02.
        assertEquals(3f / 4f, model.getWidth() / (float) model.getHeight(), 0.02f);
        jigsaw.findViewById(R.id.layout_save).performClick();
        // The saved bitmap is exactly the size of the collage view on screen.
        Bitmap bitmap = BitmapFactory.decodeFile(saved("j1"));
        assertEquals(model.getWidth(), bitmap.getWidth());
        assertEquals(model.getHeight(), bitmap.getHeight());
    }

    @Test
    public void savedCollageHasNoSelectionFrame() throws Exception {
        signIn("j4", 1);
        putPicture("a.jpg", 300, 300);
        putPicture("b.jpg", 300, 300);
        JigsawActivity jigsaw = openJigsaw(0, 1);
        View decor = jigsaw.getWindow().getDecorView();
        int[] at = new int[2];
        View model = jigsaw.findViewById(R.id.jigsawModelLayout);
        model.getLocationInWindow(at);
        // Touches go through the decor view at window coordinates, so they reach the collage as a
        // real tap would. Tapping a quarter of the way in selects a cell before the save.
        touch(decor, at[0] + model.getWidth() / 4f, at[1] + model.getHeight() / 4f, at[1] + model.getHeight() / 4f);
        View save = jigsaw.findViewById(R.id.layout_save);
        save.getLocationInWindow(at);
        touch(decor, at[0] + save.getWidth() / 2f, at[1] + save.getHeight() / 2f, at[1] + save.getHeight() / 2f);
        Bitmap bitmap = BitmapFactory.decodeFile(saved("j4"));
        int frame = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts as frame colour when its red is below 50 and its blue above 200;
                // the saved image must hold none.
                frame += Color.red(c) < 50 && Color.blue(c) > 200 ? 1 : 0;
            }
        }
        assertEquals(0, frame);
    }

    @Test
    public void longImageKeepsTheDraggedOrder() throws Exception {
        signIn("j3", 1);
        // The square is dated 10 s back so the two pictures sort apart in the picker. Ticking
        // position 1 before 0 makes the square the first picture of the long image, as the drag
        // below expects.
        new File(putPicture("square.jpg", 300, 300)).setLastModified(System.currentTimeMillis() - 10000);
        putPicture("tall.jpg", 300, 600);
        JigsawActivity jigsaw = openJigsaw(1, 0);
        ((TabLayout) jigsaw.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle(500);
        // Tab 1 is the long-image mode, which hides the template layout.
        assertEquals(View.GONE, jigsaw.findViewById(R.id.jigsawModelLayout).getVisibility());
        RecyclerView list = jigsaw.findViewById(R.id.recyclerView);
        waitFor("pictures", () -> list.getChildCount() == 2 && list.getChildAt(1).getWidth() > 0);
        // a long press on the square, then dragged right past the tall picture
        View first = list.getChildAt(0);
        float x = first.getWidth() / 2f, y = list.getHeight() / 2f;
        // The drag distance clears the next picture. For example, child widths of 300 and 300 give
        // max(150, 300) + 10 = 310.
        int past = Math.max(first.getWidth() / 2, list.getChildAt(1).getWidth()) + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.performLongClick();
        for (int i = 1; i <= 3; i++) {
            // Math.min(i, 2) moves the finger half the distance on the first move and the full
            // distance on the next two. With past = 310 that is x+155, x+310, x+310.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + past * Math.min(i, 2) / 2f, y, 0));
        }
        // The DOWN, the long click and the moves all share one down time t, so they form one
        // gesture that ends at x+past.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + past, y, 0));
        idle(500);
        jigsaw.findViewById(R.id.layout_save).performClick();
        Bitmap bitmap = BitmapFactory.decodeFile(saved("j3"));
        assertEquals(900, bitmap.getWidth());
        assertEquals(600, bitmap.getHeight());
        // tall (0..300) then square (300..900): blue at x 320, the square's disc centred at x 600
        assertEquals(70, Color.red(bitmap.getPixel(320, 300)), 20);
        assertEquals(235, Color.red(bitmap.getPixel(600, 300)), 20);
    }

    @Test
    public void saveNeedsALoginThenPayment() throws Exception {
        putPicture("one.jpg", 300, 300);
        JigsawActivity jigsaw = openJigsaw(0);
        jigsaw.findViewById(R.id.layout_save).performClick();
        // Not signed in, so save asks for a login first.
        clickText(jigsaw, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(jigsaw).getComponent().getClassName());
        signIn("j2", 0);
        idle(1000);
        jigsaw.findViewById(R.id.layout_save).performClick();
        // Signed in with 0 as the second argument, save leads to the payment screen instead.
        assertEquals(VipPayActivity2.class.getName(), nextStarted(jigsaw).getComponent().getClassName());
    }
}
