/*
 * Drives the hairstyle, sky and face-swap screens under Robolectric, from a home entry or a direct
 * Intent through to the saved picture or video. It uses the static helpers of AiFeaturesTest and
 * the AppTest base: putPicture, signIn, open, pick, waitFor and nextStarted. signIn("7", 0) makes
 * an unpaid user, so the first save opens the pay screen; signIn("7", 1) makes a member, whose
 * save writes at once. The test server's failing map makes a chosen path fail, and tests that fill
 * it clear it before they end. Results are judged by pixel colours, compared with a 12-per-channel
 * tolerance through near and assertNear.
 */
package com.jk.ai.smart.controller;

import static com.jk.ai.smart.controller.AiFeaturesTest.assertNear;
import static com.jk.ai.smart.controller.AiFeaturesTest.at;
import static com.jk.ai.smart.controller.AiFeaturesTest.centre;
import static com.jk.ai.smart.controller.AiFeaturesTest.hasText;
import static com.jk.ai.smart.controller.AiFeaturesTest.near;
import static com.jk.ai.smart.controller.AiFeaturesTest.feature;
import static com.jk.ai.smart.controller.AiFeaturesTest.hasDialogText;
import static com.jk.ai.smart.controller.AiFeaturesTest.plainPicture;
import static com.jk.ai.smart.controller.AiFeaturesTest.saveUnpaidThenPaid;
import static com.jk.ai.smart.controller.AiFeaturesTest.saved;
import static com.jk.ai.smart.controller.AiFeaturesTest.strip;
import static com.jk.ai.smart.controller.AiFeaturesTest.tap;
import static com.jk.ai.smart.controller.AiFeaturesTest.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.VideoAndPhotoDialog;
import com.jk.ai.smart.view.StickerHairLayout;

import org.jcodec.api.awt.AWTFrameGrab;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

/** Hair, sky and face swap, each from the home screen to its result. */
public class AiEditTest extends AppTest {

    @Test
    public void hairstyleLaidOverTheFaceAndSaved() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        // feature also checks that the intro's picker was started with request code 136 before it
        // opens the hair screen.
        HairChangeActivity hair = feature("百变发型", 136, HairChangeActivity.class);
        StickerHairLayout panel = hair.findViewById(R.id.sticker_panel);
        // The hair layout and its single sticker appear after loading, so both are awaited before
        // the style list is read.
        waitFor("hairstyle", () -> hair.findViewById(R.id.hair_layout_show).isShown() && panel.getStickers().size() == 1);
        RecyclerView styles = strip(hair.findViewById(R.id.recyclerView));
        // The default tab lists four styles; the male tab below must reload the list to three.
        assertEquals(4, styles.getAdapter().getItemCount());
        // Changing tabs replaces the sticker, so the wait checks for a positive intrinsic width,
        // which shows the new bitmap has loaded.
        clickText(hair, "男生发型");
        waitFor("male styles", () -> styles.getAdapter().getItemCount() == 3);
        waitFor("male hairstyle", () -> panel.getStickers().size() == 1
                && panel.getStickers().get(0).getDrawable().getIntrinsicWidth() > 0);
        // Lets pending work on the main looper settle before the sticker's bitmap is captured and
        // saved.
        idle(500);
        Bitmap style = ((BitmapDrawable) panel.getStickers().get(0).getDrawable()).getBitmap();
        Bitmap saved = saveUnpaidThenPaid(hair, hair.findViewById(R.id.layout_save));
        // The panel took the photo's size; the style covers its middle, the photo shows at the corner.
        assertEquals(panel.getWidth(), saved.getWidth());
        assertEquals(panel.getLayoutParams().height, saved.getHeight());
        // The saved centre must equal the style bitmap's corner pixel exactly, so the test expects
        // that sticker to show one colour at both points.
        assertEquals(style.getPixel(0, 0), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // The corner at (2, 2) lies outside the sticker and shows the face picture's blue field,
        // within 12 per channel.
        assertNear(Color.rgb(70, 130, 220), saved.getPixel(2, 2));
        // Tapping the first entry of the strip must remove the hairstyle from the panel.
        tap(styles, 0);
        assertTrue(panel.getStickers().isEmpty());
    }

