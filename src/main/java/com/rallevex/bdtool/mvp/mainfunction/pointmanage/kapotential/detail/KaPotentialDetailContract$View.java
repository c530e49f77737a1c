package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * Callbacks used to show the detail, messages, errors and a successful rejection.
 */
public interface KaPotentialDetailContract$View extends BaseView<KaPotentialDetailContract$Presenter> {
    void showDetail(KaPotentialParamsResponse params);
    void showToast(String msg);
    void showErrorMessage(String msg);
    void onRejectSuccess();
}
