/*
 * Covers the intro pages and the age, cartoon, comic and gender screens, and supplies static
 * helpers that AiEditTest imports. Navigation runs from home to the WelcomeActivity intro, then to
 * the picker that pick answers, then to the feature screen; each screen is opened from the Intent
 * the previous one started. The pixel helpers read the bitmap an ImageView shows and compare
 * colours with a tolerance. saveUnpaidThenPaid checks the pay screen, the member save and the
 * saved file, and saved lists user 7's folder, so tests that check saves sign in as user 7.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.utils.Storage;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Feature intros, age, cartoon and gender, each from the home screen to its result. */
public class AiFeaturesTest extends AppTest {

    /** The home screen after a tap on the entry titled title. */
    static HomeActivity2 home(String title) {
        HomeActivity2 home = open(HomeActivity2.class, null);
        // Gives home time to load its entries before the title is searched.
        idle(500);
        clickText(home, title);
        return home;
    }

    /** Home entry title, its intro, its button, the first picture picked: the feature's screen. */
    static <T extends Activity> T feature(String title, int code, Class<T> type) {
        // The intro is opened from the Intent home started; its button then starts the picker.
        WelcomeActivity intro = open(WelcomeActivity.class, nextStarted(home(title)));
        intro.findViewById(R.id.layout_click).performClick();
        // pick returns the request code the picker was started with, which must equal the
        // feature's code, for example 134 for age.
        assertEquals(code, pick(intro));
        return open(type, nextStarted(intro));
    }

    /** Lays the list out as a wide strip. */
    static RecyclerView strip(RecyclerView list) {
        // An exact 3000x600 measure and layout lets the list bind items side by side, so holders
        // for later positions exist for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 600);
        return list;
    }

