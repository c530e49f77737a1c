/*
 * Routes selection-dialog callbacks for a TaskActivity. onDismissed and onExclusiveSelected pass
 * the items back to SelectDialogHelper's single-select and multi-select with this listener as the
 * callback, and onSelected passes the final list to the activity's onTypeSelected.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;

import java.util.List;

public final class TaskActivitySelectListener implements DialogUtils.OnMySelectedListener {
  public TaskActivitySelectListener(TaskActivity activity) {
    this.activity = activity;
  }

  public final TaskActivity activity;

  @Override
  public void onDismissed(List items) {
    SelectDialogHelper.showSingleSelect(this, items);
  }

  @Override
  public void onExclusiveSelected(List items, boolean isCurrentSelectExclusive) {
    SelectDialogHelper.showMultiSelect(this, items, isCurrentSelectExclusive);
  }

  @Override
  public final void onSelected(List items) {
    activity.onTypeSelected(items);
  }
}
