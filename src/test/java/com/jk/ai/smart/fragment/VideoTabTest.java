/*
 * Robolectric tests of the home screen's face-swap and album tabs. Each test builds HomeActivity2,
 * waits until the server answers have filled the tabs, and lays out a page's RecyclerView at a
 * fixed size so that view holders exist to click. It then checks the intents that the clicks
 * start. The album test goes further: it runs AlbumVideoActivity on two single-colour pictures,
 * decodes the resulting mp4 with JCodec, and checks the order of the colours. The category test
 * edits server.data() and puts the original values back before it returns, so later tests see the
 * usual answers.
 */
package com.jk.ai.smart.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jess.picture.lib.PictureSelectorActivity;
import com.jk.ai.bbphotoalbum.activity.AlbumVideoActivity;
import com.jk.ai.bbphotoalbum.fragment.MainVideoFragment;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.SelectPreviewActivity;
import com.jk.ai.smart.util.FileUtil;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoTabTest extends AppTest {

    /**
     * Reads the title from a tab's custom view; it throws a NullPointerException if the tab has no
     * custom view or no tv_tab_title.
     */
    static String title(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString();
    }

    /** The grid of page i of the pager in view, once it holds items, laid out. */
    static RecyclerView grid(View view, int i) {
        // Layouts name the pager either viewPager or viewpager, so the capitalised id is tried
        // first.
        ViewPager pager = view.findViewById(R.id.viewPager) != null ? view.findViewById(R.id.viewPager) : view.findViewById(R.id.viewpager);
        // getItem is called directly rather than through the pager, and page.getView() must not be
        // null, so the adapter has to return a fragment that is already created and attached.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        RecyclerView grid = page.getView().findViewById(R.id.recyclerView);
        // An empty adapter would make every findViewHolderForAdapterPosition call return null, so
        // this waits for the server items first.
        waitFor("templates", () -> grid.getAdapter().getItemCount() > 0);
        // RecyclerView creates view holders only when it is laid out, and an unattached view is
        // never laid out by the looper, so it is measured and laid out here by hand at an exact
        // 1080x1920.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * The fragment is removed straight after it is added, before its request can answer; settle()
     * then runs the pending work, so any exception in handling the late answer fails this test.
     */
    @Test
    public void photoListLeftBeforeItsAnswer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowPhotoFragment photos = new ShowPhotoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, photos).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(photos).commitNow();
        settle();
    }

    @Test
    public void videoTemplateOpensPreview() throws Exception {
        // The returned path is what the preview intent must carry as photo_url once pick(home) has
        // chosen a picture.
        String face = putPicture("face.jpg", 300, 400);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        // MainFragment2 is looked up by its class name, which serves as its fragment tag.
        Fragment main = home.getSupportFragmentManager().findFragmentByTag(MainFragment2.class.getName());
        View change = main.getChildFragmentManager().findFragmentById(R.id.layout_face).getView();
        TabLayout tabs = change.findViewById(R.id.tablayout);
        // The three tabs are the server's template types plus the photo tab, which is last.
        waitFor("types and photos", () -> tabs.getTabCount() == 3);
        assertEquals("热门", title(tabs, 0));
        assertEquals("照片换脸", title(tabs, 2));
        RecyclerView grid = grid(change, 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 of the hot grid is the template whose id the preview must receive as 302.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(home);
        Intent preview = nextStarted(home);
        assertEquals(SelectPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(face, preview.getStringExtra("photo_url"));
        assertEquals("302", preview.getStringExtra("photo_templateId"));
        assertTrue(preview.getBooleanExtra("is_photo_or_video", false));

        // Selecting the tab and then idling lets the pager create page 2 before grid() looks it
        // up.
        tabs.getTabAt(2).select();
        idle(100);
        grid(change, 2).findViewHolderForAdapterPosition(3).itemView.performClick();
        pick(home);
        preview = nextStarted(home);
        assertEquals("404", preview.getStringExtra("photo_templateId"));
        // The flag is true for a template from the hot grid and false for one from the photo tab.
        assertFalse(preview.getBooleanExtra("is_photo_or_video", true));
    }

    /** The album tab of a new home screen, its category tabs built. */
    static View albumTab(int tabCount) {
        // Each call builds a fresh home screen, so its requests are sent and answered again.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        nextStarted(home); // the time-limited offer the home start opens for an unpaid user
        idle(500);
        // Child 2 of the bottom bar opens the album tab.
        home.bottom.getChildAt(2).performClick();
        idle(100);
        View album = home.getSupportFragmentManager().findFragmentByTag(MainVideoFragment.class.getName()).getView();
        TabLayout tabs = album.findViewById(R.id.tablayout);
        // tabCount is the number of tabs expected once both the category answer and the album
        // answer have arrived.
        waitFor("categories", () -> tabs.getTabCount() == tabCount);
        return album;
    }

    /** Writes a 300x400 PNG of one colour into the device's Pictures folder, modified at time. */
    static void putColour(String name, int colour, long time) throws Exception {
        // The file goes into the public Pictures folder so that the picture selector lists it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time sets the order in which the selector lists the pictures; the album
        // test relies on the newer red picture being at position 0.
        file.setLastModified(time);
    }

    static void assertColour(int expected, int r, int g, int b) {
        // Each channel may be off by up to 24, because encoding the video changes the colours
        // slightly.
        assertTrue("colour " + r + "," + g + "," + b, Math.abs(Color.red(expected) - r) < 25
                && Math.abs(Color.green(expected) - g) < 25 && Math.abs(Color.blue(expected) - b) < 25);
    }

    @Test
    public void albumTemplateMakesVideoOfPictures() throws Exception {
        // The user id a1 names the folder where the finished video is expected, FileUtil.ROOT +
        // "a1_IDPhoto".
        signIn("a1", 0);
        int red = Color.rgb(200, 60, 60), green = Color.rgb(60, 170, 90);
        long now = System.currentTimeMillis();
        putColour("red.png", red, now);
        // Green is one minute older than red, so it comes second in the selector and fills the
        // second slot.
        putColour("green.png", green, now - 60000);
        View album = albumTab(3);
        HomeActivity2 home = (HomeActivity2) album.getContext();
        grid(album, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started intent out of the wait.
        waitFor("picker", () -> (next[0] = nextStarted(home)) != null);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, next[0]).setup().get();
        // As many pictures as the template has slots.
        assertEquals("完成(0/2)", ((TextView) picker.findViewById(R.id.picture_confirm)).getText().toString());
        RecyclerView pictures = find(picker, RecyclerView.class);
        for (int p = 0; p < 2; p++) {
            // The list is laid out before each click so that a holder exists for position p.
            pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pictures.layout(0, 0, 1080, 1920);
            pictures.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
        clickText(picker, "完成");
        AlbumVideoActivity maker = open(AlbumVideoActivity.class, nextStarted(picker));
        TextView state = maker.findViewById(R.id.txt_state);
        // This status text marks the point at which the video file has been written.
        waitFor("album video", () -> state.getText().toString().equals("相册已保存到文件库"));

        File[] works = new File(FileUtil.ROOT + "a1_IDPhoto").listFiles();
        // The test expects exactly one file in the user's folder.
        assertEquals(1, works.length);
        assertTrue(works[0].getName().endsWith(".mp4"));
        List<Integer> colours = new ArrayList<>();
        try (SeekableByteChannel video = NIOUtils.readableChannel(works[0])) {
            FrameGrab grab = FrameGrab.createFrameGrab(video);
            Picture frame;
            // getNativeFrame returns each frame in the stream's own colour space and returns null
            // after the last frame, which ends the loop.
            while ((frame = grab.getNativeFrame()) != null) {
                Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
                ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
                byte[] data = rgb.getPlaneData(0);
                // The RGB plane holds 3 bytes per pixel with rows rgb.getWidth() pixels long, so
                // this indexes the centre of the cropped area; for a 720x1280 frame, at =
                // 3*(720*640+360) = 1383480.
                int at = 3 * (rgb.getWidth() * frame.getCroppedHeight() / 2 + frame.getCroppedWidth() / 2);
                // JCodec stores each channel shifted down by 128, so adding 128 brings it back to
                // 0..255.
                int colour = Color.rgb(data[at] + 128, data[at + 1] + 128, data[at + 2] + 128);
                // Runs of frames with the same centre colour collapse into one entry, so a video
                // with two slots yields two colours.
                if (colours.isEmpty() || colours.get(colours.size() - 1) != colour) {
                    colours.add(colour);
                }
            }
        }
        // The slots in the order the pictures were picked.
        assertEquals(2, colours.size());
        assertColour(red, Color.red(colours.get(0)), Color.green(colours.get(0)), Color.blue(colours.get(0)));
        assertColour(green, Color.red(colours.get(1)), Color.green(colours.get(1)), Color.blue(colours.get(1)));
    }

    @Test
    public void albumTabShowsCategoriesOnceBothAnswer() {
        View album = albumTab(3);
        TabLayout tabs = album.findViewById(R.id.tablayout);
        assertEquals("热门", title(tabs, 0));
        assertEquals("旅行", title(tabs, 2));
        // There are two hot albums on tab 0 and two albums in the first category on tab 1.
        assertEquals(2, grid(album, 0).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        idle(100);
        assertEquals(2, grid(album, 1).getAdapter().getItemCount());
        // No hot albums: the categories alone, whichever answer comes second.
        JsonArray albums = server.data().getAsJsonArray("albums");
        server.data().add("albums", albums.deepCopy());
        for (JsonElement a : server.data().getAsJsonArray("albums")) {
            // recommend 0 leaves no hot album, so the hot tab is dropped and only the two category
            // tabs remain, with 生日 first.
            a.getAsJsonObject().addProperty("recommend", 0);
        }
        // Four fresh home screens give the two requests four chances to answer in either order.
        for (int i = 0; i < 4; i++) {
            assertEquals("生日", title(albumTab(2).findViewById(R.id.tablayout), 0));
        }
        server.data().add("albums", albums);
        // No categories: the hot tab alone, whichever answer comes second.
        JsonElement categories = server.data().get("album_categories");
        // With an empty category list, only the hot tab remains.
        server.data().add("album_categories", new JsonArray());
        for (int i = 0; i < 4; i++) {
            assertEquals("热门", title(albumTab(1).findViewById(R.id.tablayout), 0));
        }
        server.data().add("album_categories", categories);
    }
}
