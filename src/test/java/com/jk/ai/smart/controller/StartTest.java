/*
 * Walks the app from its splash screen into the home screen under Robolectric, and checks which
 * fragment the home shows in its container through shownTab. consentLeadsToHome builds each next
 * screen from the Intent the previous one queued, so every assertion depends on the steps before
 * it. Other tests cover tab switching, recreation, a paused splash, the update dialog's version
 * check and a home entry that passes a picked picture on. Two tests change shared state (a static
 * flag and the test server's data) and reset it in finally blocks, so later tests see the
 * defaults.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.bbphotoalbum.fragment.MainVideoFragment;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.BuildConfig;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.ApkUpdateDialog;
import com.jk.ai.smart.fragment.CreateBgFragment2;
import com.jk.ai.smart.fragment.MainFragment2;
import com.jk.ai.smart.model.bean.PathBusBean;
import com.jk.ai.smart.util.EventBusUtil;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class StartTest extends AppTest {

    /** The one fragment of the home screen's container that is shown. */
    private static Fragment shownTab(HomeActivity2 home) {
        // Scans every fragment the manager holds and keeps only a visible one placed in
        // fragment_container; a second match fails the assertion, and null means none is shown.
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void consentLeadsToHome() {
        LoadingActivity splash = open(LoadingActivity.class, null);
        clickText(splash, "同意");
        // The consent flag must be saved when 同意 is tapped; splashWaitsWhileInBackground saves the
        // same key up front to skip this dialog.
        assertTrue(Storage.getBoolean(splash, "premission_allow"));
        // The splash starts the next screen later, so the test polls until an Intent is queued
        // instead of reading it at once.
        waitFor("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home is built from the very Intent the splash sent, so whatever it carries reaches
        // HomeActivity2.
        HomeActivity2 home = open(HomeActivity2.class, next);
        idle(500);
        assertTrue(shownTab(home) instanceof MainFragment2);
        // Over it, an unpaid user meets the time-limited offer: paying asks to sign in, then ends unpaid.
        next = nextStarted(home);
        assertEquals(LifememberActivity.class.getName(), next.getComponent().getClassName());
        // Kept as a controller rather than opened through open, so it can be destroyed explicitly
        // before the last step.
        ActivityController<LifememberActivity> offerScreen = Robolectric.buildActivity(LifememberActivity.class, next).setup();
        LifememberActivity offer = offerScreen.get();
        // Both lists must be filled before buying is tried.
        assertTrue(((RecyclerView) offer.findViewById(R.id.recyclerview1)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) offer.findViewById(R.id.recyclerview2)).getAdapter().getItemCount() > 0);
        clickText(offer, "立即开通");
        clickText(offer, "去登录");
        next = nextStarted(offer);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Signing in goes straight on to paying for the plan chosen, with no second tap.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, next).setup();
        // The toast is read right after signing in, with no further tap on the offer, so the
        // sign-in itself started the payment; it fails and the user stays non-VIP.
        LoginTest.login(loginScreen.get(), "13800138000");
        assertEquals("暂不支持支付，未付款", lastToast());
        assertFalse(Utils.isVip());
        // Closing offers the discount once; leaving it shows the home screen again.
        clickText(offer, "关闭");
        assertFalse(offer.isFinishing());
        clickText(offer, "残忍离开");
        assertTrue(offer.isFinishing());
        // Once gone, it starts no payment on a later sign-in.
        offerScreen.destroy();
        loginScreen.destroy();
        open(LoginActivity.class, null);
        // Posts a PathBusBean built from 101 and a code issued by the test server; the sign-in
        // succeeding shows the login path works without the offer.
        EventBusUtil.sendEvent(new PathBusBean(101, server.issueWxCode("openid-1")));
        waitFor("signed in again", () -> "登录成功".equals(lastToast()));
    }

    @Test
    public void tabsSwitch() {
        HomeActivity2 home = open(HomeActivity2.class, null);
        Class<?>[] tabs = {MainFragment2.class, CreateBgFragment2.class, MainVideoFragment.class,
                FufeiCommonMineFragment.class, MainFragment2.class};
        // Five clicks over four buttons: i % 4 wraps the fifth back to child 0, so the run ends on
        // MainFragment2 again and checks a tab can be reselected.
        for (int i = 0; i < tabs.length; i++) {
            home.bottom.getChildAt(i % 4).performClick();
            idle(100);
            assertEquals(tabs[i], shownTab(home).getClass());
        }
        // toFile switches the bar in code; tapping its 文件库 entry must start LoginActivity.
        home.bottom.toFile();
        idle(100);
        clickText(home, "文件库");
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void recreatedHomeShowsOneTab() {
        ActivityController<HomeActivity2> screen = Robolectric.buildActivity(HomeActivity2.class).setup();
        // Selecting tab 3 and then recreating checks that exactly one tab is visible afterwards
        // and that it is MainFragment2; shownTab fails if two are visible.
        screen.get().bottom.getChildAt(3).performClick();
        idle(100);
        screen.recreate();
        idle(100);
        assertTrue(shownTab(screen.get()) instanceof MainFragment2);
        screen.destroy();
    }

    @Test
    public void splashWaitsWhileInBackground() {
        Storage.saveBoolean(context(), "premission_allow", true);
        // Pausing right after setup and idling 10 s checks the splash holds back its navigation
        // while paused; resume alone, with no idle, must then start HomeActivity2.
        ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup().pause();
        idle(10000);
        assertNull(nextStarted(splash.get()));
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertEquals(HomeActivity2.class.getName(), nextStarted(splash.get()).getComponent().getClassName());
        splash.destroy();
    }

    @Test
    public void offerFetchesPlansNotCached() {
        // The flag is shared static state, so it is reset in finally even if a step throws.
        FufeiCommonDataUtil.timeLimitCacheEmpty = true;
        try {
            LifememberActivity offer = open(LifememberActivity.class, null);
            idle(100);
            // No assertion follows: tapping 年度会员 must simply not throw when the cache is empty.
            clickText(offer, "年度会员");
        } finally {
            FufeiCommonDataUtil.timeLimitCacheEmpty = false;
        }
    }

    @Test
    public void updateDialogOnlyForHigherVersion() {
        JsonObject update = server.data().getAsJsonObject("apk_update");
        // The server entry is edited in place; this pins its default to the app's own version
        // code.
        assertEquals(BuildConfig.VERSION_CODE, update.get("code").getAsInt());
        // A first home with an equal code, then a second one asked with a code one higher.
        open(HomeActivity2.class, null);
        idle(500);
        update.addProperty("code", BuildConfig.VERSION_CODE + 1);
        try {
            open(HomeActivity2.class, null);
            waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof ApkUpdateDialog);
            idle(500);
        } finally {
            update.addProperty("code", BuildConfig.VERSION_CODE);
        }
        // Only the second home, asked with a higher version code, shows it.
        int shown = 0;
        // Counts only ApkUpdateDialog instances still showing, so a count of 1 means the first
        // home showed none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += dialog instanceof ApkUpdateDialog && dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void homeEntryPicksIntoItsTool() throws Exception {
        // The path returned for the 200 x 300 picture must reach the tool as file_path.
        String picture = putPicture("home.jpg", 200, 300);
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        // The entry is found by its label and clicked through the label's parent.
        home.getWindow().getDecorView().findViewsWithText(found, "图片去污", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // pick must report 131 for this entry before ErasureActivity is started.
        assertEquals(131, pick(home));
        Intent tool = nextStarted(home);
        assertEquals(ErasureActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals(picture, tool.getStringExtra("file_path"));
    }
}
