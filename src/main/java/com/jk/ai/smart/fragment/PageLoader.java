package com.jk.ai.smart.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.util.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Page-by-page loading of a fragment's list behind pull-to-refresh: pull down reloads page 1,
 * reaching the end asks for the page after the last one shown. An answer is
 * {"code":200,"msg":"...","data":{"data":[items]}}; page 1 replaces what is shown, later pages
 * append, and an empty later page means all are shown. Answers reaching a fragment that is no
 * longer added are dropped.
 */
public abstract class PageLoader<T> implements OnRefreshLoadMoreListener {

    private final Fragment fragment;
    private final SmartRefreshLayout refreshLayout;
    private final Type pageType;
    /**
     * Last page shown; the next load-more asks for page + 1.
     */
    private int page = 1;

    protected PageLoader(Fragment fragment, SmartRefreshLayout refreshLayout, Class<T> itemClass) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
        this.pageType = TypeToken.getParameterized(Page.class, itemClass).getType();
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /** Asks the server for page pageIndex. */
    protected abstract void request(int pageIndex, ApiService.ApiListener listener);

    /** Shows a page's items (maybe none); first is true for page 1, which replaces the list. */
    protected abstract void show(List<T> items, boolean first);

    /** Tells of a failed load; error is the server's message, if any. */
    protected void fail(String error) {
        ToastUtils.showToast(TextUtils.isEmpty(error) ? "网络异常，请重试！" : error);
    }

    /** Whether an answer counts: code 200 with its data part. */
    protected boolean good(Page<T> bean) {
        return bean.code == 200 && bean.data != null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        load(page + 1);
    }

    public void load(final int pageIndex) {
        request(pageIndex, new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int code) {
                if (!fragment.isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Page<T> bean = JsonUtil.parseJson(json, pageType);
                if (bean == null || !good(bean)) {
                    onFailure(bean == null ? null : bean.msg, code);
                    return;
                }
                List<T> items = bean.data == null || bean.data.data == null ? new ArrayList<T>() : bean.data.data;
                if (!Utils.isEmpty(items)) {
                    page = pageIndex;
                } else if (pageIndex > 1) {
                    ToastUtils.showToast("已经全部加载！");
                }
                show(items, pageIndex == 1);
            }

            @Override
            public void onFailure(String error, int code) {
                if (!fragment.isAdded()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                fail(error);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    /** One page's answer. */
    public static class Page<T> {
        int code;
        String msg;
        Data<T> data;

        static class Data<T> {
            List<T> data;
        }
    }
}
