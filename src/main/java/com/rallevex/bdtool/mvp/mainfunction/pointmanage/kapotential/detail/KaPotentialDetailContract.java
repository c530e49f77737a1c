/*
 * Review screen for one KA potential, addressed by potential id. The presenter loads it, adopts
 * it, rejects it with a reason, or modifies it. The view shows the detail, toasts and error
 * messages, and has a dedicated callback only for a successful reject.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.mvp.BaseView;

public interface KaPotentialDetailContract {
    public interface View extends BaseView<Presenter> {
        void showDetail(KaPotentialParamsResponse params);
        void showToast(String msg);
        void showErrorMessage(String msg);
        void onRejectSuccess();
    }

    public interface Presenter {
        void loadDetail(long potentialId);
        void adopt(long potentialId);
        void reject(long potentialId,String reason);
        void modify(long potentialId);
    }
}
