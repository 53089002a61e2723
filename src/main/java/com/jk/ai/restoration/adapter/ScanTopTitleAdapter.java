/*
 * Binds TopTitleBean titles into item_scan_top_title rows through the shared ItemListAdapter base,
 * and Holder's txt_title shows each title.
 */
package com.jk.ai.restoration.adapter;

import android.content.Context;
import android.view.View;

import com.jk.ai.restoration.bean.TopTitleBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.adapter.ItemListAdapter;

import java.util.List;

/**
 * Rows of titles. It keeps its own copy of the titles; rows are not clickable.
 */
public class ScanTopTitleAdapter extends ItemListAdapter<TopTitleBean, ItemListAdapter.Holder> {

    public ScanTopTitleAdapter(Context context) {
        super(context, R.layout.item_scan_top_title);
    }

    @Override
    public void setList(List<TopTitleBean> list) {
        // Clearing and then copying means the adapter owns its entries, so later edits to the
        // caller's list are not seen. A null list throws at addAll.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
    }
}
