/*
 * Binds a row of colour tiles over CutBGItemBean entries and keeps the single choice in each
 * bean's check flag, read and written through isChosen and setChosen. The bean's code picks how
 * each tile is drawn, and report passes the chosen bean to the listener given to
 * setItemClickInterface.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jess.baselibrary.bean.CutBGItemBean;
import com.jk.ai.smart.R;

/**
 * Single-choice row of solid colours on the cut-out screen. Code 135 is the "no background" tile,
 * code 134 the "own picture" tile, any other code a swatch of its start_color.
 */
public class CutBgAdapter extends ChoiceAdapter<CutBGItemBean, ItemListAdapter.Holder> {

    private itemClickInterface itemClickInterface;

    public CutBgAdapter(Context context) {
        super(context, R.layout.item_cut_bg);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected boolean isChosen(CutBGItemBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setChosen(CutBGItemBean bean, boolean chosen) {
        bean.setCheck(chosen);
    }

    @Override
    protected void report(CutBGItemBean bean) {
        // With no listener set the bean is simply not passed on, and a choice made before
        // setItemClickInterface is not delivered later.
        if (itemClickInterface != null) {
            itemClickInterface.select(bean);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CutBGItemBean bean = list.get(position);
        // The two fixed codes are tested first, so beans with those codes never have their
        // start_color read.
        if (bean.getCode() == 135) {
            holder.image_item.setImageResource(R.mipmap.icon_no_bg);
        } else if (bean.getCode() == 134) {
            holder.image_item.setImageResource(R.mipmap.icon_add_own_pic);
        } else {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything else, so an unparsable start_color fails this
            // bind.
            holder.image_item.setImageDrawable(new ColorDrawable(Color.parseColor(bean.getStart_color())));
        }
        frame(holder.layout_item, bean);
    }

    public interface itemClickInterface {
        void select(CutBGItemBean bean);
    }

    public void setItemClickInterface(CutBgAdapter.itemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