    /** Taps the item at position of the list. */
    static void tap(RecyclerView list, int position) {
        // The list is laid out before the tap so the holder exists, and again afterwards so items
        // changed by the click are bound again.
        strip(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
        strip(list);
    }

    /** Centre pixel of the picture the view shows, 0 while it shows none. */
    static int centre(ImageView view) {
        return at(view, 0.5f, 0.5f);
    }

    /** Pixel at the fractions fx, fy of the picture the view shows, 0 while it shows none. */
    static int at(ImageView view, float fx, float fy) {
        // null and any drawable other than a bitmap both count as no picture.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Fractions are scaled by width-1 and height-1 so that 1.0 lands on the last pixel; for
        // example 0.5 on a 400-wide bitmap gives column (int)(0.5 * 399) = 199.
        return b.getPixel((int) (fx * (b.getWidth() - 1)), (int) (fy * (b.getHeight() - 1)));
    }

    /** The colours differ by at most 12 in each channel. */
    static boolean near(int expected, int actual) {
        // Alpha is not compared; only red, green and blue are.
        return Math.abs(Color.red(expected) - Color.red(actual)) <= 12
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12;
    }

    static void assertNear(int expected, int actual) {
        // The failure message shows both colours in hex.
        assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual), near(expected, actual));
    }

    /** Taps save unpaid (the pay screen opens), then as a member: the PNG saved, decoded; 查看 opens the library. */
    static Bitmap saveUnpaidThenPaid(Activity screen, View save) throws InterruptedException {
        // Counted first so that exactly one new file can be asserted after the member's save.
        int before = saved().length;
        save.performClick();
        idle(100);
        // The unpaid user's tap must start the pay screen instead of saving.
        assertEquals(VipPayActivity2.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The same user becomes a member; the second tap on the same save view now writes the
        // file.
        signIn("7", 1);
        Thread.sleep(1000); // the face swap screen ignores a second tap within a second
        save.performClick();
        idle(100);
        waitFor("saved", () -> hasDialogText("已保存到相册"));
        assertEquals(before + 1, saved().length);
        // 查看 in the save dialog must open the file library.
        clickText(screen, "查看");
        assertEquals(FileLibraryActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With before+1 files sorted by name, index before is the newest, the file just saved.
        Bitmap picture = BitmapFactory.decodeFile(saved()[before].getPath(), options);
        // The options filled in by decoding give the MIME type, so the save must be a PNG.
        assertEquals("image/png", options.outMimeType);
        return picture;
    }

    /** The pictures user 7 saved, oldest first (their names are times). */
    static File[] saved() {
        File[] files = new File(FileUtil.ROOT + "7_IDPhoto").listFiles();
        // listFiles gives null when the folder does not exist yet, which is treated as no saves.
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    /** A one-colour JPEG, in which the face check finds no face. */
    static String plainPicture() throws Exception {
        File file = new File(context().getCacheDir(), "plain.jpg");
        // A 300x300 bitmap filled with rgb(90, 160, 90) and written as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 160, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    static Intent with(Class<?> type, String key, String path) {
        // Builds a direct Intent for the screen, carrying the picture path under the given key.
        return new Intent(context(), type).putExtra(key, path);
    }

    @Test
    public void introsShowTheirFeatureAndRememberTheBox() throws Exception {
        putPicture("face.jpg", 400, 500);
        // Each row holds the home title, the request code that is also the storage key, the intro
        // title, the start of the intro text and the feature's class name.
        String[][] intros = {{"卡通头像", "132", "卡通头像", "想看看你变身动漫人物吗?", "EaCartoonActivity"},
                {"性别转换", "133", "性别转换", "想看看异性的你吗?", "SexChangeActivity"},
                {"变老变年轻", "134", "变老变年轻", "想知道自己变老之后的样子吗？", "AgeChangeActivity"},
                {"百变发型", "136", "百变发型", "想看看你适合哪个发型吗?", "HairChangeActivity"},
                {"魔法换天", "137", "天空背景", "拍的照片天空不够好看?", "SplitSkyActivity"}};
        for (String[] entry : intros) {
            WelcomeActivity intro = open(WelcomeActivity.class, nextStarted(home(entry[0])));
            assertEquals(entry[2], intro.getTitle().toString());
            assertTrue(((TextView) intro.findViewById(R.id.txt_title_show)).getText().toString().startsWith(entry[3]));
            ImageView picture = intro.findViewById(R.id.image_show);
            // The age intro (134) shows a guide view in place of the picture.
            if (entry[1].equals("134")) {
                assertTrue(intro.findViewById(R.id.iv_guide1).isShown());
                assertFalse(picture.isShown());
            } else {
                waitFor("picture", () -> picture.getDrawable() != null);
            }
            ((CheckBox) intro.findViewById(R.id.checkbox)).setChecked(true);
            intro.findViewById(R.id.layout_click).performClick();
            assertTrue(Storage.getBoolean(context(), entry[1]));
            assertEquals(Integer.parseInt(entry[1]), shadowOf(intro).getNextStartedActivityForResult().requestCode);
        }
        // With the box ticked, each entry goes straight to the picker and the picture to its feature.
        for (String[] entry : intros) {
            // The second pass relies on the stored flags from the first: home now starts the
            // picker itself.
            HomeActivity2 home = home(entry[0]);
            pick(home);
            assertEquals(getClass().getPackage().getName() + "." + entry[4], nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void ageShowsTheFaceAtEachAgeAndSavesForMembers() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        AgeChangeActivity age = feature("变老变年轻", 134, AgeChangeActivity.class);
        // 不选择 makes the screen detect the sex instead of asking.
        clickText(age, "不选择");
        RecyclerView ages = age.findViewById(R.id.recyclerView);
        // Nine entries: the original and eight ages.
        waitFor("ages", () -> ages.getAdapter().getItemCount() == 9);
        ImageView image = age.findViewById(R.id.iv_bg_img2);
        waitFor("photo", () -> centre(image) != 0);
        int original = centre(image);
        // Position 6 is the 60 entry.
        tap(ages, 6);
        waitFor("aged", () -> centre(image) != original);
        int aged = centre(image);
        // The stand-in's old look: red 40 and green 20 above blue.
        assertEquals(40, Color.red(aged) - Color.blue(aged), 6);
        assertEquals(20, Color.green(aged) - Color.blue(aged), 6);
        // Position 0 brings back the original centre exactly.
        tap(ages, 0);
        waitFor("original again", () -> centre(image) == original);
        tap(ages, 6);
        // Returning to 60 must give exactly the earlier aged colour, from the cached result.
        waitFor("60 from the cache", () -> centre(image) == aged);
        Bitmap saved = saveUnpaidThenPaid(age, age.findViewById(R.id.layout_save));
        // The saved picture is as wide as the image view and carries the aged centre.
        assertEquals(image.getWidth(), saved.getWidth());
        assertEquals(aged, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void ageResultsStayWithTheirPicture() throws Exception {
        String path = putPicture("face.jpg", 400, 500);
        AgeChangeActivity age = open(AgeChangeActivity.class, with(AgeChangeActivity.class, "file_path", path));
        // The sex is chosen as female and confirmed before the ages load.
        clickText(age, "女");
        clickText(age, "确定");
        RecyclerView ages = age.findViewById(R.id.recyclerView);
        waitFor("ages", () -> ages.getAdapter().getItemCount() == 9);
        ImageView image = age.findViewById(R.id.iv_bg_img2);
        // The busy overlay must be hidden before each result counts.
        View busy = age.findViewById(R.id.layout_matting_page);
        waitFor("photo", () -> centre(image) != 0);
        int original = centre(image);
        tap(ages, 6);
        waitFor("60", () -> !busy.isShown() && centre(image) != original);
        int old = centre(image);
        tap(ages, 2);
        waitFor("20", () -> !busy.isShown() && centre(image) != old);
        // A new picture (plain green) drops the ages of the last one.
        File plain = new File(new File(path).getParent(), "plain.jpg");
        // The plain picture is copied into the face picture's folder before the picker is answered
        // again.
        java.nio.file.Files.copy(new File(plainPicture()).toPath(), plain.toPath());
        age.pic_ReUpload();
        pick(age);
        // Green (90, 160, 90) at 20 gives (115, 175, 105); at 60 the red 40 and green 20 above
        // blue again hold: 172-132 = 40 and 152-132 = 20.
        waitFor("new picture at 20", () -> near(Color.rgb(115, 175, 105), centre(image)));
        tap(ages, 6);
        waitFor("new picture at 60", () -> near(Color.rgb(172, 152, 132), centre(image)));
    }

    @Test
    public void failedAnswersEndTheLoadingAndOfferNoSave() throws Exception {
        String path = putPicture("face.jpg", 400, 500);
        signIn("7", 1);
        // As in the face-swap loop, false is a code 500 answer and true a failed request.
        server.failing.put("api/ai/anime", false);
        CarToonActivity comic = open(CarToonActivity.class, with(CarToonActivity.class, "file_path", path));
        waitFor("comic failed", () -> hasText(comic, "处理失败，请重试"));
        // A failed answer must leave the save button hidden.
        assertFalse(comic.findViewById(R.id.layout_save).isShown());
        for (boolean http : new boolean[]{false, true}) {
            server.failing.put("api/ai/gender", http);
            SexChangeActivity sex = open(SexChangeActivity.class, with(SexChangeActivity.class, "file_path", path));
            clickText(sex, "不选择");
            waitFor("gender failed", () -> hasText(sex, "处理失败，请重试"));
            assertFalse(sex.findViewById(R.id.layout_save).isShown());
        }
        server.failing.put("api/ai/cartoon", true);
        EaCartoonActivity cartoon = open(EaCartoonActivity.class, with(EaCartoonActivity.class, "file_path", path));
        waitFor("cartoon failed", () -> hasText(cartoon, "处理失败，请重试"));
        server.failing.clear();
    }

    @Test
    public void ageListFollowsTheChosenOrDetectedSex() throws Exception {
        String path = putPicture("face.jpg", 400, 500);
        // Once with a chosen sex and once with the sex left to detection.
        for (String choice : new String[]{"女", "不选择"}) {
            AgeChangeActivity age = open(AgeChangeActivity.class, with(AgeChangeActivity.class, "file_path", path));
            clickText(age, choice);
            if (choice.equals("女")) {
                clickText(age, "确定");
            }
            RecyclerView ages = age.findViewById(R.id.recyclerView);
            waitFor("ages", () -> ages.getAdapter().getItemCount() == 9);
            // Tapping the first item also lays the strip out, so all nine holders are bound for
            // the checks below.
            tap(ages, 0);
            String[] titles = {"原图", "10岁", "20岁", "30岁", "40岁", "50岁", "60岁", "70岁", "80岁"};
            for (int i = 0; i < 9; i++) {
                View item = ages.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(titles[i], ((TextView) item.findViewById(R.id.txt_title)).getText().toString());
                ImageView badge = item.findViewById(R.id.image_sex);
                // The sex badge shows on every age but not on the original.
                assertEquals(i > 0, badge.isShown());
                // The picture is mostly blue, so the stand-in's face check calls it male.
                int expected = choice.equals("女") ? R.mipmap.icon_sex_woman_select : R.mipmap.icon_sex_man_select;
                assertTrue(i == 0 || shadowOf(badge.getDrawable()).getCreatedFromResId() == expected);
            }
        }
    }

    @Test
    public void failedFaceChecksShowWhatEachScreenSays() throws Exception {
        String plain = plainPicture();
        AgeChangeActivity age = open(AgeChangeActivity.class, with(AgeChangeActivity.class, "file_path", plain));
        clickText(age, "不选择");
        waitFor("age overlay", () -> hasText(age, "处理失败，请重试"));
        // A failed face check leaves the age list empty.
        assertEquals(0, ((RecyclerView) age.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        SexChangeActivity sex = open(SexChangeActivity.class, with(SexChangeActivity.class, "file_path", plain));
        clickText(sex, "不选择");
        waitFor("gender dialog", () -> hasDialogText("图片处理失败，请重新上传！"));
        clickText(sex, "重新上传");
        // Re-uploading from the gender screen starts the picker with request code 134.
        assertEquals(134, shadowOf(sex).getNextStartedActivityForResult().requestCode);

        signIn("7", 1);
        EaCartoonActivity cartoon = open(EaCartoonActivity.class, with(EaCartoonActivity.class, "file_path", plain));
        waitFor("cartoon dialog", () -> hasDialogText("请使用仅有一张清晰正脸的图片！"));
        assertFalse(cartoon.findViewById(R.id.iv_bg_img2).isShown());
    }

    /**
     * Matching is by contained text and ignores case; only the first match's visibility counts, so
     * a hidden earlier view with the same text makes this false.
     */
    static boolean hasText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** A dialog showing the text is open. */
    static boolean hasDialogText(String text) {
        ArrayList<View> found = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown but are now closed are skipped.
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
        }
        return !found.isEmpty();
    }

    @Test
    public void cartoonAvatarForMembersAndPayScreenForOthers() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        EaCartoonActivity unpaid = feature("卡通头像", 132, EaCartoonActivity.class);
        // The unpaid user sees the non-member panel instead of a result.
        waitFor("members panel", () -> unpaid.findViewById(R.id.layout_is_not_vip).isShown());
        tap(unpaid.findViewById(R.id.recyclerView), 2);
        ImageView sample = unpaid.findViewById(R.id.image_cartoon_show);
        Bitmap style3 = BitmapFactory.decodeResource(unpaid.getResources(), R.mipmap.icon_compare_cartoon3);
        // The sample must show the centre colour of the third style's comparison image.
        waitFor("style sample", () -> centre(sample) == style3.getPixel(style3.getWidth() / 2, style3.getHeight() / 2));
        assertFalse(unpaid.findViewById(R.id.iv_bg_img2).isShown());
        clickText(unpaid, "开通会员");
        assertEquals(VipPayActivity2.class.getName(), nextStarted(unpaid).getComponent().getClassName());

        signIn("7", 1);
        EaCartoonActivity cartoon = feature("卡通头像", 132, EaCartoonActivity.class);
        ImageView result = cartoon.findViewById(R.id.iv_bg_img2);
        // The stand-in's cartoon look: each channel at the middle of its quarter.
        waitFor("cartoon", () -> result.isShown() && Color.red(centre(result)) % 64 == 32);
        assertFalse(cartoon.findViewById(R.id.layout_is_not_vip).isShown());
        int before = saved().length;
        cartoon.findViewById(R.id.layout_save).performClick();
        // A member's save ends with the save dialog and one more file.
        waitFor("saved", () -> ShadowDialog.getLatestDialog() instanceof SaveDialog);
        assertEquals(before + 1, saved().length);
    }

    @Test
    public void cartoonIsFreeWhenPurchasesAreOff() throws Exception {
        String path = putPicture("face.jpg", 400, 500);
        signIn("7", 1);
        // Set before the screen opens, so the screen gives the result without the non-member
        // panel.
        AppApplication.settingsBean.state = false;
        EaCartoonActivity cartoon = open(EaCartoonActivity.class, with(EaCartoonActivity.class, "file_path", path));
        ImageView result = cartoon.findViewById(R.id.iv_bg_img2);
        waitFor("cartoon", () -> result.isShown() && centre(result) != 0);
        assertFalse(cartoon.findViewById(R.id.layout_is_not_vip).isShown());
    }

    @Test
    public void comicEffectFromTheHomeScreen() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        HomeActivity2 home = home("动漫特效");
        pick(home);
        CarToonActivity comic = open(CarToonActivity.class, nextStarted(home));
        ImageView image = comic.findViewById(R.id.iv_bg_img2);
        // The stand-in's comic look: channels at 40 + a multiple of 85.
        waitFor("comic", () -> comic.findViewById(R.id.layout_save).isShown() && Color.red(centre(image)) % 85 == 40);
        Bitmap saved = saveUnpaidThenPaid(comic, comic.findViewById(R.id.layout_save));
        assertEquals(image.getWidth(), saved.getWidth());
    }

    @Test
    public void genderChangeWithTheChosenSex() throws Exception {
        putPicture("face.jpg", 400, 500);
        signIn("7", 0);
        SexChangeActivity sex = feature("性别转换", 133, SexChangeActivity.class);
        clickText(sex, "女");
        clickText(sex, "确定");
        ImageView image = sex.findViewById(R.id.iv_bg_img2);
        waitFor("photo", () -> centre(image) != 0);
        int original = centre(image);
        waitFor("changed", () -> sex.findViewById(R.id.layout_save).isShown() && centre(image) != original);
        // Sex 1 is the stand-in's cool look: blue up by 40, red down by 20.
        assertEquals(-20, Color.red(centre(image)) - Color.red(original), 3);
        Bitmap saved = saveUnpaidThenPaid(sex, sex.findViewById(R.id.layout_save));
        // The saved picture is as tall as the image view, and no toast appears.
        assertEquals(image.getHeight(), saved.getHeight());
        assertNull(lastToast());
    }
}
