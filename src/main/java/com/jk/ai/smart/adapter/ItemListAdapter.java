package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one item layout over a list: the base of the app's list adapters. setList keeps the
 * caller's list itself. A subclass makes the holder of an inflated row and binds it.
 */
public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected LayoutInflater mInflater;
    protected Context mContent;
    protected List<T> list = new ArrayList<>();
    private final int layout;

    protected ItemListAdapter(Context context, int layout) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
        this.layout = layout;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The live list; changes made through it show after a notify.
     */
    public List<T> getList() {
        return list;
    }

    /** The holder of a row just inflated. */
    protected abstract VH newHolder(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(mInflater.inflate(layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The views most rows have: frame, picture and title (null where a row lacks one). */
    public static class Holder extends RecyclerView.ViewHolder {
        public ViewGroup layout_item;
        public ImageView image_item;
        public TextView txt_title;

        public Holder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            image_item = view.findViewById(R.id.image_item);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }
}
