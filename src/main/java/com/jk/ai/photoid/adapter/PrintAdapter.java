package com.jk.ai.photoid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Print sheets of the ID photo, given as file paths. Items are not clickable.
 */
public class PrintAdapter extends RecyclerView.Adapter<PrintAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<String> list = new ArrayList<>();

    public PrintAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_print, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideEngine.createGlideEngine().loadBgImage(mContent, list.get(position), holder.image_item);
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
