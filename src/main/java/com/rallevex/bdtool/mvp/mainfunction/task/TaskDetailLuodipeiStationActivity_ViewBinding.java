/*
 * Binds the views of the task detail activity for the station screen, matching the fields the
 * activity reads. The constructor looks up thirteen views in the source hierarchy by resource id
 * and stores each one in a field of the target activity. unbind later sets those same fields back
 * to null and then hands off to the superclass. A binding can be unbound only once, because the
 * second call finds no target.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;

public class TaskDetailLuodipeiStationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs. A null value marks bindings that are already
   * cleared.
   */
  private TaskDetailLuodipeiStationActivity target;

  @UiThread
  public TaskDetailLuodipeiStationActivity_ViewBinding(TaskDetailLuodipeiStationActivity target,
      View source) {
    // Runs the superclass constructor first with the same target and source, so the inherited
    // bindings are set before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup is "required", so a layout that lacks the id or holds a view of another type
    // fails here at bind time. The quoted field name is used in that error message.
    target.tvPublicPolicy = Utils.findRequiredViewAsType(source, R.id.tv_public_policy, "field 'tvPublicPolicy'", TextView.class);
    target.filterTaskDetail = Utils.findRequiredViewAsType(source, R.id.filter_task_detail, "field 'filterTaskDetail'", FilterSortViewV2.class);
    target.tvTaskdetailName = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_name, "field 'tvTaskdetailName'", TextView.class);
    target.tvTaskdetailSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_supplier_count, "field 'tvTaskdetailSupplierCount'", TextView.class);
    target.tvTaskdetailTime = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_time, "field 'tvTaskdetailTime'", TextView.class);
    target.tvTaskdetailTaskProcess = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_task_process, "field 'tvTaskdetailTaskProcess'", TextView.class);
    target.tvTaskdetailTaskResult = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_task_result, "field 'tvTaskdetailTaskResult'", TextView.class);
    target.lvTaskdetail = Utils.findRequiredViewAsType(source, R.id.lv_taskdetail, "field 'lvTaskdetail'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llTaskProcessLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_process_layout, "field 'llTaskProcessLayout'", LinearLayout.class);
    target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tvDoneCount, "field 'tvDoneCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailLuodipeiStationActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call hits the
    // check above.
    this.target = null;

    target.tvPublicPolicy = null;
    target.filterTaskDetail = null;
    target.tvTaskdetailName = null;
    target.tvTaskdetailSupplierCount = null;
    target.tvTaskdetailTime = null;
    target.tvTaskdetailTaskProcess = null;
    target.tvTaskdetailTaskResult = null;
    target.lvTaskdetail = null;
    target.refreshLayout = null;
    target.tvError = null;
    target.llTaskProcessLayout = null;
    target.tvDoneCount = null;
    target.tvTotalCount = null;

    // The subclass fields are cleared first, then the superclass clears its own bindings.
    super.unbind();
  }
}
