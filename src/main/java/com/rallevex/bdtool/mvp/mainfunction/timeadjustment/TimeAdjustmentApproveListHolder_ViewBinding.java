/*
 * Looks up the nine row views of the list holder when it is bound and sets them back to null on
 * unbind. Unlike the activity binding it has no base binding, so it implements Unbinder directly
 * and handles all of the holder's bound fields itself.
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

public class TimeAdjustmentApproveListHolder_ViewBinding implements Unbinder {
  private TimeAdjustmentApproveListHolder holder;

  /**
   * Each lookup throws if the row layout lacks the id or the view has another type, so the layout
   * and these fields must stay in step.
   */
  @UiThread
  public TimeAdjustmentApproveListHolder_ViewBinding(TimeAdjustmentApproveListHolder holder,
      View source) {
    this.holder = holder;

    holder.tvTimeAdjustmentApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_apply_time, "field 'tvTimeAdjustmentApplyTime'", TextView.class);
    holder.stvTimeAdjustmentApplyStatus = Utils.findRequiredViewAsType(source, R.id.stv_item_adjustment_apply_status, "field 'stvTimeAdjustmentApplyStatus'", StrokeTextView.class);
    holder.tvTimeAdjustmentShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_shop_name, "field 'tvTimeAdjustmentShopName'", TextView.class);
    holder.tvTimeAdjustmentShopId = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_shop_id, "field 'tvTimeAdjustmentShopId'", TextView.class);
    holder.tvTimeAdjustmentApplyHuman = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_apply_human, "field 'tvTimeAdjustmentApplyHuman'", TextView.class);
    holder.tvTimeAdjustmentEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_effect_time, "field 'tvTimeAdjustmentEffectTime'", TextView.class);
    holder.tvTimeAdjustmentOverTime = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_over_time, "field 'tvTimeAdjustmentOverTime'", TextView.class);
    holder.tvTimeAdjustmentRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_item_adjustment_refuse_reason, "field 'tvTimeAdjustmentRefuseReason'", TextView.class);
    holder.stvTimeAdjustmentApply = Utils.findRequiredViewAsType(source, R.id.stv_item_adjustment_apply, "field 'stvTimeAdjustmentApply'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAdjustmentApproveListHolder holder = this.holder;
    // Calling unbind twice throws here, since the first call cleared the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling the fields drops the holder's references to the row views once unbinding is done.
    holder.tvTimeAdjustmentApplyTime = null;
    holder.stvTimeAdjustmentApplyStatus = null;
    holder.tvTimeAdjustmentShopName = null;
    holder.tvTimeAdjustmentShopId = null;
    holder.tvTimeAdjustmentApplyHuman = null;
    holder.tvTimeAdjustmentEffectTime = null;
    holder.tvTimeAdjustmentOverTime = null;
    holder.tvTimeAdjustmentRefuseReason = null;
    holder.stvTimeAdjustmentApply = null;
  }
}
