/*
 * Sends three independent requests for one approval id through BdApi and passes each successful
 * result to the contract's view. The constructor registers the presenter with the view, so
 * creating it is what wires the pair together. Apart from the activity used to build each callback
 * and the view, nothing is shared between calls. Because each request is enqueued, the view
 * callbacks may arrive in any order, whatever order the loads were started in.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

/**
 * Loads a recharge-coupon application, its budget deductions, and withdraws it. Only a business
 * success reaches the view; other outcomes are left to BdCallback.
 */
public class AddedCouponDetailPresenter implements AddedCouponDetailContract.Presenter {

    private final Activity activity;
    private final AddedCouponDetailContract.View view;

    public AddedCouponDetailPresenter(Activity activity, AddedCouponDetailContract.View view) {
        this.activity = activity;
        this.view = view;
        // The view gets its presenter here, so the view has no presenter to call until this
        // constructor has run.
        view.setPresenter(this);
    }

    @Override
    public void loadApplyDetail(int approvalId) {
        BdApi.getRestClientV1().getCouponTopUpApplicationAudit(approvalId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        RechargeCouponApplyBean applyBean = response.getContentAs(RechargeCouponApplyBean.class);
                        // A null bean is dropped, so for that response the view receives no
                        // showApplyDetail call at all.
                        if (applyBean != null) {
                            view.showApplyDetail(applyBean);
                        }
                    }
                });
    }

    @Override
    public void loadTopUpChecks(int approvalId) {
        BdApi.getRestClientV1().getCouponBudgetByApprovalId(approvalId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        // Unlike the detail, the list is passed on unchecked, so the view must be
                        // ready for a null list.
                        view.showTopUpChecks(response.getContentAsList(CouponTopUpCheckBean.CouponTopUpCheckListDTO.class));
                    }
                });
    }

    @Override
    public void loadDetailText(int approvalId) {
        BdApi.getRestClientV1().withdrawCouponTopUpApplication(approvalId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        // The raw content string goes to the view as it is; the view decides what
                        // it means, for example the "fail" text.
                        view.showDetailText(response.getContent());
                    }
                });
    }
}
