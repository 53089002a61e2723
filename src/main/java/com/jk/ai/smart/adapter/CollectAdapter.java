/*
 * Shows collected items. Each row has a large cover loaded through GlideEngine.loadBgImage, a
 * collect icon that reflects is_collected, and a clickable main area. Tapping the icon flips the
 * bean's is_collected flag and reports the bean with its bind-time position through onCollect, but
 * does not redraw the row. Tapping the main area calls onMake. getLibraryBeans returns the same
 * list object that the adapter displays.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.CreateDetailBean;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    /**
     * Starts empty, so the count is 0 until setList is called.
     */
    private List<CreateDetailBean.DataBean> libraryBeans = new ArrayList<>();
    private onItemClick onItemClick;


    public CollectAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
    }


    public void setOnItemClick(CollectAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.file_library_item, parent, false));
    }

    public void setList(List<CreateDetailBean.DataBean> list) {
        this.libraryBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CreateDetailBean.DataBean bean = libraryBeans.get(position);
        // Only the value 1 counts as collected; any other value shows the not-selected icon.
        holder.image_library_collect.setImageDrawable(bean.getIs_collected()==1?
                mContent.getResources().getDrawable(R.mipmap.icon_collect_select):
                mContent.getResources().getDrawable(R.mipmap.icon_collect_not_select));
        //收藏页面的大图加载
        GlideEngine.createGlideEngine().loadBgImage(mContent,
                bean.getBig_cover()
                , holder.image_library_main, holder.layout_collect, holder.image_to_make);

        // A new listener on each bind carries the bean and position of the row as it is bound now.
        ContentOnClickListener listener = new ContentOnClickListener();
        holder.image_library_collect.setOnClickListener(listener);
        listener.setContentData(bean, position);
        holder.image_library_collect.setTag(listener);
        // The main area hands the bean to onMake; nothing here changes its state.
        holder.layout_main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick!=null){
                    onItemClick.onMake(bean);
                }
            }
        });
    }


    /**
     * Returns the stored list itself, so changes made by a caller show up after the adapter is
     * notified.
     */
    public List<CreateDetailBean.DataBean> getLibraryBeans() {
        return libraryBeans;
    }

    @Override
    public int getItemCount() {
        return libraryBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_library_main;
        private ImageView image_library_collect;
        private ImageView image_to_make;
        private ViewGroup layout_main_click;
        private ViewGroup layout_collect;


        public ViewHolder(View view) {
            super(view);
            image_library_main = view.findViewById(R.id.image_library_main);
            image_library_collect = view.findViewById(R.id.image_library_collect);
            image_to_make = view.findViewById(R.id.image_to_make);
            layout_main_click = view.findViewById(R.id.layout_main_click);
            layout_collect = view.findViewById(R.id.layout_collect);

        }
    }

    private class ContentOnClickListener implements View.OnClickListener {
        private CreateDetailBean.DataBean bean = null;
        /**
         * Holds the position from this row's last bind and passes it unchanged to onCollect.
         */
        private int position = 0;

        public void setContentData(CreateDetailBean.DataBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (bean != null) {
                // 0 becomes 1, and any other value (for example 1 or 2) becomes 0.
                bean.setIs_collected(bean.getIs_collected()==0?1:0);
                // No notify happens here, so the icon changes only when the row is bound again.
                if (onItemClick!=null){
                    onItemClick.onCollect(bean, position);
                }
            }
        }
    }

    /**
     * onCollect fires after is_collected has already been flipped on the bean; onMake receives the
     * bean unchanged.
     */
    public interface onItemClick {

        void onCollect(CreateDetailBean.DataBean dataBean, int position);

        /**
         * 制作
         */
        void onMake(CreateDetailBean.DataBean dataBean);
    }
}
