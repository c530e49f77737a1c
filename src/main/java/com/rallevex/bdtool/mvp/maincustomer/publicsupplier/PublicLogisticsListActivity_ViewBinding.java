/*
 * Binds the activity's annotated view fields, and its item-click handler on the list, to views in
 * the inflated layout. The constructor finds each required view by id, casts it to the field type
 * and stores it in the target. It also forwards item clicks on the list to onItemClick. unbind
 * undoes this once, clearing the fields and the listener.
 */
package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;

public class PublicLogisticsListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PublicLogisticsListActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View listContentView;

  @UiThread
  public PublicLogisticsListActivity_ViewBinding(final PublicLogisticsListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A required view whose id is missing from the layout throws, with a message that names the
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    View view;
    // The list is looked up once and serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.list_content, "field 'contentLstv' and method 'onItemClick'");
    target.contentLstv = Utils.castView(view, R.id.list_content, "field 'contentLstv'", ListView.class);
    listContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.topFilterSortViewV2 = Utils.findRequiredViewAsType(source, R.id.top_filter_sort_view, "field 'topFilterSortViewV2'", FilterSortViewV2.class);
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTv'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicLogisticsListActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds a reference to the activity.
    this.target = null;

    target.refreshLayout = null;
    target.contentLstv = null;
    target.topFilterSortViewV2 = null;
    target.loadingView = null;
    target.loadingTv = null;
    target.emptyView = null;

    ((AdapterView<?>) listContentView).setOnItemClickListener(null);
    listContentView = null;

    super.unbind();
  }
}
