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
 * VIP privileges, one row each: icon, heading, hint and explanation. Rows are not clickable.
 */
public class LifememberAdapter extends RecyclerView.Adapter<LifememberAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<LifememberModel> list = new ArrayList<>();

    public LifememberAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<LifememberModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_lifemember, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LifememberModel model = list.get(position);
        holder.image_icon.setImageDrawable(model.getDrawableId());
        holder.txt_name.setText(model.getUser_Name());
        holder.txt_pro.setText(model.getPro());
        holder.txt_message.setText(model.getUser_Message());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_icon;
        private TextView txt_name, txt_pro, txt_message;

        public ViewHolder(View view) {
            super(view);
            image_icon = view.findViewById(R.id.image_icon);
            txt_name = view.findViewById(R.id.txt_name);
            txt_pro = view.findViewById(R.id.txt_pro);
            txt_message = view.findViewById(R.id.txt_message);
        }
    }
}
