/*
 * Shows SkyListResponse.DataBean entries in the inherited single-choice list, with the choice kept
 * in each bean's check flag through isChosen and setChosen. Binding puts either the bundled
 * original tile or the bean's icon into the row, then hands the row to frame.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.SkyListResponse;
import com.jk.ai.smart.view.GlideEngine;

/**
 * Single-choice row of skies. An entry without icon stands for the original picture and shows the
 * "original" tile; the others show their icon.
 */
public class SkyAdapter extends ChoiceAdapter<SkyListResponse.DataBean, ItemListAdapter.Holder> {

    public SkyAdapter(Context context) {
        super(context, R.layout.item_sky);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected boolean isChosen(SkyListResponse.DataBean bean) {
        return bean.isCheck();
    }

    @Override
    protected void setChosen(SkyListResponse.DataBean bean, boolean chosen) {
        bean.setCheck(chosen);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SkyListResponse.DataBean bean = list.get(position);
        if (Utils.isEmpty(bean.getIcon())) {
            // Cancels any Glide load still aimed at this recycled view. Without it, an icon from
            // an earlier bean could arrive later and replace the original tile.
            Glide.with(mContent).clear(holder.image_item);
            holder.image_item.setImageResource(R.mipmap.icon_create_bg_orgin);
        } else {
            GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getIcon(), holder.image_item);
        }
        frame(holder.layout_item, bean);
    }

    public interface onItemClick extends OnChoose<SkyListResponse.DataBean> {
    }
}
