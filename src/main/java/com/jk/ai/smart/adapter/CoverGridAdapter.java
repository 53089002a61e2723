/*
 * Keeps pictures and titles in two parallel lists that addItem and clear always change together,
 * so one index names both parts of a cell. Each cell is inflated with its picture height fixed in
 * pixels, then bound through Glide and the title list. Clicks report the holder's current adapter
 * position to the single OnItemClick.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of a picture over a title, for the home tool entries and the template and album
 * lists. A picture is anything Glide loads: a URL or a drawable resource id. A tap reports the
 * cell's position.
 */
public class CoverGridAdapter extends RecyclerView.Adapter<CoverGridAdapter.ViewHolder> {

    private final Context context;
    private final int imageHeight;
    /**
     * Same length and order as titles; getItemCount reads only this list.
     */
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private OnItemClick onItemClick;

    /**
     * imageHeightDp sets the picture's height; its width follows the cell.
     */
    public CoverGridAdapter(Context context, int imageHeightDp) {
        this.context = context;
        // Converted once through ScreenUtils.dip2px and reused for every cell.
        this.imageHeight = ScreenUtils.dip2px(context, imageHeightDp);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void addItem(Object image, String title) {
        images.add(image);
        titles.add(title);
        // Only the new last cell is announced, for example position 0 for the first item.
        notifyItemInserted(images.size() - 1);
    }

    public void clear() {
        images.clear();
        titles.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cover_grid, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set on the layout params before the view is attached, so the first layout already uses
        // it.
        holder.image.getLayoutParams().height = imageHeight;
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The placeholder shows until Glide finishes loading the URL or resource id.
        Glide.with(context).load(images.get(position)).placeholder(R.mipmap.default_null_icon).into(holder.image);
        holder.title.setText(titles.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Read at click time rather than captured at bind, so it follows inserts. It
                    // can be RecyclerView.NO_POSITION while a change is waiting for layout.
                    onItemClick.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_cover);
            title = view.findViewById(R.id.txt_cover_title);
        }
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
