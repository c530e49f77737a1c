/*
 * Connects CompanyListActivity's annotated fields and handlers to its layout, and clears them
 * again. The constructor looks up each required view in source, assigns it to the activity's
 * field, and installs listeners that forward list item clicks to onItemClick and add-company
 * clicks to addclick. unbind reverses this and then defers to the base toolbar binding.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;

public class CompanyListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CompanyListActivity target;

  /**
   * Kept so that unbind can remove the item click listener after the activity's field has been
   * cleared.
   */
  private View contentListView;

  private View addCompanyView;

  @UiThread
  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // A single lookup serves both the contentLstv field and the onItemClick handler.
    view = Utils.findRequiredView(source, R.id.list_content, "field 'contentLstv' and method 'onItemClick'");
    target.contentLstv = Utils.castView(view, R.id.list_content, "field 'contentLstv'", ListView.class);
    contentListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.topFilterSortViewV2 = Utils.findRequiredViewAsType(source, R.id.top_filter_sort_view, "field 'topFilterSortViewV2'", FilterSortViewV2.class);
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTv'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_add_company, "method 'addclick'");
    addCompanyView = view;
    // The ButterKnife debouncing listener drops a rapid repeat click, so one tap opens the add
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyListActivity target = this.target;
    // A second unbind fails fast, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentLstv = null;
    target.topFilterSortViewV2 = null;
    target.loadingView = null;
    target.loadingTv = null;
    target.emptyView = null;

    ((AdapterView<?>) contentListView).setOnItemClickListener(null);
    contentListView = null;
    addCompanyView.setOnClickListener(null);
    addCompanyView = null;

    // Runs last, so the base class clears its own bindings after this subclass has finished.
    super.unbind();
  }
}
