/*
 * Connects PrivateCustomerMapActivity's view fields and click handlers to an inflated layout, then
 * takes them apart again. The constructor lets the base binding run first, looks up each view by
 * id in the source view and assigns it to the activity field of the expected type. Each clickable
 * view gets a debounced listener that forwards to the matching activity method. The clickable
 * views are also kept here, so that unbind can detach their listeners, clear every assigned field
 * and finally let the base binding clean up its own views.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity_ViewBinding;

public class PrivateCustomerMapActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that it
   * has already run.
   */
  private PrivateCustomerMapActivity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind can remove its listener; four
   * of them (center, goto route, more message, close message) have no matching activity field at
   * all.
   */
  private View supplierInfoView;

  private View haveOrdersView;

  private View noOrdersView;

  private View searchView;

  private View centerView;

  private View gotoRouteView;

  private View moreMsgView;

  private View closeMsgView;

  @UiThread
  public PrivateCustomerMapActivity_ViewBinding(PrivateCustomerMapActivity target, View source) {
    // The base binding runs first, so the inherited map views are bound before this subclass binds
    // its own.
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredView throws when the id is absent from the source layout, and the
    // quoted description is used in that error message.
    target.operateView = Utils.findRequiredView(source, R.id.ll_operate, "field 'operateView'");
    View view;
    // A single lookup serves both the typed activity field and the click listener, so the view is
    // searched for only once.
    view = Utils.findRequiredView(source, R.id.ll_supplier_info, "field 'supplierInfoLL' and method 'clickSupplierInfo'");
    target.supplierInfoLL = Utils.castView(view, R.id.ll_supplier_info, "field 'supplierInfoLL'", LinearLayout.class);
    supplierInfoView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the tap to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSupplierInfo();
      }
    });
    target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'supplierNameTv'", TextView.class);
    target.supplierTagIv = Utils.findRequiredViewAsType(source, R.id.iv_supplier_tag, "field 'supplierTagIv'", ImageView.class);
    target.supplierIdTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'supplierIdTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.supplierAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr, "field 'supplierAddrTv'", TextView.class);
    target.seeSettingsView = Utils.findRequiredView(source, R.id.ll_see_settings, "field 'seeSettingsView'");
    view = Utils.findRequiredView(source, R.id.ctv_have_orders, "field 'haveOrdersCtv' and method 'clickHaveOrders'");
    target.haveOrdersCtv = Utils.castView(view, R.id.ctv_have_orders, "field 'haveOrdersCtv'", CheckedTextView.class);
    haveOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHaveOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_no_orders, "field 'noOrdersCtv' and method 'clickNoOrders'");
    target.noOrdersCtv = Utils.castView(view, R.id.ctv_no_orders, "field 'noOrdersCtv'", CheckedTextView.class);
    noOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNoOrders();
      }
    });
    target.searchStripIv = Utils.findRequiredViewAsType(source, R.id.search_strip_iv, "field 'searchStripIv'", ImageView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'clickSearch'");
    target.searchTv = Utils.castView(view, R.id.tv_search, "field 'searchTv'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only handler here that passes the clicked view on to the activity method.
        target.clickSearch(v);
      }
    });
    target.searchHistoryLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_history_label, "field 'searchHistoryLabelTv'", TextView.class);
    target.searchHistoryLv = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'searchHistoryLv'", ListView.class);
    target.inputSearchEt = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'inputSearchEt'", EditText.class);
    target.historyEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_history_empty, "field 'historyEmptyTv'", TextView.class);
    // This view and the three after it are bound only for their click handlers, so nothing is
    // assigned on the activity for them.
    view = Utils.findRequiredView(source, R.id.iv_center, "method 'clickCenter'");
    centerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_route, "method 'clickGotoRoute'");
    gotoRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGotoRoute();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_msg, "method 'clickMoreMsg'");
    moreMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_msg, "method 'clickCloseMsg'");
    closeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCloseMsg();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateCustomerMapActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing these fields drops the activity's references to views of a layout that is no longer
    // used.
    target.operateView = null;
    target.supplierInfoLL = null;
    target.supplierNameTv = null;
    target.supplierTagIv = null;
    target.supplierIdTv = null;
    target.distanceTv = null;
    target.supplierAddrTv = null;
    target.seeSettingsView = null;
    target.haveOrdersCtv = null;
    target.noOrdersCtv = null;
    target.searchStripIv = null;
    target.searchLl = null;
    target.searchTv = null;
    target.searchHistoryLabelTv = null;
    target.searchHistoryLv = null;
    target.inputSearchEt = null;
    target.historyEmptyTv = null;

    // Detaching each listener stops the views from calling back into an activity that has been
    // unbound.
    supplierInfoView.setOnClickListener(null);
    supplierInfoView = null;
    haveOrdersView.setOnClickListener(null);
    haveOrdersView = null;
    noOrdersView.setOnClickListener(null);
    noOrdersView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    centerView.setOnClickListener(null);
    centerView = null;
    gotoRouteView.setOnClickListener(null);
    gotoRouteView = null;
    moreMsgView.setOnClickListener(null);
    moreMsgView = null;
    closeMsgView.setOnClickListener(null);
    closeMsgView = null;

    // The base cleanup runs last, in reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
