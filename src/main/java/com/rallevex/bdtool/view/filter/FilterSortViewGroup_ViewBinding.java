/*
 * ButterKnife binding for FilterSortViewGroup. The constructor looks up seven views by id under
 * the given source view and writes them into the target's fields, and unbind writes null back into
 * the same fields. The binding is meant to be created and used on the UI thread, and unbind may
 * run only once.
 */
package com.rallevex.bdtool.view.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class FilterSortViewGroup_ViewBinding implements Unbinder {
  private FilterSortViewGroup target;

  @UiThread
  public FilterSortViewGroup_ViewBinding(FilterSortViewGroup target, View source) {
    this.target = target;

    target.sortViewItemLayout = Utils.findRequiredViewAsType(source, R.id.sort_view_item_layout, "field 'sortViewItemLayout'", LinearLayout.class);
    target.contentBg = Utils.findRequiredView(source, R.id.content_bg, "field 'contentBg'");
    target.sortViewItemLayoutParent = Utils.findRequiredViewAsType(source, R.id.sort_view_item_layout_parent, "field 'sortViewItemLayoutParent'", LinearLayout.class);
    target.allTitleLayout = Utils.findRequiredViewAsType(source, R.id.filter_sort_all_title_layout, "field 'allTitleLayout'", LinearLayout.class);
    target.filterSortReset = Utils.findRequiredViewAsType(source, R.id.filter_sort_reset, "field 'filterSortReset'", TextView.class);
    target.filterSortConfirm = Utils.findRequiredViewAsType(source, R.id.filter_sort_confirm, "field 'filterSortConfirm'", TextView.class);
    target.filterSortConfirmLayout = Utils.findRequiredViewAsType(source, R.id.filter_sort_confirm_layout, "field 'filterSortConfirmLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortViewGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.sortViewItemLayout = null;
    target.contentBg = null;
    target.sortViewItemLayoutParent = null;
    target.allTitleLayout = null;
    target.filterSortReset = null;
    target.filterSortConfirm = null;
    target.filterSortConfirmLayout = null;
  }
}
