/*
 * Loads a potential's detail and sends a reject request with a remark, each as an asynchronous
 * BdApi call, and passes successful replies to the contract view it was built with.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

public class DjKaPotentialDetailPresenter implements DJKaPotentialDetailContract.Presenter {

    private final Activity activity;
    private final DJKaPotentialDetailContract.View view;


    public DjKaPotentialDetailPresenter(Activity activity, DJKaPotentialDetailContract.View view) {
        this.activity = activity;
        this.view = view;
        // Registering with the view here gives the view its presenter as soon as this object is
        // built, with no separate wiring call.
        view.setPresenter(this);
    }

    @Override
    public void loadDetail(long potentialId) {
        BdApi.getRestClientV1().getBusinessGroupDetail(potentialId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // The body is parsed as KaPotentialParamsResponse and passed straight to
                // showParams; this presenter calls the view only on success.
                KaPotentialParamsResponse detail = response.getContentAs(KaPotentialParamsResponse.class);
                view.showParams(detail);
            }
        });
    }

    @Override
    public void updateRemark(long potentialId, String remark) {
        // Sends the remark with the reject request for the given id; on success the only view call
        // is showLoading.
        BdApi.getRestClientV1().rejectBusinessGroup(potentialId,remark).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                view.showLoading();
            }
        });
    }


}
