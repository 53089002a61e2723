/*
 * Covers the share screen, the half-body and professional photo screens, the work photo screen
 * with clothes, and two screens with no content. Tests open each screen with a file_path extra or
 * reach it from the tool page, choose a swatch through colour, save, and then check the toast, the
 * started intent and the decoded output. The red and skin helpers classify pixels with tolerances,
 * because saved images are scaled and may be lossy. The half-body and work photo saves follow one
 * account rule: signed out starts login, 0 starts the membership screen, and 1 saves.
 */
package com.jk.ai.smart.controller;

import static com.jk.ai.smart.controller.CropTest.saved;
import static com.jk.ai.smart.controller.ConvertTest.click;
import static com.jk.ai.smart.controller.ConvertTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.fragment.ToolFragment3;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Share, half-body, work photo, and the two screens with no content (capacity, change-create-bg). */
public class PhotoScreensTest extends AppTest {

    private static void colour(android.app.Activity screen, int position) {
        // The short idle lets the swatch list lay out so the row at the position has a holder; the
        // tap goes to the row's image_bg view.
        RecyclerView colours = screen.findViewById(R.id.recyclerView);
        idle(100);
        colours.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_bg).performClick();
    }

    private static boolean red(int pixel) {
        // Accepts a strong red with little green or blue, which tolerates scaling and compression.
        return Color.red(pixel) > 200 && Color.green(pixel) < 30 && Color.blue(pixel) < 30;
    }

    /** The face colour of the pictures put on the device (235, 190, 160). */
    private static boolean skin(int pixel) {
        // Red must be above 200, while green and blue may each differ from 190 and 160 by less
        // than 30.
        return Color.red(pixel) > 200 && Math.abs(Color.green(pixel) - 190) < 30 && Math.abs(Color.blue(pixel) - 160) < 30;
    }

    @Test
    public void shareSavesTheChosenFormat() throws Exception {
        // An odd width of 301 lets the saved JPEG show it was written at the picture's own size.
        ShareActivity share = open(ShareActivity.class, new Intent().putExtra("file_path", putPicture("p.jpg", 301, 200)));
        waitFor("picture", () -> ((ImageView) share.findViewById(R.id.iv_image)).getDrawable() != null);
        assertEquals("PNG(透明背景)", ((android.widget.TextView) share.findViewById(R.id.rb_two)).getText().toString());
        // When not signed in, saving starts the membership screen.
        click(share, R.id.txt_save_save);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(share).getComponent().getClassName());
        signIn("s1", 1);
        // rb_one picks JPEG; rb_two is the transparent PNG choice.
        click(share, R.id.rb_one);
        click(share, R.id.txt_save_save);
        assertEquals("保存成功，请到相册查看！", lastToast());
        File[] jpgs = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, jpgs.length);
        assertEquals(301, BitmapFactory.decodeFile(jpgs[0].getPath()).getWidth());
        click(share, R.id.rb_two);
        // Sharing the PNG opens a chooser and also writes the PNG to storage.
        click(share, R.id.txt_save_share);
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(1, Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png")).length);
    }

    @Test
    public void shareReportsAFailedSaveAndGoesHome() throws Exception {
        signIn("s2", 1);
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.jpg");
        // Three bytes do not decode as an image, so the screen has nothing to save.
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        ShareActivity none = open(ShareActivity.class, new Intent().putExtra("file_path", broken.getPath()));
        idle(500);
        click(none, R.id.txt_save_save);
        assertEquals("保存失败，请重试！", lastToast());
        ShareActivity share = open(ShareActivity.class, new Intent().putExtra("file_path", putPicture("p.jpg", 30, 20)));
        waitFor("picture", () -> ((ImageView) share.findViewById(R.id.iv_image)).getDrawable() != null);
        // Clears the recorded toasts, so the failure text checked below comes from the share
        // attempt.
        ShadowToast.reset();
        // A path under a regular file cannot be a folder, so any write there fails.
        ShadowEnvironment.setExternalStorageDirectory(new File(broken, "gone").toPath()); // storage unavailable
        click(share, R.id.txt_save_share);
        assertEquals("保存失败，请重试！", lastToast());
        click(share, R.id.txt_save_back_main);
        assertTrue(share.isFinishing());
    }

    @Test
    public void halfBodyFromToolPage() throws Exception {
        // Creates the work folders the flow writes into.
        FileUtil.createAllDir();
        putPicture("p.jpg", 300, 400);
        ToolFragment3 tools = new ToolFragment3();
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        // The tool page is added by hand and committed at once, so its views can be clicked
        // straight away.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tools).commitNow();
        tools.getView().findViewById(R.id.main_fragment_half_photo).performClick();
        idle(100);
        PreviewPhotoActivity preview = open(PreviewPhotoActivity.class, nextStarted(home));
        // txt_make asks the picker for a photo from the preview screen.
        click(preview, R.id.txt_make);
        pick(preview);
        waitFor("half-body screen", () -> started(preview, HalfBodyActivity.class) != null);
        HalfBodyActivity half = open(HalfBodyActivity.class, nextStarted(preview));
        assertEquals("半身照处理", half.getCustomeTitleBar().getCenterTextView().getText().toString());
        waitFor("picture", () -> ((ImageView) half.findViewById(R.id.img2)).getDrawable() != null);
        colour(half, 2); // red
        waitFor("red", () -> half.findViewById(R.id.ll_paiban).getBackground() != null
                && red(((android.graphics.drawable.ColorDrawable) half.findViewById(R.id.ll_paiban).getBackground()).getColor()));
        click(half, R.id.txt_cancle);
        // Signed out, saving starts login; after signing in with 0 it starts the membership
        // screen, and only with 1 does it save.
        assertEquals(LoginActivity.class.getName(), nextStarted(half).getComponent().getClassName());
        signIn("h1", 0);
        click(half, R.id.txt_cancle);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(half).getComponent().getClassName());
        signIn("h1", 1);
        click(half, R.id.txt_cancle);
        assertEquals("保存成功，请到相册查看！", lastToast());
        Bitmap photo = saved("h1");
        // A half-body photo is saved at 1200x1800.
        assertEquals(1200, photo.getWidth());
        assertEquals(1800, photo.getHeight());
        // The bottom-left corner, 5 px in, must be red, and the centre (600, 900) must be skin.
        assertTrue(red(photo.getPixel(5, photo.getHeight() - 5)));
        assertTrue(skin(photo.getPixel(600, 900)));
    }

    @Test
    public void professionalPhotoKeepsTheFaceRound() throws Exception {
        signIn("h2", 1);
        HalfBodyActivity half = open(HalfBodyActivity.class,
                new Intent().putExtra("file_path", putPicture("p.jpg", 300, 400)).putExtra("photo_type", 1));
        waitFor("picture", () -> ((ImageView) half.findViewById(R.id.img2)).getDrawable() != null);
        click(half, R.id.txt_cancle);
        Bitmap photo = saved("h2");
        assertEquals("1200x1600", photo.getWidth() + "x" + photo.getHeight());
        int[] disc = CutoutTest.skinBox(photo);
        // skinBox gives the face bounds; the test treats entries 0 and 2 as left and right, and 1
        // and 3 as top and bottom. Width over height must be 1 within 0.03, so the round face is
        // not stretched.
        assertEquals(1, (disc[2] - disc[0]) / (float) (disc[3] - disc[1]), 0.03);
    }

    @Test
    public void workPhotoSavesAtTheSpecSize() throws Exception {
        FileUtil.createAllDir();
        // A cut-out as the ID photo steps hand on: a face high on a transparent field.
        Bitmap person = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Paint skin = new Paint();
        skin.setColor(Color.rgb(235, 190, 160));
        // A skin disc of radius 60, centred at (150, 100), sits high on a 300x400 transparent
        // field.
        new Canvas(person).drawCircle(150, 100, 60, skin);
        File cut = new File(FileUtil.basePath, "person.png");
        FileUtil.SavaImage(person, cut);
        Intent intent = new Intent().putExtra("file_path", cut.getPath())
                .putExtra("items_bean", SizeChooseActivity.getSizes(0).get(0)); // 一寸, 295x413
        WorkPhotoActivity2 work = open(WorkPhotoActivity2.class, intent);
        waitFor("picture", () -> ((ImageView) work.findViewById(R.id.img)).getDrawable() != null);
        colour(work, 2); // red
        idle(500);
        // layout_change opens the clothes list, and choosing item 0 shows the cloth overlay.
        click(work, R.id.layout_change);
        RecyclerView clothes = work.findViewById(R.id.recyclerView_Clothes);
        idle(100);
        clothes.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(android.view.View.VISIBLE, work.findViewById(R.id.img_cloth).getVisibility());
        click(work, R.id.txt_cancle);
        assertEquals(LoginActivity.class.getName(), nextStarted(work).getComponent().getClassName());
        signIn("w1", 0);
        click(work, R.id.txt_cancle);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(work).getComponent().getClassName());
        signIn("w1", 1);
        click(work, R.id.txt_cancle);
        assertEquals("保存成功，请到相册查看！", lastToast());
        Bitmap photo = saved("w1");
        // The output is exactly the spec's 295x413.
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        // The corner at (2, 2) must be red, and the point (147, 75) near the top centre must be
        // skin.
        assertTrue(red(photo.getPixel(2, 2)));
        assertTrue(skin(photo.getPixel(147, 75)));
    }

    @Test
    public void emptyScreensShowTheirTitleAndGoBack() {
        // This screen shows only its title, and system back must finish it.
        CapacityPhotoActivity capacity = open(CapacityPhotoActivity.class, null);
        assertEquals("智能抠图", capacity.getCustomeTitleBar().getCenterTextView().getText().toString());
        capacity.onBackPressed();
        assertTrue(capacity.isFinishing());
        ChangeCreateBgActivity createBg = open(ChangeCreateBgActivity.class, null);
        // The title bar's left view acts as back for this screen.
        createBg.getCustomeTitleBar().getLeftTextView().performClick();
        assertTrue(createBg.isFinishing());
    }
}
