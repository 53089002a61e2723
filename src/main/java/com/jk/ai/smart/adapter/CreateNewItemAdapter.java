package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.List;

/**
 * Single-choice row of templates on the cut-out screen. Id -999 is the "no background" tile and id
 * -99 the "own picture" tile; every other entry shows its template picture. The chosen entry is
 * the one whose model flag is set.
 */
public class CreateNewItemAdapter extends ChoiceAdapter<CreateNewDetailBean.DataBeanX.DataBean, ItemListAdapter.Holder> {

    public CreateNewItemAdapter(Context context) {
        super(context, R.layout.item_create_new_item);
    }

    /**
     * Keeps the caller's list itself (the screen appends pages to it); refresh redraws the rows.
     */
    public void setList(List<CreateNewDetailBean.DataBeanX.DataBean> list, boolean refresh) {
        this.list = list;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected boolean isChosen(CreateNewDetailBean.DataBeanX.DataBean bean) {
        return bean.isModel();
    }

    @Override
    protected void setChosen(CreateNewDetailBean.DataBeanX.DataBean bean, boolean chosen) {
        bean.setModel(chosen);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CreateNewDetailBean.DataBeanX.DataBean bean = list.get(position);
        if (bean.getId() == -999 || bean.getId() == -99) {
            Glide.with(mContent).clear(holder.image_item);
            holder.image_item.setImageResource(bean.getId() == -999 ? R.mipmap.icon_no_bg : R.mipmap.icon_add_own_pic);
        } else {
            GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getTemplatepic(), holder.image_item);
        }
        frame(holder.layout_item, bean);
    }

    public interface onItemClick extends OnChoose<CreateNewDetailBean.DataBeanX.DataBean> {
    }
}
