/*
 * Binds the list fragment's list, refresh layout and loading view from its root view, and routes
 * row taps to the fragment's onItemClicked. The list view is kept so unbind can remove its item
 * listener after clearing the fragment's fields.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RefreshLayout;

public class AppealToApproveFragment_ViewBinding implements Unbinder {
  private AppealToApproveFragment target;

  private View viewList;

  @UiThread
  public AppealToApproveFragment_ViewBinding(final AppealToApproveFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, at bind time.
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'onItemClicked'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", ListView.class);
    viewList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClicked(parent, itemView, position, id);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealToApproveFragment target = this.target;
    // Unbinding twice throws; target is cleared first, so the second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listener is detached, so the listener is removed through
    // the stored viewList.
    target.list = null;
    target.refreshLayout = null;
    target.viewLoading = null;

    ((AdapterView<?>) viewList).setOnItemClickListener(null);
    viewList = null;
  }
}
