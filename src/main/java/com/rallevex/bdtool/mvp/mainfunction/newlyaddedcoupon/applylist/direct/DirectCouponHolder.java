/*
 * Fills one list row with a single coupon application audit record taken from
 * CouponRecordListBean. update parses the audit time string and shows its month and day, then
 * writes the supplier name, the status badge, the supplier id, the total amount, the coupon detail
 * text and the platform type line. The status number chooses a label and color through setStatus.
 * Every view is written on each call, and the status and platform views are shown or hidden
 * explicitly, so nothing from a previously bound model stays visible.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.direct;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.ParseException;
import java.util.Date;

@ItemViewId(R.layout.item_added_coupon_view)
public class DirectCouponHolder extends ModelAdapter.ViewHolder<CouponRecordListBean.ApplicationAuditVOSBean> {

  @BindView(R.id.tv_visit_time_md) TextView tvVisitTimeMd;
  @BindView(R.id.tv_coupon_supplier_name) TextView tvCouponSupplierName;
  @BindView(R.id.tv_coupon_status) TextView tvCouponStatus;
  @BindView(R.id.tv_coupon_supplier_id) TextView tvCouponSupplierId;
  @BindView(R.id.tv_coupon_list_detail) TextView tvCouponListDetail;
  @BindView(R.id.tv_total_amount) TextView tvTotalAmount;
  @BindView(R.id.tvCouponPlatformType) TextView tvCouponPlatformType;

  @Override
  public void update(CouponRecordListBean.ApplicationAuditVOSBean model,
      ModelAdapter<CouponRecordListBean.ApplicationAuditVOSBean> adapter) {
    // Starts at 0 so that a ParseException leaves a usable value: the stack trace is printed and
    // the label shows the month and day of epoch millisecond 0 in the formatter's time zone.
    long timeStamp = 0;
    try {
      Date date = DateFormatConstant.dateTimeChineseFormat.parse(model.getAuditTime());
      timeStamp = date.getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed and
    // formatted directly.
    tvVisitTimeMd.setText(DateFormatConstant.monthDayChineseFormat.format(timeStamp));
    tvCouponSupplierName.setText(model.getSupplierName());
    // Only statuses 0 to 3 set a label and color. Any other value hides the status view.
    switch (model.getAuditStatus()) {
      case 0:
        setStatus(tvCouponStatus, "待审批",
            ContextCompat.getColor(adapter.getContext(), R.color.c_6498fb));
        break;
      case 1:
        setStatus(tvCouponStatus, "审批中",
            ContextCompat.getColor(adapter.getContext(), R.color.c_blue_main));
        break;
      case 2:
        setStatus(tvCouponStatus, "已通过",
            ContextCompat.getColor(adapter.getContext(), R.color.c_00cb83));
        break;
      case 3:
        setStatus(tvCouponStatus, "已驳回",
            ContextCompat.getColor(adapter.getContext(), R.color.c_e64600));
        break;
      default:
        tvCouponStatus.setVisibility(View.GONE);
        break;
    }
    // The %d conversion needs getSupplierId to return an integral type; any other type throws
    // IllegalFormatConversionException here.
    tvCouponSupplierId
        .setText(String.format("%s%d", adapter.getContext().getString(R.string.merchant_id),
            model.getSupplierId()));
    // This is plain string concatenation, so a null total amount is shown as the text "null"
    // followed by 元.
    tvTotalAmount.setText(adapter.getContext().getString(R.string.added_total_amount)
        + model.getTotalAmount() + "元");
    tvCouponListDetail.setText(model.getCouponDetailString());

    String couponObjectType = model.getCouponObjectType();
    // A null or empty type both hide the line and clear its text, so a reused row cannot show an
    // earlier type.
    if (couponObjectType == null || couponObjectType.equals("")) {
      tvCouponPlatformType.setVisibility(View.GONE);
      tvCouponPlatformType.setText("");
    } else {
      tvCouponPlatformType.setVisibility(View.VISIBLE);
      tvCouponPlatformType.setText(String.format("%s%s",
          adapter.getContext().getString(R.string.added_coupon_platform_type),
          couponObjectType));
    }
  }

  /**
   * Forces the view to VISIBLE because the default branch of the status switch may have hidden
   * this same view on an earlier bind.
   */
  private void setStatus(TextView tv, String content, @ColorInt int color) {
    tv.setVisibility(View.VISIBLE);
    tv.setText(content);
    tv.setTextColor(color);
    Utils.applyTextColorRounded(tv, 4f);
  }
}
