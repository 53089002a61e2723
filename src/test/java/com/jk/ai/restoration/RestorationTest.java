/*
 * Drives the photo-restoration screens end to end, from the home entry through restoring, saving,
 * ordering a manual retouch, and sending feedback. AppTest supplies the local server, the picture
 * files, the answers to the picker and the looper waiting. Each test writes a JPEG first, so the
 * picker opened by restored() has an image to tap, then reaches RepairDetailActivity. signIn calls
 * must come before the click whose outcome depends on the stored login or VIP value.
 */
package com.jk.ai.restoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jess.baselibrary.http.ApiService;
import com.jk.ai.restoration.controller.CustomTruingActivity;
import com.jk.ai.restoration.controller.PayOrderActivity;
import com.jk.ai.restoration.controller.RepairDetailActivity;
import com.jk.ai.restoration.view.TruingCompireView;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.FeedBackActivity;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.LoginActivity;
import com.jk.ai.smart.controller.VipPayActivity2;
import com.jk.ai.smart.dialog.SaveDialog;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

public class RestorationTest extends AppTest {

    /** Home screen, entry "老照片修复", a picture picked: the screen of the server's restoration. */
    private static ActivityController<RepairDetailActivity> restored() {
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the entry's label. The click goes to the label's parent, which
        // is the view that starts the picker.
        home.getWindow().getDecorView().findViewsWithText(found, "老照片修复", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // pick returns the request code the picker was started with. Masking to the low 16 bits
        // drops any fragment index packed above it, leaving the 140 the entry asked with.
        assertEquals(140, pick(home) & 0xffff);
        // Uses peek rather than take, so the intent stays queued for nextStarted on the return
        // line.
        waitFor("restored", () -> RepairDetailActivity.class.getName()
                .equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        // Returns the controller instead of the activity so a caller can drive lifecycle steps
        // such as pause and resume.
        return Robolectric.buildActivity(RepairDetailActivity.class, nextStarted(home)).setup();
    }

    /**
     * Throws ClassCastException if the view is not an ImageView or holds a drawable that is not a
     * BitmapDrawable.
     */
    private static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /**
     * Allows each channel to be off by up to 7. With r = 41, a red of 48 passes and 49 fails. The
     * hex pixel becomes the failure message.
     */
    private static void near(int r, int g, int b, int pixel) {
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - r) < 8
                && Math.abs(Color.green(pixel) - g) < 8 && Math.abs(Color.blue(pixel) - b) < 8);
    }

