/*
 * Lists beauty options, each with a text label and an image. A click on a row's click area passes
 * that row's bean to the onItemClick callback. The adapter keeps no selection state. setList swaps
 * in the caller's list and redraws every row.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.BeautyBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    /**
     * Starts empty, so the count is 0 until setList is called.
     */
    private List<BeautyBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public BeautyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }


    public void setList(List<BeautyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.beauty_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The anonymous listener below captures this bean, which works because the variable is
        // effectively final.
        BeautyBean beautyBean = list.get(position);
        holder.textView.setText(beautyBean.getMsg());
        holder.imageView.setBackground(beautyBean.getDrawable());
        // The listener is replaced on each bind, so a recycled row reports the bean it shows now.
        holder.viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setOnItemClick is called, the callback is null and clicks do nothing.
                if (onItemClick!=null){
                    onItemClick.click(beautyBean);
                }
            }
        });

    }

    public void setOnItemClick(BeautyAdapter.onItemClick itemClick) {
        this.onItemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private ViewGroup viewGroup;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.txt_content);
            imageView = view.findViewById(R.id.image_View);
            viewGroup = view.findViewById(R.id.layout_Click);
        }
    }

    public interface onItemClick{
        void click(BeautyBean beautyBean);
    }
}
