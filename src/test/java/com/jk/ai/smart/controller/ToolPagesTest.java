/*
 * Checks the tool fragments by adding each one straight into a freshly set-up home screen's
 * fragment container, tapping its entries and reading the Intent the home queued. homeWith commits
 * the fragment synchronously so its view exists at once. tap idles after the click so a started
 * activity is queued before nextStarted reads it. Entries that need a picture go through pick, and
 * the screen then started must carry the picture's path.
 */
package com.jk.ai.smart.controller;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.SeekBar;

import com.jess.baselibrary.base.BaseFragment;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.fragment.ToolFragment2;
import com.jk.ai.smart.fragment.ToolFragment3;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The tool pages, shown in the home screen, whose picker answers they rely on. */
public class ToolPagesTest extends AppTest {

    static HomeActivity2 homeWith(BaseFragment tools) {
        // The home is set up and idled first, so its own start-up work runs before the tools
        // fragment is added on top.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tools).commitNow();
        return home;
    }

    static Intent tap(HomeActivity2 home, BaseFragment tools, int id) {
        tools.getView().findViewById(id).performClick();
        idle(100);
        return nextStarted(home);
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        String picture = putPicture("tool.jpg", 300, 400);
        ToolFragment3 tools = new ToolFragment3();
        HomeActivity2 home = homeWith(tools);
        assertEquals(SizeChooseActivity.class.getName(), tap(home, tools, R.id.main_fragment_id_photo).getComponent().getClassName());
        Intent work = tap(home, tools, R.id.main_fragment_work_photo);
        // The work-photo Intent is built into PreviewPhotoActivity to check that its title bar
        // reads 职业照.
        PreviewPhotoActivity preview = Robolectric.buildActivity(PreviewPhotoActivity.class, work).setup().get();
        assertEquals("职业照", preview.getCustomeTitleBar().getCenterTextView().getText().toString());
        // Compress goes through the picker: pick must report 115, and CompressActivity then gets
        // the picture's path.
        tap(home, tools, R.id.main_fragment_compress_pic);
        assertEquals(115, pick(home));
        Intent compress = nextStarted(home);
        assertEquals(CompressActivity.class.getName(), compress.getComponent().getClassName());
        assertEquals(picture, compress.getStringExtra("file_path"));
    }

    @Test
    public void sliderSplitsThePicture() throws Exception {
        putPicture("tool.jpg", 300, 400);
        ToolFragment2 tools = new ToolFragment2();
        HomeActivity2 home = homeWith(tools);
        SeekBar slider = tools.getView().findViewById(R.id.seekbar_progress);
        // Setting progress to max / 4 sets the left pane's width to that same number, so the width
        // follows the progress value in pixels.
        assertEquals(slider.getMax() / 2, tools.getView().findViewById(R.id.fl_left_parent).getLayoutParams().width);
        slider.setProgress(slider.getMax() / 4);
        assertEquals(slider.getMax() / 4, tools.getView().findViewById(R.id.fl_left_parent).getLayoutParams().width);
        Intent half = tap(home, tools, R.id.main_fragment_half_photo);
        // -1 as the default makes a missing photo_type fail, so 0 must have been put in the
        // Intent.
        assertEquals(0, half.getIntExtra("photo_type", -1));
        tap(home, tools, R.id.main_fragment_change_size);
        assertEquals(116, pick(home));
        assertEquals(ChangeSizeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
