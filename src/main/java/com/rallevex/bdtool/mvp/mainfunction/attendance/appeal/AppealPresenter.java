/*
 * Sends the appeal screen's four server requests and reports each result back to its view. Every
 * method enqueues an asynchronous call through BdApi with a BdCallback tied to the activity.
 * Commit uses the V2 client and the other three use V1. On a transport error or a business
 * failure, the base callback's handling runs first and then the view receives a failure result:
 * false, or null for the detail. Success gives true or the parsed AppealDetail. The constructor
 * registers the presenter with the view, so the view holds its presenter from the moment it is
 * built.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.AppealDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class AppealPresenter implements AppealContract.Presenter {
    private Activity activity;
    private AppealContract.View view;

    /**
     * The view must be non-null because setPresenter is called on it right away.
     */
    public AppealPresenter(Activity activity, @NonNull AppealContract.View view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void checkAppealStatus(int appealId, final boolean workOn) {
        // The id is the make-up leave picked for the appeal; the one left unused is deleted.
        // workOn is not sent to the server. It is only echoed back so the view knows which work
        // tab the result belongs to.
        BdApi.getRestClientV1().deleteLeave(appealId)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        // The base handling runs before the view is told, so the view's reaction
                        // follows whatever the callback shows for the error.
                        super.showRequestError(error);
                        view.onStatusChecked(false, workOn);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.onStatusChecked(false, workOn);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // This is the only path that reports true; both failure paths report false
                        // with the same workOn value.
                        view.onStatusChecked(true, workOn);
                    }
                });
    }

    @Override
    public void commitAppeal(int recordId, int appealType, int reasonId, String reason, int attendanceStatus, int workType) {
        // The six values are passed straight through in this order, with no checks here.
        BdApi.getRestClientV2()
                .addAttendanceAppeal(recordId, appealType, reasonId, reason, attendanceStatus, workType)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.onAppealCommitted(false);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.onAppealCommitted(false);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        view.onAppealCommitted(true);
                    }
                });
    }

    @Override
    public void loadAppealDetail(int appealId) {
        BdApi.getRestClientV1().getAttendanceAppealDetail(appealId)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        // A null detail is the failure signal, so showAppealDetail has to accept
                        // null.
                        view.showAppealDetail(null);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.showAppealDetail(null);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // The response content is parsed into an AppealDetail before it is handed
                        // to the view.
                        AppealDetail appealDetail = body.getContentAs(AppealDetail.class);
                        view.showAppealDetail(appealDetail);
                    }
                });
    }

    @Override
    public void revokeAppeal(int appealId) {
        // Revoking deletes the appeal on the server by its id; the view only learns whether this
        // succeeded.
        BdApi.getRestClientV1().deleteAttendanceAppeal(appealId)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        view.onAppealRevoked(false);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.onAppealRevoked(false);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        view.onAppealRevoked(true);
                    }
                });
    }
}
