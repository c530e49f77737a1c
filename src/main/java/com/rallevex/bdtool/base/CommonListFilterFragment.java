/*
 * Fragment version of the filtered list, with a filter-and-sort group above the list, a count row
 * hidden by default and a bottom layout. Once the list fragment's onViewCreated has built the
 * list, title taps go to onFilterTitleClicked. A reset from the group sets paging back to 1 and
 * calls onFilterChanged, leaving the subclass to load data.
 */
package com.rallevex.bdtool.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.filter.FilterSortTitle;
import com.rallevex.bdtool.view.filter.FilterSortViewGroup;
import com.rallevex.bdtool.view.filter.OnFilterSortClickListener;

public abstract class CommonListFilterFragment extends CommonListFragment {

    @BindView(R.id.filter_sort_group)
    public FilterSortViewGroup filterSortGroup;

    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;

    @BindView(R.id.ll_count_layout)
    LinearLayout llCountLayout;

    /**
     * Hides the llBottomLayout field of CommonListFragment; both bindings fill their own field
     * with the same view.
     */
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout llBottomLayout;

    public void setCountVisibility(int vis) {
        llCountLayout.setVisibility(vis);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The count row starts hidden; subclasses show it with setCountVisibility.
        setCountVisibility(View.GONE);

        filterSortGroup.setOnFilterSortClickListener(new OnFilterSortClickListener() {
            @Override
            public void onTitleClick(FilterSortTitle title) {
                onFilterTitleClicked(title);
            }

            @Override
            public void onReset() {
                // Paging is reset before onFilterChanged, so a load started there replaces the
                // rows rather than appending.
                resetPage();
                onFilterChanged();
            }
        });
    }

    /**
     * Final, so every subclass uses the one layout that holds all the ids the bindings require.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_new_common_filter_list;
    }


    /**
     * 标题点击
     */
    protected abstract void onFilterTitleClicked(FilterSortTitle title);

    /**
     * 筛选条件变化
     */
    protected abstract void onFilterChanged();

}
