/*
 * Drives the appeal-detail screen's two server calls: loading one appeal's detail and submitting
 * an approval decision on it. Each request is queued asynchronously through the shared REST
 * client. Its callback reports back to the view this presenter was built with. On request errors
 * and business failures the base callback's handling runs first, and then the view gets a failure
 * signal.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class AppealToApproveDetailPresent implements AppealToApproveDetailContract.Presenter {

    private Activity activity;
    private AppealToApproveDetailContract.View view;

    /**
     * Registers itself with the view, so the view holds this presenter from construction on.
     */
    public AppealToApproveDetailPresent(Activity act, AppealToApproveDetailContract.View detailView) {
        this.activity = act;
        this.view = detailView;
        detailView.setPresenter(this);
    }

    @Override
    public void submitApproval(int appealId, int verifyResult, int verifyUserId, String content) {
        // showSubmitting's argument is the outcome: false after either kind of failure, true only
        // after the server accepts the decision.
        BdApi.getRestClientV1().verifyApproval(appealId, verifyResult, verifyUserId, content).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
                view.showSubmitting(false);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.showSubmitting(false);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.showSubmitting(true);
            }
        });
    }

    @Override
    public void loadDetail(int appealId) {
        // Both failure paths pass null to showDetail, so the view must treat null as a failed
        // load, not an empty appeal.
        BdApi.getRestClientV1().getAttendanceAppealDetail(appealId).enqueue(new BdCallback(activity) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
                view.showDetail(null);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.showDetail(null);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The response content is converted to AppealDetail only on success.
                AppealDetail appealDetail = responseBody.getContentAs(AppealDetail.class);
                view.showDetail(appealDetail);
            }
        });
    }
}
