package com.jk.ai.bbphotoalbum.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.http.ApiService;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CoverGridAdapter;
import com.jk.ai.smart.fragment.PageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * One category page of the album tab (MainVideoFragment): a two-column grid of the category's
 * album templates, cover over name, with pull-to-refresh. Category -1 is "热门", the recommended
 * albums, fetched in one request; other categories are fetched page by page (PageLoader).
 */
public class JVideoFragment extends BaseFragment {

    private static final int LIMIT = 10;

    private CoverGridAdapter adapter;
    private PageLoader<Album> loader;
    private int categoryId;

    public static JVideoFragment getInstance(int categoryId) {
        JVideoFragment fragment = new JVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_change;
    }

    @Override
    protected void initParams() {
        categoryId = getArguments().getInt("category_id");
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        adapter = new CoverGridAdapter(getLifecycleActivity(), 160);
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        recyclerView.setAdapter(adapter);
        loader = new PageLoader<Album>(this, getView().findViewById(R.id.refreshLayout), Album.class) {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (categoryId == -1) {
                    refreshLayout.finishLoadMore();
                } else {
                    super.onLoadMore(refreshLayout);
                }
            }

            @Override
            protected void request(int pageIndex, ApiService.ApiListener listener) {
                if (categoryId == -1) {
                    ApiService.queryRecommendCategoryList(listener);
                } else {
                    ApiService.queryAlbumList(categoryId, pageIndex, LIMIT, listener);
                }
            }

            @Override
            protected void show(List<Album> items, boolean first) {
                if (first) {
                    adapter.clear();
                }
                for (Album album : items) {
                    adapter.addItem(album.cover, album.name);
                }
            }
        };
    }

    @Override
    protected void Loading() {
        loader.load(1);
    }

    /**
     * One album template: {"name":"...","cover":"..."}.
     */
    static class Album {
        String name;
        String cover;
    }
}
