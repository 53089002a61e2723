package com.jk.ai.bbphotoalbum.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CoverGridAdapter;
import com.jk.ai.smart.util.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * One category page of the album tab (MainVideoFragment): a two-column grid of the category's
 * album templates, cover over name, with pull-to-refresh. Category -1 is "热门", the recommended
 * albums, fetched in one request; other categories are fetched page by page.
 */
public class JVideoFragment extends BaseFragment {

    private static final int LIMIT = 10;

    private CoverGridAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int categoryId;
    private int page = 1;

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
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        adapter = new CoverGridAdapter(getLifecycleActivity(), 160);
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (categoryId == -1) {
                    refreshLayout.finishLoadMore();
                } else {
                    getList(page + 1);
                }
            }
        });
    }

    @Override
    protected void Loading() {
        getList(1);
    }

    /**
     * Page 1 replaces the grid, later pages append; an empty later page means all are shown.
     */
    private void getList(final int pageIndex) {
        ApiService.ApiListener listener = new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                if (!isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                AlbumListBean bean = JsonUtil.parseJsonToBean(json, AlbumListBean.class);
                if (bean == null || bean.code != 200 || bean.data == null) {
                    onFailure(bean == null ? null : bean.msg, code);
                    return;
                }
                if (pageIndex == 1) {
                    adapter.clear();
                }
                if (!Utils.isEmpty(bean.data.data)) {
                    for (AlbumListBean.Album album : bean.data.data) {
                        adapter.addItem(album.cover, album.name);
                    }
                    page = pageIndex;
                } else if (pageIndex > 1) {
                    ToastUtils.showToast("已经全部加载！");
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (!isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showToast(TextUtils.isEmpty(error) ? "网络异常，请重试！" : error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        };
        if (categoryId == -1) {
            ApiService.queryRecommendCategoryList(listener);
        } else {
            ApiService.queryAlbumList(categoryId, pageIndex, LIMIT, listener);
        }
    }

    /**
     * One page of albums: {"code":200,"data":{"data":[{"name":"...","cover":"..."}]}}.
     */
    static class AlbumListBean {
        int code;
        String msg;
        Page data;

        static class Page {
            List<Album> data;
        }

        static class Album {
            String name;
            String cover;
        }
    }
}
