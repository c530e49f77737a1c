/*
 * Loads one month's KPI details and hands the parsed list to the view. The constructor registers
 * itself with the view, after which the view can call loadPerformance. The view receives a parsed
 * list on success and null on every failure path, so it must treat null as no data.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.PerformanceBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

public class PerformancePresenter implements PerformanceContract.Presenter {

    private Activity activity;
    private PerformanceContract.View view;

    public PerformancePresenter(Activity activity, @NonNull PerformanceContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadPerformance(int month) {
        // The response's performanceShowBdList field is parsed as a JSON array of PerformanceBean.
        // Any exception while reading or parsing it is printed and reported to the view as null,
        // the same as a business failure or a request error.
        BdApi.getRestClientV2().getKpiDetail(month).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                try {
                    List<PerformanceBean> list = Json.parseArray(body.getContentAsObject().getString("performanceShowBdList"), PerformanceBean.class);
                    view.showPerformanceList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showPerformanceList(null);
                }
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                view.showPerformanceList(null);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                view.showPerformanceList(null);
            }
        });
    }

}
