/*
 * Covers signing in and managing the account: phone login with SMS codes, input refusals, WeChat
 * login by event, binding a second phone, and cancelling the account. The login helper fills the
 * phone, requests a code, reads the sent code back from the server, logs in and waits for a stored
 * jwt. Other tests reuse it. The results are checked through Storage keys (jwt, clientId,
 * nickname, phone, VIP), toasts, and whether screens finish.
 */
package com.jk.ai.smart.controller;

import static com.jk.ai.smart.controller.MineAndPayTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.baselibrary.utils.Storage;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.fragment.MineFragment3;
import com.jk.ai.smart.model.bean.PathBusBean;
import com.jk.ai.smart.util.EventBusUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends AppTest {

    /**
     * The phone number shared by the sign-in, refusal, binding and cancellation tests.
     */
    private static final String PHONE = "13800138000";

    /** Home, mine tab, "文件库" while signed out opens the phone login; a sent SMS code signs in. */
    @Test
    public void phoneSignIn() {
        LoginActivity login = loginScreen();
        clickText(login, "《隐私政策》");
        assertEquals(PrivacyActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        String jwt = login(login, PHONE);
        assertTrue(jwt.length() > 8);
        assertTrue(Storage.getString(context(), "nickname").startsWith("用户"));
        assertFalse(Storage.getString(context(), "clientId").isEmpty());
        // The login screen stays open right after sign-in and finishes only after a second of
        // looper time.
        assertFalse(login.isFinishing());
        idle(1000);
        assertTrue(login.isFinishing());
    }

    /** Wrong phone, empty code and a wrong code are refused as the screen says; no double send. */
    @Test
    public void phoneAndCodeChecks() {
        LoginActivity login = open(LoginActivity.class, null);
        EditText phone = login.findViewById(R.id.edit_text);
        // Ten digits, so it is refused as a bad format both when a code is requested and when
        // logging in.
        phone.setText("2380013800");
        clickText(login, "获取验证码");
        assertEquals("请输入正确的手机号格式.", lastToast());
        clickText(login, "登录");
        assertEquals("请输入正确的手机号格式.", lastToast());
        // The spaces around a valid number are accepted, so the next refusal concerns the empty
        // code instead.
        phone.setText(" " + PHONE + " ");
        clickText(login, "登录");
        assertEquals("验证码不能为空.", lastToast());
        clickText(login, "获取验证码");
        TextView codeBtn = login.findViewById(R.id.code_btn);
        waitFor("countdown", () -> codeBtn.getText().toString().startsWith("重新获取("));
        String sent = server.lastSmsCode(PHONE);
        clickText(login, "重新获取");
        idle(100);
        // A tap during the countdown sends nothing new, so the last code stays the same.
        assertEquals(sent, server.lastSmsCode(PHONE));
        ((EditText) login.findViewById(R.id.edit_code_text)).setText(sent.equals("000000") ? "111111" : "000000");
        clickText(login, "登录");
        waitFor("refused", () -> "验证码错误".equals(lastToast()));
        assertTrue(Storage.getString(context(), "jwt") == null || Storage.getString(context(), "jwt").isEmpty());
        // After 61 s of looper time the countdown has run out and the button reads its plain label
        // again.
        idle(61000);
        assertEquals("重新获取", codeBtn.getText().toString());
    }

    /** Home, mine tab, "文件库" signed out, "微信登录": WeChat is missing; the code it hands back signs in. */
    @Test
    public void weChatSignIn() {
        LoginActivity login = loginScreen();
        clickText(login, "微信登录");
        assertEquals("未安装微信", lastToast());
        // The code WeChat hands back arrives as event 101 and signs in; a used one is refused.
        String code = server.issueWxCode("openid-1");
        // Event 101 carries the WeChat code; the server accepts it once, and the second send below
        // is refused.
        EventBusUtil.sendEvent(new PathBusBean(101, code));
        waitFor("signed in", () -> "登录成功".equals(lastToast()));
        assertFalse(Storage.getString(context(), "jwt").isEmpty());
        idle(1000);
        assertTrue(login.isFinishing());
        LoginActivity again = open(LoginActivity.class, null);
        EventBusUtil.sendEvent(new PathBusBean(101, code));
        waitFor("refused", () -> "微信授权失败".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    /** Signed in by phone: mine page, own page, "绑定手机号", a second phone with its code is bound. */
    @Test
    public void binding() {
        login(open(LoginActivity.class, null), PHONE);
        HomeActivity2 home = mine(new MineFragment3());
        home.findViewById(R.id.layout_login).performClick();
        // The controller is kept so the page can be paused and resumed, which shows the new phone,
        // and destroyed at the end.
        ActivityController<MeActivity> meScreen = Robolectric.buildActivity(MeActivity.class, nextStarted(home)).setup();
        MeActivity me = meScreen.get();
        clickText(me, "绑定手机号");
        UserBindingActivity bind = Robolectric.buildActivity(UserBindingActivity.class, nextStarted(me)).setup().get();
        ((EditText) bind.findViewById(R.id.edit_text)).setText("13900139000");
        clickText(bind, "绑定");
        assertEquals("验证码不能为空.", lastToast());
        clickText(bind, "获取验证码");
        waitFor("code", () -> server.lastSmsCode("13900139000") != null);
        ((EditText) bind.findViewById(R.id.edit_code_text)).setText(server.lastSmsCode("13900139000"));
        clickText(bind, "绑定");
        waitFor("bound", () -> "提交成功".equals(lastToast()));
        assertTrue(bind.isFinishing());
        assertEquals("13900139000", Storage.getString(context(), "phone"));
        meScreen.pause().resume();
        assertEquals("手机号：13900139000", ((TextView) me.findViewById(R.id.txt_binding)).getText().toString());
        meScreen.destroy();
    }

    /** Own page, "注销账号": the button takes no tap until the notice is ticked, then cancels once. */
    @Test
    public void cancellation() {
        login(open(LoginActivity.class, null), PHONE);
        MeActivity me = open(MeActivity.class, null);
        clickText(me, "注销账号");
        LogOutActivity out = Robolectric.buildActivity(LogOutActivity.class, nextStarted(me)).setup().get();
        View sure = out.findViewById(R.id.layout_sure);
        String jwt = Storage.getString(context(), "jwt");
        // Before the notice is ticked the button does nothing: the last toast is still the login's
        // and the jwt is unchanged.
        tap(sure);
        idle(1000);
        assertEquals("登录成功", lastToast());
        assertEquals(jwt, Storage.getString(context(), "jwt"));
        ((CheckBox) out.findViewById(R.id.checkbox)).setChecked(true);
        tap(sure);
        waitFor("cancelled", () -> "注销成功".equals(lastToast()));
        // Cancelling clears jwt and clientId to empty strings and VIP to 0; both the cancel screen
        // and the own page finish a second later.
        assertEquals("", Storage.getString(context(), "jwt"));
        assertEquals("", Storage.getString(context(), "clientId"));
        assertEquals(0, Storage.getInt(context(), "VIP"));
        idle(1000);
        assertTrue(out.isFinishing());
        assertTrue(me.isFinishing());
    }

    /** The login screen the home screen's mine tab opens for "文件库" while signed out. */
    private static LoginActivity loginScreen() {
        HomeActivity2 home = open(HomeActivity2.class, null);
        // Child 3 of the bottom bar is the mine tab.
        home.bottom.getChildAt(3).performClick();
        idle(100);
        clickText(home, "文件库");
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return open(LoginActivity.class, next);
    }

    /** Phone login on the given screen with the code the stand-in sent; returns the stored jwt. */
    static String login(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.edit_text)).setText(phone);
        clickText(login, "获取验证码");
        // The code is read back from the server once it has been sent, then typed in as a user
        // would.
        waitFor("sms code", () -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.edit_code_text)).setText(server.lastSmsCode(phone));
        clickText(login, "登录");
        waitFor("signed in", () -> !TextUtils.isEmpty(Storage.getString(context(), "jwt")));
        return Storage.getString(context(), "jwt");
    }

    /** HomeActivity2 showing MineFragment3, the mine page whose picker codes HomeActivity2 handles. */
    private static void tap(View view) {
        // Sends a DOWN and an UP at (1,1), 50 ms apart, through dispatchTouchEvent instead of
        // performClick, so the view's own touch handling sees the press. It then gives the looper
        // 100 ms.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(100);
    }
}
