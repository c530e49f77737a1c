/*
 * Connects StaffTaskHolder's six view fields to the views of one list item and clears them on
 * unbind. It has no base binding, so it implements Unbinder directly. A second unbind throws
 * because target is already null.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class StaffTaskHolder_ViewBinding implements Unbinder {
  private StaffTaskHolder target;

  @UiThread
  public StaffTaskHolder_ViewBinding(StaffTaskHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the item view or the view
    // there has another type.
    target.tvTaskdetailSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_supplier_name, "field 'tvTaskdetailSupplierName'", TextView.class);
    target.tvTaskdetailFeedback = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_feedback, "field 'tvTaskdetailFeedback'", TextView.class);
    target.ivTaskdetailCall = Utils.findRequiredViewAsType(source, R.id.iv_taskdetail_call, "field 'ivTaskdetailCall'", ImageView.class);
    target.tvTaskdetailCommplete = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_commplete, "field 'tvTaskdetailCommplete'", TextView.class);
    target.tvTaskdetailClerkId = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_clerk_id, "field 'tvTaskdetailClerkId'", TextView.class);
    target.tvTaskdetailClerkName = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_clerk_name, "field 'tvTaskdetailClerkName'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this method, so that these six fields are
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffTaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskdetailSupplierName = null;
    target.tvTaskdetailFeedback = null;
    target.ivTaskdetailCall = null;
    target.tvTaskdetailCommplete = null;
    target.tvTaskdetailClerkId = null;
    target.tvTaskdetailClerkName = null;
  }
}
