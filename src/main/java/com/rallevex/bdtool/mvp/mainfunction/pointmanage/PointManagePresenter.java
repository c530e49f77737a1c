/*
 * Loads a supplier's points and reports either the list or an error message to the view.
 * loadPoints enqueues a request whose success path reads the "posList" array and converts it to
 * PointInfo objects. Business failures, request errors and JSON errors each end in view.showError.
 * In PointManageActivity that call closes the screen.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.pointmanage.PointInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens to user actions from the UI ({@link PointManageActivity}), retrieves the data and updates
 * the UI as required.
 */
public class PointManagePresenter implements PointManageContract.Presenter {

  Activity activity;
  PointManageContract.View view;

  public PointManagePresenter(Activity activity, PointManageContract.View view) {
    this.activity = activity;
    this.view = view;
    // Calling setPresenter here triggers the activity's first loadPoints before this constructor
    // returns.
    view.setPresenter(this);
  }

  @Override
  public void loadPoints(long supplierId) {
    BdApi.getRestClientV1().listStuffPoints(supplierId)
        .enqueue(new BdCallback(activity, true) {

          @Override
          protected void onBusinessFailure(ResponseBody responseBody) {
            // BdCallback's default handling runs before the view is told.
            super.onBusinessFailure(responseBody);
            view.showError(responseBody.toString());
          }

          @Override
          protected void showRequestError(Retrofit2Error retrofit2Error) {
            super.showRequestError(retrofit2Error);
            view.showError(retrofit2Error.getErrorMessage());
          }

          @Override
          protected void onBusinessSuccess(ResponseBody responseBody) {
            try {
              // org.json's getJSONArray throws JSONException when "posList" is absent or is not an
              // array; the catch below handles it. The array is turned back into text so fastjson
              // can build typed PointInfo objects.
              JSONArray array = responseBody.getContentAsObject().getJSONArray("posList");
              List<PointInfo> points = JSON.parseArray(array.toString(), PointInfo.class);
              view.showPoints(points);
            } catch (JSONException e) {
              e.printStackTrace();
              // A parse failure reaches the view like any other error.
              view.showError(e.getMessage());
            }
          }
        });
  }
}
