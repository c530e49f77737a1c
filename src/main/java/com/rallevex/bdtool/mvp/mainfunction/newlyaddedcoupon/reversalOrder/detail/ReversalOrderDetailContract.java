/*
 * Detail of one reversal-order application, keyed by approval id. The presenter loads the
 * application and its budget details and can withdraw it, and the view shows each part as it
 * arrives.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface ReversalOrderDetailContract {
    public interface View extends BaseView<Presenter>{

            /**
             * 显示充值详情
             */
            void showCouponDetail(RechargeCouponApplyBean detail);

            //显示预算详情
            void showBudgetDetails(List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> budgetDetails);

            /**
             * The withdraw outcome arrives as a string rather than a success flag.
             */
            void onWithdrawResult(String result);

    }

    public interface Presenter {

            void loadBudgetDetails(int approvalId);

            void withdraw(int approvalId);

            void loadDetail(int approvalId);

    }
}
