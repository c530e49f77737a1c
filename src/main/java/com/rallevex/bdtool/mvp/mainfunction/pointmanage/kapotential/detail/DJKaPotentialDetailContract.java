/*
 * Declares the two sides of a detail screen: the presenter loads a potential by id and updates its
 * remark, and the view receives the loaded parameters.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.mvp.BaseView;

public interface DJKaPotentialDetailContract {

    interface View extends BaseView<Presenter> {
        void showParams(KaPotentialParamsResponse response);

        /**
         * Called once an update went through; the view reloads the detail.
         */
        void showLoading();
    }

    interface Presenter {
        void loadDetail(long potentialId);

        void updateRemark(long potentialId, String remark);
    }
}
