/*
 * Shows a set of text choices as CustomTextView chips, coloured from each model's select flag. A
 * tap clears all flags, marks the tapped model, reports it through onItemClick and rebinds every
 * chip, so exactly one choice is selected afterwards.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.utils.Utils;
import com.jess.baselibrary.view.CustomTextView;
import com.jk.ai.smart.R;
import com.jk.ai.smart.model.bean.HairSelectModel;

import java.util.ArrayList;
import java.util.List;

public class HairSelectAdapter extends RecyclerView.Adapter<HairSelectAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<HairSelectModel> list = new ArrayList<>();
    private HairSelectAdapter.onItemClick onItemClick;

    public HairSelectAdapter(Context mContext) {
        this.mContext = mContext;

        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClick(HairSelectAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public HairSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HairSelectAdapter.ViewHolder(inflater.inflate(R.layout.item_hair_select, parent, false));
    }


    @Override
    public void onBindViewHolder(HairSelectAdapter.ViewHolder holder, int position) {
        HairSelectModel model = list.get(position);
        holder.customTextView.setText(model.getTxt());
        // Selected chips use the colorPrimary fill with white text; the rest use the app_color_f6
        // fill with color_666 text.
        holder.customTextView.setSolidColor(model.isSelect() ? mContext.getResources().getColor(R.color.colorPrimary) : mContext.getResources().getColor(R.color.app_color_f6));
        holder.customTextView.setTextColor(model.isSelect() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_666));


        HairSelectAdapter.ContentOnClickListener contentOnClickListener = new HairSelectAdapter.ContentOnClickListener();
        holder.customTextView.setOnClickListener(contentOnClickListener);

        contentOnClickListener.setContentData(model);
        holder.customTextView.setTag(contentOnClickListener);
    }

    /**
     * Clears every select flag, skipping elements Utils.isEmpty reports as empty, without
     * notifying the RecyclerView.
     */
    private void deSelectedAll() {
        for (HairSelectModel bean : list) {
            if (!Utils.isEmpty(bean)) {
                bean.setSelect(false);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the caller's list object and does not notify the RecyclerView, so the chips change
     * only when something later triggers a refresh.
     */
    public void setList(List<HairSelectModel> list) {
        this.list = list;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView customTextView;

        public ViewHolder(View view) {
            super(view);
            customTextView = view.findViewById(R.id.item_hair_custom);

        }
    }

    /**
     * Carries the model bound to a chip so a tap can select it; with no model set, a tap does
     * nothing.
     */
    private class ContentOnClickListener implements View.OnClickListener {

        private HairSelectModel bean = null;
        private int position = 0;

        public void setContentData(HairSelectModel bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (bean != null) {
                deSelectedAll();
                // The flag was just cleared, so this toggle always selects the tapped model.
                bean.setSelect(!bean.isSelect());

                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }
                notifyDataSetChanged();
            }
        }
    }

    public interface onItemClick {
        void onClick(HairSelectModel item);

    }

}
