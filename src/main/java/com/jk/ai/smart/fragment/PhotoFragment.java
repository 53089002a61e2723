/*
 * Loads one category's templates into a two-column staggered grid through the PageLoader built in
 * initViews. Its request, good, show and fail callbacks fetch pages of LIMIT items, accept answers
 * with code 200, merge pages into the shared list and choose the MultiStateView state. Loading and
 * both retry views start the same way, at page 1. Taps go to the adapter callbacks: collecting
 * needs login and posts to the server, while make checks permissions and login, stores the
 * template on HomeActivity2 and opens the picker. PhotoFragment2 reuses all of this as it is, and
 * RespectsFragment overrides resolve and make.
 */
package com.jk.ai.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.google.gson.Gson;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.bbphotoalbum.utils.StringUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.FileLibraryAdapter;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.view.MultiStateView;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the background templates of one category (one tab of CreateBgFragment),
 * fetched page by page (PageLoader): pull down reloads page 1, reaching the end loads the next page. Tapping a
 * template hands it to HomeActivity2 and opens the picker for request 166, whose result goes on to
 * CropActivity and then the cut-out screen with this template.
 */
public class PhotoFragment extends BaseFragment {

    /**
     * Page size sent with every request; getBgDetail receives it as the count per page.
     */
    private static final int LIMIT = 10;

    /**
     * Every template loaded so far, pages in fetch order; the adapter is handed this same list,
     * and RespectsFragment reads it to open its detail screen.
     */
    protected final List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();
    private FileLibraryAdapter adapter;
    private PageLoader<CreateNewDetailBean.DataBeanX.DataBean> loader;
    private MultiStateView multiStateView;
    /**
     * Category id from the arguments, sent with each page request.
     */
    private int type;

    /**
     * isDefault is the category's default flag; the grid loads the same way for every category.
     */
    public static PhotoFragment newInstance(int type, int isDefault) {
        return withType(new PhotoFragment(), type);
    }

    /**
     * Generic so each subclass gets its own type back; RespectsFragment then adds its name to the
     * same arguments Bundle.
     */
    static <T extends PhotoFragment> T withType(T fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initParams() {
        // Needs arguments, or getArguments() is null here; every factory shown builds the fragment
        // through withType, which sets them.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initViews() {
        View view = getView();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        multiStateView = view.findViewById(R.id.multiStateView);
        adapter = new FileLibraryAdapter(getLifecycleActivity());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Shared by views 1 and 4 of the MultiStateView; it sets state 3 and requests page 1, the
        // same start as Loading.
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(3);
                loader.load(1);
            }
        };
        multiStateView.getView(1).setOnClickListener(retry);
        multiStateView.getView(4).setOnClickListener(retry);
        loader = new PageLoader<CreateNewDetailBean.DataBeanX.DataBean>(this, view.findViewById(R.id.refreshLayout), CreateNewDetailBean.DataBeanX.DataBean.class) {
            @Override
            protected void request(int pageIndex, ApiService.ApiListener listener) {
                // type and LIMIT stay fixed for the fragment; only the page index changes between
                // calls.
                ApiService.getBgDetail(type, pageIndex, LIMIT, listener);
            }

            /** An answer without its data part counts as an empty page. */
            @Override
            protected boolean good(Page<CreateNewDetailBean.DataBeanX.DataBean> bean) {
                return bean.code == 200;
            }

            @Override
            protected void show(List<CreateNewDetailBean.DataBeanX.DataBean> items, boolean first) {
                // A first page replaces everything loaded before, so a reload does not append
                // duplicates.
                if (first) {
                    list.clear();
                }
                // Runs on the new items only, before they join the list, so earlier pages keep
                // their marks. Example: page 1 brings 10 items and the list holds 10; page 2
                // brings 4, the list holds 14 and the state is 0; an empty first page leaves the
                // list empty and sets state 2.
                resolve(items);
                list.addAll(items);
                multiStateView.setViewState(list.isEmpty() ? 2 : 0);
                adapter.setList(list);
            }

            @Override
            protected void fail(String error) {
                // With nothing loaded, state 1 shows its retry view; with items already on screen
                // they stay, and the error is only toasted, with a fixed text when the message is
                // empty.
                if (list.isEmpty()) {
                    multiStateView.setViewState(1);
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(error) ? "连接失败" : error);
                }
            }
        };
        adapter.setOnItemClick(new FileLibraryAdapter.onItemClick() {
            @Override
            public void onCollect(CreateNewDetailBean.DataBeanX.DataBean item, int position) {
                // Collecting needs an account; logged-out users get the login dialog, and no
                // request is sent.
                if (!Utils.isLogin()) {
                    ActivityUtil.toDialog(getLifecycleActivity());
                    return;
                }
                ApiService.postCollect(0, FufeiCommonDataUtil.getUserId(getLifecycleActivity()), item.getId(), new ApiService.ApiListener() {
                    @Override
                    public void onSuccess(String json, int code) {
                        // Refreshes only the tapped position, passing payload 1 to the adapter's
                        // partial bind.
                        adapter.notifyItemChanged(position, 1);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        ToastUtils.showToast(TextUtils.isEmpty(error) ? "连接失败" : error);
                    }

                    @Override
                    public void onLoading(long total, long current) {
                    }
                });
            }

            @Override
            public void onMake(CreateNewDetailBean.DataBeanX.DataBean item) {
                make(item);
            }
        });
    }

    @Override
    protected void Loading() {
        multiStateView.setViewState(3);
        loader.load(1);
    }

    /**
     * Marks which templates of a fetched page are already unpacked in the cache.
     */
    protected void resolve(List<CreateNewDetailBean.DataBeanX.DataBean> data) {
        StringUtils.getInstance(getLifecycleActivity()).resolveBean(data);
    }

    /**
     * Same steps as the old background grid (CreateShowFragment): permissions, login, then the
     * template is stored on the host and the picker opens for request 166.
     */
    protected void make(final CreateNewDetailBean.DataBeanX.DataBean item) {
        // Reports the tap as event 10023 before any check, so it is counted even when permission
        // or login then stops the flow.
        PostEeventUtils.post(getLifecycleActivity(), "", "10023");
        // Permission comes first; the login check and everything after it run only in onLoad, and
        // a refusal ends in onCancel, which does nothing.
        PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
            @Override
            public void onLoad() {
                // Logged in: the host, which must be a HomeActivity2 for the cast, receives the
                // template converted through Gson, so fields with the same JSON names carry over
                // and the rest keep their defaults. Logged out: the login dialog.
                if (Utils.isLogin()) {
                    // The host keeps a background (CreateDetailBean.DataBean, a template with more fields).
                    ((HomeActivity2) getLifecycleActivity()).setBackground(new Gson().fromJson(new Gson().toJson(item), CreateDetailBean.DataBean.class));
                    SelectPicUtil.getInstance().selectPic(getLifecycleActivity(), 166);
                } else {
                    ActivityUtil.toDialog(getLifecycleActivity());
                }
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }
}