    @Test
    public void oldPhotoRestoredBesideOriginalSavedForVipOnly() throws Exception {
        putPicture("old.jpg", 300, 400);
        ActivityController<RepairDetailActivity> screen = restored();
        RepairDetailActivity detail = screen.get();
        View main = detail.findViewById(R.id.image_view), mark = detail.findViewById(R.id.image_shuiin);
        // the stand-in stretches the contrast of the upload: the blue field (70, 130, 220) comes back deeper
        near(70, 130, 220, shown(detail.findViewById(R.id.iv_l1)).getPixel(5, 5));
        near(41, 131, 255, shown(main).getPixel(5, 5));
        // Bitmap does not override equals, so these pass only when both views hold the same Bitmap
        // object.
        assertEquals(shown(main), shown(detail.findViewById(R.id.iv_l2)));
        assertEquals(View.VISIBLE, mark.getVisibility());
        detail.findViewById(R.id.iv_l1).performClick();
        idle(100);
        // Tapping the original thumbnail shows it in the main view and hides the watermark.
        assertEquals(shown(detail.findViewById(R.id.iv_l1)), shown(main));
        assertEquals(View.GONE, mark.getVisibility());
        detail.findViewById(R.id.iv_l2).performClick();
        idle(100);
        assertEquals(View.VISIBLE, mark.getVisibility());

        File works = new File(FileUtil.ROOT + "5_IDPhoto");
        detail.findViewById(R.id.tv_save).performClick();
        // A save with nobody signed in shows a dialog, and its login button starts LoginActivity.
        clickText(detail, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // VIP 0 makes the next save send the user to the pay screen instead of writing a file.
        signIn("5", 0);
        detail.findViewById(R.id.tv_save).performClick();
        idle(100);
        assertEquals(VipPayActivity2.class.getName(), nextStarted(detail).getComponent().getClassName());
        // File.list returns null when the folder does not exist, so nothing has been saved yet.
        assertNull(works.list());
        signIn("5", 1);
        screen.pause().resume(); // back from the pay screen
        detail.findViewById(R.id.tv_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveDialog);
        Bitmap saved = BitmapFactory.decodeFile(works.listFiles()[0].getPath());
        // The file has the upload's 300 width and the restored colour, so the save keeps the
        // original size.
        assertEquals(300, saved.getWidth());
        near(41, 131, 255, saved.getPixel(5, 5));
    }

    @Test
    public void manualRetouchOrderEndsUnpaid() throws Exception {
        putPicture("old.jpg", 300, 400);
        signIn("6", 0);
        RepairDetailActivity detail = restored().get();
        detail.findViewById(R.id.tv_jinxiu).performClick();
        Intent intent = nextStarted(detail);
        assertEquals(CustomTruingActivity.class.getName(), intent.getComponent().getClassName());
        CustomTruingActivity custom = open(CustomTruingActivity.class, intent);
        idle(100);
        TextView price = custom.findViewById(R.id.txt_price);
        assertEquals("¥9.90/张，共1张", price.getText().toString());

        // the comparison slider clips the "before" picture to its position
        SeekBar slider = custom.findViewById(R.id.seekbar_progress);
        View before = custom.findViewById(R.id.tv_left), clip = custom.findViewById(R.id.fl_left_parent);
        // For example, with a width of 600 the slider max is 600 and the clip starts at 300.
        // Progress 150 narrows the clip to 150.
        int width = before.getLayoutParams().width;
        assertTrue(width > 0);
        assertEquals(width, slider.getMax());
        assertEquals(width / 2, clip.getLayoutParams().width);
        slider.setProgress(width / 4);
        assertEquals(width / 4, clip.getLayoutParams().width);
        slider.setProgress(width);
        assertEquals(width, clip.getLayoutParams().width);
        // pictures set on the comparison stay through a later size change
        TruingCompireView compare = custom.findViewById(R.id.truing_compire);
        compare.setLeftAndRight(R.color.color_666, R.color.colorPrimary);
        // Relayout at half width; the colour set just before must still be on tv_left afterwards.
        compare.layout(0, 0, compare.getWidth() / 2, compare.getHeight());
        idle(100);
        assertEquals(custom.getColor(R.color.colorPrimary), ((ColorDrawable) before.getBackground()).getColor());

        putPicture("more.jpg", 200, 200);
        clickText(custom, "+ 添加照片");
        // The picker's first grid item is tapped and its result handed back, raising the count to
        // 2.
        pick(custom);
        assertEquals("¥9.90/张，共2张", price.getText().toString());
        clickText(custom, "立即下单");
        PayOrderActivity pay = open(PayOrderActivity.class, nextStarted(custom));
        // The total is the unit price times the count: 2 × 9.90 = 19.80.
        assertEquals("¥19.80", ((TextView) pay.findViewById(R.id.price_tv)).getText().toString());
        clickText(pay, "立即支付");
        // The payment does not complete here, so the screen shows the fail layout. "重新支付" brings
        // the bottom bar back.
        assertEquals("支付未完成", lastToast());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_fail_lay).getVisibility());
        clickText(pay, "重新支付");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.bottom).getVisibility());
    }

    /** "客服" opens the feedback: five characters at least, a failed send says why, a sent text reaches the server. */
    @Test
    public void feedbackFromCustomerService() throws Exception {
        putPicture("old.jpg", 300, 400);
        signIn("8", 0);
        RepairDetailActivity detail = restored().get();
        clickText(detail, "客服");
        FeedBackActivity feedback = open(FeedBackActivity.class, nextStarted(detail));
        EditText content = feedback.findViewById(R.id.ed_content);
        content.setText("太慢");
        clickText(feedback, "提交");
        assertEquals("请至少输入5个字的问题描述", lastToast());
        content.setText("保存的图片找不到");
        // Appending "gone/" makes every request miss, so the server answers 404. The screen stays
        // open and stores nothing. pointAtServer resets the address before each test anyway.
        ApiService.BASE_URL = server.baseUrl() + "gone/";
        clickText(feedback, "提交");
        waitFor("refused", () -> "服务器异常(404)".equals(lastToast()));
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.feedback("8").size());
        ApiService.BASE_URL = server.baseUrl();
        clickText(feedback, "提交");
        waitFor("thanked", () -> "提交成功，感谢您的反馈！".equals(lastToast()));
        assertTrue(feedback.isFinishing());
        assertEquals("保存的图片找不到", server.feedback("8").get(0).getAsString());
    }

    @Test
    public void missingPictureClosesDetail() {
        // Both extras name files that do not exist under basePath, so the screen cannot load a
        // picture; it toasts and finishes itself.
        RepairDetailActivity detail = open(RepairDetailActivity.class, new Intent(context(), RepairDetailActivity.class)
                .putExtra("path", FileUtil.basePath + "gone.png").putExtra("originalPath", FileUtil.basePath + "gone.jpg"));
        assertEquals("图片加载失败,请重试！", lastToast());
        assertTrue(detail.isFinishing());
    }
}
