/*
 * Shows hairstyle previews, with position 0 always drawn as an add button and every other position
 * loading its preview image. Each bean carries a check flag. Both a tap and a getHairItem call
 * clear all flags, mark one bean and rebind, so afterwards exactly one item shows the selection
 * mark.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.utils.Utils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.HairSkyResponseBean;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class HairAdapter extends RecyclerView.Adapter<HairAdapter.ViewHolder> {

    private List<HairSkyResponseBean.DataBean.ListBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContent;
    private HairAdapter.onItemClick onItemClick;

    public HairAdapter(Context mContent) {
        this.mInflater = LayoutInflater.from(mContent);
        this.mContent = mContent;
    }

    public void setOnItemClick(HairAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public HairAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HairAdapter.ViewHolder(mInflater.inflate(R.layout.create_hair_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HairAdapter.ViewHolder holder, int position) {
        HairSkyResponseBean.DataBean.ListBean bean = list.get(position);
        // Position 0 ignores its bean's preview URL and shows the add icon on a grey background,
        // but it still gets the click listener and check mark like any other item.
        if (position == 0) {
            //第一个添加
            holder.image_item.setImageResource(R.mipmap.icon_add_hair);
            holder.layout_main.setBackground(mContent.getResources().getDrawable(R.drawable.shape_grey77));
        } else {
            holder.layout_main.setBackground(null);
            GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getPreview_url(), holder.image_item);
        }
        ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
        holder.layout_main.setOnClickListener(contentOnClickListener);

        // The mark image is set and shown only for the checked bean and is hidden for the rest.
        holder.image_show.setImageDrawable(bean.isCheck() ? mContent.getResources().getDrawable(R.drawable.icon_hair_select1) : null);
        holder.image_show.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);

        contentOnClickListener.setContentData(bean, position);
        holder.layout_main.setTag(contentOnClickListener);


    }

    /**
     * Marks the item at pos as the only checked one, refreshes the list and returns its hairstyle
     * URL. An empty list returns an empty string, and pos must be a valid index.
     */
    public String getHairItem(int pos) {
        if (!Utils.isEmpty(list)) {
            deSelectedAll();
            list.get(pos).setCheck(true);
        } else {
            return "";
        }
        notifyDataSetChanged();
        return list.get(pos).getHairstyle_url();
    }

    /**
     * Clears every check flag, skipping elements Utils.isEmpty reports as empty; it does not
     * notify the RecyclerView itself.
     */
    private void deSelectedAll() {
        for (HairSkyResponseBean.DataBean.ListBean bean : list) {
            if (!Utils.isEmpty(bean)) {
                bean.setCheck(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list object itself, so changes made to it later show on the next refresh.
     */
    public void setList(List<HairSkyResponseBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup layout_main;
        private ImageView image_item, image_show;

        public ViewHolder(View view) {
            super(view);
            layout_main = view.findViewById(R.id.layout_main);
            image_item = view.findViewById(R.id.image_item);
            image_show = view.findViewById(R.id.image_show);
        }
    }

    private class ContentOnClickListener implements View.OnClickListener {

        private HairSkyResponseBean.DataBean.ListBean bean = null;
        private int position = 0;

        public void setContentData(HairSkyResponseBean.DataBean.ListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // deSelectedAll has just cleared this bean's flag, so the toggle always sets it to
            // true, and tapping a checked item keeps it checked.
            if (bean != null) {
                deSelectedAll();
                bean.setCheck(!bean.isCheck());

                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
                notifyDataSetChanged();
            }
        }
    }

    public interface onItemClick {
        void onClick(HairSkyResponseBean.DataBean.ListBean item);

    }

}
