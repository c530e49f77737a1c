package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail;

import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface AddedCouponDetailContract {
    /**
     * Detail of one recharge-coupon application. The presenter reports each loaded part here.
     */
    public interface View extends BaseView<Presenter> {
        void showApplyDetail(RechargeCouponApplyBean applyBean);

        /**
         * checkList is null when the budget details could not be read.
         */
        void showTopUpChecks(List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> checkList);

        /**
         * Receives the withdraw result text; "fail" means the withdraw failed.
         */
        void showDetailText(String text);
    }

    /**
     * Each call starts one request for the given approval id.
     */
    public interface Presenter {
        void loadApplyDetail(int approvalId);

        void loadTopUpChecks(int approvalId);

        /**
         * Withdraws the application.
         */
        void loadDetailText(int approvalId);
    }
}
