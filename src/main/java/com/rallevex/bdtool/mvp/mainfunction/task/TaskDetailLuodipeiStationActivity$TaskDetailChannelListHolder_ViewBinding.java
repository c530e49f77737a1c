/*
 * Binds the views of one station row holder: the constructor looks up each required child of the
 * row view by id and assigns it to the holder's fields, and unbind sets the same fields back to
 * null. Unbind can run once per binding, because a second call finds no target and throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class TaskDetailLuodipeiStationActivity$TaskDetailChannelListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private TaskDetailLuodipeiStationActivity.TaskDetailChannelListHolder target;

  /**
   * Every lookup is required, so an id that is missing from source, or a view of another type,
   * makes findRequiredViewAsType fail, and the quoted field name appears in its message.
   */
  @UiThread
  public TaskDetailLuodipeiStationActivity$TaskDetailChannelListHolder_ViewBinding(
      TaskDetailLuodipeiStationActivity.TaskDetailChannelListHolder target, View source) {
    this.target = target;

    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tvStationAddress, "field 'tvStationAddress'", TextView.class);
    target.tvStationDistance = Utils.findRequiredViewAsType(source, R.id.tvStationDistance, "field 'tvStationDistance'", TextView.class);
    target.tvStationHeadName = Utils.findRequiredViewAsType(source, R.id.tvStationHeadName, "field 'tvStationHeadName'", TextView.class);
    target.tvStationId = Utils.findRequiredViewAsType(source, R.id.tvStationId, "field 'tvStationId'", TextView.class);
    target.tvStationPhone = Utils.findRequiredViewAsType(source, R.id.tvStationPhone, "field 'tvStationPhone'", TextView.class);
    target.llReferenceInfo = Utils.findRequiredViewAsType(source, R.id.ll_referenceInfo, "field 'llReferenceInfo'", LinearLayout.class);
    target.tvReferenceInfo = Utils.findRequiredViewAsType(source, R.id.tvReferenceInfo, "field 'tvReferenceInfo'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TextView.class);
    target.tvVisitStatus = Utils.findRequiredViewAsType(source, R.id.tvVisitStatus, "field 'tvVisitStatus'", TextView.class);
    target.tvVisitMethod = Utils.findRequiredViewAsType(source, R.id.tvVisitMethod, "field 'tvVisitMethod'", TextView.class);
    target.llInfoPerson = Utils.findRequiredViewAsType(source, R.id.llInfoPerson, "field 'llInfoPerson'", LinearLayout.class);
    target.llVisitStatusBg = Utils.findRequiredViewAsType(source, R.id.llVisitStatusBg, "field 'llVisitStatusBg'", LinearLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailLuodipeiStationActivity.TaskDetailChannelListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding keeps no reference to
    // the holder after this call.
    this.target = null;

    // Nulls exactly the fields the constructor assigned; a field bound there needs a matching line
    // here.
    target.tvStationName = null;
    target.tvStationAddress = null;
    target.tvStationDistance = null;
    target.tvStationHeadName = null;
    target.tvStationId = null;
    target.tvStationPhone = null;
    target.llReferenceInfo = null;
    target.tvReferenceInfo = null;
    target.tvCall = null;
    target.tvVisit = null;
    target.tvVisitStatus = null;
    target.tvVisitMethod = null;
    target.llInfoPerson = null;
    target.llVisitStatusBg = null;
    target.tagFlowLayout = null;
  }
}
