/*
 * Connects each view field of a TaskDetailChannelListHolder to the view with the matching id
 * inside one list row, and disconnects them again. The constructor fills every field from the
 * row's view tree, and unbind sets the same fields back to null. The two lists must stay in step,
 * so a field added to the holder needs a line in both. Calling unbind a second time throws instead
 * of doing nothing.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TaskDetailChannelActivity$TaskDetailChannelListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TaskDetailChannelActivity.TaskDetailChannelListHolder target;

  @UiThread
  public TaskDetailChannelActivity$TaskDetailChannelListHolder_ViewBinding(
      TaskDetailChannelActivity.TaskDetailChannelListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class. A layout change that drops or retypes one of these views therefore fails
    // here, at bind time, rather than later as a null or cast error. The quoted string names the
    // field in that error message.
    target.tvSetAccount = Utils.findRequiredViewAsType(source, R.id.tvSetAccount, "field 'tvSetAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvRegTime = Utils.findRequiredViewAsType(source, R.id.tvRegTime, "field 'tvRegTime'", TextView.class);
    target.tvCommerceId = Utils.findRequiredViewAsType(source, R.id.tvCommerceId, "field 'tvCommerceId'", TextView.class);
    target.tvCommerceAccount = Utils.findRequiredViewAsType(source, R.id.tvCommerceAccount, "field 'tvCommerceAccount'", TextView.class);
    target.tvClientId = Utils.findRequiredViewAsType(source, R.id.tvClientId, "field 'tvClientId'", TextView.class);
    target.tvClientBD = Utils.findRequiredViewAsType(source, R.id.tvClientBD, "field 'tvClientBD'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tvClientName, "field 'tvClientName'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvDispatchCoupon = Utils.findRequiredViewAsType(source, R.id.tvDispatchCoupon, "field 'tvDispatchCoupon'", TextView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TextView.class);
    target.llInfoSupplier = Utils.findRequiredViewAsType(source, R.id.llInfoSupplier, "field 'llInfoSupplier'", LinearLayout.class);
    target.llInfoPerson = Utils.findRequiredViewAsType(source, R.id.llInfoPerson, "field 'llInfoPerson'", LinearLayout.class);
    // The field name and the view id differ here: gridLayout is bound to R.id.recycle_view, so
    // renaming either one means editing this line and its twin in unbind.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'gridLayout'", RecyclerView.class);
    target.tvPersonAddressDistance = Utils.findRequiredViewAsType(source, R.id.tvPersonAddressDistance, "field 'tvPersonAddressDistance'", TextView.class);
    target.tvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tvAddressDistance, "field 'tvAddressDistance'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.tvPersonAddress, "field 'tvPersonAddress'", TextView.class);
    target.tvPersonTime = Utils.findRequiredViewAsType(source, R.id.tvPersonTime, "field 'tvPersonTime'", TextView.class);
    target.tvPersonId = Utils.findRequiredViewAsType(source, R.id.tvPersonId, "field 'tvPersonId'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tvPersonPhone, "field 'tvPersonPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailChannelActivity.TaskDetailChannelListHolder target = this.target;
    // The target is copied to a local and the field is cleared before any view is nulled, so a
    // second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder object outlive its row views without keeping them
    // reachable.
    target.tvSetAccount = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvRegTime = null;
    target.tvCommerceId = null;
    target.tvCommerceAccount = null;
    target.tvClientId = null;
    target.tvClientBD = null;
    target.tvClientName = null;
    target.tvCall = null;
    target.tvDispatchCoupon = null;
    target.tvVisit = null;
    target.llInfoSupplier = null;
    target.llInfoPerson = null;
    target.gridLayout = null;
    target.tvPersonAddressDistance = null;
    target.tvAddressDistance = null;
    target.tvPersonName = null;
    target.tvPersonAddress = null;
    target.tvPersonTime = null;
    target.tvPersonId = null;
    target.tvPersonPhone = null;
  }
}
