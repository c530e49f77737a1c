/*
 * Sends one office sign through the V1 client and reports its outcome to the listener. A business
 * success goes to onSuccess, a business failure to onResponse and a request error to onError.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.map.model;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;

public class AttendanceMapBizImpl implements IAttendanceMapBiz {

    @Override
    public void requestAttendanceMap(Activity activity, int userId, double lat, double lng, int signType,
                                     String address, final OnRequestListener listener) {
        BdApi.getRestClientV1().signOffice(userId, lat, lng, signType, address).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                listener.onSuccess(responseBody);
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                // Both failure paths call super first, so the base callback's own error handling
                // still runs before the listener is told.
                super.showRequestError(error);
                listener.onError(error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                listener.onResponse(response);
            }
        });
    }
}
