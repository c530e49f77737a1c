package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * View side of the detail page. The presenter reports results here once requests succeed.
 */
public interface ReversalOrderDetailContract$View extends BaseView<ReversalOrderDetailContract$Presenter>{

        /**
         * 显示充值详情
         */
        void showCouponDetail(RechargeCouponApplyBean detail);

        //显示预算详情
        void showBudgetDetails(List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> budgetDetails);

        void onWithdrawResult(String result);

}
