/*
 * Shows the detail of one order. onCreate reads the order id, builds an OrderDetailPresenter,
 * which hands itself back through setPresenter, and asks it to load; the presenter then calls
 * showOrderDetail with the parsed order, or close on failure. showOrderDetail fills the time,
 * supplier, customer, status, price and transporter sections and attaches click listeners that
 * open call dialogs or other detail screens. Tapping the viewer count opens
 * HaveSeenOrderDadaListActivity for the same order id.
 */
package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.OrderDetail;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Toasts;

public class OrderDetailActivity extends BaseToolbarActivity implements OrderDetailContract.View {

  @BindView(R.id.tv_supplier_name) TextView tvSupplierName;
  @BindView(R.id.ll_supplier_name) LinearLayout llSupplierName;
  @BindView(R.id.tv_supplier_addr) TextView tvSupplierAddr;
  @BindView(R.id.tv_supplier_phone) TextView tvSupplierPhone;
  @BindView(R.id.ll_supplier_phone) LinearLayout llSupplierPhone;
  @BindView(R.id.tv_customer_phone) TextView tvCustomerPhone;
  @BindView(R.id.ll_customer_phone) LinearLayout llCustomerPhone;
  @BindView(R.id.tv_target_addr) TextView tvTargetAddr;
  @BindView(R.id.tv_order_status) TextView tvOrderStatus;
  @BindView(R.id.divider_cancel_reason) View dividerCancelReason;
  @BindView(R.id.ll_cancel_reason) LinearLayout llCancelReason;
  @BindView(R.id.tv_cancel_reason) TextView tvCancelReason;
  @BindView(R.id.tv_order_value) TextView tvOrderValue;
  @BindView(R.id.tv_deliver_fee) TextView tvDeliverFee;
  @BindView(R.id.tv_order_type) TextView tvOrderType;
  @BindView(R.id.tv_order_id) TextView tvOrderId;
  @BindView(R.id.tv_transporter_name) TextView tvTransporterName;
  @BindView(R.id.ll_transporter_name) LinearLayout llTransporterName;
  @BindView(R.id.tv_transporter_phone) TextView tvTransporterPhone;
  @BindView(R.id.ll_transporter_phone) LinearLayout llTransporterPhone;
  @BindView(R.id.tv_dada_count) TextView tvDadaCount;
  @BindView(R.id.tv_order_publish_time) TextView tvOrderPublishTime;
  @BindView(R.id.tv_order_accept_time) TextView tvOrderAcceptTime;
  @BindView(R.id.tv_order_pickup_time) TextView tvOrderPickupTime;
  @BindView(R.id.tv_order_delivery_time) TextView tvOrderDeliveryTime;
  @BindView(R.id.tv_order_cancel_time) TextView tvOrderCancelTime;
  /**
   * Holds the tips view despite its getter-like name; the binding class assigns it under exactly
   * this name.
   */
  @BindView(R.id.tv_deliver_tips) TextView getTvDeliverTips;

  private OrderDetailContract.Presenter presenter;

