/*
 * Adds a filter-and-sort panel and a count row to the list screen. After the list screen's
 * onCreate has built the list, it hooks the panel's filter button and item taps. Filter items go
 * straight to onFilterItem. Confirm and sort items go to their hooks, then reset paging to page 1
 * and close the panel.
 */
package com.rallevex.bdtool.base;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.FilterSortViewV2;

public abstract class CommonListFilterActivity extends CommonListActivity {
    @BindView(R.id.common_filter_view)
    public FilterSortViewV2 commonFilterView;

    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;

    @BindView(R.id.ll_count_layout)
    LinearLayout llCountLayout;

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setCountVisibility(int vis) {
        llCountLayout.setVisibility(vis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are attached after super.onCreate, so page 1 may already have been requested
        // before the panel responds.
        commonFilterView.setFilterClickListener(()->{onFilterButtonClicked();});
        commonFilterView.setItemClickListener(item->{handleFilterItem(item);});
    }

    private void onFilterButtonClicked() {
        onFilterClicked();
    }

    private void handleFilterItem(FilterSortViewV2.Item item) {
        // The three checks are independent; an item of any other type is ignored.
        if(item.getType() == FilterSortViewV2.ItemType.FILTER){
            onFilterItem(item);
        }
        if(item.getType() == FilterSortViewV2.ItemType.OK){
            onOkItem(item);
            // Paging returns to 1 only after the subclass hook returns, and no page is loaded
            // here.
            resetPage();
            commonFilterView.close();
        }
        if(item.getType() == FilterSortViewV2.ItemType.SORT){
            onSortItem(item);
            resetPage();
            commonFilterView.close();
        }
    }

    /**
     * 点击筛选
     */
    protected void onFilterClicked() {
    }

    /**
     * 点击过滤的选中项
     */
    protected abstract void onFilterItem(FilterSortViewV2.Item item);

    /**
     * 点击排序的选中项
     */
    protected abstract void onSortItem(FilterSortViewV2.Item item);

    /**
     * 点击确认按钮
     */
    protected abstract void onOkItem(FilterSortViewV2.Item item);

    /**
     * This layout must also hold every id the list screen binds.
     */
    @Override
    protected int contentView() {
        return R.layout.activity_common_filter_list;
    }
}
