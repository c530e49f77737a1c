/*
 * Connects OrderDetailActivity's view fields to the views of its layout and wires the viewer-count
 * click, then undoes all of it in unbind. The constructor first lets the base toolbar binding do
 * its own lookups, then resolves each id under the source view and assigns it to the matching
 * field. unbind nulls those fields, removes the click listener and then calls the base unbind.
 * Between construction and unbind the activity's bound fields are non-null, since each lookup
 * either succeeds or throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from the activity field so unbind can still remove the click listener after
   * tvDadaCount has been set to null.
   */
  private View dadaCountView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base binding runs first, so toolbar views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has a different
    // type, so a layout change fails at once instead of surfacing later as a null.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.llSupplierName = Utils.findRequiredViewAsType(source, R.id.ll_supplier_name, "field 'llSupplierName'", LinearLayout.class);
    target.tvSupplierAddr = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr, "field 'tvSupplierAddr'", TextView.class);
    target.tvSupplierPhone = Utils.findRequiredViewAsType(source, R.id.tv_supplier_phone, "field 'tvSupplierPhone'", TextView.class);
    target.llSupplierPhone = Utils.findRequiredViewAsType(source, R.id.ll_supplier_phone, "field 'llSupplierPhone'", LinearLayout.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.llCustomerPhone = Utils.findRequiredViewAsType(source, R.id.ll_customer_phone, "field 'llCustomerPhone'", LinearLayout.class);
    target.tvTargetAddr = Utils.findRequiredViewAsType(source, R.id.tv_target_addr, "field 'tvTargetAddr'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // The divider is only needed as a plain View, so no cast is made.
    target.dividerCancelReason = Utils.findRequiredView(source, R.id.divider_cancel_reason, "field 'dividerCancelReason'");
    target.llCancelReason = Utils.findRequiredViewAsType(source, R.id.ll_cancel_reason, "field 'llCancelReason'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.tvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'tvOrderValue'", TextView.class);
    target.tvDeliverFee = Utils.findRequiredViewAsType(source, R.id.tv_deliver_fee, "field 'tvDeliverFee'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTransporterName = Utils.findRequiredViewAsType(source, R.id.tv_transporter_name, "field 'tvTransporterName'", TextView.class);
    target.llTransporterName = Utils.findRequiredViewAsType(source, R.id.ll_transporter_name, "field 'llTransporterName'", LinearLayout.class);
    target.tvTransporterPhone = Utils.findRequiredViewAsType(source, R.id.tv_transporter_phone, "field 'tvTransporterPhone'", TextView.class);
    target.llTransporterPhone = Utils.findRequiredViewAsType(source, R.id.ll_transporter_phone, "field 'llTransporterPhone'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once and then cast, rather
    // than looked up twice.
    View view = Utils.findRequiredView(source, R.id.tv_dada_count, "field 'tvDadaCount' and method 'clickDadaCount'");
    target.tvDadaCount = Utils.castView(view, R.id.tv_dada_count, "field 'tvDadaCount'", TextView.class);
    dadaCountView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap opens the viewer list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDadaCount();
      }
    });
    target.tvOrderPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_publish_time, "field 'tvOrderPublishTime'", TextView.class);
    target.tvOrderAcceptTime = Utils.findRequiredViewAsType(source, R.id.tv_order_accept_time, "field 'tvOrderAcceptTime'", TextView.class);
    target.tvOrderPickupTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pickup_time, "field 'tvOrderPickupTime'", TextView.class);
    target.tvOrderDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_time, "field 'tvOrderDeliveryTime'", TextView.class);
    target.tvOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'tvOrderCancelTime'", TextView.class);
    target.getTvDeliverTips = Utils.findRequiredViewAsType(source, R.id.tv_deliver_tips, "field 'getTvDeliverTips'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplierName = null;
    target.llSupplierName = null;
    target.tvSupplierAddr = null;
    target.tvSupplierPhone = null;
    target.llSupplierPhone = null;
    target.tvCustomerPhone = null;
    target.llCustomerPhone = null;
    target.tvTargetAddr = null;
    target.tvOrderStatus = null;
    target.dividerCancelReason = null;
    target.llCancelReason = null;
    target.tvCancelReason = null;
    target.tvOrderValue = null;
    target.tvDeliverFee = null;
    target.tvOrderType = null;
    target.tvOrderId = null;
    target.tvTransporterName = null;
    target.llTransporterName = null;
    target.tvTransporterPhone = null;
    target.llTransporterPhone = null;
    target.tvDadaCount = null;
    target.tvOrderPublishTime = null;
    target.tvOrderAcceptTime = null;
    target.tvOrderPickupTime = null;
    target.tvOrderDeliveryTime = null;
    target.tvOrderCancelTime = null;
    target.getTvDeliverTips = null;

    // The anonymous listener captures the activity, so it is removed to stop the view from keeping
    // the activity reachable.
    dadaCountView.setOnClickListener(null);
    dadaCountView = null;

    // The base unbind comes last, after this class has released its own fields.
    super.unbind();
  }
}
