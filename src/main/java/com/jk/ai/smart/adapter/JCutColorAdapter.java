/*
 * Feeds ChipAdapter a CreateTitleBean's name and uses its select flag as the chosen mark, so a
 * chip click clears every bean's flag, sets the clicked one's, then reports it with its position.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;

import com.jess.baselibrary.bean.CreateTitleBean;
import com.jk.ai.smart.R;

/**
 * Category chips above the change-background screen's lower list (solid colours, collected
 * backgrounds, background categories).
 */
public class JCutColorAdapter extends ChipAdapter<CreateTitleBean> {

    public JCutColorAdapter(Context context) {
        super(context, R.layout.item_j_cut_color);
    }

    @Override
    protected String name(CreateTitleBean bean) {
        return bean.getName();
    }

    @Override
    protected boolean isChosen(CreateTitleBean bean) {
        return bean.isSelect();
    }

    /**
     * The flag is written into the caller's own beans, since setList keeps their list itself.
     */
    @Override
    protected void setChosen(CreateTitleBean bean, boolean chosen) {
        bean.setSelect(chosen);
    }

    public interface OnItemClick extends OnChipClick<CreateTitleBean> {
    }
}
