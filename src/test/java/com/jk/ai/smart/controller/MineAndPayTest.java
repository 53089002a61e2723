/*
 * Drives the app's account screens under the AppTest harness: the two mine pages, the collection
 * list, sign-out, version info and cache cleaning, and the membership purchase screen. Each test
 * signs in with signIn(id, n), where the tests treat n = 1 as a paid member and n = 0 as unpaid.
 * It then opens a screen with open or mine and acts on it through clicks and key events. Finally
 * it checks the next started intent, the last toast, view states and stored values. Screens
 * started by a click are checked only through their intent, unless that intent is passed back to
 * open, as the purchase test does.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.Storage;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.fragment.MineFragment2;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jk.ai.smart.fragment.MineFragment3;
import com.jk.ai.smart.util.FileUtil;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.views.FufeiCommonPayView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every test depends on state kept by AppTest's helpers: the signed-in user, the last toast, and
 * the started intents, which are read one at a time with nextStarted.
 */
public class MineAndPayTest extends AppTest {

    /** Signed in: each row of the mine page opens its screen, the VIP block offers paying. */
    @Test
    public void minePageRows() {
        // Signing in as 42 with 0 gives the unpaid state: the name view reads 用户 followed by the
        // id, and the pay entry is still offered.
        signIn("42", 0);
        HomeActivity2 home = mine(new MineFragment3());
        assertEquals("用户42", ((TextView) home.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_vip_state).getVisibility());
        // For an unpaid user this member view is hidden; minePageStates checks the reverse once
        // the second signIn argument is 1.
        assertEquals(View.GONE, home.findViewById(R.id.mine_fragment2_open_vip).getVisibility());
        // Each row pairs a visible label with the simple class name of the screen it must start;
        // two labels lead to the same feedback screen.
        String[][] rows = {{"我的收藏", "CollectListActivity"}, {"用户协议", "AgreementActivity"},
                {"隐私政策", "PrivacyActivity"}, {"版本信息", "DeviceInfoActivity"}, {"意见反馈", "FeedBackActivity"},
                {"联系客服", "FeedBackActivity"}};
        for (String[] row : rows) {
            clickText(home, row[0]);
            // Matching a dot plus the simple name accepts any package but rejects a class whose
            // name only ends in the same letters; the label is the failure message, so a broken
            // row names itself.
            assertTrue(row[0], nextStarted(home).getComponent().getClassName().endsWith("." + row[1]));
        }
        // Tapping the user block opens the own page, and tapping the state view opens the purchase
        // screen.
        click(home, R.id.layout_login);
        assertTrue(nextStarted(home).getComponent().getClassName().endsWith(".MeActivity"));
        click(home, R.id.mine_fragment3_state);
        assertTrue(nextStarted(home).getComponent().getClassName().endsWith(".VipPayActivity2"));
        // Copying the device id must do two things: show a toast that embeds the id, and put the
        // same id in the clipboard's first item.
        clickText(home, "复制机器码");
        assertEquals("已复制! 机器码：" + Utils.getDeviceId(), lastToast());
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Utils.getDeviceId(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A paid user sees the member mark and expiry instead of the pay button; signed out goes to login. */
    @Test
    public void minePageStates() {
        // Without signIn the page shows the signed-out prompt, and a row that needs an account
        // starts the login screen instead of its own.
        HomeActivity2 home = mine(new MineFragment3());
        assertEquals("点击登录", ((TextView) home.findViewById(R.id.txt_user_name)).getText().toString());
        clickText(home, "我的收藏");
        assertTrue(nextStarted(home).getComponent().getClassName().endsWith(".WxLoginActivity"));
        // With 1 the member view shows, the buy view hides, and the expiry line appears.
        signIn("42", 1);
        home = mine(new MineFragment3());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_fragment2_open_vip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mine_fragment3_state).getVisibility());
        assertTrue(((TextView) home.findViewById(R.id.txt_mine_fragment3_vip_time)).getText().toString().startsWith("到期时间:"));
        // The second mine page: same account rules, plus about and the file library.
        signIn("42", 0);
        home = mine(new MineFragment2());
        assertEquals("用户42", ((TextView) home.findViewById(R.id.mine_fragment2_login)).getText().toString());
        clickText(home, "关于我们");
        assertTrue(nextStarted(home).getComponent().getClassName().endsWith(".AboutActivity"));
        clickText(home, "文件库");
        assertTrue(nextStarted(home).getComponent().getClassName().endsWith(".FileLibraryActivity"));
    }

