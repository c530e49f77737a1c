/*
 * Connects the six view fields of a merchant row holder to the views in that row and later clears
 * them. The constructor looks up each view by id under the given source view and stores it in the
 * holder. unbind drops the holder and nulls those same fields, and it can run only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TaskDetailActivity$TaskDetailSupplierListHolder_ViewBinding implements Unbinder {
  private TaskDetailActivity.TaskDetailSupplierListHolder target;

  /**
   * Must run on the UI thread. Each lookup is required and typed, so a missing id or a view of
   * another class fails here, with the quoted field name in the error, rather than later as a null
   * field.
   */
  @UiThread
  public TaskDetailActivity$TaskDetailSupplierListHolder_ViewBinding(
      TaskDetailActivity.TaskDetailSupplierListHolder target, View source) {
    this.target = target;

    target.tvTaskdetailSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_supplier_name, "field 'tvTaskdetailSupplierName'", TextView.class);
    target.ivTaskdetailSupplierCoupon = Utils.findRequiredViewAsType(source, R.id.iv_taskdetail_supplier_coupon, "field 'ivTaskdetailSupplierCoupon'", ImageView.class);
    target.ivTaskdetailCall = Utils.findRequiredViewAsType(source, R.id.iv_taskdetail_call, "field 'ivTaskdetailCall'", ImageView.class);
    target.tvTaskdetailCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_count_info, "field 'tvTaskdetailCountInfo'", TextView.class);
    target.llTasksupplierHolder = Utils.findRequiredViewAsType(source, R.id.ll_tasksupplier_holder, "field 'llTasksupplierHolder'", LinearLayout.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TextView.class);
  }

  /**
   * Reads and clears the stored holder first, so a second call finds null and throws. Overrides
   * must call through because of the CallSuper mark.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity.TaskDetailSupplierListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskdetailSupplierName = null;
    target.ivTaskdetailSupplierCoupon = null;
    target.ivTaskdetailCall = null;
    target.tvTaskdetailCountInfo = null;
    target.llTasksupplierHolder = null;
    target.tvVisit = null;
  }
}
