/*
 * Connects RechargeCouponHolder's seven TextView fields and its reject reason LinearLayout to
 * views inside the row's root view, and later releases them. Each lookup goes through Butter
 * Knife's findRequiredViewAsType, which throws with the field name if the id is missing or the
 * view has the wrong type. unbind clears every field and may be called only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RechargeCouponHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is what makes a repeated unbind detectable.
   */
  private RechargeCouponHolder target;

  /**
   * All eight fields are assigned before update can run, so the holder uses them without null
   * checks.
   */
  @UiThread
  public RechargeCouponHolder_ViewBinding(RechargeCouponHolder target, View source) {
    this.target = target;

    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.applyTimeTv, "field 'applyTimeTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.activityNameTv, "field 'activityNameTv'", TextView.class);
    target.activityTimeTv = Utils.findRequiredViewAsType(source, R.id.activityTimeTv, "field 'activityTimeTv'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.deductionBudgetTv = Utils.findRequiredViewAsType(source, R.id.deductionBudgetTv, "field 'deductionBudgetTv'", TextView.class);
    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdrawTv, "field 'withdrawTv'", TextView.class);
    // This one is looked up as a LinearLayout because the holder toggles the whole reason row, not
    // just its text.
    target.rejectedReasonLl = Utils.findRequiredViewAsType(source, R.id.rejectedReasonLl, "field 'rejectedReasonLl'", LinearLayout.class);
    target.rejectedReasonTv = Utils.findRequiredViewAsType(source, R.id.rejectedReasonTv, "field 'rejectedReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCouponHolder target = this.target;
    // Clearing twice is an error, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyTimeTv = null;
    target.activityNameTv = null;
    target.activityTimeTv = null;
    target.tvCouponStatus = null;
    target.deductionBudgetTv = null;
    target.withdrawTv = null;
    target.rejectedReasonLl = null;
    target.rejectedReasonTv = null;
  }
}
