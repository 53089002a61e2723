package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.CreateDetailBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of server backgrounds shown by their cover. The chosen one is the bean whose
 * model flag is set; a click moves the flag to the clicked bean and reports it.
 */
public class CreateItemAdapter extends RecyclerView.Adapter<CreateItemAdapter.ViewHolder> {

    LayoutInflater mInflater;
    Context mContent;
    List<CreateDetailBean.DataBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public CreateItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    /**
     * Keeps the caller's list itself; the selection flag is written into its beans.
     */
    public void setList(List<CreateDetailBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(CreateItemAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_create_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CreateDetailBean.DataBean bean = list.get(position);
        GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getBig_cover(), holder.image_item);
        holder.layout_item.setBackground(bean.isModel() ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CreateDetailBean.DataBean item : list) {
                    item.setModel(false);
                }
                bean.setModel(true);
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
        ViewGroup layout_item;
        ImageView image_item;

        public ViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            image_item = view.findViewById(R.id.image_item);
        }
    }

    public interface onItemClick {
        void onClick(CreateDetailBean.DataBean bean);
    }
}
