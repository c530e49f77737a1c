/*
 * Connects the detail activity with three BdApi REST calls. Each method enqueues an asynchronous
 * request with a BdCallback tied to the activity, and on business success converts the response
 * content and passes it to the View interface. The constructor registers the presenter with the
 * view, so creating it is what gives the activity its presenter. No state is kept besides the
 * activity and the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

import java.util.List;

public class ReversalOrderDetailPresenter implements ReversalOrderDetailContract.Presenter {

    private final Activity activity;
    private final ReversalOrderDetailContract.View view;

    public ReversalOrderDetailPresenter(Activity activity, ReversalOrderDetailContract.View view) {
        this.activity = activity;
        this.view = view;
        // The view is assigned before this call, so the registered presenter is already usable
        // when setPresenter runs.
        this.view.setPresenter(this);
    }

    @Override
    public void loadBudgetDetails(int approvalId) {
        BdApi.getRestClientV1().getCouponBudgetByApprovalId(approvalId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        // The converted list may be null, and showBudgetDetails reports that case
                        // with a toast.
                        List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> budgetDetails =
                                response.getContentAsList(CouponTopUpCheckBean.CouponTopUpCheckListDTO.class);
                        view.showBudgetDetails(budgetDetails);
                    }
                });
    }

    @Override
    public void withdraw(int approvalId) {
        BdApi.getRestClientV1().withdrawCouponTopUpApplication(approvalId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        // The content is passed as a raw string, and the activity treats "fail" as
                        // failure and anything else as success.
                        view.onWithdrawResult(response.getContent());
                    }
                });
    }

    @Override
    public void loadDetail(int approvalId) {
        BdApi.getRestClientV1().getCouponTopUpApplicationAudit(approvalId)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        RechargeCouponApplyBean rechargeCouponApplyBean = response.getContentAs(RechargeCouponApplyBean.class);
                        // A null detail is dropped silently: no section is added and no message is
                        // shown.
                        if(rechargeCouponApplyBean != null){
                            view.showCouponDetail(rechargeCouponApplyBean);
                        }
                    }
                });
    }
}
