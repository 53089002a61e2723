/*
 * Shows a tabbed greeting-picture screen: it requests a category list from the server and builds
 * one RespectsFragment page per category in a ViewPager, paired with a TabLayout. onCreate sets up
 * the window and binds the tab and pager views. initView sends the request and registers the tab
 * listener. On a valid response, initFragment creates the fragments and titles, attaches the
 * adapter, links the tabs and swaps in custom tab views. From then on the listener restyles those
 * views as the selection moves.
 */
package com.jk.ai.smart.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jess.baselibrary.base.BaseActivity;
import com.jess.baselibrary.bean.CreateNewTitleBean;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.PostEeventUtils;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CustomerFrgAdapter;
import com.jk.ai.smart.fragment.RespectsFragment;
import com.jk.ai.smart.model.bean.VideoFrgBean;
import com.jk.ai.smart.util.JsonUtil;
import com.jk.ai.smart.util.UtilsStatusBarColor;

import java.util.ArrayList;
import java.util.List;

public class JRespectsActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private CustomerFrgAdapter frgAdapter;
    /**
     * initFragment appends to this list and never clears it, and the same list instance is handed
     * to the adapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setTranslucentStatus(this);
        UtilsStatusBarColor.setStatusTextColor(true, this);
        // FLAG_DIM_BEHIND dims whatever lies behind this window.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        customeTitleBarResId = R.id.title_custome;
        setContentView(R.layout.activity_respects);
        // Fills tabLayout and viewPager through JRespectsActivity_ViewBinding, which searches the
        // window's decor view. It must follow setContentView, because the lookup throws when a
        // required view is absent.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("问候图");
        PostEeventUtils.post(this, "event_33", "10018");
        getBgList();
        // The listener only restyles the custom tab views (17sp, bold, primary colour when
        // selected; 16sp, grey when not). Reselecting a tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeTabTextView(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    changeTabTextView(tab, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onKeyDown() {
        finish();
    }

    private void getBgList() {
        ApiService.getRespectsList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String response, int tag) {
                dismissDialog();
                CreateNewTitleBean createNewTitleBean = JsonUtil.parseJsonToBean(response, CreateNewTitleBean.class);
                if (!Utils.isEmpty(createNewTitleBean) && !Utils.isEmpty(createNewTitleBean.getData()) && createNewTitleBean.getCode() == 200) {
                    initFragment(createNewTitleBean.getData());
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                disDialog();
                // Falls back to a fixed "connection failed" text when the server message is empty
                // or null.
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "连接失败" : msg);
            }

            @Override
            public void onLoading(long total, long progress) {

            }
        });
    }
    /**
     * Index i pairs each fragment with its title bean, so fragment i and tab i describe the same
     * category. The bean stores the type as a string ("" + type). For example, three categories
     * give three pages and three tabs, with tab 0 styled as selected.
     */
    private void initFragment(List<CreateNewTitleBean.DataBean> data) {
        List<VideoFrgBean> videoFrgBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++){
            RespectsFragment fragment = RespectsFragment.newInstance(data.get(i).getType(), data.get(i).getIs_default(), data.get(i).getName());
            fragments.add(fragment);
            videoFrgBeans.add(new VideoFrgBean(data.get(i).getName(), "" + data.get(i).getType()));
        }
        setViewpagerAdapter(fragments, videoFrgBeans);
        // setupWithViewPager recreates the tabs from the adapter, so the custom views must be set
        // after this call or they would be discarded.
        tabLayout.setupWithViewPager(viewPager);
        for (int i=0; i< videoFrgBeans.size(); i++) {
            // Assumes the adapter yields one tab per title, so getTabAt(i) exists for every i in
            // the title list.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // Only the first tab starts in the selected style, matching the page the pager opens
            // on.
            tabAt.setCustomView(getTabView(videoFrgBeans.get(i).getTitle(), i == 0));
        }
        // A limit equal to the page count keeps every created page alive instead of destroying
        // those far from the current one.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Inflates the tab layout with no parent. When bold is true it applies the same selected style
     * as changeTabTextView; otherwise the layout's own text style is kept.
     */
    public View getTabView(String title, boolean bold){
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_item,null);
        AppCompatTextView textView = view.findViewById(R.id.tv_tab_title);
        if (bold) {
            textView.setTextSize(17f);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        textView.setText(title);
        return view;
    }

    private void setViewpagerAdapter(List<Fragment> fragments, List<VideoFrgBean> videoFrgBeans){
        frgAdapter = new CustomerFrgAdapter(getSupportFragmentManager(),fragments,videoFrgBeans);
        viewPager.setAdapter(frgAdapter);
    }

    private void changeTabTextView(TabLayout.Tab tab ,boolean isSelected){
        // Tabs without a custom view return null here and are left unchanged.
        View customView = tab.getCustomView();
        if (customView != null) {
            AppCompatTextView textView = customView.findViewById(R.id.tv_tab_title);
            if (isSelected) {
                textView.setTextSize(17f);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                textView.setTextSize(16f);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.grey_666));
            }
        }
    }

}
