package com.jk.ai.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.baselibrary.utils.ScreenUtils;
import com.jess.picture.lib.entity.LocalMedia;
import com.jk.ai.smart.R;
import com.jk.ai.smart.listener.OnStartDragListener;
import com.jk.ai.smart.listener.longview.ItemTouchHelperAdapter;
import com.jk.ai.smart.view.GlideEngine;

import java.util.Collections;
import java.util.List;

/**
 * The pictures of the long image, in the order they are joined. In a vertical list each picture
 * fills the width, in a horizontal one the height. A long press starts a drag; dropping the
 * picture elsewhere reorders the list.
 */
public class JigSawLongItemAdapter extends ItemListAdapter<LocalMedia, ItemListAdapter.Holder>
        implements ItemTouchHelperAdapter {

    private OnStartDragListener mDragStartListener;
    /** Whether rows may be recycled; when not, every picture keeps its own view. */
    private boolean isRecycleAll;
    /** Whether the pictures are set apart by a gap. */
    private boolean isPadded;

    public JigSawLongItemAdapter(Context context, OnStartDragListener dragStartListener) {
        super(context, R.layout.item_jig_saw_long_item);
        this.mDragStartListener = dragStartListener;
    }

    /**
     * Keeps the caller's list itself, so dragging reorders it too.
     */
    public void setList(List<LocalMedia> list, boolean isRecycleAll, boolean isPadded) {
        this.list = list;
        this.isRecycleAll = isRecycleAll;
        this.isPadded = isPadded;
        notifyDataSetChanged();
    }

    @Override
    protected Holder newHolder(View view) {
        return new Holder(view);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = super.onCreateViewHolder(parent, viewType);
        View view = holder.itemView;
        boolean vertical = ((LinearLayoutManager) ((RecyclerView) parent).getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        int along = ViewGroup.LayoutParams.WRAP_CONTENT;
        int across = ViewGroup.LayoutParams.MATCH_PARENT;
        for (View v : new View[]{view, holder.image_item}) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = vertical ? across : along;
            params.height = vertical ? along : across;
        }
        int gap = isPadded ? ScreenUtils.dip2px(mContent, 2) : 0;
        view.setPadding(gap, gap, gap, gap);
        if (!isRecycleAll) {
            holder.setIsRecyclable(false);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        GlideEngine.createGlideEngine().loadBgImage(mContent, list.get(position).getPath(), holder.image_item);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mDragStartListener != null) {
                    mDragStartListener.onStartDrag(holder);
                }
                return true;
            }
        });
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(list, from, to);
        notifyItemMoved(from, to);
    }

    /** The dragged picture is shown faded until it is dropped. */
    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setAlpha(0.7f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setAlpha(1f);
    }
}
