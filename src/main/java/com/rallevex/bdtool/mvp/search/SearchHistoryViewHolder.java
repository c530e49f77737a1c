/*
 * Shows one saved search keyword as a row of the history list, using the layout named by
 * ItemViewId and writing the string into its bound text view.
 */
package com.rallevex.bdtool.mvp.search;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_search_history_list)
public class SearchHistoryViewHolder extends ModelAdapter.ViewHolder<String> {
    @BindView(R.id.tv_search_history)
    TextView mSearchHistoryTv;

    @Override
    public void update(String data, ModelAdapter<String> adapter) {
        this.mSearchHistoryTv.setText(data);
    }
}
