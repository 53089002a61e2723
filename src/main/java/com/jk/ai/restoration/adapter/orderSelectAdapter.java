package com.jk.ai.restoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.restoration.bean.ImageBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the pictures of an order. It keeps its own copy of the pictures; cells are not
 * clickable.
 */
public class orderSelectAdapter extends RecyclerView.Adapter<orderSelectAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<ImageBean> list = new ArrayList<>();

    public orderSelectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<ImageBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(ImageBean image) {
        list.add(image);
        notifyItemInserted(list.size() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_order_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideEngine.createGlideEngine().loadBgImage(mContent, list.get(position).getPath(), holder.image_item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_item;

        public ViewHolder(View view) {
            super(view);
            image_item = view.findViewById(R.id.image_item);
        }
    }
}
