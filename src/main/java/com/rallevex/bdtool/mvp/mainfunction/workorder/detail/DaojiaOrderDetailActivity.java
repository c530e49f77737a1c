/*
 * Shows a read-only detail screen for one order. A caller builds the launch Intent with newIntent,
 * and onCreate reads the id back into orderId. loadDetail then requests the detail asynchronously.
 * When the callback reports business success, the response content is converted to
 * DaojiaOrderDetail. showDetail writes its fields into the bound TextViews and appends one
 * inflated row per SKU into llGoods.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.DaojiaOrderDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

/**
 * The view fields are assigned by id from DaojiaOrderDetailActivity_ViewBinding in this package,
 * so they keep package visibility and must match the types used there.
 */
public class DaojiaOrderDetailActivity extends BaseToolbarActivity {
  @BindView(R.id.tv_order_id)
  TextView tvOrderId;
  @BindView(R.id.tv_order_status)
  TextView tvOrderStatus;
  @BindView(R.id.tv_order_amount)
  TextView tvOrderAmount;
  @BindView(R.id.tv_supplier_name)
  TextView tvSupplierName;
  @BindView(R.id.tv_vendor_name)
  TextView tvVendorName;
  @BindView(R.id.tv_vendor_number)
  TextView tvVendorNumber;
  @BindView(R.id.tv_buyer_account)
  TextView tvBuyerAccount;
  @BindView(R.id.ll_goods)
  LinearLayout llGoods;
  private long orderId;

  /**
   * The extra key "orderId" must match the key read in onCreate; with a mismatch, getLong returns
   * its default of 0.
   */
  public static Intent newIntent(Activity activity, long orderId) {
    Intent intent = new Intent(activity, DaojiaOrderDetailActivity.class);
    intent.putExtra("orderId", orderId);
    return intent;
  }

  private void loadDetail() {
    // The request runs asynchronously, and only the success path is overridden here; any other
    // outcome is left to BdCallback.
    BdApi.getRestClientV1().getDaojiaWorkOrderDetail(orderId).enqueue(new BdCallback(this) {
      @Override protected void onBusinessSuccess(ResponseBody responseBody) {
        DaojiaOrderDetail detail = responseBody.getContentAs(DaojiaOrderDetail.class);
        showDetail(detail);
      }
    });
  }

  private void showDetail(DaojiaOrderDetail detail) {
    tvOrderId.setText(String.valueOf(detail.getOrderId()));
    tvOrderStatus.setText(detail.getOrderStatusDesc());
    tvOrderAmount.setText(String.valueOf(detail.getOrderMoney()));
    tvSupplierName.setText(String.valueOf(detail.getVenderName()));
    tvVendorName.setText(detail.getDeliveryVender());
    tvVendorNumber.setText(detail.getDeliveryNo());
    tvBuyerAccount.setText(detail.getBuyerPin());
    // llGoods is not cleared first, so each call appends rows after any existing children; an
    // empty SKU list adds none.
    for (DaojiaOrderDetail.Sku goods : detail.getSkuList()) {
      // Inflating with a null parent returns the layout's root view, which is cast to TextView, so
      // subview_goods_info must have a TextView as its root.
      TextView tvGoods = (TextView) View.inflate(this, R.layout.subview_goods_info, null);
      tvGoods.setText(goods.getSkuStr());
      llGoods.addView(tvGoods);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntentExtras();
    // Must be set before loadDetail, which sends this id.
    orderId = bundle.getLong("orderId");
    setTitle(R.string.daojia_order_detail);
    loadDetail();
  }

  @Override protected int contentView() {
    return R.layout.activity_daojia_order_detail;
  }
}
