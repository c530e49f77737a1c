/*
 * Search screen for the suppliers attached to a task. It reuses the base search activity with the
 * supplier row holder from TaskDetailActivity, and runs searches through SearchTaskPresenter built
 * from the inherited taskId. On every page change it writes taskId and taskObject into the base
 * class. A tapped row opens the full supplier detail, carrying the task id and the inspecting
 * value along.
 */
package com.rallevex.bdtool.mvp.search.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.maincustomer.detail.SupplierDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class TaskSupplierSearchActivity extends BaseSearchActivity<SupplierInfoBean> {
    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {
        setSupplierObject(taskId);
        setSupplierObject2(taskObject);
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean supplierInfo, int position) {
        // The detail intent gets the supplier's id and type plus taskId and inspecting, with 0 and
        // true as fixed arguments.
        startActivity(SupplierDetailActivity.newIntentFull(this,
                supplierInfo.getSupplierId(), supplierInfo.getSupplierType(), 0, true, taskId, inspecting));
    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplierInfo, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return TaskDetailActivity.TaskDetailSupplierListHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint text comes from the search_hint string resource rather than a literal.
        mInputSearchEt.setHint(getResources().getString(R.string.search_hint));
    }

    @Override
    protected void setupFilter(int selectedProvider, int selectedType) {
        // Both filter arguments are ignored; only taskId scopes the search.
        new SearchTaskPresenter(this,this,taskId);
    }

    /**
     * Parameter order differs from TaskDaDaSearchActivity.createIntent: taskObject comes before
     * supplierObject. It is taken as a long but stored as an int, the type BaseSearchActivity reads.
     */
    public static Intent createIntent(Activity context, long taskId, long taskObject, int supplierObject) {
        Intent it = new Intent(context, TaskSupplierSearchActivity.class);
        // "taskId" keeps its long type, unlike taskObject on the next line.
        it.putExtra("taskId", taskId);
        // The cast keeps only the low 32 bits, so for example 2^32 + 5 is stored as 5.
        it.putExtra("taskObject", (int) taskObject);
        it.putExtra("inspecting", supplierObject);
        return it;
    }
}