    /** The billing mine tab's "文件库" button opens the file library when signed in. */
    @Test
    public void mineTabFileLibrary() {
        signIn("42", 0);
        HomeActivity2 home = open(HomeActivity2.class, null);
        // Child 3 of the tab bar is the mine tab; the idle lets the tab switch finish before the
        // button text is searched.
        home.bottom.getChildAt(3).performClick();
        idle(100);
        clickText(home, "文件库");
        assertEquals(FileLibraryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** Collected backgrounds are listed; tapping the mark removes one from the list and the server. */
    @Test
    public void collections() throws Exception {
        signIn("42", 0);
        // Counts successful replies from the two collect calls, which answer through a listener,
        // so the wait below knows when both are stored.
        AtomicInteger done = new AtomicInteger();
        // Ids 101 and 105 are collected; removing row 0 later must leave 105, so the list shows
        // them in this order.
        for (int id : new int[]{101, 105}) {
            ApiService.postCollect(0, "42", id, new ApiService.ApiListener() {
                public void onSuccess(String json, int code) { done.incrementAndGet(); }
                public void onFailure(String error, int code) { }
                public void onLoading(long total, long current) { }
            });
        }
        waitFor("collected", () -> done.get() == 2);
        CollectListActivity list = open(CollectListActivity.class, null);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        waitFor("list", () -> grid.getAdapter().getItemCount() == 2);
        // Forces a layout so the grid has view holders; a RecyclerView that was never laid out has
        // no children, and the lookup below would return null.
        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_library_collect).performClick();
        // The count is checked only after the removal toast, so the server's reply has been
        // handled.
        waitFor("removed", () -> "已取消收藏".equals(lastToast()));
        assertEquals(1, grid.getAdapter().getItemCount());
        // A fresh screen reloads the list, which shows that the removal reached the server and did
        // not only change the local list.
        CollectListActivity again = open(CollectListActivity.class, null);
        RecyclerView grid2 = again.findViewById(R.id.recyclerView);
        waitFor("reloaded", () -> grid2.getAdapter().getItemCount() == 1);
        // Tapping the remaining background picks a photo and makes an ID photo on it.
        putPicture("me.jpg", 300, 400);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_main_click).performClick();
        // pick returns the request code the screen used to ask for a picture; this path uses 166.
        assertEquals(166, pick(list));
        Intent crop = nextStarted(list);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(2, crop.getIntExtra("file_type", 0));
        assertTrue(crop.getStringExtra("file_path").endsWith("me.jpg"));
        // Row 0 held 101 and was removed, so the background handed to the crop screen must be 105.
        assertEquals(105, ((CreateDetailBean.DataBean) crop.getParcelableExtra("file_create_bg")).getId());
    }

    /** Own page signs out after the confirm dialog. */
    @Test
    public void signOut() {
        signIn("42", 1);
        MeActivity me = open(MeActivity.class, null);
        clickText(me, "退出登录");
        // Cancelling the confirm dialog leaves the page open; only the 退出 choice signs out.
        clickText(me, "取消");
        assertFalse(me.isFinishing());
        clickText(me, "退出登录");
        clickText(me, "退出");
        assertTrue(me.isFinishing());
        assertFalse(Utils.isLogin());
        // Signing out also resets the stored VIP value, which was 1 at sign-in, to 0.
        assertEquals(0, Storage.getInt(context(), "VIP"));
    }

