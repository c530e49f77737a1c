/*
 * Binds a SelectedListHolder's label and flow container from a row view and clears them in unbind.
 * Both lookups are scoped to source. unbind may run only once, since it nulls target first.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class AddPointActivity$SelectedListHolder_ViewBinding implements Unbinder {
  private AddPointActivity.SelectedListHolder target;

  @UiThread
  public AddPointActivity$SelectedListHolder_ViewBinding(AddPointActivity.SelectedListHolder target,
      View source) {
    this.target = target;

    target.btAddpointItemLeftType = Utils.findRequiredViewAsType(source, R.id.bt_addpoint_item_left_type, "field 'btAddpointItemLeftType'", TextView.class);
    // A FlowLayout from a third-party layouts library is cast like any other view. The id in the
    // layout must be that class or a subclass.
    target.flSelectedPointLayout = Utils.findRequiredViewAsType(source, R.id.fl_selected_point_layout, "field 'flSelectedPointLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPointActivity.SelectedListHolder target = this.target;
    // This is reached only if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddpointItemLeftType = null;
    target.flSelectedPointLayout = null;
  }
}
