/*
 * Lets an ItemTouchHelper drag rows of a ChannelAdapter in all four directions, but only rows the
 * adapter reports as subscribed. Each move is handed to the adapter's onItemMove. Swiping is off.
 * Because long press is disabled, a drag begins only when other code calls startDrag.
 */
package com.pelvera.shangwuyb.widget.subscribe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 订阅栏目的拖动排序：只拖动已订阅的栏目，拖动由 ChannelAdapter 的长按开始
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The RecyclerView must hold a ChannelAdapter, or this cast throws ClassCastException.
        ChannelAdapter adapter = (ChannelAdapter) recyclerView.getAdapter();
        int dragFlags = adapter.isSubscribed(viewHolder.getAdapterPosition())
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return ((ChannelAdapter) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * Never reached, because getMovementFlags gives every row swipe flags of 0.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
