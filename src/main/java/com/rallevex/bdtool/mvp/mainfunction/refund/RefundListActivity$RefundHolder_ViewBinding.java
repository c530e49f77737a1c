/*
 * Binds and releases the four views of a refund list row: the constructor finds each one by id in
 * the source view and stores it on the holder, and unbind sets them back to null.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.TagBgView;

public class RefundListActivity$RefundHolder_ViewBinding implements Unbinder {
  private RefundListActivity.RefundHolder target;

  @UiThread
  public RefundListActivity$RefundHolder_ViewBinding(RefundListActivity.RefundHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the row layout
    // must contain all four ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewTag = Utils.findRequiredViewAsType(source, R.id.view_tag, "field 'viewTag'", TagBgView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListActivity.RefundHolder target = this.target;
    // A second call fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.viewTag = null;
    target.tvRefundReason = null;
    target.tvApplyTime = null;
  }
}