    /** Version facts and the cache cleaner, which empties the work folders. */
    @Test
    public void deviceInfoAndClean() throws Exception {
        DeviceInfoActivity info = open(DeviceInfoActivity.class, null);
        assertEquals("版本号：V1.0.6.425", ((TextView) info.findViewById(R.id.txt_version)).getText().toString());
        // The work folder is created and given a 2048-byte file, so the cleaner has something to
        // delete.
        new File(FileUtil.basePath).mkdirs();
        File temp = new File(FileUtil.basePath, "temp.png");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(new byte[2048]);
        }
        CleanFinishActivity clean = open(CleanFinishActivity.class, null);
        // Cleaning finishes after a delay; 2.5 seconds of idle lets it complete before the file
        // and the result text are checked.
        idle(2500);
        assertFalse(temp.exists());
        assertTrue(((TextView) clean.findViewById(R.id.txt_clean)).getText().toString().startsWith("清理完成，已释放"));
    }

    /** Mine tab, "开通会员": the plans show, paying ends unpaid, leaving first offers the discount. */
    @Test
    public void vipPayEndsUnpaid() {
        HomeActivity2 home = open(HomeActivity2.class, null);
        home.bottom.getChildAt(3).performClick();
        idle(100);
        // When signed out, the buy button first opens the payment library's login screen.
        clickText(home, "开通会员");
        assertEquals(FufeiCommonLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        signIn("42", 0);
        clickText(home, "开通会员");
        // The intent the button started is opened as a real screen, so its plans can be driven.
        VipPayActivity2 pay = open(VipPayActivity2.class, nextStarted(home));
        assertEquals("用户42（ID:42）", ((TextView) pay.findViewById(R.id.pay_txt_id)).getText().toString());
        FufeiCommonPayView plans = pay.findViewById(R.id.payView);
        assertEquals(4, plans.getChildCount());
        clickText(pay, "年度会员");
        clickText(pay, "立即开通");
        // Paying ends with the unpaid toast: the stored VIP stays 0 and the screen stays open.
        assertEquals("暂不支持支付，未付款", lastToast());
        assertEquals(0, Storage.getInt(context(), "VIP"));
        assertFalse(pay.isFinishing());
        leaveTwice(pay);
    }

    /** Back is routed through finish(): the first time the discount dialog keeps the screen open. */
    private static void leaveTwice(Activity pay) {
        // After the dialog's 立即开通 gives the same unpaid result, a second back press finishes the
        // screen, so the offer is shown once.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(pay.isFinishing());
        clickText(pay, "立即开通");
        assertEquals("暂不支持支付，未付款", lastToast());
        assertFalse(pay.isFinishing());
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
    }

    private static void layOut(View view) {
        // EXACTLY specs fix a 1080x1920 area, so measuring does not depend on a parent size that
        // the view may not have been given yet.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void click(Activity activity, int id) {
        // The 100 ms idle runs the work the click posted before the caller checks the result.
        activity.findViewById(id).performClick();
        idle(100);
    }

    /** HomeActivity2 showing the given mine page in its tab container, the other tabs hidden as it switches them. */
    /** The home screen switched to the mine page as its tab bar does: the other tabs hidden, page added. */
    static HomeActivity2 mine(androidx.fragment.app.Fragment page) {
        // The home screen may already hold tab pages; each is hidden in the same transaction, so
        // only the added page is visible.
        HomeActivity2 home = open(HomeActivity2.class, null);
        androidx.fragment.app.FragmentTransaction switchTab = home.getSupportFragmentManager().beginTransaction();
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            switchTab.hide(tab);
        }
        // commitNow applies the transaction before returning, so the page's views already exist
        // when the caller finds them through the activity.
        switchTab.add(R.id.fragment_container, page).commitNow();
        return home;
    }
}
