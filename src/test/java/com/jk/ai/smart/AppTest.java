package com.jk.ai.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.Storage;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jk.ai.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the screen tests: the API stand-in on 127.0.0.1 with ApiService pointed at it, storage
 * permissions granted, pictures put on the device, the picker answered by tapping, and waiting for
 * answers that arrive on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        ApiService.BASE_URL = server.baseUrl();
        AppApplication.settingsBean.state = true;
        shadowOf(AppApplication.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    @After
    public void settle() throws Exception {
        idle(500);
        // Screens still waiting for an answer get it before they go, not in the next test.
        java.lang.reflect.Field client = ApiService.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        do { // an answer may ask for the next one
            waitFor("answers in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            idle(100);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        opened.clear();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Builds and sets up a screen that is destroyed after the test, ending its EventBus subscriptions. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper's tasks, moving its clock on by ms. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper and the network threads run until the condition holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                idle(50);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** Signs a user in as LoginActivity leaves it; vip > 0 makes them paid (tests only). */
    protected static void signIn(String clientId, int vip) {
        Storage.saveString(context(), "clientId", clientId);
        Storage.saveString(context(), "nickname", "用户" + clientId);
        Storage.saveString(context(), "jwt", "jwt-" + clientId);
        Storage.saveInt(context(), "VIP", vip);
    }

    /** Writes a w×h JPEG into the device's Pictures folder: a blue field with a skin-toned disc. */
    protected static String putPicture(String name, int w, int h) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(70, 130, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(235, 190, 160));
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 3f, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(System.currentTimeMillis());
        return file.getAbsolutePath();
    }

    /**
     * Answers the picker that the activity started last: shows it, taps the pictures at the given
     * grid positions (the first one when none are given), confirms a multiple pick, and hands its
     * result back to the activity. Returns the request code.
     */
    protected static int pick(Activity activity, int... positions) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was started", started);
        assertEquals(PictureSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent)
                .setup().get();
        RecyclerView grid = find(picker, RecyclerView.class);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int position : positions.length == 0 ? new int[]{0} : positions) {
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        if (!picker.isFinishing()) {
            clickText(picker, "完成");
        }
        ShadowActivity shadowPicker = shadowOf(picker);
        shadowOf(activity).receiveResult(started.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        idle(100);
        return started.requestCode;
    }

    /** The first view of the type under the activity's window, breadth first. */
    protected static <T extends View> T find(Activity activity, Class<T> type) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (type.isInstance(view) && view.isShown()) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Clicks the shown text view, in the open dialog or else the activity, whose text starts with
     * text, or the clickable view (a list item, a tab) that holds it.
     */
    protected static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no text '" + text + "' shown");
    }

    /** The last toast's text, or null. */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
