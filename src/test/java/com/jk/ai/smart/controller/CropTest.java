/*
 * Robolectric tests drive the three crop screens by tapping and check what each screen passes on
 * or writes. Each test places a picture with putPicture and signs a user in. In these tests a
 * second argument of 0 leads to the pay screen and 1 to a save, except where purchases are
 * switched off. Screens are opened by replaying the intents the previous screen started. The
 * result is checked by decoding either the file_path handed to the cut-out screen or the saved
 * file in the user's _IDPhoto folder under FileUtil.ROOT, and comparing its pixel size with the
 * chosen preset.
 */
package com.jk.ai.smart.controller;

import static com.jk.ai.smart.controller.ConvertTest.click;
import static com.jk.ai.smart.controller.ConvertTest.started;
import static com.jk.ai.smart.controller.ConvertTest.tapHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.jess.baselibrary.base.AppApplication;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.view.StickerLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

/** The three crop screens: before the cut-out (CropActivity), sizes (CropActivity2), photo crop (CropPhotoActivity). */
public class CropTest extends AppTest {

    /** Frames come with the clock, as on a phone. */
    @Before
    public void framesWithClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The one picture in the user's works folder, decoded. */
    static Bitmap saved(String user) {
        // listFiles returns null when the folder does not exist, so a missing folder ends in a
        // NullPointerException here. A folder holding anything other than exactly one file fails
        // the count.
        File[] files = new File(FileUtil.ROOT + user + "_IDPhoto").listFiles();
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    public static void waitShown(CropImageView view) {
        waitFor("picture", () -> view.getDrawable() != null);
        // Idles another 100 ms so frames run after the drawable arrives, before the caller reads
        // or taps the view.
        idle(100);
    }

    /** Taps a second apart, as Utils.isFastClick drops quicker ones. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        view.performClick();
        idle(50);
    }

    /** Taps the preset at the position in the screen's strip. */
    static void preset(android.app.Activity screen, int position) {
        RecyclerView sizes = screen.findViewById(R.id.size_recyclerView);
        // Idling first gives the strip frames to bind its holders.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the chained itemView then throws.
        idle(100);
        sizes.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void cropBeforeCutOutFromBackgroundsTab() throws Exception {
        FileUtil.createAllDir();
        putPicture("p.jpg", 400, 300);
        signIn("c1", 0);
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        // Child 1 of the bottom bar opens the backgrounds tab, and the wait below polls until its
        // entry is shown.
        home.bottom.getChildAt(1).performClick();
        waitFor("backgrounds", () -> home.findViewById(R.id.layout_main_click) != null
                && home.findViewById(R.id.layout_main_click).isShown());
        click(home, R.id.layout_main_click);
        assertEquals(166, pick(home));
        Intent next = nextStarted(home);
        assertEquals(2, next.getIntExtra("file_type", 0));
        assertNotNull(next.getParcelableExtra("file_create_bg"));
        CropActivity crop = open(CropActivity.class, next);
        // Dismisses the prompt carrying 我知道了 before the test waits for the picture.
        clickText(crop, "我知道了");
        waitShown(crop.findViewById(R.id.cropImg));
        // With the 400 x 300 picture a 1:1 frame spans the full height, so the crop handed on is
        // about 300 x 300, checked below to within 2 pixels.
        preset(crop, 2); // 1:1
        tap(crop.findViewById(R.id.layout_to_crop));
        // The next screen may not be started at once after the tap, so the test polls
        // ConvertTest.started instead of reading the intent straight away.
        waitFor("cut-out screen", () -> started(crop, CuttingActivity2.class) != null);
        Intent cut = nextStarted(crop);
        assertEquals(2, cut.getIntExtra("file_type", 0));
        Bitmap cropped = BitmapFactory.decodeFile(cut.getStringExtra("file_path"));
        assertEquals(300, cropped.getHeight(), 2);
        assertEquals(cropped.getHeight(), cropped.getWidth(), 2);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cropToIdSizeFromCutOut() throws Exception {
        HomeActivity2 home = tapHome("人像抠图", 300, 400);
        assertEquals(120, pick(home));
        CuttingActivity2 cutting = open(CuttingActivity2.class, nextStarted(home));
        StickerLayout panel = cutting.findViewById(R.id.sticker_panel);
        waitFor("cut-out", () -> panel.getStickers().size() > 0);
        idle(1000);
        click(cutting, R.id.ll_adjust_size);
        Intent next = nextStarted(cutting);
        assertEquals(CropActivity2.class.getName(), next.getComponent().getClassName());
        CropActivity2 crop = open(CropActivity2.class, next);
        waitShown(crop.findViewById(R.id.cropImg));
        click(crop, R.id.layout_create_select);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.txt_create_select).getVisibility());
        preset(crop, 0); // 1寸
        // Signed out goes to sign-in, unpaid to the pay screen, paid saves at the preset's pixels.
        click(crop, R.id.layout_save);
        assertEquals(WxLoginActivity.class.getName(), nextStarted(crop).getComponent().getClassName());
        signIn("c2", 0);
        click(crop, R.id.layout_save);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(crop).getComponent().getClassName());
        signIn("c2", 1);
        // Uses tap rather than click, so the one-second wait keeps this third save from being
        // dropped as too quick after the previous one.
        tap(crop.findViewById(R.id.layout_save));
        waitFor("saved", () -> "保存成功，请到相册查看！".equals(lastToast()));
        Bitmap saved = saved("c2");
        // 295 x 413 is the pixel size the 1寸 preset saves at.
        assertEquals(295, saved.getWidth());
        assertEquals(413, saved.getHeight());
    }

