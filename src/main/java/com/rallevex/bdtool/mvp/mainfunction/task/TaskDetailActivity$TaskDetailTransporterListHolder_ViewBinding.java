/*
 * Connects the sixteen view fields of a rider row holder to the views inside one row, and clears
 * them when the row is released. The constructor resolves each field by its resource id from the
 * source view and writes it straight into the holder's package-visible fields. unbind undoes every
 * assignment in the same order. Both lists must stay in step with the holder's annotated fields
 * and with the row layout: a view added to one but not the other is either never set or never
 * cleared.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TaskDetailActivity$TaskDetailTransporterListHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set in the constructor and nulled by unbind, which uses that
   * null to detect a repeated call.
   */
  private TaskDetailActivity.TaskDetailTransporterListHolder target;

  /**
   * Runs on the UI thread against a row view that must contain all sixteen ids. Each lookup is
   * required and typed, so binding fails at once if an id is absent or the view is not the stated
   * class, and the quoted field name identifies which one. The call icon and row container are
   * checked as ImageView and LinearLayout rather than TextView.
   */
  @UiThread
  public TaskDetailActivity$TaskDetailTransporterListHolder_ViewBinding(
      TaskDetailActivity.TaskDetailTransporterListHolder target, View source) {
    this.target = target;

    target.tvTaskdetailTransporterName = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_name, "field 'tvTaskdetailTransporterName'", TextView.class);
    target.tvTaskdetailTransporterType = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_type, "field 'tvTaskdetailTransporterType'", TextView.class);
    target.ivTaskdetailCall = Utils.findRequiredViewAsType(source, R.id.iv_taskdetail_call, "field 'ivTaskdetailCall'", ImageView.class);
    target.tvTaskdetailTransporterVisitCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_count_info, "field 'tvTaskdetailTransporterVisitCountInfo'", TextView.class);
    target.tvTaskdetailTransporterVisitConnections = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_connections, "field 'tvTaskdetailTransporterVisitConnections'", TextView.class);
    target.tvTaskdetailTransporterVisitLastmouthCnt = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_lastmouth_cnt, "field 'tvTaskdetailTransporterVisitLastmouthCnt'", TextView.class);
    target.tvTaskdetailTransporterVisitAllCnt = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_all_cnt, "field 'tvTaskdetailTransporterVisitAllCnt'", TextView.class);
    target.tvTaskdetailTransporterVisitLastOrder = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_last_order, "field 'tvTaskdetailTransporterVisitLastOrder'", TextView.class);
    target.tvTaskdetailTransporterVisitVerifyPass = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_verify_pass, "field 'tvTaskdetailTransporterVisitVerifyPass'", TextView.class);
    target.tvTaskdetailTransporterVisitActive = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_active, "field 'tvTaskdetailTransporterVisitActive'", TextView.class);
    target.tvTaskdetailTransporterVisitRegister = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_transporter_visit_register, "field 'tvTaskdetailTransporterVisitRegister'", TextView.class);
    target.llTasksupplierHolder = Utils.findRequiredViewAsType(source, R.id.ll_tasksupplier_holder, "field 'llTasksupplierHolder'", LinearLayout.class);
    target.tvTaskDetailFeedback = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_feedback, "field 'tvTaskDetailFeedback'", TextView.class);
    target.tvRecentVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_recent_visit_time, "field 'tvRecentVisitTime'", TextView.class);
    target.tvRecentResult = Utils.findRequiredViewAsType(source, R.id.tv_recent_result, "field 'tvRecentResult'", TextView.class);
    target.tvRecentVisitSevenTimes = Utils.findRequiredViewAsType(source, R.id.tv_recent_visit_seven_times, "field 'tvRecentVisitSevenTimes'", TextView.class);
  }

  /**
   * Takes the holder out of this binding before clearing its views, so a second unbind throws
   * IllegalStateException instead of running again. Overrides must call through because of the
   * CallSuper mark. After it returns, the holder's view fields are null and must not be touched
   * until the row is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity.TaskDetailTransporterListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskdetailTransporterName = null;
    target.tvTaskdetailTransporterType = null;
    target.ivTaskdetailCall = null;
    target.tvTaskdetailTransporterVisitCountInfo = null;
    target.tvTaskdetailTransporterVisitConnections = null;
    target.tvTaskdetailTransporterVisitLastmouthCnt = null;
    target.tvTaskdetailTransporterVisitAllCnt = null;
    target.tvTaskdetailTransporterVisitLastOrder = null;
    target.tvTaskdetailTransporterVisitVerifyPass = null;
    target.tvTaskdetailTransporterVisitActive = null;
    target.tvTaskdetailTransporterVisitRegister = null;
    target.llTasksupplierHolder = null;
    target.tvTaskDetailFeedback = null;
    target.tvRecentVisitTime = null;
    target.tvRecentResult = null;
    target.tvRecentVisitSevenTimes = null;
  }
}
