/*
 * Drives the photo background screens end to end: putting a person on a colour or a server
 * picture, and changing an ID photo's background colour. Tests reach the screens through home
 * tiles and the picker, or open them directly with a file_path extra. They then tap swatches,
 * save, and decode the written file to check its size and pixel colours. Saving depends on the
 * account: signed out offers login, 0 leads to the membership screen, and 1 writes the file.
 * Failure paths use a local HTTP server with an empty reply, a picture with no subject, and a
 * denied storage permission.
 */
package com.jk.ai.smart.controller;

import static com.jk.ai.smart.controller.CutoutTest.assertSkin;
import static com.jk.ai.smart.controller.CutoutTest.click;
import static com.jk.ai.smart.controller.CutoutTest.tapHome;
import static com.jk.ai.smart.controller.CutoutTest.tapItem;
import static com.jk.ai.smart.controller.CutoutTest.tapText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.BackGroundItemBean;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.http.ApiService;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.BackgroundAdapter;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.view.StickerLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PhotoBackgroundTest extends AppTest {

    /** The screen of the given type that the activity starts (after a compression or an upload). */
    static Intent started(Activity activity, Class<?> type) {
        // Peeking leaves the intent queued while polling; once the next one is the wanted class,
        // nextStarted takes it.
        waitFor(type.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent().getClassName().equals(type.getName()));
        return nextStarted(activity);
    }

    /** Home → 换背景 → picker → the screen with the stand-in's cut-out as a sticker. */
    private static ChangePhotoBgActivity photoBg() throws Exception {
        putPicture("photo.jpg", 300, 400);
        HomeActivity2 home = tapHome("换背景");
        // 117 is the request code this tile uses for the picker.
        assertEquals(117, pick(home));
        ChangePhotoBgActivity screen = open(ChangePhotoBgActivity.class, started(home, ChangePhotoBgActivity.class));
        StickerLayout panel = screen.findViewById(R.id.sticker_panel);
        // The screen is ready once the cut-out is the panel's only sticker.
        waitFor("cut-out", () -> panel.getStickers().size() == 1);
        return screen;
    }

    @Test
    public void photoBackgroundColourSaved() throws Exception {
        signIn("51", 1);
        ChangePhotoBgActivity screen = photoBg();
        // No picture background is shown until one is chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_bg_img).getVisibility());
        tapText(screen, "纯色");
        tapItem(screen, R.id.recyclerview, 1);
        clickText(screen, "保存");
        tapText(screen, "查看");
        // Saved photos go to a folder named after the user id plus _IDPhoto; the test reads its
        // first file.
        Bitmap out = BitmapFactory.decodeFile(new File(FileUtil.ROOT + "51_IDPhoto").listFiles()[0].getPath());
        StickerLayout panel = screen.findViewById(R.id.sticker_panel);
        // The output must match the sticker panel's size, so the save renders the panel at its
        // on-screen size.
        assertEquals(panel.getWidth() + "x" + panel.getHeight(), out.getWidth() + "x" + out.getHeight());
        // Swatch 1's colour fills the corner, and the person's skin holds the centre.
        assertEquals(Color.rgb(0x43, 0x8E, 0xDB), out.getPixel(1, 1));
        assertSkin(out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        assertEquals(FileLibraryActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void serverPictureBackgroundAndPaidSave() throws Exception {
        ChangePhotoBgActivity screen = photoBg();
        // Swatch 0 is a picture from the server, so the wait below covers its load.
        tapItem(screen, R.id.recyclerview, 0);
        ImageView bg = screen.findViewById(R.id.preview_image);
        waitFor("background", () -> bg.getDrawable() != null);
        // The loaded picture keeps a 480:270 height-to-width ratio, about 1.78, within 0.01.
        assertEquals(480 / 270f, bg.getDrawable().getIntrinsicHeight() / (float) bg.getDrawable().getIntrinsicWidth(), 0.01);
        clickText(screen, "保存");
        // When signed out, saving offers login; after signing in with 0, saving sends the user to
        // the membership screen instead.
        tapText(screen, "去登录");
        signIn("52", 0);
        clickText(screen, "保存");
        assertEquals(VipPayActivity2.class.getName(), nextStarted(screen).getComponent().getClassName());
        // File.list returns null for a folder that does not exist, so nothing was saved for user
        // 52.
        assertNull(new File(FileUtil.ROOT + "52_IDPhoto").list());
    }

    @Test
    public void recycledSwatchLosesTheNoBackgroundFrame() {
        BackGroundItemBean none = new BackGroundItemBean();
        // Only the first item is checked, so binding one holder to position 0 and then position 1
        // copies recycling: the frame from the checked item must be cleared.
        none.setCheck(true);
        BackgroundAdapter swatches = new BackgroundAdapter(context());
        swatches.setList(Arrays.asList(none, new BackGroundItemBean()));
        // The raw cast lets the test call the adapter's create and bind methods directly, without
        // a RecyclerView.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) swatches;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertNotNull(holder.itemView.findViewById(R.id.layout).getBackground());
        adapter.onBindViewHolder(holder, 1);
        assertNull(holder.itemView.findViewById(R.id.layout).getBackground());
    }

    @Test
    public void photoBackgroundShowsAnUnreadableReply() throws Exception {
        // Port 0 lets the system choose a free loopback port.
        HttpServer blank = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        blank.createContext("/", ex -> {
            // Status 200 with length -1 sends headers and no body, so the reply has nothing to
            // parse.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        blank.start();
        // Points every ApiService call at the local server.
        ApiService.BASE_URL = "http://127.0.0.1:" + blank.getAddress().getPort() + "/";
        try {
            open(ChangePhotoBgActivity.class, new Intent().putExtra("file_path", putPicture("photo.jpg", 300, 400)));
            waitFor("toast", () -> "图片识别失败，请保持图片的正确性！".equals(lastToast()));
        } finally {
            // Stops the server even if the wait fails.
            blank.stop(0);
        }
    }

    @Test
    public void idBackgroundSaveAsksForStorage() throws Exception {
        signIn("54", 1);
        // With storage writing denied, saving must ask for the permission instead of writing.
        shadowOf(AppApplication.getApp()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangeBgActivity screen = open(ChangeBgActivity.class, new Intent().putExtra("file_path", putPicture("id.jpg", 300, 400)));
        waitFor("picture", () -> ((ImageView) screen.findViewById(R.id.img)).getDrawable() != null);
        click(screen, R.id.change_bg_activity_deal);
        // 123 is the request code the save button uses for that request.
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    /** Home → 换底色 → picker → upload → ChangeBgActivity. */
    @Test
    public void idBackgroundColourSavedAsJpeg() throws Exception {
        signIn("53", 1);
        putPicture("id.jpg", 300, 400);
        HomeActivity2 home = tapHome("换底色");
        // 113 is this tile's picker request code.
        assertEquals(113, pick(home));
        ChangeBgActivity screen = open(ChangeBgActivity.class, started(home, ChangeBgActivity.class));
        ImageView img = screen.findViewById(R.id.img);
        waitFor("cut-out", () -> img.getDrawable() != null);
        // Swatch 2 is red; the wait polls the layout's background until the tap has been handled.
        tapItem(screen, R.id.recyclerView, 2);
        View paiban = screen.findViewById(R.id.change_bg_activity_paiban);
        waitFor("red", () -> ((ColorDrawable) paiban.getBackground()).getColor() == Color.rgb(0xD8, 0, 0));
        click(screen, R.id.change_bg_activity_deal);
        assertEquals("\u4fdd\u5b58\u6210\u529f\uff0c\u8bf7\u5230\u76f8\u518c\u67e5\u770b\uff01", lastToast());
        // Saves land in the external storage root, and exactly one .jpg may be there.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath(), options);
        // outMimeType proves the file really holds JPEG data, not just a .jpg name.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(paiban.getWidth() + "x" + paiban.getHeight(), out.getWidth() + "x" + out.getHeight());
        int corner = out.getPixel(1, 1);
        // JPEG is lossy, so the corner is checked against a range rather than the exact red.
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) < 30 && Color.blue(corner) < 30);
        assertSkin(out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
    }

    @Test
    public void idBackgroundShowsServerFailure() throws Exception {
        String path = putPicture("flat.jpg", 300, 400);
        try (FileOutputStream f = new FileOutputStream(path)) {
            // Overwrites the picture with a 300x400 bitmap built from a zeroed pixel array: a flat
            // image with no subject for the server to find.
            Bitmap.createBitmap(new int[300 * 400], 300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        HomeActivity2 home = tapHome("换底色");
        pick(home);
        // Waits for any toast, then checks that it is the no-subject message.
        waitFor("answer", () -> lastToast() != null);
        assertEquals("未识别到主体", lastToast());
        // After the failure the picker is started again.
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
