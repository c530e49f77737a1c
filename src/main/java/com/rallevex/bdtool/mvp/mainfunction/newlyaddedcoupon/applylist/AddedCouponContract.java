/*
 * Coupon application lists: the presenter loads pages of application records, recharge
 * applications and coupon items by page number. The view has one callback for a whole record-list
 * bean and one for a list of recharge coupon items.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponItemBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface AddedCouponContract {
    public interface View  extends BaseView<Presenter> {
        void showRecordList(CouponRecordListBean couponRecordListBean);

        void showRechargeCoupons(List<RechargeCouponItemBean> items);
    }

    public interface Presenter {
        void loadRecordList(int page);

        void loadRechargeList(int page);

        void loadCouponItems(int page);
    }
}
