/*
 * Shows background categories as tabs over a ViewPager of PhotoFragment2 pages. initViews fetches
 * the category list and installs a listener that switches tab titles between a highlighted style
 * (18sp, bold, primary color) and a plain style (14sp, regular, grey). The success callback
 * creates one page per category, sets the pager's adapter from the page and title lists, binds the
 * TabLayout to the pager and replaces each tab's content with a custom title view. The fragments
 * field is the shared page list that initFragment fills.
 */
package com.jk.ai.smart.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.bean.CreateNewTitleBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CustomerFrgAdapter;
import com.jk.ai.smart.model.bean.VideoFrgBean;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.view.ShadowLayout;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景分类页
 */
public class CreateBgFragment2 extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.shadowlayout)
    ShadowLayout shadowlayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    private CustomerFrgAdapter frgAdapter;
    /**
     * Page list in server order. initFragment appends to it and hands it to the adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    private String client_Id;



    @Override
    protected int getLayout() {
        return R.layout.fra_create_bg;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        // Tabs only come from this request's success callback, so the listener set next may at
        // first apply to an empty TabLayout.
        getBgList();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab != null){
                    changeTabTextView(tab,true);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab != null){
                    changeTabTextView(tab,false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates a tab title view with a null parent. Only the highlighted case changes the style; a
     * non-highlighted title keeps the item layout's style until the selection listener restyles
     * it.
     */
    public View getTabView(String title, boolean isLight) {
        View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.tablayout_item, null);
        AppCompatTextView txt_title = view.findViewById(R.id.tv_tab_title);
        if (isLight) {
            txt_title.setTextSize(18f);
            txt_title.getPaint().setFakeBoldText(true);
            txt_title.setTextColor(getResources().getColor(R.color.colorPrimary));
       }
        txt_title.setText(title);
        return view;
    }

    private void initFragment(List<CreateNewTitleBean.DataBean> data) {
        List<VideoFrgBean> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // 为每个分类创建Fragment
            PhotoFragment2 fragment = PhotoFragment2.newInstance(data.get(i).getType(), data.get(i).getIs_default());
            fragments.add(fragment);
            // The category type is turned into a string for the tab entry; for example, 7 becomes
            // "7".
            titles.add(new VideoFrgBean(data.get(i).getName(), data.get(i).getType()+""));
        }

        // Pages and titles go to the adapter in the same order, which keeps tab i paired with page
        // i.
        setViewpagerAdapter(fragments, titles);
        tabLayout.setupWithViewPager(viewpager);
        // The tabs exist only after setupWithViewPager, which already selected the first one
        // before any custom view was set. The listener's null check skipped that tab, so i == 0
        // gives it the highlighted look here.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(titles.get(i).getTitle(), i == 0));
        }
        // Setting the limit to the number of pages keeps every page created. For example, 4
        // categories give a limit of 4.
        viewpager.setOffscreenPageLimit(fragments.size());// 设置viewpager 预加载viewpage数量
    }

    private void setViewpagerAdapter(List<Fragment> fragmentList, List<VideoFrgBean> list) {
       frgAdapter = new CustomerFrgAdapter(getChildFragmentManager(), fragmentList, list);
       viewpager.setAdapter(frgAdapter);

    }
    /**
     * 改变TableLayout Item 的状态函数
     */
    private void changeTabTextView(TabLayout.Tab tab, boolean isLight) {
        // Nothing changes for a tab that has no custom view.
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatTextView txt_title = customView.findViewById(R.id.tv_tab_title);
            if(isLight){
                txt_title.setTextSize(18f);
                txt_title.getPaint().setFakeBoldText(true);
                txt_title.setTextColor(getResources().getColor(R.color.colorPrimary));
            }else{
                txt_title.setTextSize(14f);
                txt_title.getPaint().setFakeBoldText(false);
                txt_title.setTextColor(getResources().getColor(R.color.grey_666));
            }
        }


    }
    @Override
    public void onResume() {
        super.onResume();
        // The user id is read again on every resume.
        client_Id = FufeiCommonDataUtil.getUserId(getLifecycleActivity());

    }

    @Override
    protected void Loading() {
    }

    /**
     * 获取背景板列表
     */
    private void getBgList(){
        ApiService.getNewBgList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String json, int id) {
                // The dialog closes before the JSON is checked, so it also closes when the reply
                // is not used.
                dismissDialog();
                CreateNewTitleBean titleBean = JsonUtil.parseJsonToBean(json, CreateNewTitleBean.class);
                // Requires a non-empty bean, a non-empty data list and code 200. Otherwise no
                // pages are built and no message appears.
                if (!Utils.isEmpty(titleBean) && !Utils.isEmpty(titleBean.getData()) && titleBean.getCode() == 200){
                    initFragment(titleBean.getData());
                }
            }

            @Override
            public void onFailure(String e, int id) {
                disDialog();
                // An empty error string is replaced by a fixed connection-failed text.
                ToastUtils.showToast(TextUtils.isEmpty(e)?"连接失败":e);
            }

            @Override
            public void onLoading(long total, long current) {

            }
        });
    }

}
