/*
 * Loads a photo list from the server and shows it in a ViewPager whose only page is a
 * PhotoShowFragment built from that list. initViews starts the request. When it succeeds and the
 * fragment is still attached, a code of 200 sends the parsed data to initPhotoTabViewPage. That
 * method replaces the contents of fragments and installs a new CustomerFrgAdapter on the pager. A
 * non-200 code or a transport failure shows a toast with the server's message, or a fixed fallback
 * text when that message is empty.
 */
package com.jk.ai.smart.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.http.ApiService;
import com.jess.baselibrary.utils.ToastUtils;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.CustomerFrgAdapter;
import com.jk.ai.smart.model.bean.PhotoResponseBean;
import com.jk.ai.smart.model.bean.VideoFrgBean;
import com.jk.ai.smart.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoFragment extends BaseFragment {

    /**
     * Pages handed to the adapter; each successful load clears it and adds one PhotoShowFragment,
     * so it never holds more than one page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CustomerFrgAdapter frgAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected int getLayout() {
        return R.layout.frg_show_photo;
    }

    @Override
    protected void initViews() {

        getPhotoList();

    }

    @Override
    protected void initParams() {

    }

    /**
     * Public, so the list can be reloaded after the first call from initViews; each call that
     * succeeds rebuilds the pager from scratch.
     */
    public void getPhotoList(){
        ApiService.getPhotoList(new ApiService.ApiListener() {
            @Override
            public void onSuccess(String data, int flag) {
                // A screen left before the answer has no child fragment manager to fill.
                if (!isAdded()) {
                    return;
                }
                PhotoResponseBean beans = JsonUtil.parseJsonToBean(data, PhotoResponseBean.class);
                // A response that fails to parse into PhotoResponseBean is dropped without a
                // toast, leaving the pager as it was.
                if (beans !=null){
                    if (beans.getCode() == 200){

                        List<PhotoResponseBean.DataBean> list = beans.getData();
                        initPhotoTabViewPage(list);

                    }else {
                        // Empty or missing server messages fall back to the same fixed text used
                        // in onFailure.
                        ToastUtils.showToast(Utils.isEmpty(beans.getMsg()) ? "网络异常，请重试！" : beans.getMsg());
                    }
                }

            }

            @Override
            public void onLoading(long total, long current) {

            }

            @Override
            public void onFailure(String e, int flag) {
                ToastUtils.showToast(Utils.isEmpty(e) ? "网络异常，请重试！" : e);
            }
        });
    }

    private void initPhotoTabViewPage(List<PhotoResponseBean.DataBean> list) {

        // Passed to the adapter empty.
        ArrayList<VideoFrgBean> videoFrgList = new ArrayList<>();

        PhotoShowFragment fragment = PhotoShowFragment.newInstance(list);
        // Clearing first keeps repeated loads from stacking old pages in front of the new one.
        if (!Utils.isEmpty(fragments)){
            fragments.clear();
        }
            fragments.add(fragment);
        setViewPagerData(videoFrgList);

    }

    private void setViewPagerData(List<VideoFrgBean> videoFrgList) {
        // 设置Fragment
        frgAdapter = new CustomerFrgAdapter(getChildFragmentManager(), fragments, videoFrgList);
        // A new adapter built on the child fragment manager replaces any earlier one, because the
        // pages live inside this fragment.
        viewPager.setAdapter(frgAdapter);
    }

    @Override
    protected void Loading() {

    }

}
