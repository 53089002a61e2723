package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.SkyListResponse;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of skies. An entry without icon stands for the original picture and shows the
 * "original" tile; the others show their icon.
 */
public class SkyAdapter extends RecyclerView.Adapter<SkyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<SkyListResponse.DataBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public SkyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<SkyListResponse.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(SkyAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_sky, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SkyListResponse.DataBean bean = list.get(position);
        if (Utils.isEmpty(bean.getIcon())) {
            Glide.with(mContent).clear(holder.image_item);
            holder.image_item.setImageResource(R.mipmap.icon_create_bg_orgin);
        } else {
            GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getIcon(), holder.image_item);
        }
        holder.layout_item.setBackground(bean.isCheck() ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SkyListResponse.DataBean item : list) {
                    item.setCheck(false);
                }
                bean.setCheck(true);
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

        public ViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            image_item = view.findViewById(R.id.image_item);
        }
    }

    public interface onItemClick {
        void onClick(SkyListResponse.DataBean entity);
    }
}
