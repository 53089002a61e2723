package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.bean.CreateNewDetailBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of templates on the cut-out screen. Id -999 is the "no background" tile and id
 * -99 the "own picture" tile; every other entry shows its template picture. The chosen entry is
 * the one whose model flag is set.
 */
public class CreateNewItemAdapter extends RecyclerView.Adapter<CreateNewItemAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<CreateNewDetailBean.DataBeanX.DataBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public CreateNewItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    /**
     * Keeps the caller's list itself (the screen appends pages to it); refresh redraws the rows.
     */
    public void setList(List<CreateNewDetailBean.DataBeanX.DataBean> list, boolean refresh) {
        this.list = list;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(CreateNewItemAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Clears the choice, for example when a solid colour is picked in the other list.
     */
    public void deSelectedAll() {
        for (CreateNewDetailBean.DataBeanX.DataBean bean : list) {
            bean.setModel(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_create_new_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CreateNewDetailBean.DataBeanX.DataBean bean = list.get(position);
        if (bean.getId() == -999 || bean.getId() == -99) {
            Glide.with(mContent).clear(holder.image_item);
            holder.image_item.setImageResource(bean.getId() == -999 ? R.mipmap.icon_no_bg : R.mipmap.icon_add_own_pic);
        } else {
            GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getTemplatepic(), holder.image_item);
        }
        holder.layout_item.setBackground(bean.isModel() ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are redrawn on the next layout pass, after the flag below is set.
                deSelectedAll();
                bean.setModel(true);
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
        void onClick(CreateNewDetailBean.DataBeanX.DataBean bean);
    }
}
