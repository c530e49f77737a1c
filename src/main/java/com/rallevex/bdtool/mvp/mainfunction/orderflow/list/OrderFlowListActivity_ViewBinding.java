/*
 * Binds the filter bar, list view, refresh layout and loading view of the order list screen on top
 * of the toolbar bindings, and nulls all four on unbind. The parent unbind runs last, after this
 * binding's target has been cleared.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow.list;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.OrderFlowFilterSortView;
import com.rallevex.bdtool.view.RefreshLayout;

public class OrderFlowListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrderFlowListActivity target;

  @UiThread
  public OrderFlowListActivity_ViewBinding(OrderFlowListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.filterSortView = Utils.findRequiredViewAsType(source, R.id.filter_sort_view, "field 'filterSortView'", OrderFlowFilterSortView.class);
    target.lvOrderFlowList = Utils.findRequiredViewAsType(source, R.id.lv_order_flow_list, "field 'lvOrderFlowList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The loading view is bound as a plain View, because the activity only toggles its visibility.
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    OrderFlowListActivity target = this.target;
    // Nulling the target before clearing the fields makes a second unbind throw instead of running
    // the parent unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterSortView = null;
    target.lvOrderFlowList = null;
    target.refreshLayout = null;
    target.loadingView = null;

    // The parent binding is cleared after this class's fields, so the toolbar views stay bound
    // until the end.
    super.unbind();
  }
}