  public static Intent createIntent(Context context, long orderId) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    // onCreate reads the id back under this same key, so the two keys must stay equal.
    intent.putExtra("extra_order_id", orderId);
    return intent;
  }

  /**
   * Set once in onCreate and reused when the viewer count is tapped.
   */
  private long orderId;

  @Override protected int contentView() {
    return R.layout.activity_order_detail;
  }

  /**
   * Called by the presenter when the request or the business result fails, so the screen closes
   * instead of staying empty.
   */
  @Override public void close() {
    finish();
  }

  @Override public void setPresenter(@NonNull OrderDetailContract.Presenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Reached through the binding's debounced listener; once showOrderDetail disables the count view
   * for zero viewers, taps no longer reach here.
   */
  @OnClick(R.id.tv_dada_count) void clickDadaCount() {
    startActivity(HaveSeenOrderDadaListActivity.createIntent(this, orderId));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("订单详情");
    orderId = getIntentExtras().getLong("extra_order_id");
    // Kept only for its side effect: the constructor calls setPresenter, which fills the presenter
    // field that the next line needs.
    new OrderDetailPresenter(this, this, orderId);
    presenter.loadOrderDetail();
  }

  @Override public void showOrderDetail(OrderDetail orderDetail) {
    tvOrderPublishTime.setText(orderDetail.getCreateTime());
    tvOrderAcceptTime.setText(orderDetail.getReceiveOrderTime());
    tvOrderPickupTime.setText(orderDetail.getReceiveProductTime());
    tvOrderDeliveryTime.setText(orderDetail.getFinishedTime());
    tvOrderCancelTime.setText(orderDetail.getCancelTime());

    //供应商信息
    tvSupplierName.setText(orderDetail.getSupplierName());
    tvSupplierAddr.setText(orderDetail.getSupplierAddress());
    tvSupplierPhone.setText(R.string.supplier_phone);
    // The row shows a fixed label resource; the actual number is read from orderDetail only when
    // the row is tapped.
    llSupplierPhone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogUtils.showBdCallDialog(OrderDetailActivity.this, orderDetail.getSupplierPhone());
      }
    });
    llSupplierName.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Supplier type 4 gets a warning toast and no navigation.
        if (orderDetail.getSupplierType() == 4) {
          Toasts.shortToastWarn("公海商户，不能查看详情");
          return;
        }
        Intent intent =
            new Intent(getString(R.string.broadcast_finish_supplier_detail));
        // The local broadcast goes out before the new detail screen starts and before this one
        // finishes.
        LocalBroadcastManager.getInstance(OrderDetailActivity.this).sendBroadcast(intent);
        // Supplier type 2 is passed on as 1 and every other type unchanged, so type 2 and type 1
        // open the same kind of detail; for example, type 3 stays 3.
        startActivity(CustomerDetailActivity.createIntent(OrderDetailActivity.this,
            1,
            orderDetail.getSupplierType() == 2 ? 1 : orderDetail.getSupplierType(), 0L,
            orderDetail.getSupplierId(), 0));
        finish();
      }
    });

    //客户信息         终点：商品送到哪里？
    tvTargetAddr.setText(orderDetail.getTargetAddress());
    tvCustomerPhone.setText(R.string.customer_phone);
    llCustomerPhone.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogUtils.showBdCallDialog(OrderDetailActivity.this, orderDetail.getCustomerPhone());
      }
    });

    // Tags 1 to 5 and 7 to 10 have labels; tag 6 or any other value leaves the status text as it
    // was.
    switch (orderDetail.getOrderStatusTag()) {
      case 1:
        tvOrderStatus.setText("待接单");
        break;
      case 2:
        tvOrderStatus.setText("待取货");
        break;
      case 3:
        tvOrderStatus.setText("配送中");
        break;
      case 4:
        tvOrderStatus.setText("已完成");
        break;
      case 5:
        tvOrderStatus.setText("已取消");
        break;
      case 7:
        tvOrderStatus.setText("已过期");
        break;
      case 8:
        tvOrderStatus.setText("已指派");
        break;
      case 9:
        tvOrderStatus.setText("返还中");
        break;
      case 10:
        tvOrderStatus.setText("已返还");
        break;
    }

    //取消原因
    if (!TextUtils.isEmpty(orderDetail.getCancelReason())) {
      llCancelReason.setVisibility(View.VISIBLE);
      dividerCancelReason.setVisibility(View.VISIBLE);
      tvCancelReason.setText(orderDetail.getCancelReason());
    }

    //订单信息
    tvOrderValue.setText(String.valueOf(orderDetail.getOrderValue()));
    tvDeliverFee.setText(String.valueOf(orderDetail.getDeliverFee()));
    getTvDeliverTips.setText(String.valueOf(orderDetail.getTips()));
    tvOrderType.setText(String.valueOf(orderDetail.getOrderTypeName()));
    tvOrderId.setText(String.valueOf(orderDetail.getOrderId()));

    //达达信息
    if (!TextUtils.isEmpty(orderDetail.getTransporterName())) {
      tvTransporterName.setText(orderDetail.getTransporterName());
      // The listener sits on the name text itself, not on llTransporterName; like the supplier
      // row, it broadcasts, opens the transporter's detail and finishes this screen.
      tvTransporterName.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(getString(R.string.broadcast_finish_transporter_detail));
          LocalBroadcastManager.getInstance(OrderDetailActivity.this).sendBroadcast(intent);
          OrderDetailActivity.this.startActivity(
              CustomerDetailActivity.createTransporterIntent(OrderDetailActivity.this, Long.valueOf(0L),
                  Long.valueOf(orderDetail.getTransporterId()), 3, null));
          finish();
        }
      });
    }
    // An empty phone or the value "0" counts as no transporter phone: the label is not set and the
    // row gets no listener.
    if (TextUtils.isEmpty(orderDetail.getTransporterPhone()) || "0".equals(
        orderDetail.getTransporterPhone())) {

    } else {
      tvTransporterPhone.setText(R.string.dada_phone);
      llTransporterPhone.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DialogUtils.showBdCallDialog(OrderDetailActivity.this, orderDetail.getTransporterPhone());
        }
      });
    }

    // The count is always shown with its suffix, e.g. 3 gives "3人"; a count of 0 or below also
    // disables the view, so it cannot open an empty list.
    String showCount = orderDetail.getShowCount() + "人";
    if (orderDetail.getShowCount() <= 0) {
      tvDadaCount.setEnabled(false);
    }
    tvDadaCount.setText(showCount);
  }
}
