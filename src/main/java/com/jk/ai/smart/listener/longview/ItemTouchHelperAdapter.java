/*
 * Callbacks receive ViewHolders rather than positions, so an implementation reads positions from
 * them when it reorders its data.
 */
package com.jk.ai.smart.listener.longview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可拖动排序的适配器：移动、选中与放下。
 */
public interface ItemTouchHelperAdapter {

    /** source 拖到 target 的位置，适配器自行调整数据顺序 */
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
