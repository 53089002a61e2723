/*
 * Shows a two-column grid of items fetched from the server for one category bean, with
 * pull-to-refresh, load-more, retry taps and per-item collect and make actions. getBgDetail
 * fetches the items. Under one package name the response goes into totalList, and limitPage moves
 * it into list a slice at a time; otherwise the response replaces list directly. list is what the
 * adapter shows, and initPage must run before each reload so list starts empty and the slice
 * position starts at zero. initViews uses bean and mheight, which initParams reads from the
 * arguments.
 */
package com.jk.ai.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.base.PermissionBase;
import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.bean.CreateTitleBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ContextUtils;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.JFileLibraryAdapter;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.util.ActivityUtil;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.SelectPicUtil;
import com.jk.ai.smart.view.MultiStateView;
import com.jk.ai.smart.view.MyGridLayoutManager;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CreateShowFragment extends BaseFragment {


    /**
     * Filled by CreateShowFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private JFileLibraryAdapter fileLibraryAdapter;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    /**
     * Passed to the adapter except under one package name. It is 0 when the one-argument
     * getInstance was used, because Bundle.getInt returns 0 for a missing key.
     */
    private int mheight;

    /**
     * Used only on the sliced path: items fetched but not yet moved into list. Each moved slice is
     * removed from it.
     */
    private List<Object> totalList = new ArrayList<>(); // 所有数据
    /**
     * The same instance is handed to the adapter on every setList call, so clearing or appending
     * here changes what the grid shows.
     */
    private List<Object> list = new ArrayList<>();
    private CreateTitleBean bean;
    private String client_Id;
    private int page = 1;
    private int limit = 10;
    private int allNum;
    private int start;
    private int end = limit;

    /**
     * Slice size for limitPage; initViews overwrites it with 5 or 20.
     */
    private int perPage = 5;// 每页显示条数
    /**
     * Pages passed over that are still in totalList; a page handed to list leaves totalList and is
     * not counted. initPage sets it back to 0 before a reload.
     */
    private int currentPage = 0;// 当前是第几页
    /**
     * Ceiling of totalList.size() / perPage, worked out in limitPage: 12 items at 5 per page give
     * 3.
     */
    private int pageNum = 1; //页面总数
    /**
     * A subList view of totalList, not a copy, so changes through it reach totalList.
     */
    private List<Object> childData = null;

    /**
     * Values go in the arguments Bundle, so an instance the system makes again after rotation or
     * process death reads them back in initParams.
     */
    public static CreateShowFragment getInstance(CreateTitleBean bean, int mheight) {
        CreateShowFragment fra = new CreateShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("mheight", mheight);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * Leaves mheight out, so initParams reads 0 for it.
     */
    public static CreateShowFragment getInstance(CreateTitleBean bean) {
        CreateShowFragment fra = new CreateShowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the user id again on every resume, so collects and fetches made after a login
        // elsewhere send the current id.
        client_Id = FufeiCommonDataUtil.getUserId(getLifecycleActivity());
    }

    @Override
    protected int getLayout() {
        return R.layout.fra_create_show;
    }

    @Override
    protected void initParams() {
        bean = (CreateTitleBean) getArguments().getSerializable("bean");
        mheight = getArguments().getInt("mheight");
    }

    @Override
    protected void initViews() {
        // Under this one package name the adapter is built without the height value.
        if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.lvcut.outt")) {
            fileLibraryAdapter = new JFileLibraryAdapter(getLifecycleActivity());
        } else {
            fileLibraryAdapter = new JFileLibraryAdapter(getLifecycleActivity(), mheight);
        }
        client_Id = FufeiCommonDataUtil.getUserId(getLifecycleActivity());
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getLifecycleActivity(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setScrollEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(fileLibraryAdapter);
        // Non-VIP users get 5 per slice when the settings state is on; everyone else gets 20.
        if (!Utils.isVip() && AppApplication.settingsBean.state) {
            perPage = 5;
        } else {
            perPage = 20;
        }

        // State 1 is what getBgDetail shows on failure or empty data. Tapping it or state 4
        // switches to state 3, resets paging and fetches again.
        mMultiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMultiStateView.setViewState(3);
                initPage();
                getBgDetail(bean.getId(), bean.getNum());
            }
        });
        mMultiStateView.getView(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(3);
                initPage();
                getBgDetail(bean.getId(), bean.getNum());
            }
        });
        getBgDetail(bean.getId(), bean.getNum());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more does not call the server; it only takes the next slice from totalList.
                limitPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The reset and refetch run 2000 ms after the pull. finishRefresh is called in
                // both getBgDetail callbacks.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPage();
                        getBgDetail(bean.getId(), bean.getNum());

                    }
                }, 2000);
            }
        });
        fileLibraryAdapter.setOnItemClick(new JFileLibraryAdapter.onItemClick() {
            @Override
            public void onCollect(CreateDetailBean.DataBean bean, int position) {
                // Collecting needs a login; otherwise the login dialog opens instead.
                if (Utils.isLogin()) {
                    getCollect(bean.getIs_collected(), client_Id, bean.getId(), position);
                } else {
                    ActivityUtil.toDialog(getLifecycleActivity());
                }

            }

            @Override
            public void onMake(CreateDetailBean.DataBean bean) {
                PostEeventUtils.post(getLifecycleActivity(), "", "10023");
                // Only after permissions are granted (onLoad) is the login checked and the picker
                // opened.
                PermissionBase.getInstance().initPermission(getLifecycleActivity(), new PermissionBase.CallBack() {
                    @Override
                    public void onLoad() {
                        if (Utils.isLogin()) {
                            ((HomeActivity2) getLifecycleActivity()).setBackground(bean);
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
        });
    }

    @Override
    protected void Loading() {


    }

    /**
     * totalList is left alone here; on the sliced path getBgDetail replaces it before calling
     * limitPage.
     */
    private void initPage() {

        currentPage = 0;
        if (!Utils.isEmpty(list)) {
            list.clear();
        }
    }


    /**
     * Sends the item's current is_collected flag. On success only that position is rebound, with
     * payload 1. On failure a toast shows the server message or a fallback text when the message
     * is empty.
     */
    private void getCollect(int is_collected, String clientId, int id, int position) {
        ApiService.postCollect(is_collected, clientId, id, new ApiService.ApiListener() {


            @Override
            public void onSuccess(String json, int total) {
                dismissDialog();
                fileLibraryAdapter.notifyItemChanged(position, 1);

            }

            @Override
            public void onFailure(String message, int code) {
                disDialog();
                ToastUtils.showToast(TextUtils.isEmpty(message) ? "连接失败" : message);
            }

            @Override
            public void onLoading(long lastRead, long contentLength) {

            }
        });

    }

    /**
     * Called with bean.getId() and bean.getNum(); the page argument is always 1.
     */
    private void getBgDetail(int kind, int type) {
        ApiService.getBgDetail(kind, 1, type, client_Id,
                new ApiService.ApiListener() {


                    @Override
                    public void onSuccess(String json, int total) {
                        mRefreshLayout.finishRefresh();
                        dismissDialog();
                        CreateDetailBean bean = JsonUtil.parseJsonToBean(json, CreateDetailBean.class);
                        // A parse result that is null, a code other than 200, or empty data all
                        // show state 1.
                        if (Utils.isEmpty(bean) || bean.getCode() != 200 || Utils.isEmpty(bean.getData())) {
                            mMultiStateView.setViewState(1);
                        } else {
                            if (Utils.isEmpty(bean.getData())) {
                                mMultiStateView.setViewState(2);
                            } else {
                                // Replaces totalList with the full response, then shows the first
                                // slice. After initPage, currentPage is 0, so limitPage takes the
                                // branch for page 1.
                                if (TextUtils.equals(ContextUtils.getContext().getPackageName(), "com.jk.kqkt.ocbb")) {
                                    if (!Utils.isEmpty(totalList)) {
                                        totalList.clear();
                                    }
                                    totalList.addAll(bean.getData());
                                    limitPage();
                                } else {
                                    // The other path replaces list with every item at once, with
                                    // no slicing.
                                    if (!Utils.isEmpty(list)) {
                                        list.clear();
                                    }
                                    mMultiStateView.setViewState(0);
                                    list.addAll(bean.getData());
                                    fileLibraryAdapter.setList(list);
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message, int code) {
                        disDialog();
                        mRefreshLayout.finishRefresh();
                        mMultiStateView.setViewState(1);

                    }

                    @Override
                    public void onLoading(long lastRead, long contentLength) {
                    }
                });

    }

    /**
     * Takes the next slice of up to perPage items from totalList and, when the condition below
     * holds, moves it into list. Because each moved slice is cleared from totalList and
     * currentPage is put back, every call reads from the head of what remains. With perPage 20 and
     * 45 items, calls move 20, 20 and 5, and the fourth finds totalList empty and shows the
     * all-loaded toast.
     */
    private void limitPage() {
        // Empty totalList ends paging with state 0 and an "all loaded" toast.
        if (Utils.isEmpty(totalList)) {
            mMultiStateView.setViewState(0);
            ToastUtils.showToast("已经全部加载！");
            return;
        }
        currentPage++;
        if (perPage <= 0) {

        } else {
            perPage = perPage;
        }
        if (totalList != null && totalList.size() > perPage) {
            childData = totalList.subList(0, perPage - 1);
        }
        allNum = totalList.size();
        // Integer division plus one for a remainder: 12 items at 5 per page give 2 remainder 2, so
        // pageNum is 3.
        int remainder = allNum % perPage;
        pageNum = allNum / perPage;
        if (remainder != 0) {
            pageNum += 1;
        }
        if (currentPage == 1) {
            // Math.min keeps the end within bounds when fewer than perPage items remain: 3 items
            // give subList(0, 3).
            childData = totalList.subList(0, Math.min(perPage, allNum));
        } else if (currentPage == pageNum) {
            // On the last page the slice runs from the start of that page to the end: 12 items at
            // 5 per page give subList(10, 12).
            childData = totalList.subList(perPage * (pageNum - 1), allNum);
        } else {
            int pageEnd = perPage * currentPage;
            int pageStart = perPage * (currentPage - 1);
            if (pageStart < allNum) {
                if (pageEnd < allNum) {
                    childData = totalList.subList(pageStart, pageEnd);
                } else {
                    childData = totalList.subList(pageStart, allNum - 1);
                }
            } else {
                childData = totalList.subList(allNum - 1, allNum - 1);
            }
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout footerLayout = new FrameLayout(getLifecycleActivity());
        footerLayout.setLayoutParams(lp);
        // The slice is appended when it is empty, has under 5 items, the user is VIP, or the
        // settings state is off.
        if (Utils.isEmpty(childData) || childData.size() < 5 || Utils.isVip() || !AppApplication.settingsBean.state) {
            mMultiStateView.setViewState(0);
            // Appending must come before clearing: addAll copies the elements into list, and
            // clearing the view then removes them from totalList.
            list.addAll(childData);
            if (childData != null) {
                // childData is a subList view of totalList, so clearing it also removes these
                // items from totalList, and the next page starts where this one did.
                childData.clear();
                currentPage--;
            }
            // Re-sets the same list so the adapter shows the appended slice.
            fileLibraryAdapter.setList(list);
            mRefreshLayout.finishLoadMore();
        } else {
            int y = list.size();
            int w = childData.size();
        }
    }

}
