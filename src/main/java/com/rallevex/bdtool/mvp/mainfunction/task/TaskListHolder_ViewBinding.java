/*
 * Follows ButterKnife's Unbinder pattern for a TaskListHolder. The constructor finds each of the
 * six child views of the given source view by id and expected type and stores it in the holder's
 * fields. unbind sets those fields back to null.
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

public class TaskListHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs; null afterwards marks the binding as already cleared.
     */
    private TaskListHolder target;

    @UiThread
    public TaskListHolder_ViewBinding(TaskListHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws an IllegalStateException if the id is missing
        // from the source view or has the wrong type. The quoted field description is used in that
        // error message.
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvTaskInfoClick = Utils.findRequiredViewAsType(source, R.id.tv_task_info_click, "field 'tvTaskInfoClick'", TextView.class);
        target.tvTaskSettype = Utils.findRequiredViewAsType(source, R.id.tv_task_settype, "field 'tvTaskSettype'", TextView.class);
        target.tvTaskSupplierCount = Utils.findRequiredViewAsType(source, R.id.tv_task_supplier_count, "field 'tvTaskSupplierCount'", TextView.class);
        target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
        target.llTaskHolderLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_holder_layout, "field 'llTaskHolderLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target and clears it before the fields are nulled. A second unbind call then
        // finds null and throws, rather than running again on a holder that is already released.
        TaskListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaskName = null;
        target.tvTaskInfoClick = null;
        target.tvTaskSettype = null;
        target.tvTaskSupplierCount = null;
        target.tvTaskTime = null;
        target.llTaskHolderLayout = null;
    }
}
