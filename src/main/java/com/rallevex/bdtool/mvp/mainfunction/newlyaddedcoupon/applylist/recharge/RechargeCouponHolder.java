/*
 * Fills one list row with a recharge coupon application: approval date, activity title, status
 * badge, activity date range, budget deduction and withdrawal amount. The status is a display
 * string, and a string switch on it picks the badge color. It also decides whether the reject
 * reason row is shown. setStatus then shows that same string, so the badge text always equals the
 * status value.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.coupon.RechargeCouponItemBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.MessageFormat;

@ItemViewId(R.layout.item_recharge_coupon_view)
public class RechargeCouponHolder extends ModelAdapter.ViewHolder<RechargeCouponItemBean> {

  @BindView(R.id.applyTimeTv) TextView applyTimeTv;
  @BindView(R.id.activityNameTv) TextView activityNameTv;
  @BindView(R.id.activityTimeTv) TextView activityTimeTv;
  @BindView(R.id.tv_coupon_status) TextView tvCouponStatus;
  @BindView(R.id.deductionBudgetTv) TextView deductionBudgetTv;
  @BindView(R.id.withdrawTv) TextView withdrawTv;
  @BindView(R.id.rejectedReasonLl) LinearLayout rejectedReasonLl;
  @BindView(R.id.rejectedReasonTv) TextView rejectedReasonTv;

  @Override
  public void update(RechargeCouponItemBean model,
      ModelAdapter<RechargeCouponItemBean> adapter) {
    applyTimeTv.setText(model.getApprovalDate());
    activityNameTv.setText(model.getActivityTitle());
    // Hidden first so that only the two failure cases below make it visible again, and a reused
    // row never keeps an old reason.
    rejectedReasonLl.setVisibility(View.GONE);

    int titleColor;
    // The status must not be null, because a switch on a null String throws NullPointerException.
    switch (model.getStatusDesc()) {
      // A creation failure shows the reject text as it is. The rejected case below adds the
      // rejected_reason prefix in front of it.
      case "创建失败":
        titleColor = ContextCompat.getColor(adapter.getContext(), R.color.text_light_gray);
        rejectedReasonLl.setVisibility(View.VISIBLE);
        rejectedReasonTv.setText(model.getRejectDesc());
        break;
      case "待审批":
      case "等待创建":
        titleColor = ContextCompat.getColor(adapter.getContext(), R.color.c_6498fb);
        break;
      case "已驳回":
        titleColor = ContextCompat.getColor(adapter.getContext(), R.color.c_e64600);
        rejectedReasonLl.setVisibility(View.VISIBLE);
        rejectedReasonTv.setText(MessageFormat
            .format("{0}{1}", adapter.getContext().getString(R.string.rejected_reason), model.getRejectDesc()));
        break;
      case "生效中":
        titleColor = ContextCompat.getColor(adapter.getContext(), R.color.c_00cb83);
        break;
      case "未开始":
      case "已过期":
      case "已撤回":
        titleColor = ContextCompat.getColor(adapter.getContext(), R.color.text_light_gray);
        break;
      // Any status not listed here gets the same color as a pending approval.
      default:
        titleColor = ContextCompat.getColor(adapter.getContext(), R.color.c_6498fb);
        break;
    }
    setStatus(tvCouponStatus, model.getStatusDesc(), titleColor);
    // MessageFormat prints a null argument as "null" and formats Number arguments with locale
    // grouping; in a US-style locale, 1234 appears as 1,234.
    activityTimeTv.setText(MessageFormat
        .format("{0}{1} - {2}", adapter.getContext().getString(R.string.activity_time),
            model.getStartDate(),
            model.getEndDate()));
    // A null cost shows "--". Otherwise the value is joined to 元 as a string first, so for 12.5
    // the text is "12.5元" with no number formatting.
    deductionBudgetTv.setText(MessageFormat
        .format("{0}{1}", adapter.getContext().getString(R.string.budget_deduction),
            model.getAllCost() == null ? "--" : model.getAllCost() + "元"));
    withdrawTv.setText(MessageFormat
        .format("{0}{1}", adapter.getContext().getString(R.string.withdraw_deduction),
            model.getReturnCost()));
  }

  /**
   * Unlike the direct holder's version, this never changes visibility, because nothing in update
   * hides the status view.
   */
  private void setStatus(TextView tv, String content, @ColorInt int color) {
    tv.setText(content);
    tv.setTextColor(color);
    Utils.applyTextColorRounded(tv, 4f);
  }
}
