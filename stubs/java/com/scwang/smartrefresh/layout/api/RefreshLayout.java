// Stand-in for the SmartRefreshLayout library 1.x (not served): what listeners get to act on.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/** A refresh container: its view, and the calls that close refresh and load-more. */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
