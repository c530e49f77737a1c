/*
 * Serves the detail screen. Each method sends one request keyed by the id it is given and, on
 * success, hands the server's answer to a single view callback. Nothing is cached, so every call
 * goes to the server again.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

/**
 * Loads one group-customer potential and sends the approve and reject actions taken on it.
 */
public class KaPotentialDetailPresenter implements KaPotentialDetailContract.Presenter {

    private final Activity activity;
    private final KaPotentialDetailContract.View view;

    /**
     * Registers itself with the view during construction.
     */
    public KaPotentialDetailPresenter(Activity activity, KaPotentialDetailContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadDetail(long potentialId) {
        // The body is mapped to KaPotentialParamsResponse, the same request and type the create
        // screen uses to prefill its form.
        BdApi.getRestClientV1().getBusinessGroupDetail(potentialId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showDetail(response.getContentAs(KaPotentialParamsResponse.class));
            }
        });
    }

    /**
     * Approves the group customer created with the potential.
     */
    @Override
    public void adopt(long groupId) {
        // The server's content text is shown as a toast; nothing is reloaded here.
        BdApi.getRestClientV1().approveBusinessGroup(groupId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showToast(response.getContent());
            }
        });
    }

    @Override
    public void reject(long potentialId, String reason) {
        // The reason goes to the server as given, and success passes no server text to the view.
        BdApi.getRestClientV1().rejectBusinessGroup(potentialId, reason).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.onRejectSuccess();
            }
        });
    }

    /**
     * Approves the logistics brand created with the potential.
     */
    @Override
    public void modify(long brandApprovalId) {
        // The id arrives through the interface's potentialId slot. The content the server returns
        // is shown through showErrorMessage, not showToast.
        BdApi.getRestClientV1().getBrandCreateApproval(brandApprovalId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showErrorMessage(response.getContent());
            }
        });
    }
}