    @Test
    public void cropPhotoFromHome() throws Exception {
        HomeActivity2 home = tapHome("裁剪照片", 400, 300);
        assertEquals(112, pick(home));
        CropPhotoActivity crop = open(CropPhotoActivity.class, nextStarted(home));
        waitShown(crop.findViewById(R.id.cropImg));
        ((ViewGroup) crop.findViewById(R.id.layout_crop_mode)).getChildAt(2).performClick(); // 3:4
        View save = crop.getCustomeTitleBar().getRightImageButton();
        save.performClick();
        clickText(crop, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(crop).getComponent().getClassName());
        signIn("c3", 0);
        save.performClick();
        assertEquals(VipPayActivity2.class.getName(), nextStarted(crop).getComponent().getClassName());
        signIn("c3", 1);
        tap(save);
        // Polls until the folder appears; saved then requires exactly one file in it.
        waitFor("saved", () -> new File(FileUtil.ROOT + "c3_IDPhoto").exists());
        Bitmap saved = saved("c3");
        // A height of 300 pixels at 3:4 gives a width of 300 × 3 / 4 = 225, and both are checked
        // to within 2 pixels.
        assertEquals(300, saved.getHeight(), 2);
        assertEquals(225, saved.getWidth(), 2);
    }

    @Test
    public void sizeCropSavesFreelyWhenPurchasesAreOff() throws Exception {
        FileUtil.createAllDir();
        // putPicture returns the picture's path, which goes straight to CropActivity2 as file_path
        // without passing through the home screen.
        CropActivity2 crop = open(CropActivity2.class, new Intent().putExtra("file_path", putPicture("p.jpg", 400, 300)));
        waitShown(crop.findViewById(R.id.cropImg));
        click(crop, R.id.layout_shop);
        preset(crop, 0); // 800px*800px
        signIn("c4", 0);
        // With settingsBean.state false, a signed-in but unpaid user (second argument 0) is
        // expected to save without reaching the pay screen.
        AppApplication.settingsBean.state = false;
        tap(crop.findViewById(R.id.layout_save));
        waitFor("saved", () -> "保存成功，请到相册查看！".equals(lastToast()));
        assertEquals(800, saved("c4").getWidth());
        assertEquals(800, saved("c4").getHeight());
    }
}
