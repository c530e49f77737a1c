/*
 * Connects DaojiaOrderDetailActivity's view fields to the views in its layout and later releases
 * them. The constructor first lets the base binding do its part, then looks up each id in the
 * source view and assigns the typed view to the matching activity field. unbind works in the
 * reverse order: it clears those fields and calls the base unbind last.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class DaojiaOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on unbind to mark this
   * binding as cleared.
   */
  private DaojiaOrderDetailActivity target;

  @UiThread
  public DaojiaOrderDetailActivity_ViewBinding(DaojiaOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tv_vendor_name, "field 'tvVendorName'", TextView.class);
    target.tvVendorNumber = Utils.findRequiredViewAsType(source, R.id.tv_vendor_number, "field 'tvVendorNumber'", TextView.class);
    target.tvBuyerAccount = Utils.findRequiredViewAsType(source, R.id.tv_buyer_account, "field 'tvBuyerAccount'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DaojiaOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.tvOrderAmount = null;
    target.tvSupplierName = null;
    target.tvVendorName = null;
    target.tvVendorNumber = null;
    target.tvBuyerAccount = null;
    target.llGoods = null;

    // The base is unbound after this class's own fields, mirroring the constructor, which bound
    // the base first.
    super.unbind();
  }
}
