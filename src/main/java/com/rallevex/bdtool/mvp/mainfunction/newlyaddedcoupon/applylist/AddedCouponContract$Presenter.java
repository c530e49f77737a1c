package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

/**
 * Each loader asks for one page and reports the result to the view asynchronously.
 */
public interface AddedCouponContract$Presenter {
    void loadRecordList(int page);

    void loadRechargeList(int page);

    void loadCouponItems(int page);
}
