/*
 * Adds the filter panel, customer count text and count row to the list screen's bindings. They are
 * bound after the parent's views and cleared before the parent's in unbind.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.FilterSortViewV2;

public class CommonListFilterActivity_ViewBinding extends CommonListActivity_ViewBinding {
    /**
     * Separate from the parent's own target field, so each level detects its own second unbind.
     */
    private CommonListFilterActivity target4;

    @UiThread
    public CommonListFilterActivity_ViewBinding(CommonListFilterActivity target, View source) {
        super(target, source);
        this.target4 = target;

        // A missing id or wrong view type makes these lookups throw, so the layout returned by
        // contentView must contain them.
        target.commonFilterView = Utils.findRequiredViewAsType(source, R.id.common_filter_view, "field 'commonFilterView'", FilterSortViewV2.class);
        target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
        target.llCountLayout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'llCountLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonListFilterActivity target = this.target4;
        // A second unbind fails here, before the parent's check is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target4 = null;

        target.commonFilterView = null;
        target.tvCustomerCount = null;
        target.llCountLayout = null;

        super.unbind();
    }
}
