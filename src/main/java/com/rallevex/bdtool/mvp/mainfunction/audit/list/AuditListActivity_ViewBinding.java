/*
 * Binds AuditListActivity's views and click handlers on top of the base toolbar binding, and
 * unbind undoes both. The base constructor runs first and the base unbind runs last. The item list
 * and the map button are kept in fields so their listeners can be detached later.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.AuditFilterSortView;
import com.rallevex.bdtool.view.RefreshLayout;

public class AuditListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AuditListActivity target;

  private View listContentView;

  private View fabMapView;

  @UiThread
  public AuditListActivity_ViewBinding(final AuditListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The list is both a bound field and the source of item clicks. Each click is passed to
    // onItemClick with the same four arguments.
    view = Utils.findRequiredView(source, R.id.list_content, "field 'contentLstv' and method 'onItemClick'");
    target.contentLstv = Utils.castView(view, R.id.list_content, "field 'contentLstv'", ListView.class);
    listContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.filterSortView = Utils.findRequiredViewAsType(source, R.id.filter_sort_view, "field 'filterSortView'", AuditFilterSortView.class);
    view = Utils.findRequiredView(source, R.id.fab_map, "method 'onClickFabMap'");
    fabMapView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap opens the map screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabMap();
      }
    });
  }

  @Override
  public void unbind() {
    AuditListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentLstv = null;
    target.loadingView = null;
    target.filterSortView = null;

    ((AdapterView<?>) listContentView).setOnItemClickListener(null);
    listContentView = null;
    fabMapView.setOnClickListener(null);
    fabMapView = null;

    super.unbind();
  }
}
