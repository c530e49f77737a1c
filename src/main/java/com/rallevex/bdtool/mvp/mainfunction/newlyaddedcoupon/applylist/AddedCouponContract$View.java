package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponItemBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface AddedCouponContract$View  extends BaseView<AddedCouponContract$Presenter> {
    void showRecordList(CouponRecordListBean couponRecordListBean);

    /**
     * Both recharge records and coupon items arrive here, because they share
     * RechargeCouponItemBean.
     */
    void showRechargeCoupons(List<RechargeCouponItemBean> items);
}
