/*
 * Binds and releases the views of one confirmation-history row for RepeatHistoryHolder. The
 * constructor looks up each view by id inside the row's root view and stores it in the holder's
 * fields. unbind later clears those fields and detaches the holder, so the pair is meant to run as
 * one construction followed by at most one unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.repeatsupplier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RepeatHistoryActivity$RepeatHistoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RepeatHistoryActivity.RepeatHistoryHolder target;

  @UiThread
  public RepeatHistoryActivity$RepeatHistoryHolder_ViewBinding(
      RepeatHistoryActivity.RepeatHistoryHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view is not of
    // the given class, and the message names the field.
    target.tvRepeatSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_repeat_supplier_name, "field 'tvRepeatSupplierName'", TextView.class);
    target.tvRepeatSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_repeat_supplier_id, "field 'tvRepeatSupplierId'", TextView.class);
    target.tvRepeatConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_confirm_time, "field 'tvRepeatConfirmTime'", TextView.class);
    target.tvRepeatConfirmer = Utils.findRequiredViewAsType(source, R.id.tv_repeat_confirmer, "field 'tvRepeatConfirmer'", TextView.class);
    target.tvRepeatConfirmResult = Utils.findRequiredViewAsType(source, R.id.tv_repeat_confirm_result, "field 'tvRepeatConfirmResult'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tvRepeatTime, "field 'tvRepeatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatHistoryActivity.RepeatHistoryHolder target = this.target;
    // After the first unbind target is null, so a second call throws here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be garbage-collected even if the holder
    // object itself stays reachable.
    target.tvRepeatSupplierName = null;
    target.tvRepeatSupplierId = null;
    target.tvRepeatConfirmTime = null;
    target.tvRepeatConfirmer = null;
    target.tvRepeatConfirmResult = null;
    target.llReason = null;
    target.tvReason = null;
    target.tvRepeatTime = null;
  }
}
