/*
 * Connects PrivateCustomerRouteActivity's route panel views to an inflated layout and its three
 * click handlers, and takes them apart again. After the base binding runs, each view is looked up
 * by id and assigned to its typed activity field. The walk tab, bus tab and close button get
 * debounced listeners that forward to clickWalk, clickBus and clickRouteInfo. unbind clears every
 * assigned field, detaches those listeners and then calls the base cleanup.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity_ViewBinding;

public class PrivateCustomerRouteActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PrivateCustomerRouteActivity target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View walkView;

  private View closeRouteInfoView;

  private View busView;

  @UiThread
  public PrivateCustomerRouteActivity_ViewBinding(PrivateCustomerRouteActivity target,
      View source) {
    // The base map bindings are made before the route panel views are bound.
    super(target, source);

    this.target = target;

    // Each required lookup throws, with the quoted field name, when the id is missing from the
    // layout.
    target.routeLl = Utils.findRequiredViewAsType(source, R.id.ll_route, "field 'routeLl'", LinearLayout.class);
    target.searchStripIv = Utils.findRequiredViewAsType(source, R.id.search_strip_iv, "field 'searchStripIv'", ImageView.class);
    target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'supplierNameTv'", TextView.class);
    target.walkRouteLl = Utils.findRequiredViewAsType(source, R.id.ll_walk_route, "field 'walkRouteLl'", LinearLayout.class);
    target.walkRouteTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_walk_route_time, "field 'walkRouteTimeTv'", TextView.class);
    target.walkRouteDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_walk_route_distance, "field 'walkRouteDistanceTv'", TextView.class);
    target.busRouteLl = Utils.findRequiredViewAsType(source, R.id.ll_bus_route, "field 'busRouteLl'", LinearLayout.class);
    target.busRouteTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_bus_route_time, "field 'busRouteTimeTv'", TextView.class);
    target.busRouteCostTv = Utils.findRequiredViewAsType(source, R.id.tv_bus_route_cost, "field 'busRouteCostTv'", TextView.class);
    target.busRouteWalkDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_bus_route_walk_distance, "field 'busRouteWalkDistanceTv'", TextView.class);
    target.busRouteNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bus_route_name, "field 'busRouteNameTv'", TextView.class);
    target.routeSelectLl = Utils.findRequiredViewAsType(source, R.id.ll_route_select, "field 'routeSelectLl'", LinearLayout.class);
    View view;
    // The walk and bus tabs are both assigned to activity fields and wired for clicks, because the
    // activity toggles their selected state.
    view = Utils.findRequiredView(source, R.id.tv_walk, "field 'walkTv' and method 'clickWalk'");
    target.walkTv = Utils.castView(view, R.id.tv_walk, "field 'walkTv'", TextView.class);
    walkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus, "field 'busTv' and method 'clickBus'");
    target.busTv = Utils.castView(view, R.id.tv_bus, "field 'busTv'", TextView.class);
    busView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBus();
      }
    });
    // The close button has a click handler only, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_close_route_info, "method 'clickRouteInfo'");
    closeRouteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRouteInfo();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateCustomerRouteActivity target = this.target;
    // A repeated unbind fails fast instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.routeLl = null;
    target.searchStripIv = null;
    target.supplierNameTv = null;
    target.walkRouteLl = null;
    target.walkRouteTimeTv = null;
    target.walkRouteDistanceTv = null;
    target.busRouteLl = null;
    target.busRouteTimeTv = null;
    target.busRouteCostTv = null;
    target.busRouteWalkDistanceTv = null;
    target.busRouteNameTv = null;
    target.routeSelectLl = null;
    target.walkTv = null;
    target.busTv = null;

    // Removing the listeners stops the tabs and the close button from calling methods on the
    // unbound activity.
    walkView.setOnClickListener(null);
    walkView = null;
    busView.setOnClickListener(null);
    busView = null;
    closeRouteInfoView.setOnClickListener(null);
    closeRouteInfoView = null;

    // Base cleanup comes last, in reverse of the constructor's order.
    super.unbind();
  }
}
