/*
 * Robolectric tests take a picture from the home screen through the picker into the cut-out
 * screen, then check its sticker panel, background choices, saving and error paths. The shared cut
 * helper first places a picture of the given size and taps the home entry. It then checks pick's
 * result, opens the screen from the intent home started, and waits until there is a foreground
 * sticker and the preview image has a drawable. Results are read back by decoding sticker files
 * and the saved file in the user's _IDPhoto folder. Colours are matched against the skin tone
 * (235, 190, 160) of the disc. ErasureTest imports click, tapHome and tapText from here.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.utils.Storage;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.view.PaintPathViews;
import com.jk.ai.smart.view.StickerLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;

public class CutoutTest extends AppTest {

    /** Taps the home entry titled title; returns the home screen. */
    static HomeActivity2 tapHome(String title) {
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the title anywhere in the window, and the parent of the first
        // match is clicked as the entry. If the title is absent, get(0) throws
        // IndexOutOfBoundsException.
        home.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle(100);
        return home;
    }

    /** Frames come with the clock, one per frame interval, as on a phone (the screen lays out on every draw). */
    @Before
    public void framesWithClock() {
        ShadowChoreographer.setPaused(true);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    /** Clicks the text once it is shown (lists arrive from the server). */
    public static void tapText(Activity activity, String text) {
        // clickText signals a missing text with AssertionError, so each failed attempt returns
        // false and waitFor polls again until the text appears.
        waitFor(text, () -> {
            try {
                clickText(activity, text);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
    }

    /** Taps the list item (its swatch when the item itself takes no clicks). */
    static void tapItem(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // A holder exists only once the list has bound and laid out that position.
        waitFor("item " + position, () -> view.findViewHolderForAdapterPosition(position) != null);
        // When the item view has no click listener, the click goes to its image_bg child instead.
        // An item lacking that child throws NullPointerException.
        View item = view.findViewHolderForAdapterPosition(position).itemView;
        (item.hasOnClickListeners() ? item : item.findViewById(R.id.image_bg)).performClick();
        idle(100);
    }

    /** The colour of the disc in the pictures put on the device. */
    public static void assertSkin(int colour) {
        // Passes when the summed red, green and blue distances from (235, 190, 160) stay under 10.
        // The failure message shows the colour in hex.
        assertTrue(Integer.toHexString(colour), Math.abs(Color.red(colour) - 235) + Math.abs(Color.green(colour) - 190)
                + Math.abs(Color.blue(colour) - 160) < 10);
    }

    /** Left, top, right and bottom of the skin-toned pixels in picture. */
    static int[] skinBox(Bitmap picture) {
        // The box starts inverted: left at the width, top at the height, right and bottom at -1. A
        // picture with no skin pixel therefore returns a box whose right lies left of its left.
        int[] box = {picture.getWidth(), picture.getHeight(), -1, -1};
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                // The tolerance here is 30, looser than assertSkin's 10. For example, a pixel
                // (240, 185, 160) scores 5 + 5 + 0 = 10 and widens the box.
                if (Math.abs(Color.red(c) - 235) + Math.abs(Color.green(c) - 190) + Math.abs(Color.blue(c) - 160) < 30) {
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        return box;
    }

    private static CuttingActivity2 cut(String picture) throws Exception {
        // Defaults to a 300 x 400 portrait picture.
        return cut(picture, 300, 400);
    }

    /** Home → 人像抠图 → picker → the cut-out screen with the stand-in's foreground on it. */
    private static CuttingActivity2 cut(String picture, int w, int h) throws Exception {
        putPicture(picture, w, h);
        HomeActivity2 home = tapHome("人像抠图");
        assertEquals(120, pick(home));
        CuttingActivity2 cut = open(CuttingActivity2.class, nextStarted(home));
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        waitFor("cut-out", () -> panel.getStickers().size() > 0);
        waitFor("no background", () -> ((ImageView) cut.findViewById(R.id.preview_image)).getDrawable() != null);
        idle(500);
        return cut;
    }

    @Test
    public void cutOutOnColourSavedToFileLibrary() throws Exception {
        signIn("41", 1);
        // A photo smaller than the panel (320 x 427 here).
        CuttingActivity2 cut = cut("person.jpg", 150, 200);
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        Bitmap foreground = BitmapFactory.decodeFile(panel.getStickers().get(0).getPath());
        // In the 150 x 200 foreground, the corner at (2, 2) must be fully transparent and the
        // centre (75, 100) fully opaque.
        assertEquals(0, Color.alpha(foreground.getPixel(2, 2)));
        assertEquals(255, Color.alpha(foreground.getPixel(75, 100)));

        click(cut, R.id.ll_switch_bg);
        tapText(cut, "纯色");
        // Position 4 of the 纯色 list is the swatch whose colour 0x438EDB is expected at (3, 3) of
        // the saved picture.
        tapItem(cut, R.id.recyclerView, 4);
        clickText(cut, "确定");
        click(cut, R.id.layout_save);
        tapText(cut, "查看");
        File[] saved = new File(FileUtil.ROOT + "41_IDPhoto").listFiles();
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture keeps the photo's own 150 x 200 size, not the panel's.
        assertEquals("150x200", out.getWidth() + "x" + out.getHeight());
        assertEquals(Color.rgb(0x43, 0x8E, 0xDB), out.getPixel(3, 3));
        assertSkin(out.getPixel(75, 100));
        // The disc keeps the photo's size and place: radius 50 around (75, 100).
        int[] disc = skinBox(out), expected = {25, 50, 125, 150};
        for (int i = 0; i < 4; i++) {
            // Each edge may differ from the expected box by at most 4 pixels; a found left of 28
            // passes, while 30 fails.
            assertTrue(java.util.Arrays.toString(disc), Math.abs(disc[i] - expected[i]) <= 4);
        }
        Intent next = nextStarted(cut);
        assertEquals(FileLibraryActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView files = open(FileLibraryActivity.class, next).findViewById(R.id.recyclerView);
        // Polls the file library's adapter until it reports two items.
        waitFor("file listed", () -> files.getAdapter().getItemCount() == 2);
    }

    @Test
    public void saveNeedsSignInAndPayment() throws Exception {
        CuttingActivity2 cut = cut("unpaid.jpg");
        click(cut, R.id.layout_save);
        tapText(cut, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(cut).getComponent().getClassName());
        signIn("47", 0);
        click(cut, R.id.layout_save);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(cut).getComponent().getClassName());
        // File.list returns null when the folder does not exist, so nothing was saved for the
        // unpaid user.
        assertNull(new File(FileUtil.ROOT + "47_IDPhoto").list());
    }

    @Test
    public void templateFromServerTakesTheCutOut() throws Exception {
        signIn("43", 1);
        CuttingActivity2 cut = cut("template.jpg");
        String cutOut = ((StickerLayout) cut.findViewById(R.id.sticker_panel)).getStickers().get(0).getPath();
        click(cut, R.id.ll_switch_bg);
        // Position 1 of the background list adds a second panel to layout_opertion, and that
        // panel's single sticker must reuse the cut-out's file.
        tapItem(cut, R.id.recyclerView, 1);
        ViewGroup panels = cut.findViewById(R.id.layout_opertion);
        waitFor("template", () -> panels.getChildCount() == 2 && panel(panels).getStickers().size() == 1);
        assertEquals(cutOut, panel(panels).getStickers().get(0).getPath());
        clickText(cut, "确定");
        // After 确定, layout_opertion holds a single child again.
        assertEquals(1, panels.getChildCount());
        click(cut, R.id.layout_save);
        tapText(cut, "查看");
        Bitmap out = BitmapFactory.decodeFile(new File(FileUtil.ROOT + "43_IDPhoto").listFiles()[0].getPath());
        // The corner must not be the flat rgb(70, 130, 220), and skin must sit at half the width
        // and two thirds of the height.
        assertNotEquals(Color.rgb(70, 130, 220), out.getPixel(2, 2));
        assertSkin(out.getPixel(out.getWidth() / 2, out.getHeight() * 2 / 3));
    }

    private static StickerLayout panel(ViewGroup panels) {
        // The newest panel is the last child of layout_opertion, and its sticker_panel is searched
        // inside it.
        return ((ViewGroup) panels.getChildAt(panels.getChildCount() - 1)).findViewById(R.id.sticker_panel);
    }

    @Test
    public void ownPictureBackground() throws Exception {
        CuttingActivity2 cut = cut("own.jpg");
        click(cut, R.id.ll_switch_bg);
        tapText(cut, "纯色");
        tapItem(cut, R.id.recyclerView, 1);
        putPicture("wide.jpg", 200, 100);
        assertEquals(127, pick(cut));
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        // The picked background is read as the panel's last child, and child 0 is expected to be
        // hidden once a picture background is set.
        ImageView bg = (ImageView) panel.getChildAt(panel.getChildCount() - 1);
        waitFor("picture", () -> bg.getDrawable() != null);
        assertEquals(View.GONE, panel.getChildAt(0).getVisibility());
        // An intrinsic size of 200 x 100 shows the drawable holds the picked picture at its
        // decoded size.
        assertEquals("200x100", bg.getDrawable().getIntrinsicWidth() + "x" + bg.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void doubleTapReplacesThePicture() throws Exception {
        CuttingActivity2 cut = cut("first.jpg");
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        String first = panel.getStickers().get(0).getPath();
        // Double-tapping the sticker panel opens the picker, and its result of 150 is checked once
        // the second picture is placed.
        doubleTap(panel);
        putPicture("second.jpg", 200, 200);
        assertEquals(150, pick(cut));
        // The first sticker's path changes once the second cut-out replaces it; the count stays at
        // 1 and the new foreground is 200 pixels wide.
        waitFor("second cut-out", () -> !first.equals(panel.getStickers().get(0).getPath()));
        assertEquals(1, panel.getStickers().size());
        assertEquals(200, BitmapFactory.decodeFile(panel.getStickers().get(0).getPath()).getWidth());
    }

    private static void doubleTap(StickerLayout panel) {
        float x = panel.getWidth() / 2f, y = panel.getHeight() / 2f;
        // Sends two down/up pairs at the panel centre, 100 ms apart. Each up comes 10 ms after its
        // down, and each pair has its own down time.
        for (long t : new long[]{0, 100}) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void cancelledReplacementLetsTheNextPictureBeAdded() throws Exception {
        CuttingActivity2 cut = cut("kept.jpg");
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        doubleTap(panel);
        // Answers the picker started by the double tap with RESULT_CANCELED and no data.
        shadowOf(cut).receiveResult(shadowOf(cut).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Sets the add_pic_file_flag preference before ll_adjustdimension is tapped, so the next
        // pick is expected to add a second sticker rather than replace the first.
        Storage.saveBoolean(context(), "add_pic_file_flag", true);
        putPicture("added.jpg", 200, 200);
        click(cut, R.id.ll_adjustdimension);
        assertEquals(120, pick(cut));
        waitFor("second sticker", () -> panel.getStickers().size() == 2);
    }

    @Test
    public void failedCompressionOffersRetry() throws Exception {
        File broken = new File(putPicture("broken.jpg", 10, 10));
        // Overwrites the file with 3 × 1024 × 1024 + 1 = 3,145,729 zero bytes, one byte past 3
        // MiB, so it no longer holds the encoded picture.
        java.nio.file.Files.write(broken.toPath(), new byte[3 * 1024 * 1024 + 1]);
        // Opened directly with file_path, bypassing home and the picker; the screen is expected to
        // offer 重试.
        CuttingActivity2 cut = open(CuttingActivity2.class, new Intent().putExtra("file_path", broken.getPath()));
        tapText(cut, "重试");
    }

    @Test
    public void manualOptimiseErasesWhereStroked() throws Exception {
        CuttingActivity2 cut = cut("optimise.jpg");
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        click(cut, R.id.ll_manual_optimize);
        PaintPathViews paint = cut.findViewById(R.id.paint_path_view);
        waitFor("paint view", () -> paint.isShown());
        click(cut, R.id.layout_out);
        idle(100);
        // Draws a 40-pixel horizontal stroke through the paint view's centre, with down, move and
        // up sharing one down time.
        float x = paint.getWidth() / 2f, y = paint.getHeight() / 2f;
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 20, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 20, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 20, y, 0));
        idle(100);
        clickText(cut, "完成");
        Bitmap edited = BitmapFactory.decodeFile(panel.getStickers().get(0).getPath());
        // After 完成, the saved foreground must be transparent at the centre (150, 200) of the 300 x
        // 400 picture and still opaque 50 pixels above it.
        assertEquals(0, Color.alpha(edited.getPixel(150, 200)));
        assertEquals(255, Color.alpha(edited.getPixel(150, 150)));
    }

    @Test
    public void pictureWithoutSubjectOffersRetry() throws Exception {
        java.io.FileOutputStream f = new java.io.FileOutputStream(putPicture("flat.jpg", 300, 400));
        // A new int array is all zeros, so every pixel of the 300 x 400 picture is identical.
        Bitmap.createBitmap(new int[300 * 400], 300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        f.close();
        HomeActivity2 home = tapHome("物品抠图");
        assertEquals(121, pick(home));
        CuttingActivity2 cut = open(CuttingActivity2.class, nextStarted(home));
        // Retries twice in a row, after which the panel must still hold no sticker.
        tapText(cut, "重试");
        tapText(cut, "重试");
        assertEquals(0, ((StickerLayout) cut.findViewById(R.id.sticker_panel)).getStickers().size());
    }
}
