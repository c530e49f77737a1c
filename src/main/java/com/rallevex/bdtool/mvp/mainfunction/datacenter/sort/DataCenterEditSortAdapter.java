/*
 * Shows the sort items as a vertical list of labels, one row per DataCenterSort, with the text
 * taken from each item's string resource id. The adapter keeps the caller's list itself.
 * getSortItems returns that same list, so the touch callback can reorder it and the activity can
 * read the final order.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DataCenterSort;

import java.util.List;

public class DataCenterEditSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DataCenterSort> sortItems;

    public DataCenterEditSortAdapter(Context context, @NonNull List<DataCenterSort> sortItems) {
        this.context = context;
        this.sortItems = sortItems;
    }

    public List<DataCenterSort> getSortItems() {
        return sortItems;
    }

    @Override
    public int getItemCount() {
        return sortItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every row is a MyHolder, since onCreateViewHolder builds nothing else, so the cast
        // always holds.
        MyHolder holder = (MyHolder) viewHolder;
        holder.typeText.setText(sortItems.get(position).getTypeNameResId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_data_center_edit_sort, null);
        return new MyHolder(view);
    }

    private static class MyHolder extends RecyclerView.ViewHolder {

        private TextView typeText;

        MyHolder(View itemView) {
            super(itemView);

            // Looked up once here, so binding a row does not search the view tree again.
            typeText = itemView.findViewById(R.id.tv_type);
        }
    }
}
