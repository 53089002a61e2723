package com.jk.ai.smart.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.jk.ai.bbphotoalbum.fragment.MainVideoFragment;
import com.jk.ai.smart.AppTest;
import com.jk.ai.smart.R;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.controller.SelectPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoTabTest extends AppTest {

    static String title(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString();
    }

    /** The grid of page i of the pager in view, once it holds items, laid out. */
    static RecyclerView grid(View view, int i) {
        ViewPager pager = view.findViewById(R.id.viewPager) != null ? view.findViewById(R.id.viewPager) : view.findViewById(R.id.viewpager);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        RecyclerView grid = page.getView().findViewById(R.id.recyclerView);
        waitFor("templates", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void videoTemplateOpensPreview() throws Exception {
        String face = putPicture("face.jpg", 300, 400);
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        Fragment main = home.getSupportFragmentManager().findFragmentByTag(MainFragment2.class.getName());
        View change = main.getChildFragmentManager().findFragmentById(R.id.layout_face).getView();
        TabLayout tabs = change.findViewById(R.id.tablayout);
        waitFor("types and photos", () -> tabs.getTabCount() == 3);
        assertEquals("热门", title(tabs, 0));
        assertEquals("照片换脸", title(tabs, 2));
        RecyclerView grid = grid(change, 0);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(home);
        Intent preview = nextStarted(home);
        assertEquals(SelectPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(face, preview.getStringExtra("photo_url"));
        assertEquals("302", preview.getStringExtra("photo_templateId"));
        assertTrue(preview.getBooleanExtra("is_photo_or_video", false));

        tabs.getTabAt(2).select();
        idle(100);
        grid(change, 2).findViewHolderForAdapterPosition(3).itemView.performClick();
        pick(home);
        preview = nextStarted(home);
        assertEquals("404", preview.getStringExtra("photo_templateId"));
        assertFalse(preview.getBooleanExtra("is_photo_or_video", true));
    }

    /** The album tab of a new home screen, its category tabs built. */
    static View albumTab(int tabCount) {
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        idle(500);
        home.bottom.getChildAt(2).performClick();
        idle(100);
        View album = home.getSupportFragmentManager().findFragmentByTag(MainVideoFragment.class.getName()).getView();
        TabLayout tabs = album.findViewById(R.id.tablayout);
        waitFor("categories", () -> tabs.getTabCount() == tabCount);
        return album;
    }

    @Test
    public void albumTabShowsCategoriesOnceBothAnswer() {
        View album = albumTab(3);
        TabLayout tabs = album.findViewById(R.id.tablayout);
        assertEquals("热门", title(tabs, 0));
        assertEquals("旅行", title(tabs, 2));
        assertEquals(2, grid(album, 0).getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        idle(100);
        assertEquals(2, grid(album, 1).getAdapter().getItemCount());
        // No hot albums: the categories alone, whichever answer comes second.
        for (JsonElement a : server.data().getAsJsonArray("albums")) {
            a.getAsJsonObject().addProperty("recommend", 0);
        }
        for (int i = 0; i < 4; i++) {
            assertEquals("生日", title(albumTab(2).findViewById(R.id.tablayout), 0));
        }
    }
}
