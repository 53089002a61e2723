/*
 * Binds ImageBean paths into item_order_select cells of the ItemListAdapter base. Pictures arrive
 * all at once through setList or one at a time through addItem.
 */
package com.jk.ai.restoration.adapter;

import android.content.Context;
import android.view.View;

import com.jk.ai.restoration.bean.ImageBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.ItemListAdapter;
import com.jk.ai.smart.view.GlideEngine;

import java.util.List;

/**
 * Grid cells of the pictures of an order. It keeps its own copy of the pictures; cells are not
 * clickable.
 */
public class orderSelectAdapter extends ItemListAdapter<ImageBean, ItemListAdapter.Holder> {

    public orderSelectAdapter(Context context) {
        super(context, R.layout.item_order_select);
    }

    @Override
    public void setList(List<ImageBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(ImageBean image) {
        list.add(image);
        // After the add, the new cell is at size minus one, so the first picture is announced at
        // position 0 and the existing cells are not rebound.
        notifyItemInserted(list.size() - 1);
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // GlideEngine loads each cell's path into image_item using the adapter's context.
        GlideEngine.createGlideEngine().loadBgImage(mContent, list.get(position).getPath(), holder.image_item);
    }
}
