package com.jk.ai.restoration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.restoration.bean.TopTitleBean;
import com.jk.ai.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of titles. It keeps its own copy of the titles; rows are not clickable.
 */
public class ScanTopTitleAdapter extends RecyclerView.Adapter<ScanTopTitleAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<TopTitleBean> list = new ArrayList<>();

    public ScanTopTitleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<TopTitleBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_scan_top_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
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
}
