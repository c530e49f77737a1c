/*
 * Binds the filter group, count text, count row and bottom layout after the list fragment's views,
 * and clears them before handing over to the parent's unbind.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.filter.FilterSortViewGroup;

public class CommonListFilterFragment_ViewBinding extends CommonListFragment_ViewBinding {
    private CommonListFilterFragment target5;

    @UiThread
    public CommonListFilterFragment_ViewBinding(CommonListFilterFragment target, View source) {
        super(target, source);
        this.target5 = target;

        target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
        target.llCountLayout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'llCountLayout'", LinearLayout.class);
        target.filterSortGroup = Utils.findRequiredViewAsType(source, R.id.filter_sort_group, "field 'filterSortGroup'", FilterSortViewGroup.class);
        // This sets the subclass's own llBottomLayout; the parent binding has already set the
        // inherited field of the same name to this view.
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonListFilterFragment target = this.target5;
        // A second unbind fails here, before the parent's check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target5 = null;

        target.tvCustomerCount = null;
        target.llCountLayout = null;
        target.filterSortGroup = null;
        target.llBottomLayout = null;

        // CommonListFragment_ViewBinding.unbind is marked CallSuper, so this call is required and
        // comes after this level's fields are cleared.
        super.unbind();
    }
}
