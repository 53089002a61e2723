package com.jk.ai.smart.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jk.ai.bbphotoalbum.adapter.XFragmentAdapter;
import com.jk.ai.smart.model.bean.VideoFrgBean;

import java.util.List;

/**
 * Pages of a tabbed screen, as XFragmentAdapter's, titled by the VideoFrgBean at the same index.
 * A page's fragment is removed when it leaves the pager, so an adapter built anew over new
 * fragments shows those rather than the old ones.
 */
public class CustomerFrgAdapter extends XFragmentAdapter {

    private List<VideoFrgBean> titles;

    public CustomerFrgAdapter(FragmentManager fm, List<Fragment> fragments, List<VideoFrgBean> titles) {
        super(fm, fragments, null);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTitle();
    }
}
