/*
 * Serves a view pager from two parallel lists: the fragment and the title at the same index make
 * one page. Both lists are kept by reference, so the page count follows the fragment list, and the
 * title list must be at least as long.
 */
package com.jk.ai.bbphotoalbum.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the album screens: one fragment per page, titled by the string at the same index.
 */
public class XFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public XFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behavior only the page on screen reaches the resumed state; pages kept beside
        // it stay at most started.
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
        return titles.get(position);
    }
}
