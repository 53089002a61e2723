/*
 * Shows a grid of background pictures, each with a collect icon, over a list of plain objects that
 * must each be a CreateDetailBean.DataBean. A full bind loads the cover, draws the icon from
 * is_collected and wires both clicks to the onItemClick listener. A bind with any payload flips
 * is_collected and redraws only the icon. The collect state changes only when the caller notifies
 * with a payload, so until then the icon keeps showing the old state.
 */
package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.bean.CreateDetailBean;
import com.jess.baselibrary.utils.ScreenUtils;
import com.jk.ai.smart.R;
import com.jk.ai.smart.view.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of backgrounds (CreateDetailBean.DataBean entries) with a collect icon. The picture reports
 * onMake; the icon reports onCollect with the current is_collected, which the caller sends to the
 * server. Once the server accepts, the caller notifies the item with payload 1, which flips
 * is_collected and redraws the icon only.
 */
public class JFileLibraryAdapter extends RecyclerView.Adapter<JFileLibraryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContent;
    /**
     * Elements are cast to CreateDetailBean.DataBean when bound, so an element of any other type
     * throws ClassCastException.
     */
    private List<Object> list = new ArrayList<>();
    private onItemClick onItemClick;
    /** Picture height in pixels. */
    private int height;

    public JFileLibraryAdapter(Context context) {
        this(context, 0);
    }

    /**
     * A height of 0 or less means the default 210 dp.
     */
    public JFileLibraryAdapter(Context context, int height) {
        mInflater = LayoutInflater.from(context);
        this.mContent = context;
        // Computed once here, so every picture in the grid gets the same height.
        this.height = height > 0 ? height : ScreenUtils.dip2px(context, 210);
    }

    public void setOnItemClick(JFileLibraryAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Keeps the caller's list itself; the caller fills it page by page.
     */
    public void setList(List<Object> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_j_file_library, parent, false));
        // Set once per holder rather than per bind, since the height does not change after
        // construction.
        holder.image_library_main.getLayoutParams().height = height;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; any payload, whatever its value, counts as one
        // collect flip.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        CreateDetailBean.DataBean bean = (CreateDetailBean.DataBean) list.get(position);
        // 1 becomes 0 and every other value becomes 1; for example 0 turns into 1 and the icon
        // shows icon_collect_select. The flip happens once per bind call, however many payloads
        // the list holds.
        bean.setIs_collected(bean.getIs_collected() == 1 ? 0 : 1);
        showCollect(holder, bean);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CreateDetailBean.DataBean bean = (CreateDetailBean.DataBean) list.get(position);
        GlideEngine.createGlideEngine().loadBgImage(mContent, bean.getBig_cover(), holder.image_library_main);
        showCollect(holder, bean);
        holder.image_library_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Read at click time so it matches the item's current place; RecyclerView
                    // gives NO_POSITION (-1) while the item is being removed or before layout.
                    onItemClick.onCollect(bean, holder.getAdapterPosition());
                }
            }
        });
        holder.layout_main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onMake(bean);
                }
            }
        });
    }

    private void showCollect(ViewHolder holder, CreateDetailBean.DataBean bean) {
        // Only the value 1 counts as collected; any other value shows the unselected icon.
        holder.image_library_collect.setImageResource(bean.getIs_collected() == 1 ?
                R.mipmap.icon_collect_select : R.mipmap.icon_collect_not_select);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_library_main, image_library_collect;
        private ViewGroup layout_main_click;

        public ViewHolder(View view) {
            super(view);
            image_library_main = view.findViewById(R.id.image_library_main);
            image_library_collect = view.findViewById(R.id.image_library_collect);
            layout_main_click = view.findViewById(R.id.layout_main_click);
        }
    }

    public interface onItemClick {
        /** 收藏或取消收藏 */
        void onCollect(CreateDetailBean.DataBean bean, int position);

        /** 去制作 */
        void onMake(CreateDetailBean.DataBean bean);
    }
}
