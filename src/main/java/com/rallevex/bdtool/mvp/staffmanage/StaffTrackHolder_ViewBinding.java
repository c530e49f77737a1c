/*
 * Wires the four text views of a StaffTrackHolder row to the holder's fields by id, and clears
 * them again in unbind, which throws if it is called a second time.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class StaffTrackHolder_ViewBinding implements Unbinder {
  private StaffTrackHolder holder;

  @UiThread
  public StaffTrackHolder_ViewBinding(StaffTrackHolder target, View source) {
    this.holder = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all four ids.
    target.tvTrackName = Utils.findRequiredViewAsType(source, R.id.tv_track_name, "field 'tvTrackName'", TextView.class);
    target.tvTrackInfo = Utils.findRequiredViewAsType(source, R.id.tv_track_info, "field 'tvTrackInfo'", TextView.class);
    target.tvTrackDistance = Utils.findRequiredViewAsType(source, R.id.tv_track_distance, "field 'tvTrackDistance'", TextView.class);
    target.tvTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_track_time, "field 'tvTrackTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffTrackHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes each binding instance single-use.
    this.holder = null;

    holder.tvTrackName = null;
    holder.tvTrackInfo = null;
    holder.tvTrackDistance = null;
    holder.tvTrackTime = null;
  }
}
