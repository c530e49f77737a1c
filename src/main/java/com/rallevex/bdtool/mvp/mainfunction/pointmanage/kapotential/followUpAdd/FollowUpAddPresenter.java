/*
 * Drives the follow-up form. It fetches a record by business id and follow id, sends the edited
 * record back, and checks a social credit code. Each of these is one asynchronous request whose
 * result goes to a single view method.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import org.json.JSONObject;

/**
 * Loads, checks and saves one follow-up record of a group-customer potential.
 */
public class FollowUpAddPresenter implements FollowUpAddContract.Presenter {

    private final Activity activity;
    private final FollowUpAddContract.View view;

    public FollowUpAddPresenter(Activity activity, FollowUpAddContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRecord(long businessId, long followId) {
        BdApi.getRestClientV1().getBusinessFollowDetail(businessId, followId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // super keeps the shared error display. showRecord(null) then lets the form carry
                // on as if there were no record, so the view still hears back when the load fails.
                super.showRequestError(error);
                view.showRecord(null);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                // The same applies to a reply the server marks as failed.
                super.onBusinessFailure(response);
                view.showRecord(null);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showRecord(response.getContentAs(FollowUpRecordBody.class));
            }
        });
    }

    @Override
    public void saveRecord(FollowUpRecordBody body) {
        BdApi.getRestClientV1().saveBusinessFollow(body).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // onSaveSuccess carries no server text.
                view.onSaveSuccess();
            }
        });
    }

    @Override
    public void checkBusinessStatus(String socialCreditCode) {
        BdApi.getRestClientV1().checkSocialCreditCode(socialCreditCode).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // All four flags go through unchanged, and a key missing from the reply reads as
                // false through optBoolean. Unlike the create screen, no message is built here.
                JSONObject status = response.getContentAsObject();
                view.showContractStatus(status.optBoolean("isExistBusiness"), status.optBoolean("isNewBusinessInvalidType"),
                        status.optBoolean("isNewBusinessSignType"), status.optBoolean("isNewBusinessSystemSignType"));
            }
        });
    }
}
