package com.jk.ai.smart.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.jk.ai.smart.R;

/**
 * The background row of the change-background screen: the server backgrounds of CreateItemAdapter
 * plus the local entry of id -99 (pick an own picture), drawn as an add tile. Clicks follow
 * CreateItemAdapter's single-choice rule.
 */
public class CreateBgAdapter extends CreateItemAdapter {

    public CreateBgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (list.get(position).getId() == -99) {
            // The entry has no cover; the load started above is dropped so it cannot land later.
            Glide.with(mContent).clear(holder.image_item);
            holder.image_item.setImageResource(R.mipmap.icon_add_own_pic);
        }
    }
}
