/*
 * Walks the ID photo flow from the home screen: size choice, then a shot from a played camera or a
 * picture from the album, then the editor once the server's cut-out arrives, then preview and
 * save. The checks use pixels of the shown and saved bitmaps, the copy count on print sheets, the
 * screens opened for signed-out and unpaid users, and the saved records and files. A final test
 * feeds a picture with no person and follows the retry prompts.
 */
package com.jk.ai.photoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.bean.photoid.PhotoOpetionModel;
import com.jk.ai.photoid.controller.EditPhotoActivity;
import com.jk.ai.photoid.controller.MoreSizeActivity;
import com.jk.ai.photoid.controller.PreviewPhActivity;
import com.jk.ai.photoid.controller.TakePhotoActivity;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.LoginActivity;
import com.jk.ai.smart.controller.SizeChooseActivity;
import com.jk.ai.smart.controller.VipPayActivity2;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.model.bean.PreviewModel;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IdPhotoTest extends AppTest {

    /** Lays the list out on a phone-sized area and taps the row at position (or its view child). */
    private static void tap(RecyclerView list, int position, int... child) {
        // Measuring and laying out at 1080×1920 creates the view holders. Without it,
        // findViewHolderForAdapterPosition has no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (child.length == 0 ? row : row.findViewById(child[0])).performClick();
        idle(100);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // Fails unless the next started screen is the expected one, then opens it with that
        // intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Home screen, entry "证件照": the size list. */
    private static SizeChooseActivity sizes() {
        HomeActivity2 home = open(HomeActivity2.class, null);
        nextStarted(home); // the time-limited offer the home start opens for an unpaid user
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        // Finds the entry by its label "证件照" and clicks the label's parent, which receives the
        // click.
        home.getWindow().getDecorView().findViewsWithText(found, "证件照", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return next(home, SizeChooseActivity.class);
    }

    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The editor once the server's cut-out (transparent corners) is on its photo layer. */
    private static EditPhotoActivity editor(Activity from) {
        EditPhotoActivity edit = next(from, EditPhotoActivity.class);
        // Waits until the photo layer is laid out and its top-left pixel is fully transparent,
        // which shows the cut-out has replaced the picture.
        waitFor("cut-out", () -> edit.findViewById(R.id.iv_photo).getWidth() > 0
                && Color.alpha(shown(edit, R.id.iv_photo).getPixel(0, 0)) == 0);
        return edit;
    }

    private static boolean photo(int p) {
        // Non-white means a channel sum below 705: white 255, 255, 255 sums to 765 and does not
        // count, while 230, 120, 40 sums to 390 and does.
        return Color.red(p) + Color.green(p) + Color.blue(p) < 3 * 235;
    }

    /** Copies on a print sheet: runs of non-white pixels just inside the grid's top row or left column. */
    private static int copies(Bitmap sheet, boolean across) {
        // The first loop finds the first row (across) or column holding a non-white pixel and
        // steps 3 pixels further in, so the scan line crosses the first row or column of copies.
        // The second loop counts white-to-photo transitions: white, photo, white, photo gives 2.
        int n = across ? sheet.getWidth() : sheet.getHeight(), edge = -1, runs = 0;
        boolean in = false;
        for (int i = 0; edge < 0; i++) {
            for (int j = 0; j < n && edge < 0; j++) {
                edge = photo(across ? sheet.getPixel(j, i) : sheet.getPixel(i, j)) ? i + 3 : -1;
            }
        }
        for (int j = 0; j < n; j++) {
            boolean p = photo(across ? sheet.getPixel(j, edge) : sheet.getPixel(edge, j));
            runs += p && !in ? 1 : 0;
            in = p;
        }
        return runs;
    }

    /** The phone's cameras as the test plays them: each has a flash, and a shot returns {@link #picture}. */
    @Implements(Camera.class)
    public static class PlayedCamera extends ShadowCamera {
        /**
         * JPEG bytes handed to every shot's callback.
         */
        static byte[] picture;
        /** The flash mode and the preview display a shot was taken with. */
        static String flash;
        static SurfaceHolder display;

        @RealObject
        Camera camera;

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // "flash-mode-values" is the key Camera.Parameters reads supported flash modes from,
            // so the screen sees flash as available.
            parameters.set("flash-mode-values", "off,on");
            return parameters;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            flash = getParameters().getFlashMode();
            // The display is recorded only while the preview runs. The JPEG callback is called at
            // once, and the shutter and raw callbacks are ignored.
            display = isPreviewing() ? getPreviewDisplay() : null;
            jpeg.onPictureTaken(picture, camera);
        }
    }

    @Test
    @Config(shadows = PlayedCamera.class)
    public void cameraPhotoOnBlueToPrintSheetAndRecord() {
        // Camera 0 faces back and camera 1 faces front, so "翻转" switches between these two ids.
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // A green 480×640 frame with an orange circle of radius 160 at its centre, which the
        // cut-out should keep as the person.
        Bitmap shot = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(90, 160, 90));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(230, 120, 40));
        new Canvas(shot).drawCircle(240, 320, 160, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PlayedCamera.picture = jpeg.toByteArray();

        // The second argument, 0 here and 1 below, is what separates the pay screen from the save
        // dialog at the end.
        signIn("9", 0);
        SizeChooseActivity sizes = sizes();
        tap(sizes.findViewById(R.id.recyclerView), 0);
        TakePhotoActivity take = next(sizes, TakePhotoActivity.class);
        assertEquals("一寸 25×35mm", ((TextView) take.findViewById(R.id.txt_content)).getText().toString());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) take.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // No real surface is created, so the callbacks are called by hand; the camera ids and the
        // preview display checked below depend on it.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        clickText(take, "翻转");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        clickText(take, "翻转");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // Flash on, then a shot: the shot must carry FLASH_MODE_ON and use this holder as its
        // preview.
        take.findViewById(R.id.flashBtn).performClick();
        take.findViewById(R.id.takepicture).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, PlayedCamera.flash);
        assertTrue(PlayedCamera.display == holder);
        EditPhotoActivity edit = editor(take);
        View sticker = edit.findViewById(R.id.sticker_panel);
        // The sticker panel takes the aspect of the chosen size's pixels: 295 / 413, about 0.714.
        assertEquals(295f / 413, sticker.getWidth() / (float) sticker.getHeight(), 0.02);
        // Picks the background in row 1 of the editor's list; the preview's corner below is
        // checked against it.
        tap(edit.findViewById(R.id.recyclerView), 1, R.id.image_bg);
        edit.getCustomeTitleBar().getRightImageButton().performClick();
        waitFor("preview", () -> shadowOf(edit).peekNextStartedActivity() != null);
        PreviewPhActivity preview = next(edit, PreviewPhActivity.class);

        Bitmap photo = shown(preview, R.id.image_show_photo);
        assertEquals(295, photo.getWidth());
        assertEquals(413, photo.getHeight());
        // The corner must show the chosen background and the centre the circle's 230, 120, 40,
        // each within 12 per channel to allow for JPEG.
        int corner = photo.getPixel(3, 3), face = photo.getPixel(147, 206);
        assertTrue(Math.abs(Color.red(corner) - 0x43) < 12 && Math.abs(Color.blue(corner) - 0xDB) < 12);
        assertTrue(Math.abs(Color.red(face) - 230) < 12 && Math.abs(Color.green(face) - 120) < 12
                && Math.abs(Color.blue(face) - 40) < 12);
        Bitmap sheet = shown(preview, R.id.image_show_photo_print);
        // The print sheet holds 4 copies across and 2 down.
        assertEquals(4, copies(sheet, true));
        assertEquals(2, copies(sheet, false));

        // Saving while unpaid opens the pay screen and writes no record.
        preview.findViewById(R.id.layout_save).performClick();
        assertEquals(VipPayActivity2.class.getName(), nextStarted(preview).getComponent().getClassName());
        assertTrue(AppApplication.daoSession.loadAll(PhotoOpetionModel.class).isEmpty());
        signIn("9", 1);
        idle(100);
        preview.findViewById(R.id.layout_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveDialog);
        // After paying, a single save writes one record with the size's title and pixel size, and
        // its files decode to a 295 px photo and a sheet with 4 copies across.
        List<PhotoOpetionModel> records = AppApplication.daoSession.loadAll(PhotoOpetionModel.class);
        assertEquals(1, records.size());
        assertEquals("一寸", records.get(0).getTitle());
        assertEquals("295px*413px", records.get(0).getPpi());
        assertEquals(295, BitmapFactory.decodeFile(records.get(0).getAddress()).getWidth());
        assertEquals(4, copies(BitmapFactory.decodeFile(records.get(0).getPrint_address()), true));
    }

    @Test
    public void moreSizesAlbumClothesSavedFromEditor() throws Exception {
        putPicture("me.jpg", 400, 500);
        SizeChooseActivity sizes = sizes();
        sizes.findViewById(R.id.txt_more_size).performClick();
        MoreSizeActivity more = next(sizes, MoreSizeActivity.class);
        // Row 2 of each list selects "英语四六级 12×16mm".
        tap(more.findViewById(R.id.horizontal_recycler), 2);
        tap(more.findViewById(R.id.vertical_recycler), 2);
        TakePhotoActivity take = next(more, TakePhotoActivity.class);
        assertEquals("英语四六级 12×16mm", ((TextView) take.findViewById(R.id.txt_content)).getText().toString());
        clickText(take, "相册");
        pick(take);
        EditPhotoActivity edit = editor(take);
        nextStarted(take); // the picker itself

        tap(edit.findViewById(R.id.recyclerView), 1, R.id.image_bg);
        edit.findViewById(R.id.layout_change).performClick();
        idle(100);
        clickText(edit, "女装");
        // The current bitmap is kept so the wait below can see it being replaced.
        Bitmap before = shown(edit, R.id.iv_photo);
        tap(edit.findViewById(R.id.recyclerView_Clothes), 0);
        waitFor("clothes", () -> shown(edit, R.id.iv_photo) != before);
        Bitmap dressed = shown(edit, R.id.iv_photo);
        // A pixel outside the cut-out is transparent before and opaque once the clothes are on.
        assertEquals(0, Color.alpha(before.getPixel(72, 175)));
        assertEquals(255, Color.alpha(dressed.getPixel(72, 175)));
        edit.findViewById(R.id.image_done).performClick();
        idle(100);
        clickText(edit, "保存");
        // Saving while signed out offers "去登录", which opens the login screen.
        clickText(edit, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(edit).getComponent().getClassName());

        signIn("8", 0);
        idle(100);
        clickText(edit, "保存");
        waitFor("pay", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent pay = nextStarted(edit);
        assertEquals(VipPayActivity2.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the preview with the clothes flag set.
        assertTrue(((PreviewModel) pay.getParcelableExtra("preview_photo")).isClothes());
        // a second clothes pick for an unpaid user asks to open VIP first
        clickText(edit, "女装");
        tap(edit.findViewById(R.id.recyclerView_Clothes), 1);
        // The prompt's "确认" opens the pay screen again.
        clickText(edit, "确认");
        assertEquals(VipPayActivity2.class.getName(), nextStarted(edit).getComponent().getClassName());
        edit.findViewById(R.id.image_done).performClick();
        idle(100);

        signIn("8", 1);
        idle(100);
        clickText(edit, "保存");
        waitFor("saved", () -> ShadowDialog.getLatestDialog() instanceof SaveDialog);
        // Two files, the photo and the print sheet. listFiles order is not fixed, so the photo is
        // told apart by its 144 px width.
        File[] saved = new File(FileUtil.ROOT + "8_IDPhoto").listFiles();
        assertEquals(2, saved.length);
        Bitmap single = BitmapFactory.decodeFile(saved[0].getPath()), other = BitmapFactory.decodeFile(saved[1].getPath());
        Bitmap photo = single.getWidth() == 144 ? single : other;
        assertEquals(192, photo.getHeight());
        assertEquals(4, copies(photo == single ? other : single, true));
        assertEquals(2, copies(photo == single ? other : single, false));
        // no clothes: back to the cut-out
        clickText(edit, "女装");
        // Choosing no clothes brings back the cut-out, with its transparent corner.
        edit.findViewById(R.id.layout_item).performClick();
        assertEquals(0, Color.alpha(shown(edit, R.id.iv_photo).getPixel(0, 0)));
    }

    private static android.app.AlertDialog prompt() {
        // Returns the first alert dialog still showing among all shown dialogs, or null.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void pictureWithoutPersonOffersRetry() throws Exception {
        // The file is overwritten with a plain grey picture that shows no person.
        File plain = new File(putPicture("wall.jpg", 300, 400));
        Bitmap wall = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.GRAY);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(plain)) {
            wall.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SizeChooseActivity sizes = sizes();
        tap(sizes.findViewById(R.id.recyclerView), 1);
        TakePhotoActivity take = next(sizes, TakePhotoActivity.class);
        clickText(take, "相册");
        pick(take);
        EditPhotoActivity edit = next(take, EditPhotoActivity.class);
        waitFor("retry prompt", () -> prompt() != null);
        android.app.AlertDialog prompt = prompt();
        // The expected message is "图片处理失败，请重试！".
        assertEquals("图片处理失败，请重试！", shadowOf(prompt).getMessage().toString());
        // the prompt's own button: a loading dialog may have opened after it
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The retry fails the same way, and a new prompt must replace the first one.
        waitFor("second prompt", () -> prompt() != null && prompt() != prompt);
        // without a cut-out, leaving the clothes shows the picture as it came
        prompt().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        edit.findViewById(R.id.layout_change).performClick();
        clickText(edit, "女装");
        edit.findViewById(R.id.image_cancle).performClick();
        edit.findViewById(R.id.layout_item).performClick();
        // The corner is opaque, so the picture is shown as it came.
        assertEquals(255, Color.alpha(shown(edit, R.id.iv_photo).getPixel(0, 0)));
    }
}
