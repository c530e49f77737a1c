/*
 * Follows ButterKnife's binding pattern for TaskProcessActivity. After the base toolbar binding
 * runs, the constructor binds the two row containers and the result heading from the given view.
 * unbind clears these fields and then delegates to the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TaskProcessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private TaskProcessActivity activity;

    @UiThread
    public TaskProcessActivity_ViewBinding(TaskProcessActivity source, View target) {
        // Runs the base binding first, so the base class's own fields are bound before this
        // class's fields.
        super(source, target);
        this.activity = source;

        // Here source is the activity and target is the view being searched. Each lookup throws if
        // the id is missing or has the wrong type.
        source.llTaskProcessLayout = Utils.findRequiredViewAsType(target, R.id.ll_task_process_layout, "field 'llTaskProcessLayout'", LinearLayout.class);
        source.llTaskResultLayout = Utils.findRequiredViewAsType(target, R.id.ll_task_result_layout, "field 'llTaskResultLayout'", LinearLayout.class);
        source.taskResultTv = Utils.findRequiredViewAsType(target, R.id.task_result_layout, "field 'taskResultTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskProcessActivity target = this.activity;
        // A second unbind call throws here, because the reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.llTaskProcessLayout = null;
        target.llTaskResultLayout = null;
        target.taskResultTv = null;

        // Base fields are released only after this class's fields are cleared.
        super.unbind();
    }
}
