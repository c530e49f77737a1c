/*
 * Handles drag-to-reorder on the edit list. Only vertical drags are allowed, each move swaps
 * entries in the adapter's own list, and the dragged row is lifted while it moves. The activity
 * later reads that same list to rank the tags.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.sort;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.entity.DataCenterSort;

import java.util.Collections;
import java.util.List;

public class SortItemTouchCallback extends ItemTouchHelper.Callback {

    private DataCenterEditSortAdapter adapter;

    public SortItemTouchCallback(@NonNull DataCenterEditSortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();

        // The helper calls onMove as the row crosses each neighbour, so swapping adjacent entries
        // acts as a move: dragging A down one row in A, B, C gives B, A, C.
        Collections.swap(adapter.getSortItems(), from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        List<DataCenterSort> items = adapter.getSortItems();
        int p = viewHolder.getAdapterPosition();
        items.remove(p);
        adapter.notifyItemRemoved(p);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe direction is enabled for any row.
        int slideFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
        return makeMovementFlags(slideFlags, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Raised to 10 while dragged so the row draws over its neighbours; clearView sets it
            // back to 0 on release.
            ViewCompat.setTranslationZ(viewHolder.itemView, 10);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ViewCompat.setTranslationZ(viewHolder.itemView, 0);
    }

}
