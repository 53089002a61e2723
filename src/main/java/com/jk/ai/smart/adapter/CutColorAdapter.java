package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.CreateNewTitleBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Category chips above the cut-out screen's lower list (solid colours, own pictures, template
 * categories).
 * Single choice: a click marks only the clicked category, then reports it with its position.
 */
public class CutColorAdapter extends RecyclerView.Adapter<CutColorAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<CreateNewTitleBean.DataBean> list = new ArrayList<>();
    private OnItemClick onItemClick;

    public CutColorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<CreateNewTitleBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(CutColorAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_cut_color, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CreateNewTitleBean.DataBean bean = list.get(position);
        holder.txt_title.setText(bean.getName());
        holder.txt_title.setBackground(bean.isSelect() ? mContent.getResources().getDrawable(R.drawable.shape_blue_cor25) : null);
        holder.txt_title.setTextColor(mContent.getResources().getColor(bean.isSelect() ? R.color.white : R.color.color_666));
        holder.txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read before notifyDataSetChanged, which makes it unknown until the next layout.
                int position = holder.getAdapterPosition();
                for (CreateNewTitleBean.DataBean item : list) {
                    item.setSelect(false);
                }
                bean.setSelect(true);
                notifyDataSetChanged();
                if (onItemClick != null) {
                    onItemClick.onClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;

        public ViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public interface OnItemClick {
        void onClick(CreateNewTitleBean.DataBean bean, int position);
    }
}
