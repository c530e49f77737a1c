/*
 * Connects the order status row holder's two text fields to the views tv_name and tv_num in the
 * row layout, and clears both on unbind. The target is nulled first, so a repeated unbind throws
 * instead of silently clearing nothing.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class OrderFlowActivity$OrderFlowHolder_ViewBinding implements Unbinder {
  private OrderFlowActivity.OrderFlowHolder target;

  @UiThread
  public OrderFlowActivity$OrderFlowHolder_ViewBinding(OrderFlowActivity.OrderFlowHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Both lookups are required, so a row layout missing either id fails at bind time instead of
    // leaving a null field for update() to dereference.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFlowActivity.OrderFlowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
  }
}
