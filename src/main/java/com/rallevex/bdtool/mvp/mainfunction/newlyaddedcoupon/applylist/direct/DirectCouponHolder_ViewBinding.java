/*
 * Connects DirectCouponHolder's seven TextView fields to views inside the row's root view, and
 * later releases them. The constructor looks up each id under source with Butter Knife's
 * findRequiredViewAsType, which fails with an exception naming the field if the view is missing or
 * has the wrong type. unbind nulls every field and can run only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.direct;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DirectCouponHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Its null value marks that the bindings have already been
   * cleared.
   */
  private DirectCouponHolder target;

  /**
   * All seven fields are assigned here, so update can use them without null checks once this
   * constructor has finished.
   */
  @UiThread
  public DirectCouponHolder_ViewBinding(DirectCouponHolder target, View source) {
    this.target = target;

    target.tvVisitTimeMd = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_md, "field 'tvVisitTimeMd'", TextView.class);
    target.tvCouponSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_supplier_name, "field 'tvCouponSupplierName'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.tvCouponSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_coupon_supplier_id, "field 'tvCouponSupplierId'", TextView.class);
    target.tvCouponListDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_list_detail, "field 'tvCouponListDetail'", TextView.class);
    target.tvCouponPlatformType = Utils.findRequiredViewAsType(source, R.id.tvCouponPlatformType, "field 'tvCouponPlatformType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectCouponHolder target = this.target;
    // A second unbind call throws instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisitTimeMd = null;
    target.tvCouponSupplierName = null;
    target.tvCouponStatus = null;
    target.tvCouponSupplierId = null;
    target.tvCouponListDetail = null;
    target.tvCouponPlatformType = null;
    target.tvTotalAmount = null;
  }
}
