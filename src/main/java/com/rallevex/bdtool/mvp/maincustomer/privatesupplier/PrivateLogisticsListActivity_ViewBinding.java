/*
 * Wires the views of the private logistics list screen onto PrivateLogisticsListActivity and
 * routes list item clicks to its onItemClick. The superclass binding handles the toolbar part
 * first; then this class binds its own seven fields and registers the click listener. unbind
 * reverses this: it nulls the fields, removes the listener from the list view it kept, and only
 * then lets the superclass clear its share.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;

public class PrivateLogisticsListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PrivateLogisticsListActivity target;

  /**
   * Kept apart from the activity field so the click listener can still be removed in unbind after
   * contentLstv has been nulled.
   */
  private View listContentView;

  @UiThread
  public PrivateLogisticsListActivity_ViewBinding(final PrivateLogisticsListActivity target,  View source) {
    // Must run before the local lookups so that the views of the base binding are bound as well.
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = (RefreshLayout)Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // Looked up once and used both as the field and as the click source, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.list_content, "field 'contentLstv' and method 'onItemClick'");
    target.contentLstv = (ListView)Utils.castView(view, R.id.list_content, "field 'contentLstv'", ListView.class);
    listContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes all four arguments through unchanged, so the activity sees the same position and
        // id that the ListView reported.
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.topFilterSortViewv2 = (FilterSortViewV2)Utils.findRequiredViewAsType(source, R.id.top_filter_sort_view, "field 'topFilterSortViewv2'", FilterSortViewV2.class);
    target.loadingView = Utils.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.loadingTv = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loadingTv'", TextView.class);
    target.emptyView = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    target.mapFab = (FloatingActionButton)Utils.findRequiredViewAsType(source, R.id.fab_map, "field 'mapFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PrivateLogisticsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentLstv = null;
    target.topFilterSortViewv2 = null;
    target.loadingView = null;
    target.loadingTv = null;
    target.emptyView = null;
    target.mapFab = null;

    ((AdapterView<?>) listContentView).setOnItemClickListener(null);
    listContentView = null;

    // Called last, so the base class clears its own fields only after this class has finished with
    // the list view.
    super.unbind();
  }
}