    @Test
    public void skyReplacedAndSaved() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        // The sky screen is reached through request code 137.
        SplitSkyActivity sky = feature("魔法换天", 137, SplitSkyActivity.class);
        RecyclerView skies = sky.findViewById(R.id.recyclerView);
        waitFor("skies", () -> skies.getAdapter().getItemCount() == 5);
        ImageView background = sky.findViewById(R.id.iv_bg), front = sky.findViewById(R.id.iv_sky_image);
        // A zero alpha at the front layer's corner shows the sky part of the photo was cut out, so
        // the background shows through there.
        waitFor("sky and front", () -> centre(background) != 0 && centre(front) != 0 && Color.alpha(at(front, 0, 0)) == 0);
        // The first sky's centre colour is kept so that the switch after tapping item 2 can be
        // seen as a change.
        int first = centre(background);
        tap(skies, 2);
        waitFor("second sky", () -> centre(background) != first);
        Bitmap saved = saveUnpaidThenPaid(sky, sky.findViewById(R.id.layout_save));
        assertEquals(sky.findViewById(R.id.sticker_panel).getWidth(), saved.getWidth());
        // The saved corner equals the new background's centre pixel, so the sky fills the cut-out
        // area, while the centre keeps the face's skin colour.
        assertEquals(centre(background), saved.getPixel(2, 2));
        assertNear(Color.rgb(235, 190, 160), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void skyNeedsASkyInThePicture() throws Exception {
        // Opened directly on the one-colour green picture, with no sign-in.
        open(SplitSkyActivity.class, with(SplitSkyActivity.class, "file_path", plainPicture()));
        waitFor("no sky", () -> hasDialogText("请使用带有天空元素的图片！"));
    }

    @Test
    public void skyFailuresAreShown() throws Exception {
        File broken = new File(context().getCacheDir(), "broken.jpg");
        // Eight kilobytes of zero bytes make a file that cannot be decoded as a picture.
        Files.write(broken.toPath(), new byte[8192]);
        open(SplitSkyActivity.class, with(SplitSkyActivity.class, "file_path", broken.getPath()));
        waitFor("not a picture", () -> hasDialogText("图片异常请重新上传！"));
        // A second screen on a real face picture checks the failure of one sky download.
        SplitSkyActivity sky = open(SplitSkyActivity.class, with(SplitSkyActivity.class, "file_path", putPicture("face.jpg", 400, 500)));
        RecyclerView skies = sky.findViewById(R.id.recyclerView);
        ImageView background = sky.findViewById(R.id.iv_bg);
        waitFor("skies", () -> skies.getAdapter().getItemCount() == 5 && centre(background) != 0);
        // The test relies on the fifth sky fetching this path; its failure must close the loading
        // dialog instead of leaving it open.
        server.failing.put("files/img/sky604.png", true);
        tap(skies, 4);
        waitFor("loading closed", () -> !hasDialogText("加载中..."));
        server.failing.clear();
    }

    @Test
    public void faceSwapFailuresOfferARetry() throws Exception {
        File broken = new File(context().getCacheDir(), "broken.jpg");
        Files.write(broken.toPath(), new byte[8192]);
        // Template 402 with an undecodable file ends in the conversion-failed dialog.
        ChangeFaceActivity face = open(ChangeFaceActivity.class, with(ChangeFaceActivity.class, "photo_url", broken.getPath())
                .putExtra("photo_templateId", "402"));
        waitFor("not a picture", () -> hasDialogText("图片转换失败,请重试！"));
        // The dialog is cancelled before the next screen is opened, so the following dialog checks
        // see only the new screen.
        clickText(face, "取消");
        String path = putPicture("face.jpg", 400, 500);
        // The order's status: a code 500 answer, then a failed request.
        for (boolean http : new boolean[]{false, true}) {
            // false makes the order answer with code 500, true makes the request itself fail; the
            // two cases show different dialog texts.
            server.failing.put("api/face/order", http);
            ChangeFaceActivity video = open(ChangeFaceActivity.class, with(ChangeFaceActivity.class, "photo_url", path)
                    .putExtra("photo_templateId", "301").putExtra("photo_or_video", true));
            waitFor("status failed", () -> hasDialogText(http ? "网络异常,请重试！" : "图片转换失败,请重试！"));
            clickText(video, "取消");
        }
        server.failing.clear();
    }

    @Test
    public void faceSwappedIntoAPhotoTemplate() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        HomeActivity2 home = open(HomeActivity2.class, null);
        // The photo templates are the last tab of the face-swap page.
        TabLayout tabs = ((View) home.findViewById(R.id.txt_photo_change).getParent().getParent()).findViewById(R.id.tablayout);
        waitFor("tabs", () -> tabs.getTabCount() > 0);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The short idle lets the selected tab start loading its templates before their titles are
        // searched.
        idle(100);
        waitFor("photo templates", () -> hasText(home, "写真402"));
        clickText(home, "写真402");
        pick(home);
        SelectPreviewActivity preview = open(SelectPreviewActivity.class, nextStarted(home));
        clickText(preview, "开始制作");
        // "识别中..." shows while the face is checked and closes on the answer.
        waitFor("face check", () -> !(ShadowDialog.getLatestDialog() instanceof VideoAndPhotoDialog)
                && !ShadowDialog.getLatestDialog().isShowing());
        // No toast means the face check passed.
        assertNull(lastToast());
        clickText(preview, "确定");
        Intent next = nextStarted(preview);
        // The chosen template's id is carried forward into the swap screen.
        assertEquals("402", next.getStringExtra("photo_templateId"));
        ChangeFaceActivity face = open(ChangeFaceActivity.class, next);
        ImageView result = face.findViewById(R.id.preview_image1);
        // The stand-in pastes the middle of the face into the middle of the template.
        waitFor("swapped", () -> result.isShown() && near(Color.rgb(235, 190, 160), centre(result)));
        Thread.sleep(1000); // a tap within a second of "确定" is ignored
        Bitmap saved = saveUnpaidThenPaid(face, face.findViewById(R.id.layout_save));
        // The saved picture is as wide as the result view.
        assertEquals(result.getWidth(), saved.getWidth());
    }

