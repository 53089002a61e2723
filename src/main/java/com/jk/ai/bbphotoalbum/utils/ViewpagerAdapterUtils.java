/*
 * Wraps a fragment list and its matching titles in an XFragmentAdapter on the given child
 * FragmentManager, and sets it on a ViewPager.
 */
package com.jk.ai.bbphotoalbum.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jk.ai.bbphotoalbum.adapter.XFragmentAdapter;

import java.util.List;

public class ViewpagerAdapterUtils {

    public static void setViewPagerAdapter(List<Fragment> fragments, List<String> titles, ViewPager viewPager, FragmentManager childFragmentManager) {
        // Each call makes a new adapter, and setAdapter replaces whatever adapter the pager had
        // before.
        XFragmentAdapter pageAdapter = new XFragmentAdapter(childFragmentManager, fragments, titles);
        viewPager.setAdapter(pageAdapter);
    }

}
