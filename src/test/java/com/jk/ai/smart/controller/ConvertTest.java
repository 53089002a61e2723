/*
 * Drives the format change, compress and resize tools and their result screen. openTool goes
 * through the home entry and the picker, checking the request code and the class of the screen
 * started; openOnPicture opens a tool directly for the input-rule tests. run clicks the tool's
 * button, waits until ResultActivity is the next screen started and opens it, whose file_path
 * extra and labels are then checked. Both openers first run FileUtil.createAllDir and put a
 * 301x200 picture on the device.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;

/** Format change (114), compress (115) and resize (116): home entry, picker, tool screen, result screen. */
public class ConvertTest extends AppTest {

    /** Home as the splash leaves it (folders made) with a w x h picture on the device; taps the entry. */
    static HomeActivity2 tapHome(String title, int w, int h) throws Exception {
        // Makes the folders the tools write into, as the splash screen would.
        FileUtil.createAllDir();
        putPicture("p.jpg", w, h);
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        return home;
    }

    /** The tool screen that the home entry opens on the picked picture. */
    private static <T extends Activity> T openTool(String title, int code, Class<T> type) throws Exception {
        HomeActivity2 home = tapHome(title, 301, 200);
        assertEquals(code, pick(home));
        Intent next = nextStarted(home);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** A tool screen opened directly on a fresh 301x200 picture (for the rule tests). */
    private static <T extends Activity> T openOnPicture(Class<T> type) throws Exception {
        FileUtil.createAllDir();
        return open(type, new Intent().putExtra("file_path", putPicture("p.jpg", 301, 200)));
    }

    public static Intent started(Activity activity, Class<?> type) {
        // Peeks without taking the Intent, so nextStarted can still take it afterwards; null when
        // nothing started or another screen did.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName()) ? next : null;
    }

    /** Clicks the tool's button and opens the result screen it starts. */
    private static ResultActivity run(Activity tool) {
        click(tool, R.id.layout_save);
        waitFor("result screen", () -> started(tool, ResultActivity.class) != null);
        return open(ResultActivity.class, nextStarted(tool));
    }

    /** Clicks a view, then lets ButterKnife's debouncer take the next click (after a frame). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The short idle lets the next click through the debouncer.
        idle(50);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void formatChangeGivesEachFormat() throws Exception {
        ChangeStyleActivity style = openTool("格式转换", 114, ChangeStyleActivity.class);
        assertEquals("立即处理", text(style, R.id.txt_cancle));
        // The radio buttons, MIME types and labels are in matching order.
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four};
        String[] mimes = {"image/jpeg", "image/png", "image/webp", "image/bmp"};
        String[] shown = {"格式:JPG", "格式:PNG", "格式:WEBP", "格式:BMP"};
        for (int i = 0; i < 4; i++) {
            click(style, buttons[i]);
            ResultActivity result = run(style);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only the header is read, which is enough for the MIME type.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(result.getIntent().getStringExtra("file_path"), o);
            assertEquals(mimes[i], o.outMimeType);
            assertEquals(shown[i], text(result, R.id.txt_style));
            // A format change keeps the 301x200 size.
            assertEquals("尺寸:301*200", text(result, R.id.txt_file_location));
            assertEquals("格式转换完成", result.getTitle().toString());
        }
    }

    @Test
    public void bmpHasPaddedBottomUpRowsBehindItsHeaders() throws Exception {
        ChangeStyleActivity style = openOnPicture(ChangeStyleActivity.class);
        click(style, R.id.rb_four);
        click(style, R.id.layout_save);
        String path = nextStarted(style).getStringExtra("file_path");
        ByteBuffer bmp = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 301 * 3 = 903 bytes, rounded up to the next multiple of 4 gives 904.
        int row = 904; // 301 pixels of 3 bytes, padded to a multiple of 4
        // 54 header bytes plus 904 * 200 = 180,800 bytes of rows makes 180,854 bytes.
        assertEquals(54 + row * 200, bmp.capacity());
        assertEquals('B', bmp.get(0));
        assertEquals('M', bmp.get(1));
        // The pixel data starts at offset 54, and the info header is 40 bytes long.
        assertEquals(54, bmp.getInt(10));
        assertEquals(40, bmp.getInt(14));
        assertEquals(301, bmp.getInt(18));
        // A positive height of 200 marks the rows as stored bottom-up; 24 is the bits per pixel.
        assertEquals(200, bmp.getInt(22));
        assertEquals(24, bmp.getShort(28));
        // The first stored row is the bottom one, blue field stored blue, green, red; the centre
        // (skin disc, red 235) lies in row 100.
        assertTrue(Math.abs((bmp.get(54) & 0xff) - 220) < 8);
        assertTrue(Math.abs((bmp.get(56) & 0xff) - 70) < 8);
        // Offset 54 + 100 * 904 + 150 * 3 + 2 is the red byte of pixel 150 in stored row 100.
        assertTrue(Math.abs((bmp.get(54 + 100 * row + 150 * 3 + 2) & 0xff) - 235) < 8);
        Bitmap decoded = BitmapFactory.decodeFile(path);
        // Opposite corners decode to the same colour, and the bottom-left corner is blue.
        assertEquals(decoded.getPixel(2, 2), decoded.getPixel(298, 197));
        assertTrue(Math.abs(Color.blue(decoded.getPixel(2, 197)) - 220) < 8);
    }

    @Test
    public void compressShrinksToTheRatio() throws Exception {
        CompressActivity compress = openTool("图片压缩", 115, CompressActivity.class);
        waitFor("picture", () -> ((ImageView) compress.findViewById(R.id.img)).getDrawable() != null);
        assertTrue(text(compress, R.id.txt_info).startsWith("图片信息: 尺寸301X200PX"));
        ((EditText) compress.findViewById(R.id.et_one)).setText("50");
        ResultActivity result = run(compress);
        long source = new File(compress.getIntent().getStringExtra("file_path")).length();
        long made = new File(result.getIntent().getStringExtra("file_path")).length();
        // source / 1024 * 1024 rounds down to whole kilobytes; for example 30,000 bytes gives
        // 29,696, so at most 14,848 bytes are allowed.
        assertTrue(made > 0 && made <= source / 1024 * 1024 / 2);
        assertEquals("格式:PNG", text(result, R.id.txt_style));
        assertEquals("处理完成", result.getTitle().toString());
        // Saving the result: signed out asks to sign in, unpaid ends at the pay screen.
        click(result, R.id.txt_save);
        clickText(result, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        signIn("c1", 0);
        click(result, R.id.txt_save);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(result).getComponent().getClassName());
    }

    @Test
    public void compressRefusesEmptyAndTooBigRatios() throws Exception {
        CompressActivity compress = openOnPicture(CompressActivity.class);
        EditText ratio = compress.findViewById(R.id.et_one);
        // A blank ratio counts as empty, and a number too big for an int gets the same message as
        // 101.
        String[] typed = {"", " ", "101", "99999999999"};
        String[] said = {"请输入压缩比例!", "请输入压缩比例!", "比例最大是100!", "比例最大是100!"};
        for (int i = 0; i < typed.length; i++) {
            ratio.setText(typed[i]);
            click(compress, R.id.layout_save);
            assertEquals(said[i], lastToast());
            // No refused ratio may start a screen.
            assertNull(shadowOf(compress).peekNextStartedActivity());
        }
    }

    @Test
    public void compressTakesASpacedRatioAndNeedsThePicture() throws Exception {
        CompressActivity compress = openOnPicture(CompressActivity.class);
        waitFor("picture", () -> ((ImageView) compress.findViewById(R.id.img)).getDrawable() != null);
        ((EditText) compress.findViewById(R.id.et_one)).setText(" 50 ");
        assertTrue(new File(run(compress).getIntent().getStringExtra("file_path")).length() > 0);
        File broken = new File(FileUtil.basePath, "broken.jpg");
        // Three bytes cannot be decoded, so the screen has no picture and refuses to compress.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        CompressActivity none = open(CompressActivity.class, new Intent().putExtra("file_path", broken.getPath()));
        idle(500);
        ((EditText) none.findViewById(R.id.et_one)).setText("50");
        click(none, R.id.layout_save);
        assertEquals("未检测到图片！", lastToast());
    }

    @Test
    public void resizeKeepsTheRatio() throws Exception {
        ChangeSizeActivity size = openTool("修改尺寸", 116, ChangeSizeActivity.class);
        assertEquals("开始处理", text(size, R.id.txt_cancle));
        ((EditText) size.findViewById(R.id.et_one)).setText("150");
        // A typed width locks the height field.
        assertFalse(size.findViewById(R.id.et_two).isEnabled());
        ResultActivity result = run(size);
        assertEquals("格式:JPEG", text(result, R.id.txt_style));
        // The height follows the ratio: 150 * 200 / 301 = 99.67, shown as 100.
        assertEquals("尺寸:150*100", text(result, R.id.txt_file_location));
    }

    @Test
    public void resizeArithmeticAndRefusals() throws Exception {
        ChangeSizeActivity size = openOnPicture(ChangeSizeActivity.class);
        EditText width = size.findViewById(R.id.et_one), height = size.findViewById(R.id.et_two);
        click(size, R.id.layout_save);
        // Saving with neither field filled is refused.
        assertEquals("图片尺寸至少输入一个!", lastToast());
        // A width over the picture's is cut back to it; emptying the field frees the other one.
        width.setText("999");
        assertEquals("301", width.getText().toString());
        width.setText("");
        assertTrue(height.isEnabled());
        // Height 100 alone gives 301 * 100 / 200 = 150.5, shown as 151; both fields are used as
        // given; a width of 0 is refused.
        String[][] typed = {{"", "100"}, {"120", "80"}, {"0", ""}};
        String[] made = {"尺寸:151*100", "尺寸:120*80", null};
        for (int i = 0; i < typed.length; i++) {
            width.setText(typed[i][0]);
            height.setText(typed[i][1]);
            if (made[i] == null) {
                click(size, R.id.layout_save);
                waitFor("refusal", () -> "请输入正确的图像宽高".equals(lastToast()));
                assertNull(started(size, ResultActivity.class));
            } else {
                assertEquals(made[i], text(run(size), R.id.txt_file_location));
            }
        }
    }
}
