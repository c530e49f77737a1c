/*
 * Binds the eleven text views of one coupon record row to its list view holder, and clears them on
 * unbind. The constructor looks up each view by id in the row's root view and stores it on the
 * holder. unbind nulls the same eleven fields and drops the holder reference, so a second call
 * throws instead of running silently. Nothing here attaches listeners: the row only shows data,
 * and clicks are handled by the list activity.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class CouponRecordListActivity$CouponRecordListHolder_ViewBinding implements Unbinder {
  /**
   * The row holder being bound; it is set to null once unbind has run.
   */
  private CouponRecordListActivity.CouponRecordListHolder holder;

  @UiThread
  public CouponRecordListActivity$CouponRecordListHolder_ViewBinding(CouponRecordListActivity.CouponRecordListHolder holder,
      View source) {
    this.holder = holder;
    
    // Each lookup is required, so a row layout without one of these ids, or with a view of another
    // type, fails with an exception naming the field.
    holder.tvFeedbackYear = Utils.findRequiredViewAsType(source, R.id.tv_feedback_year, "field 'tvFeedbackYear'", TextView.class);
    holder.tvVisitTimeMd = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_md, "field 'tvVisitTimeMd'", TextView.class);
    holder.tvVisitTimeHm = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_hm, "field 'tvVisitTimeHm'", TextView.class);
    holder.tvCouponSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_supplier_name, "field 'tvCouponSupplierName'", TextView.class);
    holder.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    holder.tvCouponSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_coupon_supplier_id, "field 'tvCouponSupplierId'", TextView.class);
    holder.tvCouponBudget = Utils.findRequiredViewAsType(source, R.id.tv_coupon_budget, "field 'tvCouponBudget'", TextView.class);
    holder.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    holder.tvCouponPerson = Utils.findRequiredViewAsType(source, R.id.tv_coupon_person, "field 'tvCouponPerson'", TextView.class);
    holder.tvCouponPlatformType = Utils.findRequiredViewAsType(source, R.id.tvCouponPlatformType, "field 'tvCouponPlatformType'", TextView.class);
    holder.tvCouponListDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_list_detail, "field 'tvCouponListDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecordListActivity.CouponRecordListHolder holder = this.holder;
    // Guards against double unbinding, which would otherwise pass without notice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // The order matches the constructor, so every field bound there is released here.
    holder.tvFeedbackYear = null;
    holder.tvVisitTimeMd = null;
    holder.tvVisitTimeHm = null;
    holder.tvCouponSupplierName = null;
    holder.tvCouponStatus = null;
    holder.tvCouponSupplierId = null;
    holder.tvCouponBudget = null;
    holder.tvCouponType = null;
    holder.tvCouponPerson = null;
    holder.tvCouponPlatformType = null;
    holder.tvCouponListDetail = null;
  }
}
