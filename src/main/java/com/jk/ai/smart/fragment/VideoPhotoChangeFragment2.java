/*
 * Shows a tabbed screen of video categories plus an optional photo page. initViews starts a chain
 * of two requests: the type list first, then the photo list. When both succeed, initTabViewPage
 * builds one VideoChangeFragment per type, adds a PhotoShowFragment last when there are photos,
 * and links them to the ViewPager and TabLayout with custom tab title views. A tab listener
 * restyles those titles on selection. setPosition may run before any tabs exist, so the requested
 * type is kept in pendingType and applied once the tabs are built.
 */
package com.jk.ai.smart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.AppApplication;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CustomerFrgAdapter;
import com.jk.ai.smart.controller.HomeActivity2;
import com.jk.ai.smart.model.bean.PhotoResponseBean;
import com.jk.ai.smart.model.bean.VideoFrgBean;
import com.jk.ai.smart.model.bean.VideoTypeBean;
import com.jk.ai.smart.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频变身
 */
public class VideoPhotoChangeFragment2 extends BaseFragment {

    /**
     * Set in onAttach by casting the context, so attaching to any activity other than
     * HomeActivity2 throws ClassCastException.
     */
    private HomeActivity2 activity;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private CustomerFrgAdapter frgAdapter;
    /**
     * Holds the tab titles and type keys, matching fragments by index; it stays null until the
     * first successful load.
     */
    private List<VideoFrgBean> titles;
    /**
     * Becomes true in onCreate, and onHiddenChanged returns early while it is false.
     */
    protected boolean isCreated = false;
    private boolean isVideo = true;

