/*
 * Lets the user pick a jigsaw layout from a horizontal list built for the number of selected
 * images. Three tabs both jump the list to a section and follow it as it scrolls. A tab tap sets
 * isMove so the scroll listener leaves the tabs alone until that scroll stops. Item clicks and the
 * frame toggle are forwarded to the host JigsawActivity, together with the current isFrame flag.
 * initParams must fill selectList before initViews builds the list from its size.
 */
package com.jk.ai.smart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.baselibrary.base.BaseFragment;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.baselibrary.utils.Utils;
import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.JigSawItemAdapter;
import com.jk.ai.smart.controller.JigsawActivity;
import com.jk.ai.smart.model.bean.JigSawTitleBean;
import com.jk.ai.smart.util.JigSawUtils;
import com.jk.ai.smart.view.jigsaw.SmoothScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class JigSawFragment extends BaseFragment {


    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Built from the image count. Its last index tells selectVisibleTab when the end of the list
     * is fully visible.
     */
    private List<JigSawTitleBean> itemBeanList;
    private JigSawItemAdapter itemAdapter;
    /**
     * Replaced by the arguments list in initParams; the empty initial list is not what initViews
     * reads.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * True from a tab tap until the scroll it starts stops settling.
     */
    private boolean isMove;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.txt_four)
    TextView txtFour;
    @BindView(R.id.image_select)
    ImageView image_select;
    private JigsawActivity activity;
    /**
     * Starts true. The image_select toggle flips it, and it is passed to both createModel and
     * setBound.
     */
    private boolean isFrame = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be JigsawActivity, or this cast throws ClassCastException.
        activity = (JigsawActivity) context;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_jigsaw;
    }

    @Override
    protected void initViews() {
        itemAdapter = new JigSawItemAdapter(getLifecycleActivity());
        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(getLifecycleActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(smoothScrollLayoutManager);
        recyclerView2.setAdapter(itemAdapter);
        // The list offered depends only on how many images were selected.
        itemBeanList = JigSawUtils.parseItemList(selectList.size());
        itemAdapter.setList(itemBeanList);
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A tap's smooth scroll has ended, or the user has taken over the list.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isMove = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Tabs follow the scroll only while isMove is false. A tab tap sets it and
                // the end of the scroll it starts clears it.
                if (layoutManager instanceof LinearLayoutManager && !isMove) {
                    LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
                    int firstPos = manager.findFirstVisibleItemPosition();
                    // Mixing first visible with last completely visible means tab 2 is chosen only
                    // once the final item is fully on screen.
                    int lastPos = manager.findLastCompletelyVisibleItemPosition();
                    selectVisibleTab(firstPos, lastPos);
                }
            }
        });
        itemAdapter.setOnItemClick(new JigSawItemAdapter.OnItemClick() {
            @Override
            public void onClick(JigSawTitleBean bean) {
                // Each tapped layout is built with the current frame setting; the final argument
                // is always false.
                activity.createModel(bean.getCode(), bean.getScale(), isFrame, false);
            }
        });
    }

    /**
     * Chooses the tab from what is on screen. The list at its start gives tab 0, and the last item
     * fully visible gives tab 2. Otherwise the visible rows whose tag holds a FixHolder decide, by
     * their x position against half the screen width.
     */
    private void selectVisibleTab(int firstPos, int lastPos) {
        // After unbind the field is null, so late scroll callbacks stop here.
        if (recyclerView2 == null) {
            return;
        }
        int childCount = recyclerView2.getChildCount();
        if (firstPos == 0) {
            selectTab(0);
        } else if (lastPos == (itemBeanList.size() - 1)) {
            selectTab(2);
        } else {
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView2.getChildAt(i);
                if (child != null) {
                    // The holder is read from the child's tag, so only rows whose adapter stores
                    // the holder there are counted.
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) child.getTag();
                    if (holder instanceof JigSawItemAdapter.FixHolder) {
                        viewList.add(child);
                    }
                }
            }
            if (!Utils.isEmpty(viewList)) {
                for (int j = 0; j < viewList.size(); j++) {
                    View view = viewList.get(j);
                    JigSawItemAdapter.FixHolder holder = (JigSawItemAdapter.FixHolder) view.getTag();
                    int[] pos = new int[2];
                    holder.layout_main.getLocationOnScreen(pos);
                    if (!Utils.isEmpty(pos)) {
                        // On a screen 1080 wide the midpoint is 540, so a lone FixHolder at x 600
                        // selects tab 1. With several, every one at or left of 540 calls selectTab,
                        // so the last such row wins.
                        if (viewList.size() == 1) {
                            if (pos[0] >= ScreenUtils.getScreenWidth(getLifecycleActivity()) / 2) {
                                selectTab(1);
                            }
                        } else {
                            if (pos[0] <= ScreenUtils.getScreenWidth(getLifecycleActivity()) / 2) {
                                selectTab(j + 1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initParams() {
        // newInstance must be used so this key is present; initViews calls size() on the result.
        selectList = getArguments().getParcelableArrayList("file_path");
    }

    public static JigSawFragment newInstance(List<LocalMedia> list) {
        Bundle bundle = new Bundle();
        JigSawFragment fragment = new JigSawFragment();
        // The cast needs an ArrayList; any other List type throws ClassCastException here.
        bundle.putParcelableArrayList("file_path", (ArrayList<? extends Parcelable>) list);//放进Bundle
        fragment.setArguments(bundle);//将Bundle设置给fragment
        return fragment;
    }


    @Override
    protected void Loading() {

    }

    @OnClick({R.id.image_select, R.id.layout_four, R.id.layout_three, R.id.layout_one})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_one:
                // isMove is set before scrolling so the onScrolled calls made during the smooth
                // scroll do not move the tab highlight.
                isMove = true;
                recyclerView2.smoothScrollToPosition(0);
                selectTab(0);

                break;
            case R.id.layout_three:
                isMove = true;
                // Scrolls to the position the adapter reports for section 1.
                recyclerView2.smoothScrollToPosition(itemAdapter.getitemCode(1));
                selectTab(1);

                break;
            case R.id.layout_four:
                isMove = true;
                recyclerView2.smoothScrollToPosition(itemAdapter.getitemCode(2));
                selectTab(2);
                break;
            case R.id.image_select:
                // The icon is chosen from the new value, and the host activity gets the same
                // value.
                isFrame = !isFrame;
                activity.setBound(isFrame);
                image_select.setImageDrawable(isFrame ? getResources().getDrawable(R.mipmap.icon_jigsaw_no_solider) : getResources().getDrawable(R.mipmap.icon_jigsaw_solider));
                break;
        }
    }

    /**
     * 0, 1 and 2 map to txtOne, txtThree and txtFour. The chosen one gets the 426 shape and the
     * rest get the ccc shape.
     */
    private void selectTab(int index) {
        txtOne.setBackground(index == 0 ? getResources().getDrawable(R.drawable.shape_white_426_cor2) : getResources().getDrawable(R.drawable.shape_white_ccc_cor2));
        txtThree.setBackground(index == 1 ? getResources().getDrawable(R.drawable.shape_white_426_cor2) : getResources().getDrawable(R.drawable.shape_white_ccc_cor2));
        txtFour.setBackground(index == 2 ? getResources().getDrawable(R.drawable.shape_white_426_cor2) : getResources().getDrawable(R.drawable.shape_white_ccc_cor2));
    }
}
