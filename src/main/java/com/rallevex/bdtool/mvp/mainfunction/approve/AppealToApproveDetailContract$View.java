package com.rallevex.bdtool.mvp.mainfunction.approve;

import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * showDetail gets null when loading fails; showSubmitting reports whether verifying succeeded.
 */
public interface AppealToApproveDetailContract$View extends BaseView<AppealToApproveDetailContract$Presenter> {
    void showSubmitting(boolean isSuccess);

    void showDetail(AppealDetail appealDetail);
}
