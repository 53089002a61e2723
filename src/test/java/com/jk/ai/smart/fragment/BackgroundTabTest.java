/*
 * Tests the background tab and its category pages against the test server. bgPage opens the tab
 * and waits for its three categories and for the chosen page's templates. grid lays a RecyclerView
 * out at a fixed size so that its view holders exist. scrollToEnd and pull drive paging and
 * refresh through real scroll and touch input. One test follows a template through the picker,
 * crop and cut-out screens to the saved image and checks its pixels; others check server paging,
 * refresh, local paging after recreation, and a collect state that survives a reload. Several
 * tests edit server.data() in place to shape the responses.
 */
package com.jk.ai.smart.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.bean.CreateTitleBean;
import com.jess.baselibrary.utils.FileKit;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.HorizontalScrollAdapter;
import com.jk.ai.smart.controller.ConvertTest;
import com.jk.ai.smart.controller.CropActivity;
import com.jk.ai.smart.controller.CropTest;
import com.jk.ai.smart.controller.CuttingActivity2;
import com.jk.ai.smart.controller.CutoutTest;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.view.StickerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BackgroundTabTest extends AppTest {

    /** The page of the background tab's category tab i, once its templates arrived. */
    static PhotoFragment2 bgPage(HomeActivity2 home, int i) {
        // Child 1 of the bottom bar is the background tab, and the fragment is looked up with its
        // class name as the tag.
        home.bottom.getChildAt(1).performClick();
        idle(100);
        CreateBgFragment2 tab = (CreateBgFragment2) home.getSupportFragmentManager().findFragmentByTag(CreateBgFragment2.class.getName());
        TabLayout tabs = tab.getView().findViewById(R.id.tablayout);
        // Categories load asynchronously; selecting before all three arrive would hit a missing
        // tab.
        waitFor("categories", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(i).select();
        idle(100);
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        PhotoFragment2 page = (PhotoFragment2) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        // A non-empty list means the page's first request has been answered.
        waitFor("templates", () -> page.list.size() > 0);
        return page;
    }

    /** The grid in view, laid out in a 1080 x height window. */
    static RecyclerView grid(View view, int height) {
        RecyclerView grid = view.findViewById(R.id.recyclerView);
        // A detached RecyclerView has no size; measuring and laying it out at 1080 wide creates
        // holders for the rows that fit, so findViewHolderForAdapterPosition can find them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, height);
        return grid;
    }

    /** Scrolls the grid to its end, which asks for the next page. */
    static void scrollToEnd(RecyclerView grid) {
        // 100000 px is far more than any list here holds, so the scroll always reaches the last
        // row.
        grid.scrollBy(0, 100000);
        idle(100);
    }

    /** A finger pulls the refresh layout down by 400 px. */
    static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves to 200 and 410, then up at 410: a 400 px drag over 150 ms, with
        // events 50 ms apart.
        float[] ys = {10, 200, 410, 410};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        idle(100);
    }

    @Test
    public void templateTakesTheCutOutOfThePicturePicked() throws Exception {
        ShadowChoreographer.setPaused(true);
        signIn("bg1", 1);
        putPicture("face.jpg", 300, 400);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        PhotoFragment2 page = bgPage(home, 1);
        assertEquals(2, page.list.size());
        // Position 1 is the second of the category's two templates, id 205.
        grid(page.getView(), 1920).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        // pick must report 166, and the crop screen then receives the template as the parcelable
        // file_create_bg.
        assertEquals(166, pick(home));
        Intent crop = nextStarted(home);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        CreateNewDetailBean.DataBeanX.DataBean bg = crop.getExtras().getParcelable("file_create_bg");
        assertEquals(205, bg.getId());
        CropActivity cropping = open(CropActivity.class, crop);
        clickText(cropping, "我知道了");
        CropTest.waitShown(cropping.findViewById(R.id.cropImg));
        CropTest.tap(cropping.findViewById(R.id.layout_to_crop));
        // Cropping starts the cut-out screen later, so the test polls for it.
        waitFor("cut-out screen", () -> ConvertTest.started(cropping, CuttingActivity2.class) != null);
        CuttingActivity2 cut = open(CuttingActivity2.class, nextStarted(cropping));
        StickerLayout panel = cut.findViewById(R.id.sticker_panel);
        // The picture picked and cropped is cut, not asked for again.
        waitFor("cut-out in the person slot", () -> panel.getStickers().size() == 1
                && !panel.getStickers().get(0).getPath().endsWith("person.png"));
        idle(500);
        CutoutTest.click(cut, R.id.layout_save);
        CutoutTest.tapText(cut, "查看");
        Bitmap out = BitmapFactory.decodeFile(new File(FileUtil.ROOT + "bg1_IDPhoto").listFiles()[0].getPath());
        // The template's background, with the user's disc in its person slot (x 68-203, y 200-440
        // of 270 x 480) where the template's own person layer was.
        int background = BitmapFactory.decodeFile(FileKit.getAssetsCachePath(context(), "/uncompress") + "/tpl205/bg.png").getPixel(0, 0);
        assertEquals(background, out.getPixel(2, 2));
        assertEquals(background, out.getPixel(out.getWidth() / 2, out.getHeight() * 210 / 480));
        CutoutTest.assertSkin(out.getPixel(out.getWidth() * 135 / 270, out.getHeight() * 320 / 480));
    }

    @Test
    public void templatesArePagedAndRefreshed() {
        JsonArray templates = server.data().getAsJsonArray("templates");
        // Nine copies of the first template, ids 900 to 908, are appended; together with the
        // existing ones the category holds 12, served 10 per page.
        for (int id = 900; id < 909; id++) {
            JsonObject t = templates.get(0).getAsJsonObject().deepCopy();
            t.addProperty("id", id);
            templates.add(t);
        }
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        PhotoFragment2 page = bgPage(home, 0);
        assertEquals(10, page.list.size());
        RecyclerView grid = grid(page.getView(), 600);
        scrollToEnd(grid);
        waitFor("page 2", () -> page.list.size() == 12);
        // The last item of page 2 is the last copy added, id 908.
        assertEquals(908, page.list.get(11).getId());
        // Laid out again after the list grew; this second scroll to the end must add nothing and
        // toast that everything is loaded.
        scrollToEnd(grid(page.getView(), 600));
        waitFor("the end", () -> "已经全部加载！".equals(lastToast()));
        assertEquals(12, page.list.size());
        // Scrolls back to the top before pulling, so the refresh reloads only page 1 and the list
        // shrinks back to 10.
        grid.scrollBy(0, -100000);
        pull(page.getView().findViewById(R.id.refreshLayout));
        waitFor("page 1 again", () -> page.list.size() == 10);
    }

    @Test
    public void gridComesBackAfterRecreationAndPagesLocally() throws Exception {
        signIn("bg3", 1);
        CreateTitleBean category = new Gson().fromJson(server.data().getAsJsonArray("bg_categories").get(1), CreateTitleBean.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment is added to a plain FragmentActivity, and the activity is then recreated,
        // so the grid checked is the one rebuilt after recreation.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, CreateShowFragment.getInstance(category)).commitNow();
        host.recreate();
        Fragment show = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView grid = show.getView().findViewById(R.id.recyclerView);
        waitFor("backgrounds", () -> grid.getAdapter().getItemCount() == 4);
        // 45 more held for paging locally (pages of 20): each load more shows the next page.
        Field held = CreateShowFragment.class.getDeclaredField("totalList");
        held.setAccessible(true);
        ((List<Object>) held.get(show)).addAll(Collections.nCopies(45, new CreateDetailBean.DataBean()));
        Method more = CreateShowFragment.class.getDeclaredMethod("limitPage");
        more.setAccessible(true);
        // With the 4 items already shown, three load-mores bring the grid to 49, so all 45 held
        // items appear; a fourth has nothing left and toasts.
        for (int i = 0; i < 3; i++) {
            more.invoke(show);
        }
        assertEquals(49, grid.getAdapter().getItemCount());
        more.invoke(show);
        assertEquals("已经全部加载！", lastToast());
        host.destroy();
    }

    @Test
    public void pagerPageShowsItsList() {
        CreateDetailBean.DataBean item = new CreateDetailBean.DataBean();
        // Two pages holding two items and one item; page 0's RecyclerView must show only its own
        // two.
        HorizontalScrollAdapter pages = new HorizontalScrollAdapter(context(), Arrays.asList(Arrays.asList(item, item), Arrays.asList(item)));
        RecyclerView page = (RecyclerView) pages.instantiateItem(new FrameLayout(context()), 0);
        assertEquals(2, page.getAdapter().getItemCount());
    }

    @Test
    public void collectIsKeptByTheServer() {
        signIn("bg2", 0);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        CreateTitleBean category = new Gson().fromJson(server.data().getAsJsonArray("bg_categories").get(1), CreateTitleBean.class);
        CreateShowFragment show = CreateShowFragment.getInstance(category);
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, show).commitNow();
        RecyclerView grid = show.getView().findViewById(R.id.recyclerView);
        waitFor("backgrounds", () -> grid.getAdapter().getItemCount() == 4);
        ImageView star = grid(show.getView(), 1920).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_library_collect);
        star.performClick();
        waitFor("collected", () -> {
            // The grid is laid out again on each poll, so the star's row is rebound and its
            // drawable updated.
            grid(show.getView(), 1920);
            return shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_select;
        });
        // Removing an item before refreshing makes the reload visible by count (4 becomes 3), and
        // the starred item moves from position 2 to 1, so the removed item came before it.
        server.data().getAsJsonArray("bg_items").remove(4);
        pull(show.getView().findViewById(R.id.twinklingRefreshLayout));
        idle(2100);
        waitFor("reloaded", () -> grid.getAdapter().getItemCount() == 3);
        ImageView again = grid(show.getView(), 1920).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_library_collect);
        // The adapter was refilled from the server's reply, so the star's selected state must come
        // from there.
        assertEquals(R.mipmap.icon_collect_select, shadowOf(again.getDrawable()).getCreatedFromResId());
        again.performClick();
        waitFor("uncollected", () -> {
            grid(show.getView(), 1920);
            return shadowOf(again.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_not_select;
        });
        // A 300 px layout still reaches the end; with 3 items there is no next page, so the toast
        // says everything is loaded.
        scrollToEnd(grid(show.getView(), 300));
        assertEquals("已经全部加载！", lastToast());
    }
}
