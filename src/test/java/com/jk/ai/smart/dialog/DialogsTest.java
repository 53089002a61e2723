/*
 * Exercises the app's dialogs one by one, some reached through the screens that open them and some
 * built directly on a plain Activity. Listener callbacks are appended to calls, and each test
 * compares the list's text at the end, which checks both which callbacks fired and in what order.
 * Flags read back from Storage show which buttons record a choice. shown() returns the latest
 * dialog Robolectric saw shown, so dialogs created without keeping a reference are read back
 * through it.
 */
package com.jk.ai.smart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jess.baselibrary.utils.Storage;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.AppAgrementActiivty;
import com.jk.ai.smart.controller.LoginActivity;
import com.jk.ai.smart.controller.VipPayActivity2;
import com.jk.ai.smart.controller.WxLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogsTest extends AppTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        // Each click is followed by a short idle, so posted dismissals and callbacks run before
        // the next assertion.
        dialog.findViewById(id).performClick();
        idle(100);
    }

    /** Paying signed out asks to log in (ActivityUtil.toDialog): cancel stays, "去登录" opens the login. */
    @Test
    public void loginPrompt() {
        VipPayActivity2 pay = open(VipPayActivity2.class, null);
        // Without a sign-in, 立即开通 raises the login prompt instead of paying.
        clickText(pay, "立即开通");
        assertEquals("请先登录后再使用该功能", ((TextView) shown().findViewById(R.id.txt_content)).getText().toString());
        clickText(pay, "取消");
        assertFalse(shown().isShowing());
        // Cancel dismisses the prompt and starts no activity.
        assertNull(nextStarted(pay));
        clickText(pay, "立即开通");
        clickText(pay, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        // An empty fourth label hides the cancel button.
        new ShowDialog(pay, "提示", "制作失败，是否立即重试?", "重试", "");
        assertEquals(View.GONE, shown().findViewById(R.id.txt_cancel).getVisibility());
    }

    /** WeChat login's consent dialog: cancel leaves the box unticked and starts no login; agree ticks it and starts it. */
    @Test
    public void weChatConsent() {
        WxLoginActivity wx = open(WxLoginActivity.class, null);
        clickText(wx, "微信一键登录");
        // With the agreement box unticked, the login button brings up the 隐私政策 dialog.
        assertEquals("隐私政策", ((TextView) shown().findViewById(R.id.txt_title)).getText().toString());
        clickText(wx, "取消");
        assertFalse(((CheckBox) wx.findViewById(R.id.checkbox)).isChecked());
        // No toast after cancel shows that no login was attempted.
        assertNull(lastToast());
        clickText(wx, "微信一键登录");
        clickText(wx, "同意");
        assertTrue(((CheckBox) wx.findViewById(R.id.checkbox)).isChecked());
        // After agreeing, the login goes ahead and ends in the 未安装微信 toast here.
        assertEquals("未安装微信", lastToast());
    }

    /** The consent dialog's links open the policy and the agreement; only agreeing records consent. */
    @Test
    public void consentLinks() {
        Activity activity = open(Activity.class, null);
        PermDialog2 dialog = new PermDialog2(activity);
        dialog.setListener(new PermDialog2.PayListener() {
            public void onOk() { calls.add("ok"); }
            public void onNotAgree() { calls.add("no"); }
        });
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        List<String> types = new ArrayList<>();
        // Each clickable span is clicked in turn; its linked word is joined with the type extra of
        // the Intent it starts, tying each word to the document it opens.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(content);
            Intent next = nextStarted(activity);
            assertEquals(AppAgrementActiivty.class.getName(), next.getComponent().getClassName());
            types.add(word + next.getStringExtra("type"));
        }
        // Four links in all; both titles must occur, and neither may open the other's type.
        assertEquals(4, types.size());
        assertTrue(types.contains("《隐私政策》privacy-policy") && types.contains("《用户协议》agreement"));
        assertFalse(types.contains("《隐私政策》agreement") || types.contains("《用户协议》privacy-policy"));
        // Cancel fires onNotAgree and leaves the flag false; the same dialog is then shown again
        // so that sure can set it and fire onOk.
        click(dialog, R.id.cancel);
        assertFalse(Storage.getBoolean(context(), "premission_allow"));
        dialog.show();
        click(dialog, R.id.sure);
        assertTrue(Storage.getBoolean(context(), "premission_allow"));
        assertEquals("[no, ok]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    /** The dialogs nothing opens yet: each opens and its buttons do what the code says. */
    @Test
    public void unopenedDialogs() {
        Activity activity = open(Activity.class, null);
        // Built with true, the dialog shows the save row and hides the phone row.
        PermDialog perm = new PermDialog(activity, true);
        perm.setListener(() -> calls.add("perm"));
        perm.show();
        assertEquals("智能修图需要以下权限才能正常使用", ((TextView) perm.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, perm.findViewById(R.id.layout_save).getVisibility());
        assertEquals(View.GONE, perm.findViewById(R.id.layout_phone).getVisibility());
        click(perm, R.id.ok_btn);
        assertFalse(perm.isShowing());
        PhotoSearchDialog search = new PhotoSearchDialog(activity);
        search.setItemClickListener(() -> calls.add("search"));
        // Back is sent first, then cancel; afterwards the dialog is gone and first_time is still
        // unset.
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(search, R.id.cancel_btn);
        assertFalse(search.isShowing() || Storage.getBoolean(context(), "first_time"));
        // A fresh dialog, since the first one was dismissed; only ok sets first_time, and the
        // single search entry in the final list shows that neither back nor cancel fired the
        // listener.
        search = new PhotoSearchDialog(activity);
        search.setItemClickListener(() -> calls.add("search"));
        click(search, R.id.ok_btn);
        assertTrue(Storage.getBoolean(context(), "first_time"));
        RedBagDialog red = new RedBagDialog(activity, "6.66");
        red.setOnBackInterface(() -> calls.add("red"));
        // The amount string is shown exactly as given.
        assertEquals("6.66", ((TextView) red.findViewById(R.id.txt_price)).getText().toString());
        click(red, R.id.image);
        // Tapping the image starts nothing; the delete icon dismisses the dialog, and the back
        // callback fires once across both taps.
        assertNull(nextStarted(activity));
        click(red, R.id.image_delete);
        assertFalse(red.isShowing());
        assertEquals("[perm, search, red]", calls.toString());
    }

    /** The tool screens' dialogs: saved, sex choice, progress and the three don't-show-again hints. */
    @Test
    public void toolDialogs() {
        Activity activity = open(Activity.class, null);
        SaveDialog save = new SaveDialog(activity, "图片已保存到相册", "或点击文件库", "查看", true);
        save.setOnItemClick(new SaveDialog.OnItemClick() {
            public void onShare() { calls.add("share"); }
            public void onFile() { calls.add("file"); }
        });
        // txt_click fires onFile, and its label is the fourth constructor argument.
        click(save, R.id.txt_click);
        assertEquals("查看", ((TextView) save.findViewById(R.id.txt_click)).getText().toString());
        new SaveDialog(activity, "t", "c", "查看", true).setOnItemClick(new SaveDialog.OnItemClick() {
            public void onShare() { calls.add("share"); }
            public void onFile() { calls.add("file"); }
        });
        // On a second dialog, txt_share_click fires onShare.
        click(shown(), R.id.txt_share_click);
        // With false as the last argument, the share button is hidden.
        new SaveDialog(activity, "t", "c", "查看", false);
        assertEquals(View.GONE, shown().findViewById(R.id.txt_share_click).getVisibility());
        SaveDialog2 save2 = new SaveDialog2(activity);
        save2.setOnItemClick(new SaveDialog2.OnItemClick() {
            public void onShare() { calls.add("home"); }
            public void onFile() { calls.add("library"); }
        });
        // cancel_btn fires onFile (recorded as library) and dismisses the dialog.
        click(save2, R.id.cancel_btn);
        assertFalse(save2.isShowing());
        SexChooseDialog sex = new SexChooseDialog(activity);
        // The callback gets the choice and whether one was made: woman then sure gives 1 and true,
        // while not choosing gives 0 and false.
        sex.setOnCallBack((s, ok) -> calls.add("sex" + s + ok));
        click(sex, R.id.txt_woman);
        click(sex, R.id.txt_sure);
        sex = new SexChooseDialog(activity);
        sex.setOnCallBack((s, ok) -> calls.add("sex" + s + ok));
        click(sex, R.id.txt_not_choose);
        assertEquals("[file, share, library, sex1true, sex0false]", calls.toString());
        ProgressDialog progress = new ProgressDialog(activity);
        progress.show("换脸中");
        assertEquals("换脸中", ((TextView) progress.findViewById(R.id.title)).getText().toString());
        // onKeyDown returns false for back while progress shows.
        assertFalse(progress.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Cancel dismisses later: the dialog still shows right after the call and is gone after
        // 300 ms of idle.
        progress.Cancel();
        assertTrue(progress.isShowing());
        idle(300);
        assertFalse(progress.isShowing());
        // For each hint dialog, ticking its checkbox and tapping sure stores its flag;
        // AddPicDialog and VideoAndPhotoDialog also fire their listeners, while CropPlayDialog has
        // none set.
        new AddPicDialog(activity).setItemClickListener(() -> calls.add("pick"));
        ((CheckBox) shown().findViewById(R.id.checkbox)).setChecked(true);
        click(shown(), R.id.txt_sure);
        new CropPlayDialog(activity);
        ((CheckBox) shown().findViewById(R.id.checkbox)).setChecked(true);
        click(shown(), R.id.txt_sure);
        new VideoAndPhotoDialog(activity).setOnItemClick(() -> calls.add("check"));
        ((CheckBox) shown().findViewById(R.id.checkbox)).setChecked(true);
        click(shown(), R.id.txt_sure);
        assertTrue(Storage.getBoolean(context(), "add_pic_file_flag") && Storage.getBoolean(context(), "crop_file_flag")
                && Storage.getBoolean(context(), "is_select_photo_preview"));
        assertTrue(calls.toString().endsWith("pick, check]"));
    }
}
