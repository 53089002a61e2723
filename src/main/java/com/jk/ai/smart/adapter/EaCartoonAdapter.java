/*
 * Binds cartoon style cells over AgeShowBean entries, keeping the single choice in each bean's
 * selct flag through isChosen and setChosen.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;

import com.jess.baselibrary.bean.AgeShowBean;
import com.jk.ai.smart.R;

/**
 * Single-choice row of cartoon styles: each shows its sample picture (drawable) and its name (url).
 */
public class EaCartoonAdapter extends ChoiceAdapter<AgeShowBean, ItemListAdapter.Holder> {

    public EaCartoonAdapter(Context context) {
        super(context, R.layout.item_ea_cartoon);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected boolean isChosen(AgeShowBean bean) {
        return bean.isSelct();
    }

    @Override
    protected void setChosen(AgeShowBean bean, boolean chosen) {
        bean.setSelct(chosen);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AgeShowBean bean = list.get(position);
        // getDrawable goes to setImageResource, so it must hold a drawable resource id.
        holder.image_item.setImageResource(bean.getDrawable());
        // The url field supplies the visible title text here, not a link.
        holder.txt_title.setText(bean.getUrl());
        frame(holder.layout_item, bean);
    }

    public interface onItemClick extends OnChoose<AgeShowBean> {
    }
}
