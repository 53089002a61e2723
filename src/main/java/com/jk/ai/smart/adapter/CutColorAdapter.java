/*
 * Chips of template category titles over CreateNewTitleBean.DataBean entries: the chip text comes
 * from the bean's name, and the chosen chip is the bean whose select flag is set.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;

import com.jess.baselibrary.bean.CreateNewTitleBean;
import com.jk.ai.smart.R;

/**
 * Category chips above the cut-out screen's lower list (solid colours, own pictures, template
 * categories).
 */
public class CutColorAdapter extends ChipAdapter<CreateNewTitleBean.DataBean> {

    public CutColorAdapter(Context context) {
        super(context, R.layout.item_cut_color);
    }

    @Override
    protected String name(CreateNewTitleBean.DataBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean isChosen(CreateNewTitleBean.DataBean bean) {
        return bean.isSelect();
    }

    @Override
    protected void setChosen(CreateNewTitleBean.DataBean bean, boolean chosen) {
        // The choice is written into the bean itself, so it lives in the caller's objects.
        bean.setSelect(chosen);
    }

    public interface OnItemClick extends OnChipClick<CreateNewTitleBean.DataBean> {
    }
}
