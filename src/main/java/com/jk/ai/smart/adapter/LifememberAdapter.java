package com.jk.ai.smart.adapter;

import android.content.Context;

import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.LifememberModel;

/**
 * VIP privileges, one row each: icon and heading as LifememberVipAdapter's cells, then hint and
 * explanation. Rows are not clickable.
 */
public class LifememberAdapter extends LifememberVipAdapter {

    public LifememberAdapter(Context context) {
        super(context, R.layout.item_lifemember);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LifememberModel model = list.get(position);
        holder.txt_pro.setText(model.getPro());
        holder.txt_message.setText(model.getUser_Message());
    }
}
