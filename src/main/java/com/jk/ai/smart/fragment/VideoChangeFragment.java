/*
 * Replaces PhotoShowFragment's fixed list with pages of video templates of one type. initViews
 * adds a PageLoader after the parent has set up the grid, and show appends each page's ids and
 * covers to templateIds and the adapter. isVideo returns true, so the preview receives the video
 * flag.
 */
package com.jk.ai.smart.fragment;

import android.os.Bundle;

import com.jess.baselibrary.http.ApiService;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.VideoTypeBean;

import java.util.List;

/**
 * The video templates of one type (a tab of VideoPhotoChangeFragment2), fetched page by page with
 * pull-to-refresh (PageLoader). A tap goes on as in PhotoShowFragment, with the video's id and the
 * video flag.
 */
public class VideoChangeFragment extends PhotoShowFragment {

    private static final int LIMIT = 10;

    /**
     * Fetches pages of LIMIT video templates for type and writes them into the parent's grid.
     */
    private PageLoader<Video> loader;
    private String type;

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
        // Must run first: it creates the adapter that show writes to and sets up the tap handling.
        super.initViews();
        loader = new PageLoader<Video>(this, getView().findViewById(R.id.refreshLayout), Video.class) {
            @Override
            protected void request(int pageIndex, ApiService.ApiListener listener) {
                ApiService.getVideoList(type, pageIndex, LIMIT, listener);
            }

            @Override
            protected void show(List<Video> items, boolean first) {
                if (first) {
                    // Both lists are cleared together so positions in templateIds keep matching
                    // grid items.
                    templateIds.clear();
                    adapter.clear();
                }
                for (Video video : items) {
                    templateIds.add(video.id);
                    adapter.addItem(video.cover, video.name);
                }
            }
        };
    }

    @Override
    protected void Loading() {
        // Does not call the parent, whose Loading reads a photo_list argument that this fragment
        // never sets.
        loader.load(1);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * One video template: {"id":1,"name":"...","cover":"..."}.
     */
    static class Video {
        String id;
        String name;
        String cover;
    }
}
