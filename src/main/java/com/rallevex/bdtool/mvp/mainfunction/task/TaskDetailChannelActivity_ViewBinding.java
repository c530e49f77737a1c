/*
 * Fills the activity's view fields from a layout and clears them again. The constructor lets the
 * base binding run first. It then looks up each view by its resource id and assigns it, cast to
 * the expected class, to the matching field on the activity. unbind nulls those same fields and
 * then hands off to the base unbind. The intended order is to construct once and unbind once,
 * because a second unbind throws.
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

public class TaskDetailChannelActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

  /**
   * Kept so that unbind can reach the activity's fields. It is set to null during unbind, and that
   * null is how a repeated unbind is detected.
   */
  private TaskDetailChannelActivity activity;

  @UiThread
  public TaskDetailChannelActivity_ViewBinding(TaskDetailChannelActivity activity, View view) {
    super(activity, view);

    this.activity = activity;
    // Each lookup throws, naming the field in its message, if the id is absent from the view or
    // the view is not of the given class. A layout change must therefore keep every one of these
    // ids and types.
    activity.tvPublicPolicy = Utils.findRequiredViewAsType(view, R.id.tv_public_policy, "field 'tvPublicPolicy'", TextView.class);
    activity.filterTaskDetail = Utils.findRequiredViewAsType(view, R.id.filter_task_detail, "field 'filterTaskDetail'", FilterSortViewV2.class);
    activity.tvTaskdetailName = Utils.findRequiredViewAsType(view, R.id.tv_taskdetail_name, "field 'tvTaskdetailName'", TextView.class);
    activity.tvTaskdetailSupplierCount = Utils.findRequiredViewAsType(view, R.id.tv_taskdetail_supplier_count, "field 'tvTaskdetailSupplierCount'", TextView.class);
    activity.tvTaskdetailTime = Utils.findRequiredViewAsType(view, R.id.tv_taskdetail_time, "field 'tvTaskdetailTime'", TextView.class);
    activity.tvTaskdetailTaskProcess = Utils.findRequiredViewAsType(view, R.id.tv_taskdetail_task_process, "field 'tvTaskdetailTaskProcess'", TextView.class);
    activity.tvTaskdetailTaskResult = Utils.findRequiredViewAsType(view, R.id.tv_taskdetail_task_result, "field 'tvTaskdetailTaskResult'", TextView.class);
    activity.lvTaskdetail = Utils.findRequiredViewAsType(view, R.id.lv_taskdetail, "field 'lvTaskdetail'", ListView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    activity.tvError = Utils.findRequiredViewAsType(view, R.id.tv_error, "field 'tvError'", TextView.class);
    activity.llTaskProcessLayout = Utils.findRequiredViewAsType(view, R.id.ll_task_process_layout, "field 'llTaskProcessLayout'", LinearLayout.class);
    activity.tvDoneCount = Utils.findRequiredViewAsType(view, R.id.tvDoneCount, "field 'tvDoneCount'", TextView.class);
    activity.tvTotalCount = Utils.findRequiredViewAsType(view, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailChannelActivity activity = this.activity;
    // Throwing here stops a second unbind from quietly doing nothing, which makes a double release
    // visible.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvPublicPolicy = null;
    activity.filterTaskDetail = null;
    activity.tvTaskdetailName = null;
    activity.tvTaskdetailSupplierCount = null;
    activity.tvTaskdetailTime = null;
    activity.tvTaskdetailTaskProcess = null;
    activity.tvTaskdetailTaskResult = null;
    activity.lvTaskdetail = null;
    activity.refreshLayout = null;
    activity.tvError = null;
    activity.llTaskProcessLayout = null;
    activity.tvDoneCount = null;
    activity.tvTotalCount = null;

    // The base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
