package com.jk.ai.smart.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls a list (horizontal or vertical) to its end.
 */
public class LoadMoreForRecyclerView {

    public interface LoadMoreListener {
        void loadListener();
    }

    public LoadMoreForRecyclerView(RecyclerView recyclerView, final LoadMoreListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if ((dx > 0 && !rv.canScrollHorizontally(1)) || (dy > 0 && !rv.canScrollVertically(1))) {
                    listener.loadListener();
                }
            }
        });
    }
}
