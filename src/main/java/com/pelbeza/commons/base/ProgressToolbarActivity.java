/*
 * Toolbar activity that creates an ActivityProgress for itself on the first progressOperation()
 * call, unless the setter installed another one before that, and gives a default data refresh
 * callback that does nothing.
 */
package com.pelbeza.commons.base;

import com.pelbeza.commons.progress.ActivityProgress;
import com.pelbeza.commons.progress.DataRefreshListener;
import com.pelbeza.commons.progress.ProgressOperation;

public abstract class ProgressToolbarActivity extends ToolbarActivity implements DataRefreshListener {
    protected ProgressOperation progressOperation;

    public ProgressOperation progressOperation() {
        if (progressOperation == null)
            progressOperation = new ActivityProgress(this);
        return progressOperation;
    }

    public void setProgressOperation(ProgressOperation progressOperation) {
        this.progressOperation = progressOperation;
    }

    @Override
    public void onRefreshData() {
        // 默认实现为空
    }

}
