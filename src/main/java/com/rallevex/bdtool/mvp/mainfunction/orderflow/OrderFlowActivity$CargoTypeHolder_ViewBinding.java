/*
 * Binds the cargo type row holder's name text to the view with id tv_name in the row layout, and
 * clears that reference on unbind. A second unbind throws, because the first one sets the target
 * to null.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class OrderFlowActivity$CargoTypeHolder_ViewBinding implements Unbinder {
  private OrderFlowActivity.CargoTypeHolder target;

  @UiThread
  public OrderFlowActivity$CargoTypeHolder_ViewBinding(OrderFlowActivity.CargoTypeHolder target,
      View source) {
    this.target = target;

    // Butterknife throws here if the row layout lacks tv_name, so a layout change shows up as soon
    // as a row is bound.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFlowActivity.CargoTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
  }
}
