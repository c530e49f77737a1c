/*
 * Fetches heat map data for a coordinate and hands it to the view. The constructor links view and
 * presenter both ways by calling setPresenter. Each loadHeatMapData call sends one request for the
 * current city and the given point, and it ends in showHeatMap or, on failure, in
 * onRequestFinished.
 */
package com.rallevex.bdtool.mvp.mainme.heatmap;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.HeatMapDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class HeatMapPresenter implements HeatMapContract.Presenter {

    private HeatMapContract.View view;
    private Activity activity;

    public HeatMapPresenter(HeatMapContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.view.setPresenter(this);
    }

    @Override
    public void loadHeatMapData(double lat, double lng) {
        BdApi.getRestClientV1().getBdHotMap(PhoneInfo.cityId, lat, lng).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // An empty body or empty content returns quietly and calls neither showHeatMap nor
                // onRequestFinished.
                if (responseBody == null || responseBody.getContent() == null) {
                    return;
                }

                HeatMapDetail heatMapDetail = responseBody.getContentAs(HeatMapDetail.class);
                view.showHeatMap(heatMapDetail);
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                // super keeps BdCallback's default error handling before the view is told the
                // request ended.
                super.showRequestError(error);
                view.onRequestFinished();
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                view.onRequestFinished();
            }
        });
    }

}
