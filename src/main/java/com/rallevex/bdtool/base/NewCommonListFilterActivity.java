/*
 * Base list activity that adds a filter and sort bar, a count row and a bottom area to the shared
 * list screen. Taps on a sort title and resets of the filter are passed on to two abstract hooks
 * that subclasses implement.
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

public abstract class NewCommonListFilterActivity extends CommonListActivity {

    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;

    @BindView(R.id.ll_count_layout)
    LinearLayout llCountLayout;

    @BindView(R.id.filter_sort_group)
    public FilterSortViewGroup filterSortGroup;

    @BindView(R.id.ll_bottom_layout)
    public LinearLayout llBottomLayout;

    @Override
    protected int contentView() {
        return R.layout.activity_new_common_filter_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count row starts hidden; a subclass must call setCountLayoutVisibility with
        // View.VISIBLE to show it.
        setCountLayoutVisibility(View.GONE);

        //设置点击监听
        filterSortGroup.setOnFilterSortClickListener(new OnFilterSortClickListener() {
            @Override
            public void onTitleClick(FilterSortTitle title) {
                onSortTitleSelected(title);
            }

            @Override
            public void onReset() {
                // The page is reset before the subclass hook runs, so onFilterReset already sees
                // the reset page state.
                resetPage();
                onFilterReset();
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setCountLayoutVisibility(int visibility) {
        llCountLayout.setVisibility(visibility);
    }

    protected abstract void onSortTitleSelected(FilterSortTitle title);

    protected abstract void onFilterReset();
}
