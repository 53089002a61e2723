package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;

import com.jess.baselibrary.bean.CreateDetailBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

/**
 * Single-choice row of server backgrounds shown by their cover. The chosen one is the bean whose
 * model flag is set; a click moves the flag to the clicked bean and reports it. setList keeps the
 * caller's list itself, so the flag is written into its beans.
 */
public class CreateItemAdapter extends ChoiceAdapter<CreateDetailBean.DataBean, ItemListAdapter.Holder> {

    public CreateItemAdapter(Context context) {
        super(context, R.layout.item_create_item);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected boolean isChosen(CreateDetailBean.DataBean bean) {
        return bean.isModel();
    }

    @Override
    protected void setChosen(CreateDetailBean.DataBean bean, boolean chosen) {
        bean.setModel(chosen);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CreateDetailBean.DataBean bean = list.get(position);
        GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getBig_cover(), holder.image_item);
        frame(holder.layout_item, bean);
    }

    public interface onItemClick extends OnChoose<CreateDetailBean.DataBean> {
    }
}
