/*
 * Fetches the identity-card details of one verification and hands them to the view. The
 * constructor stores the view, id and activity and then registers itself with the view, so the
 * view can call fetchIdCardInfo right after construction. A successful body is parsed into
 * IdCardInfo and shown; a request error or business failure runs the base handling and then closes
 * the page.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.idcard;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.IdCardInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class AuditIdCardPresenter implements AuditIdCardContract.Presenter {
    private AuditIdCardContract.View view;
    private long verifyId;
    private Activity activity;

    public AuditIdCardPresenter(AuditIdCardContract.View view, long verifyId, Activity activity) {
        this.view = view;
        this.verifyId = verifyId;
        this.activity = activity;
        view.setPresenter(this);
    }


    @Override
    public void fetchIdCardInfo() {
        BdApi.getRestClientV1().getSupplierVerifyIdCardInfo(verifyId).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // A success without content shows nothing, leaving the view in whatever state it
                // had, such as its progress indicator.
                if (responseBody != null && responseBody.getContent() != null) {
                    IdCardInfo idCardInfo = responseBody.getContentAs(IdCardInfo.class);
                    view.showIdCardInfo(idCardInfo);
                }
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                view.closePage();
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                view.closePage();
            }
        });
    }
}
