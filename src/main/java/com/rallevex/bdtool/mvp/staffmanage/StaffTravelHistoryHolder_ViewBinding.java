/*
 * Attaches the seven text views of a StaffTravelHistoryHolder row to the holder's fields by id on
 * the UI thread, and detaches them in unbind. Each binding can be unbound once: unbind clears its
 * holder reference first, so a second call throws IllegalStateException.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class StaffTravelHistoryHolder_ViewBinding implements Unbinder {
  private StaffTravelHistoryHolder holder;

  @UiThread
  public StaffTravelHistoryHolder_ViewBinding(StaffTravelHistoryHolder target, View source) {
    this.holder = target;

    // A missing id or a wrong view type makes the lookup throw, naming the field from the quoted
    // string, so the row layout needs all seven ids.
    target.tvTravelName = Utils.findRequiredViewAsType(source, R.id.tv_travel_name, "field 'tvTravelName'", TextView.class);
    target.tvTravelStatus = Utils.findRequiredViewAsType(source, R.id.tv_travel_status, "field 'tvTravelStatus'", TextView.class);
    target.tvTravelApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_apply_time, "field 'tvTravelApplyTime'", TextView.class);
    target.tvTravelPosition = Utils.findRequiredViewAsType(source, R.id.tv_travel_position, "field 'tvTravelPosition'", TextView.class);
    target.tvTravelStart = Utils.findRequiredViewAsType(source, R.id.tv_travel_start, "field 'tvTravelStart'", TextView.class);
    target.tvTravelEnd = Utils.findRequiredViewAsType(source, R.id.tv_travel_end, "field 'tvTravelEnd'", TextView.class);
    target.tvTravelReason = Utils.findRequiredViewAsType(source, R.id.tv_travel_reason, "field 'tvTravelReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffTravelHistoryHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling these fields drops the holder's references to the row's views.
    holder.tvTravelName = null;
    holder.tvTravelStatus = null;
    holder.tvTravelApplyTime = null;
    holder.tvTravelPosition = null;
    holder.tvTravelStart = null;
    holder.tvTravelEnd = null;
    holder.tvTravelReason = null;
  }
}