    @Test
    public void faceSwappedIntoAVideoTemplate() throws Exception {
        putPicture("face.jpg", 400, 500);
        // Signed in as a member from the start, so the first save writes the video at once.
        signIn("7", 1);
        HomeActivity2 home = open(HomeActivity2.class, null);
        // Video templates are on the tab the home screen opens with.
        waitFor("video templates", () -> hasText(home, "视频301"));
        clickText(home, "视频301");
        pick(home);
        SelectPreviewActivity preview = open(SelectPreviewActivity.class, nextStarted(home));
        clickText(preview, "开始制作");
        clickText(preview, "确定");
        ChangeFaceActivity face = open(ChangeFaceActivity.class, nextStarted(preview));
        waitFor("order done", () -> {
            // Each poll idles half a second so the order's status checks can run before the player
            // is looked for.
            idle(500);
            return face.findViewById(R.id.layout_player).isShown();
        });
        face.findViewById(R.id.layout_save).performClick();
        waitFor("video saved", () -> hasDialogText("已保存到相册"));
        // saved() sorts by name, so its last entry is the newest file.
        File video = saved()[saved().length - 1];
        assertTrue(video.getName().endsWith(".mp4"));
        // The stand-in lays the middle of the face into the middle of each frame of the red template.
        BufferedImage frame = AWTFrameGrab.getFrame(video, 5);
        assertNear(Color.RED, frame.getRGB(2, 2));
        assertNear(Color.rgb(235, 190, 160), frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 2));
    }

    @Test
    public void faceCheckAndServerFailuresAreShown() throws Exception {
        // The same plain picture is given to three screens, each of which must reject it.
        String plain = plainPicture();
        SelectPreviewActivity preview = open(SelectPreviewActivity.class, with(SelectPreviewActivity.class, "photo_url", plain)
                .putExtra("photo_templateId", "401"));
        clickText(preview, "开始制作");
        waitFor("no face", () -> hasDialogText("请使用仅有一张清晰正脸的图片！"));
        clickText(preview, "取消");

        signIn("7", 1);
        HairChangeActivity hair = open(HairChangeActivity.class, with(HairChangeActivity.class, "file_path", plain));
        waitFor("no face for hair", () -> hasDialogText("请使用仅有一张清晰正脸的图片！"));
        // The overlay stays hidden after the rejection.
        assertFalse(hair.findViewById(R.id.layout_matting_page).isShown());

        String path = putPicture("face.jpg", 400, 500);
        // An unknown template id ends in the same conversion-failed dialog as a broken picture.
        open(ChangeFaceActivity.class, with(ChangeFaceActivity.class, "photo_url", path).putExtra("photo_templateId", "999"));
        waitFor("no template", () -> hasDialogText("图片转换失败,请重试！"));
    }
}
