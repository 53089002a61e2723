package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.BackGroundItemBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of ID photo background colours: the swatch (its selected form and the check
 * mark when chosen) and, when showName is set, the colour's name.
 */
public class IdBgAdapter extends RecyclerView.Adapter<IdBgAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<BackGroundItemBean> list = new ArrayList<>();
    private itemClickInterface itemClickInterface;
    private boolean showName;

    public IdBgAdapter(Context context, boolean showName) {
        mInflater = LayoutInflater.from(context);
        this.showName = showName;
    }

    /**
     * Keeps the caller's list itself; selection flags are written into its beans.
     */
    public void setList(List<BackGroundItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The live list; flags changed through it show after a notify.
     */
    public List<BackGroundItemBean> getList() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_id_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BackGroundItemBean bean = list.get(position);
        holder.image_bg.setBackground(bean.isCheck() ? bean.getSelect_Drawable() : bean.getDrawable());
        holder.image_choose.setBackground(bean.getGou_Drawable());
        holder.image_choose.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
        holder.txt_title.setText(bean.getColor_name());
        holder.txt_title.setVisibility(showName ? View.VISIBLE : View.GONE);
        holder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BackGroundItemBean item : list) {
                    item.setCheck(false);
                }
                bean.setCheck(true);
                notifyDataSetChanged();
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
        private ImageView image_bg, image_choose;
        private TextView txt_title;

        public ViewHolder(View view) {
            super(view);
            image_bg = view.findViewById(R.id.image_bg);
            image_choose = view.findViewById(R.id.image_choose);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public interface itemClickInterface {
        void select(BackGroundItemBean bean);
    }

    public void setItemClickInterface(IdBgAdapter.itemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }
}