    @BindView(R.id.txt_video_change)
    TextView txt_video_change;
    @BindView(R.id.txt_photo_change)
    TextView txt_photo_change;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity2) context;
    }

    /**
     * Holds a tab type requested before the tabs existed; an empty string means nothing is
     * pending.
     */
    private String pendingType = "";

    /**
     * 通过tab的标识type获取position 测试点击tab
     */
    public void setPosition(String type) {
        // Stored before the check so that when titles is still null or empty, initTabViewPage can
        // replay the request later through setPosition(pendingType).
        this.pendingType = type;
        if (!Utils.isEmpty(titles)) {
            for (int i = 0; i < titles.size(); i++) {
                // Once a match clears pendingType, later iterations stop comparing, so only the
                // first tab with that type is selected; for types [a, b, b] and "b", index 1 is
                // chosen.
                if (!Utils.isEmpty(pendingType)) {
                    if (type.equals(titles.get(i).getType())) {
                        viewPager.setCurrentItem(i);
                        pendingType = "";
                    }
                }
            }
        }
    }

    @Override
    protected void Loading() {

    }

    @Override
    protected int getLayout() {
        return R.layout.frg_video_photo_change;
    }

    @Override
    protected void initParams() {

    }


    @Override
    protected void initViews() {
        PostEeventUtils.post(getLifecycleActivity(), "event_25", "10003");
        // Registered before the data loads, so the tabs built later in initTabViewPage are
        // restyled through this listener when the user switches pages.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeCustomerTextView(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeCustomerTextView(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tabs appear only after both this request and the photo request it chains into have
        // succeeded.
        getList();
        // The first label depends on the global settings: showType 1 gets one text and any other
        // value gets the other.
        if (AppApplication.settingsBean.showType == 1) {
            txt_video_change.setText("AI变装");
        } else {
            txt_video_change.setText("AI变脸");
        }
    }

    /**
     * 获取视频类型列表
     */
    public void getList() {
        ApiService.getTypeList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int id) {
                // A reply that fails to parse gives null and shows nothing; a parsed reply without
                // code 200 shows the server message, or the fallback network text when that
                // message is empty.
                VideoTypeBean info = JsonUtil.parseJsonToBean(json, VideoTypeBean.class);
                if (info != null && info.getCode() == 200) {

                    List<VideoTypeBean.DataBean> list = info.getData();
                    // The photo request starts only after the type list succeeds, and the type
                    // list travels with it to initTabViewPage.
                    getPhotoList(list);
                } else if (info != null) {
                    ToastUtils.showToast(Utils.isEmpty(info.getMsg()) ? "网络异常，请重试！" : info.getMsg());
                }

            }

            @Override
            public void onFailure(String error, int id) {
                ToastUtils.showToast(Utils.isEmpty(error) ? "网络异常，请重试！" : error);
            }

            @Override
            public void onLoading(long total, long progress) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    /**
     * 设置是否为视频模式
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * 获取图片列表
     */
    public void getPhotoList(List<VideoTypeBean.DataBean> videoList) {
        ApiService.getPhotoList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int id) {
                // A screen left before the answer has no child fragment manager to fill.
                if (!isAdded()) {
                    return;
                }
                PhotoResponseBean info = JsonUtil.parseJsonToBean(json, PhotoResponseBean.class);
                if (info != null && info.getCode() == 200) {
                    List<PhotoResponseBean.DataBean> list = info.getData();
                    // Both lists go to initTabViewPage together; an empty photo list only means
                    // that no photo tab is added.
                    initTabViewPage(videoList, list);
                } else if (info != null) {
                    ToastUtils.showToast(Utils.isEmpty(info.getMsg()) ? "网络异常，请重试！" : info.getMsg());
                }
            }

            @Override
            public void onFailure(String error, int id) {
                ToastUtils.showToast(Utils.isEmpty(error) ? "网络异常，请重试！" : error);
            }

            @Override
            public void onLoading(long total, long progress) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isCreated) {
            return;
        }
    }

    /**
     * Rebuilds everything on each call (new titles, cleared fragments, new adapter), so a reload
     * from onViewClicked replaces the old pages instead of adding to them.
     */
    private void initTabViewPage(List<VideoTypeBean.DataBean> list, List<PhotoResponseBean.DataBean> photoList) {
        titles = new ArrayList<>();
        if (!Utils.isEmpty(fragments)) {
            fragments.clear();
        }
        // Each pass adds one fragment and one title, which keeps the two lists aligned by index
        // for the adapter and for setPosition.
        for (int i = 0; i < list.size(); i++) {
            VideoChangeFragment changeFragment = VideoChangeFragment.newInstance(list.get(i));
            fragments.add(changeFragment);
            titles.add(new VideoFrgBean(list.get(i).getName(), list.get(i).getType()));
        }

        // The photo tab always goes last and has an empty type, so setPosition can never pick it,
        // because empty types are skipped there.
        if (!Utils.isEmpty(photoList)) {
            PhotoShowFragment photoShowFragment = PhotoShowFragment.newInstance(photoList);
            fragments.add(photoShowFragment);
            titles.add(new VideoFrgBean("照片换脸", ""));
        }

        setViewPagerData(titles);
        // setupWithViewPager recreates the tabs from the adapter, so the custom views have to be
        // set after it; the loop expects one tab per title.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.size(); i++) {
            // Index 0 gets the selected style directly because the listener finds no custom view
            // on it yet when the first tab is selected during setup.
            if (i == 0) {
                tabLayout.getTabAt(i).setCustomView(getCustomerView(titles.get(i).getTitle(), true));
            } else {
                tabLayout.getTabAt(i).setCustomView(getCustomerView(titles.get(i).getTitle(), false));
            }
        }

        // Applies a type that setPosition asked for before the tabs existed.
        setPosition(pendingType);
    }

    private void setViewPagerData(List<VideoFrgBean> titles) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        frgAdapter = new CustomerFrgAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(frgAdapter);
    }

    /**
     * 获取自定义view
     */
    private View getCustomerView(String title, boolean selected) {
        View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.tablayout_item, null);
        AppCompatTextView textView = view.findViewById(R.id.tv_tab_title);
        textView.setText(title);
        // An unselected tab keeps the layout's default look; the selected style here matches the
        // one in changeCustomerTextView.
        if (selected) {
            textView.setTextSize(18);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        return view;
    }

    /**
     * 改变自定义view的显示
     */
    private void changeCustomerTextView(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // A tab has no custom view until initTabViewPage sets one, so selection events that arrive
        // earlier are ignored here.
        if (view == null) {
            return;
        }

        AppCompatTextView textView = view.findViewById(R.id.tv_tab_title);
        if (selected) {
            textView.setTextSize(18);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            // The unselected style (14sp, normal weight, grey) reverses the 18sp bold colorPrimary
            // selected style.
            textView.setTextSize(14);
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(getResources().getColor(R.color.grey_666));
        }
    }

    @OnClick({R.id.txt_video_change, R.id.txt_photo_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_video_change:
                // Reruns the full two-request chain, which then rebuilds every tab and page.
                isVideo = true;
                getList();
                break;
            case R.id.txt_photo_change:
                break;
            default:
                break;

        }
    }

}
