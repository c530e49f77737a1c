/*
 * Attaches TaskDetailActivity's eleven view fields to the views in its layout. They cover the
 * policy text, the filter bar, the task header texts, the list, the refresh layout, the error text
 * and the process layout. The constructor lets the base binding handle the toolbar first, then
 * looks up each field by id and fails if one is missing or of the wrong type. unbind clears the
 * same eleven fields, rejects a second call, and ends with the base unbind so the toolbar fields
 * are cleared too.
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

public class TaskDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is required; a layout that lacks any of these ids makes construction
    // throw, naming the field.
    target.tvPublicPolicy = Utils.findRequiredViewAsType(source, R.id.tv_public_policy, "field 'tvPublicPolicy'", TextView.class);
    target.filterTaskDetail = Utils.findRequiredViewAsType(source, R.id.filter_task_detail, "field 'filterTaskDetail'", FilterSortViewV2.class);
    target.tvTaskdetailName = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_name, "field 'tvTaskdetailName'", TextView.class);
    target.tvTaskdetailSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_supplier_count, "field 'tvTaskdetailSupplierCount'", TextView.class);
    target.tvTaskdetailTime = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_time, "field 'tvTaskdetailTime'", TextView.class);
    target.tvTaskdetailTaskProcess = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_task_process, "field 'tvTaskdetailTaskProcess'", TextView.class);
    target.tvTaskdetailTaskResult = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_task_result, "field 'tvTaskdetailTaskResult'", TextView.class);
    // The list must be a ListView and the refresh layout the app's RefreshLayout; any other view
    // class under these ids also throws.
    target.lvTaskdetail = Utils.findRequiredViewAsType(source, R.id.lv_taskdetail, "field 'lvTaskdetail'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llTaskProcessLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_process_layout, "field 'llTaskProcessLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // target is nulled right after this check, so only the first unbind clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    super.unbind();
  }
}
