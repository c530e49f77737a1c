/*
 * Presenter for the coupon application lists: each load method requests one page from the REST
 * client. On business success, it parses the body and pushes the result to the bound view.
 * Construction registers the presenter with its view. Only `onBusinessSuccess` is overridden, so
 * errors and business failures get `BdCallback`'s default handling alone, and the view is not told
 * about them.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponItemBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

import java.util.List;

public class AddedCouponPresenter implements AddedCouponContract.Presenter {

    private final AddedCouponContract.View view;

    public AddedCouponPresenter(AddedCouponContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRecordList(int page) {
        // The parsed `CouponRecordListBean` is passed to `showRecordList` whole.
        BdApi.getRestClientV1().listCouponRecords(-1L, page, 10).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                CouponRecordListBean couponRecordListBean = body.getContentAs(CouponRecordListBean.class);
                view.showRecordList(couponRecordListBean);
            }

        });
    }

    @Override
    public void loadRechargeList(int page) {
        // Passes the constant 2 along with the page.
        BdApi.getRestClientV1().listCouponTopUpApplications(2, page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<RechargeCouponItemBean> items = body.getContentAsList(RechargeCouponItemBean.class);
                view.showRechargeCoupons(items);
            }
        });
    }

    @Override
    public void loadCouponItems(int page) {
        // Results go to the same `showRechargeCoupons` as `loadRechargeList`, so both loads feed
        // one display.
        BdApi.getRestClientV1().listCouponTopUpAuditsAfter(page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<RechargeCouponItemBean> items = body.getContentAsList(RechargeCouponItemBean.class);
                view.showRechargeCoupons(items);
            }
        });
    }
}
