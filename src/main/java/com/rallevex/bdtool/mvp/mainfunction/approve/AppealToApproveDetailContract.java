/*
 * Connects an appeal-approval detail screen to its presenter. The presenter loads one appeal by id
 * and submits the verdict, and the view shows the detail or whether submitting succeeded.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.mvp.BaseView;

public interface AppealToApproveDetailContract {
    public interface View extends BaseView<Presenter> {
        void showSubmitting(boolean isSuccess);

        void showDetail(AppealDetail appealDetail);
    }

    public interface Presenter {
        void submitApproval(int appealId, int verifyResult, int verifyUserId, String content);

        void loadDetail(int appealId);
    }
}
