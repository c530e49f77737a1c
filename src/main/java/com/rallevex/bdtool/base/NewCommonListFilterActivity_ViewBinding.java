/*
 * Butter Knife binding for NewCommonListFilterActivity that looks up the count text, count row,
 * filter bar and bottom layout on top of the fields bound by the list activity's binding.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.filter.FilterSortViewGroup;

public class NewCommonListFilterActivity_ViewBinding extends CommonListActivity_ViewBinding {
  private NewCommonListFilterActivity target;

  @UiThread
  public NewCommonListFilterActivity_ViewBinding(NewCommonListFilterActivity target,
      View source) {
    // Binding the parent first means the inherited list fields exist before this class's fields
    // are filled.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or has the wrong view type.
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
    target.llCountLayout = Utils.findRequiredViewAsType(source, R.id.ll_count_layout, "field 'llCountLayout'", LinearLayout.class);
    target.filterSortGroup = Utils.findRequiredViewAsType(source, R.id.filter_sort_group, "field 'filterSortGroup'", FilterSortViewGroup.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewCommonListFilterActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerCount = null;
    target.llCountLayout = null;
    target.filterSortGroup = null;
    target.llBottomLayout = null;

    // Own fields are cleared before the parent releases its fields.
    super.unbind();
  }
}
