package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.LifememberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of what membership includes: icon and name. Cells are not clickable.
 */
public class LifememberVipAdapter extends RecyclerView.Adapter<LifememberVipAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<LifememberModel> list = new ArrayList<>();

    public LifememberVipAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<LifememberModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_lifemember_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LifememberModel model = list.get(position);
        holder.image_icon.setImageDrawable(model.getDrawableId());
        holder.txt_name.setText(model.getUser_Name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_icon;
        private TextView txt_name;

        public ViewHolder(View view) {
            super(view);
            image_icon = view.findViewById(R.id.image_icon);
            txt_name = view.findViewById(R.id.txt_name);
        }
    }
}
