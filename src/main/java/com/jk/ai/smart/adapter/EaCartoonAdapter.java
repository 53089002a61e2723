package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.AgeShowBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of cartoon styles: each shows its sample picture (drawable) and its name (url).
 */
public class EaCartoonAdapter extends RecyclerView.Adapter<EaCartoonAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<AgeShowBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public EaCartoonAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<AgeShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(EaCartoonAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_ea_cartoon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AgeShowBean bean = list.get(position);
        holder.image_item.setImageResource(bean.getDrawable());
        holder.txt_title.setText(bean.getUrl());
        holder.layout_item.setBackground(bean.isSelct() ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AgeShowBean item : list) {
                    item.setSelct(false);
                }
                bean.setSelct(true);
                notifyDataSetChanged();
                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup layout_item;
        private ImageView image_item;
        private TextView txt_title;

        public ViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            image_item = view.findViewById(R.id.image_item);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public interface onItemClick {
        void onClick(AgeShowBean entity);
    }
}
