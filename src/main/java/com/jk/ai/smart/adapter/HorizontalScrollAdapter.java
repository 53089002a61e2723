/*
 * Pages a list of lists through a ViewPager, one page per inner list. Each page is built on demand
 * as a RecyclerView grid, added to the container and used as its own page key, and destroyItem
 * removes that same view.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jess.baselibrary.bean.CreateDetailBean;
import com.jk.ai.smart.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollAdapter extends PagerAdapter {
    private Context context;
    private List<List<CreateDetailBean.DataBean>> maps;

    public HorizontalScrollAdapter(Context context, List<List<CreateDetailBean.DataBean>> maps) {
        this.context = context;
        this.maps = maps;
    }

    @Override
    public int getCount() {
        // Reads the stored outer list on each call, so its size at that moment sets the page
        // count.
        return maps.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page is a new RecyclerView with a two-column vertical grid of its inner list. The
        // view itself is returned as the page key.
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new MyGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        JFileLibraryAdapter adapter = new JFileLibraryAdapter(context);
        // The inner list is copied into a new ArrayList of Object before it reaches the page
        // adapter.
        adapter.setList(new ArrayList<Object>(maps.get(position)));
        view.setAdapter(adapter);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }
}
