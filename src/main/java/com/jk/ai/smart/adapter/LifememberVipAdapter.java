/*
 * Binds membership feature cells over LifememberModel entries, setting only the icon and the name.
 * The package-private constructor lets LifememberAdapter reuse this binding with its own row
 * layout and set its extra texts on top.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.LifememberModel;

/**
 * Grid cells of what membership includes: icon and name. Cells are not clickable.
 */
public class LifememberVipAdapter extends ItemListAdapter<LifememberModel, LifememberVipAdapter.ViewHolder> {

    public LifememberVipAdapter(Context context) {
        this(context, R.layout.item_lifemember_vip);
    }

    /**
     * Any row layout may be given, but it must contain image_icon and txt_name, since every bind
     * writes to both.
     */
    LifememberVipAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected ViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LifememberModel model = list.get(position);
        holder.image_icon.setImageDrawable(model.getDrawableId());
        holder.txt_name.setText(model.getUser_Name());
    }

    /** txt_pro and txt_message are in the privilege rows only. */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_icon;
        TextView txt_name, txt_pro, txt_message;

        public ViewHolder(View view) {
            super(view);
            image_icon = view.findViewById(R.id.image_icon);
            txt_name = view.findViewById(R.id.txt_name);
            txt_pro = view.findViewById(R.id.txt_pro);
            txt_message = view.findViewById(R.id.txt_message);
        }
    }
}
