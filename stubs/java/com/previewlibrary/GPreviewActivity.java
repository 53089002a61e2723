// Stand-in for the image preview library (not served): a small working replacement. It shows the
// pictures (file paths or urls) of the intent's "imagePaths" string list in a swipeable pager,
// starting at "position". A subclass may return its own layout from setContentLayout(); that layout
// is laid over the pager, so its root should be transparent.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Full-screen preview of one or more pictures. */
public class GPreviewActivity extends AppCompatActivity {
    public static final String KEY_IMAGE_PATHS = "imagePaths";
    public static final String KEY_POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = getIntent().getStringArrayListExtra(KEY_IMAGE_PATHS);
        final List<String> images = paths == null ? new ArrayList<String>() : paths;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(GPreviewActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
        if (setContentLayout() != 0) {
            setContentView(setContentLayout());
            ((ViewGroup) findViewById(android.R.id.content)).addView(pager, 0);
        } else {
            setContentView(pager);
        }
    }

    /** Layout shown over the pictures, or 0 for none. */
    public int setContentLayout() {
        return 0;
    }
}
