/*
 * Every tile shows the photo passed to setPath, sized to its preset's crop ratio before Glide
 * loads into it. The choice is kept in selected. A click stores the holder's current position,
 * redraws every row, then reports the bean through OnItemClick. setList clears the choice.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jess.baselibrary.bean.SizeItemBean;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.List;

/**
 * Single-choice row of crop presets: the photo being cropped, cut to the preset's ratio (square
 * when the preset has none), and the preset's title. The beans carry no flag, so the adapter keeps
 * the chosen position; a new list starts with none chosen.
 */
public class SizeItemAdapter extends ItemListAdapter<SizeItemBean, ItemListAdapter.Holder> {

    private OnItemClick onItemClick;
    private String path;
    /**
     * Index into list of the highlighted preset; -1 matches no position, so nothing is
     * highlighted.
     */
    private int selected = -1;

    public SizeItemAdapter(Context context) {
        super(context, R.layout.item_size_item);
    }

    /** The photo shown in every item. */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void setList(List<SizeItemBean> list) {
        // Cleared before the new list arrives, so an index from the old list cannot highlight an
        // unrelated preset.
        selected = -1;
        super.setList(list);
    }

    public void setOnItemClick(SizeItemAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final SizeItemBean bean = list.get(position);
        float ratio = bean.getCropMode().ratio();
        int side = ScreenUtils.dip2px(mContent, 48);
        ViewGroup.LayoutParams params = holder.image_item.getLayoutParams();
        // Below 1 the tile narrows and above 1 it flattens, the long side staying at side. With
        // side 144 px, ratio 0.75 gives 108 × 144 and ratio 1.6 gives 144 × 90. A ratio of 0, a
        // negative ratio or exactly 1 keeps 144 × 144.
        params.width = ratio > 0 && ratio < 1 ? (int) (side * ratio) : side;
        params.height = ratio > 1 ? (int) (side / ratio) : side;
        holder.image_item.setLayoutParams(params);
        GlideEngine.createGlideEngine().loadBgImage(mContent, path, holder.image_item);
        holder.txt_title.setText(bean.getTitle());
        boolean chosen = position == selected;
        // Color and background are set for every row, chosen or not, so a recycled holder drops an
        // earlier highlight.
        holder.txt_title.setTextColor(mContent.getResources().getColor(chosen ? R.color.colorPrimary : R.color.color_666));
        holder.layout_item.setBackground(chosen ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // the captured one can be stale after the list changes. If the holder has no
                // position yet, -1 highlights nothing.
                selected = holder.getAdapterPosition();
                // A full refresh is needed because the previously chosen row, wherever it sits,
                // must lose its highlight.
                notifyDataSetChanged();
                if (onItemClick != null) {
                    onItemClick.ItemClick(bean);
                }
            }
        });
    }

    public interface OnItemClick {
        void ItemClick(SizeItemBean bean);
    }
}
