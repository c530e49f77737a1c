/*
 * Connects the follow-up row holder's view fields to views in the inflated row layout, and clears
 * them again on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StrokeTextView;

public class FollowUpRecordHolder_ViewBinding implements Unbinder {
  private FollowUpRecordHolder target;

  @UiThread
  public FollowUpRecordHolder_ViewBinding(FollowUpRecordHolder target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", StrokeTextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.followUpPersonTv = Utils.findRequiredViewAsType(source, R.id.followUpPersonTv, "field 'followUpPersonTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpRecordHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.dateTv = null;
    target.statusTv = null;
    target.titleTv = null;
    target.followUpPersonTv = null;
    target.timeTv = null;
  }
}
