package com.jk.ai.smart.fragment;

import android.os.Bundle;

import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jk.ai.bbphotoalbum.utils.StringUtils;
import com.jk.ai.smart.controller.JRespectsDetailActivity;
import com.jk.ai.smart.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the greeting images of one category (a tab of JRespectsActivity), paged like
 * PhotoFragment. A tap opens JRespectsDetailActivity with the loaded images, the tapped one's
 * position and the category name.
 */
public class RespectsFragment extends PhotoFragment {

    public static RespectsFragment newInstance(int type, int isDefault, String name) {
        RespectsFragment fragment = withType(new RespectsFragment(), type);
        fragment.getArguments().putString("name", name);
        return fragment;
    }

    /**
     * Greeting images are single files, looked up in the greetings cache.
     */
    @Override
    protected void resolve(List<CreateNewDetailBean.DataBeanX.DataBean> data) {
        StringUtils.getInstance(getLifecycleActivity()).resolvePhotoBean(data);
    }

    @Override
    protected void make(CreateNewDetailBean.DataBeanX.DataBean item) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("file_path", new ArrayList<>(list));
        bundle.putInt("photo_position", list.indexOf(item));
        bundle.putString("file_name", getArguments().getString("name"));
        ActivityUtil.intentActivity(getLifecycleActivity(), JRespectsDetailActivity.class, bundle);
    }
}
