/*
 * Single method taking the ViewHolder that identifies the row to move.
 */
package com.jk.ai.smart.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项请求开始拖动（交给 ItemTouchHelper）。
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
