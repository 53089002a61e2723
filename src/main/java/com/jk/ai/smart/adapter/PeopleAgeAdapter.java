package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.AgeShowBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice row of ages: each shows the user's photo (url) with the sex badge (drawable, none
 * for the original) and "原图" for code 0 or its age in years.
 */
public class PeopleAgeAdapter extends RecyclerView.Adapter<PeopleAgeAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    private List<AgeShowBean> list = new ArrayList<>();
    private onItemClick onItemClick;

    public PeopleAgeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }

    public void setList(List<AgeShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(PeopleAgeAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_people_age, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AgeShowBean bean = list.get(position);
        GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getUrl(), holder.image_item);
        if (bean.getDrawable() == 0) {
            holder.image_sex.setVisibility(View.GONE);
        } else {
            holder.image_sex.setImageResource(bean.getDrawable());
            holder.image_sex.setVisibility(View.VISIBLE);
        }
        holder.txt_title.setText(bean.getCode() == 0 ? "原图" : bean.getAge() + "岁");
        holder.layout_item.setBackground(bean.isSelct() ? mContent.getResources().getDrawable(R.drawable.cut_create_bg) : null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AgeShowBean item : list) {
                    item.setSelct(false);
                }
                bean.setSelct(true);
                notifyDataSetChanged();
                if (onItemClick != null) {
                    onItemClick.onClick(bean);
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
        private ImageView image_item, image_sex;
        private TextView txt_title;

        public ViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            image_item = view.findViewById(R.id.image_item);
            image_sex = view.findViewById(R.id.image_sex);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public interface onItemClick {
        void onClick(AgeShowBean ageShowBean);
    }
}
