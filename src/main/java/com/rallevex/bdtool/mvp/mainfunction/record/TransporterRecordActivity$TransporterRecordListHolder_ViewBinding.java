/*
 * Attaches the four text views of one transporter record row to a TransporterRecordListHolder and
 * detaches them on unbind. The holder's update writes into all four views, so it relies on this
 * binding having run for its row.
 */
package com.rallevex.bdtool.mvp.mainfunction.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TransporterRecordActivity$TransporterRecordListHolder_ViewBinding implements Unbinder {
  private TransporterRecordActivity.TransporterRecordListHolder target;

  @UiThread
  public TransporterRecordActivity$TransporterRecordListHolder_ViewBinding(
      TransporterRecordActivity.TransporterRecordListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a different view type, so the row
    // layout and the holder's fields must stay in step.
    target.tvRecordTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_record_time_desc, "field 'tvRecordTimeDesc'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvRecordReasonDesc = Utils.findRequiredViewAsType(source, R.id.tv_record_reason_desc, "field 'tvRecordReasonDesc'", TextView.class);
    target.tvRecordReason = Utils.findRequiredViewAsType(source, R.id.tv_record_reason, "field 'tvRecordReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransporterRecordActivity.TransporterRecordListHolder target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled so the holder no longer holds on to the row's views.
    target.tvRecordTimeDesc = null;
    target.tvRecordTime = null;
    target.tvRecordReasonDesc = null;
    target.tvRecordReason = null;
  }
}
