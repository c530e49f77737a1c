/*
 * Connects a TimeAdjustmentListHolder to the views of its row layout and later detaches it. The
 * constructor looks up each view by id under the source view and assigns it to the holder's field.
 * unbind then clears all of those fields and may run only once per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StrokeTextView;

public class TimeAdjustmentListHolder_ViewBinding implements Unbinder {
  private TimeAdjustmentListHolder target;

  @UiThread
  public TimeAdjustmentListHolder_ViewBinding(TimeAdjustmentListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // missing or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.tvTimeAdjustmentApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_apply_time, "field 'tvTimeAdjustmentApplyTime'", TextView.class);
    target.stvTimeAdjustmentApplyStatus = Utils.findRequiredViewAsType(source, R.id.stv_item_adjustment_apply_status, "field 'stvTimeAdjustmentApplyStatus'", StrokeTextView.class);
    target.tvTimeAdjustmentShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_shop_name, "field 'tvTimeAdjustmentShopName'", TextView.class);
    target.tvTimeAdjustmentShopId = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_shop_id, "field 'tvTimeAdjustmentShopId'", TextView.class);
    target.tvTimeAdjustmentApplyHuman = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_apply_human, "field 'tvTimeAdjustmentApplyHuman'", TextView.class);
    target.tvTimeAdjustmentEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_effect_time, "field 'tvTimeAdjustmentEffectTime'", TextView.class);
    target.tvTimeAdjustmentOverTime = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_over_time, "field 'tvTimeAdjustmentOverTime'", TextView.class);
    target.tvTimeAdjustmentRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_refuse_reason, "field 'tvTimeAdjustmentRefuseReason'", TextView.class);
    target.stvTimeAdjustmentApply = Utils.findRequiredViewAsType(source, R.id.stv_item_adjustment_apply, "field 'stvTimeAdjustmentApply'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAdjustmentListHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent even if a later line fails.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvTimeAdjustmentApplyTime = null;
    target.stvTimeAdjustmentApplyStatus = null;
    target.tvTimeAdjustmentShopName = null;
    target.tvTimeAdjustmentShopId = null;
    target.tvTimeAdjustmentApplyHuman = null;
    target.tvTimeAdjustmentEffectTime = null;
    target.tvTimeAdjustmentOverTime = null;
    target.tvTimeAdjustmentRefuseReason = null;
    target.stvTimeAdjustmentApply = null;
  }
}
