package com.jk.ai.smart.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jk.ai.smart.model.bean.VideoFrgBean;

import java.util.List;

/**
 * Pages of a tabbed screen: one fragment per page, titled by the VideoFrgBean at the same index.
 * A page's fragment is removed when it leaves the pager, so an adapter built anew over new
 * fragments shows those rather than the old ones.
 */
public class CustomerFrgAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<VideoFrgBean> titles;

    public CustomerFrgAdapter(FragmentManager fm, List<Fragment> fragments, List<VideoFrgBean> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
