/*
 * Builds a tabbed video page from two server requests that run side by side: a category list and a
 * recommended album list. Each response handler, on success or failure, sets its own done flag. If
 * the other flag is already set, that handler builds the tabs, so the handler that runs second
 * lays out the page. When the recommended list has entries, a "热门" tab with id -1 is put in front
 * of the categories. Each tab holds a JVideoFragment for its category id, and a tab listener
 * restyles the custom tab titles as the selection moves.
 */
package com.jk.ai.bbphotoalbum.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.bbphotoalbum.PhotoAlbumBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.bbphotoalbum.bean.CategoryBean;
import com.jk.ai.bbphotoalbum.utils.ViewpagerAdapterUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MainVideoFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pages for the ViewPager, one per entry passed to setViewData, where they are filled and
     * handed to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Done flags: each is set by its own request's success and failure handlers and read by the
     * other request's handlers to decide which one builds the tabs.
     */
    private boolean isRecommendCategory = false;
    private boolean isNormalCategory = false;
    /**
     * Tab source shared by both requests: categories are appended on success and the hot label is
     * inserted at index 0, so the hot tab comes first whichever response lands first.
     */
    private List<CategoryBean.DataBean.CategoryListBean> mCategoryList = new ArrayList<>();
    /**
     * Replaced by the recommended albums after a successful parse; may become null if the inner
     * data list is null.
     */
    private List<PhotoAlbumBean.DataBeanX.DataBean> mPhotoAlbums = new ArrayList<>();

    @Override
    protected void initViews() {

        //Tab选中监听器
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs get custom views only in setViewData, so before that getCustomView is null
                // and the restyle is skipped.
                View view = tab.getCustomView();
                if (view != null) {
                    AppCompatTextView textview = view.findViewById(R.id.tv_tab_title);
                    // Selected style is 18sp, bold, primary colour; the unselected style below is
                    // 16sp, normal, grey, and initCustomTabLayout uses the same values.
                    textview.setTextSize(18);
                    textview.setTextColor(getResources().getColor(R.color.colorPrimary));
                    textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    AppCompatTextView textview = view.findViewById(R.id.tv_tab_title);
                    textview.setTextSize(16);
                    textview.setTextColor(getResources().getColor(R.color.color_666));
                    textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 查询分类的列表
     */
    private void queryCategoryList() {
        ApiService.queryCategoryList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int requestCode) {
                isNormalCategory = true;
                CategoryBean mCategory = JsonUtil.parseJsonToBean(response, CategoryBean.class);
                // Categories are appended only when the parsed bean, its data and its list are all
                // non-empty; otherwise the list keeps what it had, for example just the hot label.
                if (mCategory != null && !Utils.isEmpty(mCategory.getData()) && !Utils.isEmpty(mCategory.getData().getCategoryList())) {
                    /**get首页分类列表*/
                    mCategoryList.addAll(mCategory.getData().getCategoryList());
                }
                // Build the tabs only if the recommended request has already finished; otherwise
                // its handler does it.
                if (isRecommendCategory) {
                    setViewData(mCategoryList);
                }
            }

            @Override
            public void onFailure(String error, int requestCode) {
                // A failure still counts as finished, so the page is built from whatever the other
                // request produced; if both fail the list is empty and no pages are made.
                isNormalCategory = true;
                if (isRecommendCategory) {
                    setViewData(mCategoryList);
                }
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }


    /**
     * 查询热门模板列表
     */
    private void queryRecommendCategoryList() {
        ApiService.queryRecommendCategoryList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int requestCode) {
                isRecommendCategory = true;
                PhotoAlbumBean mPhotoAlbumBean = JsonUtil.parseJsonToBean(response, PhotoAlbumBean.class);
                if (mPhotoAlbumBean != null && mPhotoAlbumBean.getData() != null) {
                    mPhotoAlbums = mPhotoAlbumBean.getData().getData();
                }
                // The hot label is added only when the album list has at least one entry.
                if (mPhotoAlbumBean != null && mPhotoAlbumBean.getData() != null && mPhotoAlbumBean.getData().getData() != null && mPhotoAlbumBean.getData().getData().size() > 0) {
                    /**热门Item加在最前面*/
                    CategoryBean.DataBean.CategoryListBean mPhotoAlbumLabel = new CategoryBean.DataBean.CategoryListBean();
                    // Id -1 marks the hot tab and is passed to JVideoFragment.getInstance like any
                    // category id.
                    mPhotoAlbumLabel.setId(-1);
                    mPhotoAlbumLabel.setName("热门");
                    mCategoryList.add(0, mPhotoAlbumLabel);
                }
                if (isNormalCategory) {
                    setViewData(mCategoryList);
                }
            }

            @Override
            public void onFailure(String error, int requestCode) {
                isRecommendCategory = true;
                if (isNormalCategory) {
                    setViewData(mCategoryList);
                }
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

    private void setViewData(List<CategoryBean.DataBean.CategoryListBean> mCategoryList) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mCategoryList.size(); i++) {
            // One page per entry, built from that entry's id, with its name as the matching title
            // at the same index.
            JVideoFragment fragment = JVideoFragment.getInstance(mCategoryList.get(i).getId());
            fragments.add(fragment);
            titles.add(mCategoryList.get(i).getName());
        }
        ViewpagerAdapterUtils.setViewPagerAdapter(fragments, titles, mViewPager, getChildFragmentManager());
        // setupWithViewPager creates the tabs from the adapter's titles, so it must run before
        // getTabAt below, which would otherwise find no tabs.
        mTab.setupWithViewPager(mViewPager);
        for (int i = 0; i < titles.size(); i++) {
            // The custom view replaces the default tab text; its index decides the starting style.
            mTab.getTabAt(i).setCustomView(initCustomTabLayout(mCategoryList.get(i).getName(), i));
        }
        // Keeps every page alive: with 5 tabs the limit is 5, so swiping never destroys a page.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    private View initCustomTabLayout(String title, int i) {
        View tabLayout = LayoutInflater.from(getLifecycleActivity())
                .inflate(R.layout.item_custom_tablayout, null);

        AppCompatTextView textview = tabLayout.findViewById(R.id.tv_tab_title);
        textview.setText(title);
        // The first tab is already selected before its custom view exists, so the listener could
        // not style it; it gets the selected style here instead.
        if (i == 0) {
            textview.setTextSize(18);
            textview.setTextColor(getResources().getColor(R.color.colorPrimary));
            textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return tabLayout;
    }

    @Override
    protected void initParams() {
        // Both queries start back to back and neither waits for the other; the done flags decide
        // which response builds the tabs.
        queryCategoryList();
        queryRecommendCategoryList();
    }

    @Override
    protected void Loading() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_video;
    }

}
