/*
 * Binds the refund reason row holder to its row view. The constructor finds the required TextView
 * with id tv_item and stores it as tvBusinessType, and unbind clears both that field and the
 * stored holder.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SelectRefundReasonActivity$ReasonHolder_ViewBinding implements Unbinder {
  private SelectRefundReasonActivity.ReasonHolder target;

  @UiThread
  public SelectRefundReasonActivity$ReasonHolder_ViewBinding(SelectRefundReasonActivity.ReasonHolder target,
      View source) {
    this.target = target;

    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvBusinessType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRefundReasonActivity.ReasonHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessType = null;
  }
}
