/*
 * Declares empty view and presenter interfaces for the time adjustment approval screen.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import com.rallevex.bdtool.mvp.BaseView;

public interface TimeAdjustmentApproveContract {
    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter {
    }
}
