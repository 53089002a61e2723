/*
 * Walks the greeting feature from the home entry "问候图". It loads the category tabs and a
 * category's grid from the server, opens a greeting's detail, and saves it to the user's works. It
 * also shares the greeting through the system chooser and sends it to WeChat. A second path shows
 * the random-greeting dialog on the list of greetings a tap hands over and shares from it. The
 * static helpers open the screens, lay out grids and read the current dialog title; each waits on
 * the looper with waitFor, since the data arrives asynchronously.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.dialog.RespectsDialog;
import com.jk.ai.smart.fragment.RespectsFragment;
import com.jk.ai.smart.util.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

public class GreetingTest extends AppTest {

    /** Home entry "问候图": the greeting screen with its category tabs built. */
    static JRespectsActivity openGreetings() {
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        nextStarted(home); // the time-limited offer the home start opens for an unpaid user
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, "问候图", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle(100);
        Intent next = nextStarted(home);
        assertEquals(JRespectsActivity.class.getName(), next.getComponent().getClassName());
        JRespectsActivity greetings = Robolectric.buildActivity(JRespectsActivity.class, next).setup().get();
        TabLayout tabs = greetings.findViewById(R.id.tablayout);
        // The categories arrive from the server; two tabs means they are built.
        waitFor("categories", () -> tabs.getTabCount() == 2);
        return greetings;
    }

    /** The grid of category page i, once it holds greetings, laid out. */
    static RecyclerView grid(JRespectsActivity greetings, int i) {
        ViewPager pager = greetings.findViewById(R.id.viewPager);
        // The page is taken from the adapter by index, and its view must already exist; the test
        // relies on the pager having created page i.
        RespectsFragment page = (RespectsFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        RecyclerView grid = page.getView().findViewById(R.id.recyclerView);
        waitFor("greetings", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out at 1080×1920 so view holders exist for the visible positions.
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when the latest one is hidden, or when it has no
        // txt_title, so waitFor can poll it without throwing.
        View title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.txt_title);
        return title == null ? null : ((TextView) title).getText().toString();
    }

    @Test
    public void greetingIsSavedSharedAndSent() {
        signIn("g1", 0);
        JRespectsActivity greetings = openGreetings();
        TabLayout tabs = greetings.findViewById(R.id.tablayout);
        // Tab 1 is the second category; the detail title below shows the first category, as its
        // greeting came from page 0.
        assertEquals("晚安", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        RecyclerView grid = grid(greetings, 0);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted(greetings);
        // The tapped position travels to the detail screen as "photo_position".
        assertEquals(1, next.getIntExtra("photo_position", -1));
        JRespectsDetailActivity detail = Robolectric.buildActivity(JRespectsDetailActivity.class, next).setup().get();
        idle(1000);
        assertEquals("早安", detail.getCustomeTitleBar().getCenterTextView().getText().toString());

        detail.findViewById(R.id.txt_down).performClick();
        // The save finishes off the main thread; the saved dialog's title marks the end.
        waitFor("saved", () -> "图片已保存到相册".equals(dialogTitle()));
        // Saving writes exactly one file into user "g1"'s works folder, "g1_IDPhoto" under
        // FileUtil.ROOT.
        File[] works = new File(FileUtil.ROOT + "g1_IDPhoto").listFiles();
        assertEquals(1, works.length);
        assertEquals(480, BitmapFactory.decodeFile(works[0].getPath()).getHeight());

        detail.findViewById(R.id.txt_more).performClick();
        Intent share = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("hello252.png"));

        // Lets the looper turn before the next button takes a tap.
        idle(100);
        detail.findViewById(R.id.txt_wx_friend).performClick();
        // The WeChat send starts WeChat's share screen by its explicit class name.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void randomGreetingIsSharedFromTheDialog() {
        JRespectsActivity greetings = openGreetings();
        grid(greetings, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Not signed in here. The tap on a page 1 greeting starts a screen carrying the category's
        // greetings as a parcelable list under "file_path"; that list feeds the dialog.
        ArrayList<CreateNewDetailBean.DataBeanX.DataBean> list = nextStarted(greetings).getParcelableArrayListExtra("file_path");
        new RespectsDialog.Builder().setData(list).show(greetings.getSupportFragmentManager());
        idle(500);
        RespectsDialog dialog = (RespectsDialog) greetings.getSupportFragmentManager().findFragmentByTag("MediaFinishDialog");
        // The dialog shows one bean out of the list it was given.
        assertTrue(list.contains(dialog.bean));
        dialog.findViewById(R.id.layout_more).performClick();
        idle(100);
        // Tapping "more" dismisses the dialog first; the share intent is started afterwards, so it
        // is polled.
        assertFalse(dialog.isAdded());
        waitFor("share", () -> shadowOf(greetings).peekNextStartedActivity() != null);
        Intent send = nextStarted(greetings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
    }
}
