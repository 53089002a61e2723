/*
 * Drives the file library end to end: it reaches the library from the home screen's "我的" tab,
 * lists a user's saved works grouped by day, and checks the detail screen. Each test saves or
 * writes files into user "42"'s folder with chosen modification times. It then waits until the
 * grid holds the expected number of rows, counting one header row per day plus one row per file.
 * Helpers lay out the grid before reading a row, since a row only exists once the grid is laid
 * out. A tap starts a screen only as a recorded intent, which the helpers open by hand.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jess.baselibrary.bean.FileItemBean;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.FileUtil;
import com.jk.ai.smart.util.FileUtils;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FileLibraryTest extends AppTest {

    /**
     * User "42"'s works folder; savePhoto with "42" writes here, and every test signs in as "42"
     * so the library reads the same folder.
     */
    private static final String DIR = FileUtil.ROOT + "42_IDPhoto/";

    /** FileUtil.ROOT is fixed once per run, so each test starts from an empty folder. */
    @Before
    public void emptyFolder() {
        // mkdirs comes first so listFiles returns an array rather than null on a run where the
        // folder does not exist yet; only plain files are expected here.
        File dir = new File(DIR);
        dir.mkdirs();
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    /** A 300×200 picture saved for user 42 the way the tools save (SaveThread → FileUtils.savePhoto). */
    private static String savePicture() {
        return FileUtils.savePhoto(context(), "42", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
    }

    /**
     * Writes bytes zero bytes under name and then sets the modification time. The time is set
     * after the stream closes, because writing would move it again. The library dates and groups
     * files by this time.
     */
    private static File write(String name, int bytes, long time) throws Exception {
        File file = new File(DIR + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(time);
        return file;
    }

    /** Home screen → "我的" tab → "文件库"; returns the screen that opens. */
    private static Intent libraryButton() {
        HomeActivity2 home = open(HomeActivity2.class, null);
        idle(500);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "我的"; the first match's parent is
        // clicked, as the text itself is inside the tab's clickable container.
        home.getWindow().getDecorView().findViewsWithText(found, "我的", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        idle(100);
        clickText(home, "文件库");
        Intent next;
        // The empty loop drops every started screen whose class ends in "LifememberActivity" and
        // returns the first other one, such as the library or the login screen.
        while ((next = nextStarted(home)).getComponent().getClassName().endsWith("LifememberActivity")) {
        }
        return next;
    }

    /** The library as the "文件库" button opens it, once its grid holds rows rows. */
    private FileLibraryActivity library(int rows) {
        FileLibraryActivity library = open(FileLibraryActivity.class, libraryButton());
        // Files load in the background, so the count is polled. For example, one day with two
        // files gives 3 rows: a header and two cells.
        waitFor("library rows", () -> grid(library).getAdapter().getItemCount() == rows);
        return library;
    }

    private static RecyclerView grid(FileLibraryActivity library) {
        // Each call measures and lays the grid out at 1080×1920 so view holders exist for the rows
        // now in the adapter. Without it, findViewHolderForAdapterPosition returns null for rows
        // that arrived after the last layout.
        RecyclerView list = library.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(FileLibraryActivity library, int position) {
        // Throws a NullPointerException if position has no bound holder, for example if it is past
        // the end of the adapter.
        return grid(library).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the cell at position and opens the detail screen it starts. */
    private FileDetailActivity detail(FileLibraryActivity library, int position) {
        // The tap goes to the cell's inner layout_show_onclick view, which carries the listener,
        // not to the item view.
        row(library, position).findViewById(R.id.layout_show_onclick).performClick();
        return open(FileDetailActivity.class, nextStarted(library));
    }

    /** A tap, then the looper runs (the bound buttons take one tap per turn of the looper). */
    private static void tap(View view) {
        view.performClick();
        idle(100);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String day(long time) {
        // Uses the same pattern and locale as the day headers, so a header's text can be compared
        // with the day of a file's time.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(time));
    }

    @Test
    public void mineTabLibraryListsSavedPictureAndOpensItsDetail() throws Exception {
        signIn("42", 0);
        // The clip is one second older than the picture, so within the same day the picture sorts
        // first. That gives row 1 the picture, with its customer view gone, and row 2 the video,
        // with it shown.
        File picture = new File(savePicture());
        write("clip.mp4", 64, picture.lastModified() - 1000);
        FileLibraryActivity library = library(3);
        assertEquals("文件库", library.getTitle().toString());
        assertEquals(day(picture.lastModified()), text(row(library, 0)));
        assertEquals(View.GONE, row(library, 1).findViewById(R.id.customer).getVisibility());
        assertEquals(View.VISIBLE, row(library, 2).findViewById(R.id.customer).getVisibility());

        FileDetailActivity detail = detail(library, 1);
        // The detail screen gets the file through a FileItemBean extra keyed "file_path"; its
        // photo URL is the file's path.
        assertEquals(picture.getPath(), detail.getIntent().<FileItemBean>getParcelableExtra("file_path").getPhoto_url());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_photo).getVisibility());
        assertEquals("格式:png", text(detail.findViewById(R.id.txt_style)));
        // The time line is in txt_file_size and the pixel size in txt_file_location; the ids are
        // used as they stand.
        assertEquals("时间:" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(picture.lastModified())),
                text(detail.findViewById(R.id.txt_file_size)));
        // This small picture's size shows in whole bytes with "B"; the jpeg test below expects
        // two-decimal kilobytes instead.
        assertEquals("大小:" + picture.length() + "B", text(detail.findViewById(R.id.txt_size)));
        // The pixel size shows up later than the other lines, so it is polled rather than read
        // once.
        waitFor("pixel size", () -> text(detail.findViewById(R.id.txt_file_location)).equals("尺寸:300*200"));
    }

    @Test
    public void signedOutLibraryButtonAsksForLogin() {
        // Not signed in, so the library button leads to the login screen instead of the library.
        assertEquals(LoginActivity.class.getName(), libraryButton().getComponent().getClassName());
    }

    @Test
    public void videoOfTheLibraryGoesToThePlayer() throws Exception {
        signIn("42", 0);
        write("clip.mp4", 64, System.currentTimeMillis());
        // One video gives 2 rows: the day header and the clip.
        FileLibraryActivity library = library(2);
        FileDetailActivity detail = detail(library, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_player).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_photo).getVisibility());
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) detail.findViewById(R.id.exo_play_view)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        tap(detail.findViewById(R.id.image_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void libraryGroupsByDayNewestFirstAndSkipsWhatIsNoPicture() throws Exception {
        signIn("42", 0);
        File today = new File(savePicture());
        // 3 days is 3×24×3600×1000 = 259,200,000 ms. The long factor makes the product long,
        // though it would also fit in an int.
        long earlier = today.lastModified() - 3 * 24 * 3600 * 1000L;
        File old = new File(FileUtils.copy(context(), putPicture("old.jpg", 640, 480)));
        old.setLastModified(earlier);
        // notes.txt and other.png share today's time but hold only 10 zero bytes. The expected
        // count of 4 shows neither is listed; if either were, the count would be 5.
        write("notes.txt", 10, today.lastModified());
        write("other.png", 10, today.lastModified());
        FileLibraryActivity library = library(4);
        RecyclerView list = grid(library);
        assertEquals(day(today.lastModified()), text(row(library, 0)));
        assertEquals(day(earlier), text(row(library, 2)));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Rows alternate between a header (type 1, spanning 3 columns) and a cell (type 0, one
        // column): today's header, today's picture, the earlier header, then the old jpeg.
        int[] types = {1, 0, 1, 0};
        int[] widths = {3, 1, 3, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
            assertEquals(widths[i], spans.getSpanSize(i));
        }
        FileDetailActivity detail = detail(library, 3);
        assertEquals(old.getPath(), detail.getIntent().<FileItemBean>getParcelableExtra("file_path").getPhoto_url());
        assertEquals("格式:jpeg", text(detail.findViewById(R.id.txt_style)));
        // Two-decimal kilobytes: the file length divided by 1024.0.
        assertEquals(String.format(Locale.CHINA, "大小:%.2fKB", old.length() / 1024.0), text(detail.findViewById(R.id.txt_size)));
    }

    @Test
    public void selectingAndDeletingRemovesTheFiles() throws Exception {
        signIn("42", 0);
        File first = new File(savePicture());
        File second = new File(savePicture());
        FileLibraryActivity library = library(3);
        // The title bar's right button switches to selection mode and then, in selection mode,
        // deletes. Its label goes from "选择" to "删除" and back after the deletion.
        TextView action = library.getCustomeTitleBar().getRightImageButton();
        action.performClick();
        assertEquals("删除", text(action));
        assertEquals(View.VISIBLE, row(library, 1).findViewById(R.id.checkboxs).getVisibility());
        // In selection mode a cell tap selects instead of opening the detail screen, and the title
        // counts the selection.
        row(library, 1).findViewById(R.id.layout_show_onclick).performClick();
        assertEquals("已选择1项", library.getTitle().toString());
        action.performClick();
        clickText(library, "删除");
        assertEquals(2, grid(library).getAdapter().getItemCount());
        // Exactly one of the two pictures is gone: the one at row 1, which the test does not fix
        // in advance.
        assertTrue(first.exists() != second.exists());
        assertEquals("选择", text(action));

        // The per-row delete button removes the remaining file after the same confirmation,
        // leaving the empty notice visible.
        row(library, 1).findViewById(R.id.image_delete).performClick();
        clickText(library, "删除");
        assertFalse(first.exists() || second.exists());
        assertEquals(View.VISIBLE, library.findViewById(R.id.txt_empty).getVisibility());
    }

    @Test
    public void detailSharesAndSavesACopyThatTheLibraryLists() throws Exception {
        signIn("42", 0);
        File picture = new File(savePicture());
        FileLibraryActivity library = library(2);
        FileDetailActivity detail = detail(library, 1);
        tap(detail.findViewById(R.id.image_share));
        Intent chooser = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The share sends the file's own path as a file URI.
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));

        idle(1000); // the copy is named after the clock, which only the looper moves here
        tap(detail.findViewById(R.id.image_down));
        // Saving a copy writes a second file into the same folder.
        assertEquals(2, new File(DIR).list().length);
        clickText(detail, "分享");
        // The "分享" choice in the saved dialog shares the new copy: it has a different URI but the
        // same length as the original.
        Uri copy = ((Intent) nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotEquals(Uri.fromFile(picture), copy);
        assertEquals(picture.length(), new File(copy.getPath()).length());

        tap(detail.findViewById(R.id.image_down));
        // "查看" closes the detail screen. The pause and resume of the library make it list the
        // folder again: a day header plus the original and two copies gives 4 rows.
        clickText(detail, "查看");
        assertTrue(detail.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(library);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(library);
        waitFor("copies listed", () -> grid(library).getAdapter().getItemCount() == 4);
    }
}
