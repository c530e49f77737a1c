/*
 * Search screen for the transporters of a task, drawn with the transporter row holder from
 * TaskDetailActivity. setupFilter creates SearchTaskDaDaPresenter with the inherited taskId. Each
 * page change pushes taskId and taskObject into the base class through setSupplierObject and
 * setSupplierObject2. Callers start it with createIntent, and taps and long presses on rows do
 * nothing.
 */
package com.rallevex.bdtool.mvp.search.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallevex.bdtool.entity.task.TaskTransporterInfo;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class TaskDaDaSearchActivity extends BaseSearchActivity<TaskTransporterInfo> {

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {
        // This runs on every page change, so both values are written again each time rather than
        // once.
        setSupplierObject(taskId);
        setSupplierObject2(taskObject);
    }

    @Override
    protected void onSupplierItemClick(TaskTransporterInfo supplierInfo, int position) {

    }

    @Override
    protected boolean onSupplierItemLongClick(TaskTransporterInfo supplierInfo, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<TaskTransporterInfo>> createViewHolderClass() {
        return TaskDetailActivity.TaskDetailTransporterListHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInputSearchEt.setHint("骑士名称/ID/电话");
    }

    @Override
    protected void setupFilter(int selectedProvider, int selectedType) {
        // The presenter receives a copy of taskId's current value; a later change to the field
        // does not reach it.
        new SearchTaskDaDaPresenter(this,this,taskId);
    }

    /**
     * taskObject is stored as an int, as in TaskSupplierSearchActivity.createIntent.
     * supplierObject is stored under "inspecting".
     */
    public static Intent createIntent(Activity context, long taskId, int supplierObject, int taskObject) {
        Intent it = new Intent(context, TaskDaDaSearchActivity.class);
        // "taskId" is stored as a long, so a reader must use getLong to get it back.
        it.putExtra("taskId", taskId);
        it.putExtra("taskObject", taskObject);
        it.putExtra("inspecting", supplierObject);
        return it;
    }
}
