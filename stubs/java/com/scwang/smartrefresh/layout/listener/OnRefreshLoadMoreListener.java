// Stand-in for the SmartRefreshLayout library 1.x (not served): the refresh and load-more listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** onRefresh after a pull down past the threshold; onLoadMore when the list reaches its end. */
public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
