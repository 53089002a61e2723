package com.jk.ai.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.LifememberActivity;
import com.jk.ai.smart.controller.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as README's start command runs it: the splash with the stand-in server running, the
 * consent dialog agreed, the time-limited offer over the home screen left, the home screen and its
 * four tabs. Each screen reached is printed (class, title, visible texts) and saved as
 * target/start-N-Name.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends AppTest {

    private int shots;

    @Test
    public void start() throws Exception {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show(splash, "consent");
        clickText(splash, "同意");
        show(splash, "logo");
        waitFor("home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, nextStarted(splash)).setup().get();
        // The time-limited offer opens over the home screen for an unpaid user; closing offers a discount.
        LifememberActivity offer = Robolectric.buildActivity(LifememberActivity.class, nextStarted(home)).setup().get();
        show(offer, "offer");
        clickText(offer, "关闭");
        show(offer, "discount");
        clickText(offer, "残忍离开");
        String[] tabs = {"首页", "背景", "相册", "我的"};
        for (int tab = 0; tab < 4; tab++) {
            home.bottom.getChildAt(tab).performClick();
            show(home, tabs[tab]);
        }
    }

    /** Lets answers and pictures arrive, then prints the screen and saves it, dialog on top. */
    private void show(Activity activity, String what) throws Exception {
        for (int i = 0; i < 40; i++) {
            idle(50);
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            canvas.drawColor(0x80000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            texts.add("| dialog:");
            texts(top, texts);
        }
        File png = new File("target/start-" + ++shots + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + what + "] " + activity.getClass().getName() + " \"" + activity.getTitle()
                + "\" " + texts + " -> " + png);
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
