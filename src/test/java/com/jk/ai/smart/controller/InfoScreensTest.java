/*
 * Checks the information screens: the about page with its version and hidden device-id panel, the
 * agreement and privacy texts fetched from the server, and the version page. Each screen is opened
 * directly, and any text loaded over the network is polled until it is non-empty. One test points
 * the API base URL at a path that fails, to see the error toast and the empty text.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jess.baselibrary.http.ApiService;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;

import org.junit.Test;

public class InfoScreensTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        // Reads the TextView with that id; a ClassCastException results if the id names another
        // kind of view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapVersion(AboutActivity about) {
        about.findViewById(R.id.layout_version).performClick();
        // Each tap is followed by 100 ms of looper time so the next tap registers as a separate
        // one.
        idle(100);
    }

    /** About: version shown; five taps on it reveal the device ids, which copy; links open the texts. */
    @Test
    public void about() {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("1.0.6.425", text(about, R.id.txt_version));
        // Four taps show the panel with its text still empty; the fifth tap fills it with the
        // device ids.
        for (int i = 0; i < 4; i++) {
            tapVersion(about);
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.layout_version_show).getVisibility());
        assertEquals("", text(about, R.id.txt_view));
        tapVersion(about);
        assertTrue(text(about, R.id.txt_view).contains("deviceid:"));
        clickText(about, "复制");
        assertEquals("复制成功！", lastToast());
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts exactly the panel's text on the clipboard as its first item.
        assertEquals(text(about, R.id.txt_view), clip.getPrimaryClip().getItemAt(0).getText().toString());
        clickText(about, "用户协议");
        assertEquals(AgreementActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        clickText(about, "隐私政策");
        assertEquals(PrivacyActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    /** The agreement and privacy screens show the server's texts with the app's name, line by line. */
    @Test
    public void agreementAndPrivacy() {
        AgreementActivity agreement = open(AgreementActivity.class, null);
        // The texts come from the server, so the test waits until something is shown.
        waitFor("agreement", () -> text(agreement, R.id.msg).length() > 0);
        assertEquals("用户协议", text(agreement, R.id.title));
        // The app's name appears inside the text, and lines are separated by a newline and a tab.
        assertTrue(text(agreement, R.id.msg).startsWith("欢迎使用智能修图！\n\t本协议是您与智能修图之间"));
        PrivacyActivity privacy = open(PrivacyActivity.class, null);
        waitFor("privacy", () -> text(privacy, R.id.msg).length() > 0);
        assertEquals("隐私政策", text(privacy, R.id.title));
        assertTrue(text(privacy, R.id.msg).startsWith("智能修图隐私政策\n\t"));
        clickText(privacy, "返回");
        assertTrue(privacy.isFinishing());
    }

    /** AppAgrementActiivty picks the text by type: "privacy-policy" the policy, anything else the agreement. */
    @Test
    public void agreementByType() {
        AppAgrementActiivty policy = open(AppAgrementActiivty.class,
                new Intent(context(), AppAgrementActiivty.class).putExtra("type", "privacy-policy"));
        waitFor("policy", () -> text(policy, R.id.msg).length() > 0);
        assertEquals("隐私政策", text(policy, R.id.title));
        assertTrue(text(policy, R.id.msg).startsWith("智能修图隐私政策\n\t"));
        AppAgrementActiivty user = open(AppAgrementActiivty.class,
                new Intent(context(), AppAgrementActiivty.class).putExtra("type", "agreement"));
        waitFor("agreement", () -> text(user, R.id.msg).length() > 0);
        assertEquals("用户协议", text(user, R.id.title));
        assertTrue(text(user, R.id.msg).startsWith("欢迎使用智能修图！\n\t"));
    }

    /** A failed answer leaves the texts empty and says the server could not be reached. */
    @Test
    public void serverFailure() {
        // The static base URL now points under "gone/", where the requests fail; the screen then
        // shows the connection toast and keeps its text empty.
        ApiService.BASE_URL = server.baseUrl() + "gone/";
        AgreementActivity agreement = open(AgreementActivity.class, null);
        waitFor("toast", () -> lastToast() != null);
        assertEquals("连接服务器失败，请检查网络连接状态...退出重试！", lastToast());
        assertEquals("", text(agreement, R.id.msg));
    }

    /** Version: the app's name and version; its close button leaves. */
    @Test
    public void version() {
        VersionActivity version = open(VersionActivity.class, null);
        assertEquals("智能修图", text(version, R.id.app_name));
        assertEquals("1.0.6.425", text(version, R.id.txt_version));
        clickText(version, "关闭");
        assertTrue(version.isFinishing());
    }
}
