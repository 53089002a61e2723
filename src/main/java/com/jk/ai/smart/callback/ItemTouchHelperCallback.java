/*
 * Reorders RecyclerView rows by dragging through ItemTouchHelper and passes each stage to an
 * ItemTouchHelperAdapter: onItemSelect when a drag or swipe starts, onItemMove for each step and
 * onItemClear when the view settles. Long-press drag and swipe are both disabled, so a drag starts
 * only when code calls ItemTouchHelper.startDrag. The allowed directions follow the list's
 * LinearLayoutManager orientation.
 */
package com.jk.ai.smart.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.ai.smart.listener.longview.ItemTouchHelperAdapter;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter mAdapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Returning false stops ItemTouchHelper from starting drags on long press, which leaves
     * startDrag calls as the only way to start one.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = 0, swipeFlag = 0;
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager throws ClassCastException here.
        LinearLayoutManager manager                 = (LinearLayoutManager) recyclerView.getLayoutManager();
        int                 orientation             = manager.getOrientation();
        // A horizontal list drags left and right, and a vertical list drags up and down. Swipe
        // flags are still returned but have no effect because isItemViewSwipeEnabled is false.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            swipeFlag = ItemTouchHelper.DOWN;
            dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            swipeFlag = ItemTouchHelper.START | ItemTouchHelper.END;
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            swipeFlag = 0;
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took effect, so the adapter must actually
        // swap the items for positions to stay consistent.
        mAdapter.onItemMove(source, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // An idle state arrives with a null holder when an interaction ends, so only active states
        // reach the adapter.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the dragged view has settled and is the end-of-interaction partner to
        // onItemSelect.
        mAdapter.onItemClear(viewHolder);
        super.clearView(recyclerView, viewHolder);
    }

}
