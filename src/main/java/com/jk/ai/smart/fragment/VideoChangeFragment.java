package com.jk.ai.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.VideoTypeBean;
import com.jk.ai.smart.util.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * The video templates of one type (a tab of VideoPhotoChangeFragment2), fetched page by page with
 * pull-to-refresh. A tap goes on as in PhotoShowFragment, with the video's id and the video flag.
 */
public class VideoChangeFragment extends PhotoShowFragment {

    private static final int LIMIT = 10;

    private SmartRefreshLayout refreshLayout;
    private String type;
    private int page = 1;

    public static VideoChangeFragment newInstance(VideoTypeBean.DataBean bean) {
        VideoChangeFragment fragment = new VideoChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", bean.getType());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_change;
    }

    @Override
    protected void initParams() {
        type = getArguments().getString("type");
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getList(page + 1);
            }
        });
    }

    @Override
    protected void Loading() {
        getList(1);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Page 1 replaces the grid, later pages append; an empty later page means all are shown.
     */
    private void getList(final int pageIndex) {
        ApiService.getVideoList(type, pageIndex, LIMIT, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                if (!isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                VideoListBean bean = JsonUtil.parseJsonToBean(json, VideoListBean.class);
                if (bean == null || bean.code != 200 || bean.data == null) {
                    onFailure(bean == null ? null : bean.msg, code);
                    return;
                }
                if (pageIndex == 1) {
                    templateIds.clear();
                    adapter.clear();
                }
                if (!Utils.isEmpty(bean.data.data)) {
                    for (VideoListBean.Video video : bean.data.data) {
                        templateIds.add(video.id);
                        adapter.addItem(video.cover, video.name);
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
        });
    }

    /**
     * One page of video templates: {"code":200,"data":{"data":[{"id":1,"name":"...","cover":"..."}]}}.
     */
    static class VideoListBean {
        int code;
        String msg;
        Page data;

        static class Page {
            List<Video> data;
        }

        static class Video {
            String id;
            String name;
            String cover;
        }
    }
}
