package com.jk.ai.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.CutBGItemBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of solid colours on the cut-out screen. Code 135 is the "no background" tile,
 * code 134 the "own picture" tile, any other code a swatch of its start_color.
 */
public class CutBgAdapter extends RecyclerView.Adapter<CutBgAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<CutBGItemBean> list = new ArrayList<>();
    private itemClickInterface itemClickInterface;

    public CutBgAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<CutBGItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the choice, for example when a template is picked in the other list.
     */
    public void deSelectedAll() {
        for (CutBGItemBean bean : list) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_cut_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CutBGItemBean bean = list.get(position);
        if (bean.getCode() == 135) {
            holder.image_item.setImageResource(R.mipmap.icon_no_bg);
        } else if (bean.getCode() == 134) {
            holder.image_item.setImageResource(R.mipmap.icon_add_own_pic);
        } else {
            holder.image_item.setImageDrawable(new ColorDrawable(Color.parseColor(bean.getStart_color())));
        }
        holder.layout_item.setBackground(bean.isCheck() ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are redrawn on the next layout pass, after the flag below is set.
                deSelectedAll();
                bean.setCheck(true);
                if (itemClickInterface != null) {
                    itemClickInterface.select(bean);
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

    public interface itemClickInterface {
        void select(CutBGItemBean bean);
    }

    public void setItemClickInterface(CutBgAdapter.itemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
