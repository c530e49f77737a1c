/*
 * Sends the two point-management requests for the add-point screen and reports each outcome back
 * to its view. loadPoints fetches the available points and passes them to showPointList. addPoint
 * submits the chosen ids for a supplier and reports through showAddResult. Both requests run
 * asynchronously through enqueue, so the view methods are called later from the callbacks, not
 * before these methods return.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.pointmanage.AddPointListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

public class AddPointPresenter implements AddPointContract.Presenter {

  /**
   * Handed to every BdCallback the presenter creates.
   */
  private Activity activity;

  private AddPointContract.View view;

  public AddPointPresenter(Activity activity, AddPointContract.View view) {
    this.activity = activity;
    this.view = view;
    // The view receives its presenter inside this constructor, so setPresenter() runs before
    // construction finishes.
    view.setPresenter(this);
  }

  @Override
  public void loadPoints() {

    // On a transport or business failure the base handling runs first, then the view gets false
    // with a null list, so showPointList must accept null.
    BdApi.getRestClientV1().listStuffPointBases().enqueue(new BdCallback(activity, true) {

      @Override
      protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
        view.showPointList(false, null);
      }

      @Override
      protected void onBusinessFailure(ResponseBody body) {
        super.onBusinessFailure(body);
        view.showPointList(false, null);
      }

      @Override
      protected void onBusinessSuccess(ResponseBody body) {
        // The list is read from the "posList" child of the response content.
        List<AddPointListBean> pointList = body.getContentChildsAs("posList", AddPointListBean.class);
        view.showPointList(true, pointList);
      }
    });

  }

  @Override
  public void addPoint(long supplierId, String posIds) {
    // posIds goes to the API as given; the presenter neither checks nor splits it.
    BdApi.getRestClientV1().addStuffPoint(supplierId, posIds).enqueue(new BdCallback(activity, true) {

      @Override
      protected void showRequestError(Retrofit2Error error) {
        super.showRequestError(error);
        view.showAddResult(false);
      }

      @Override
      protected void onBusinessFailure(ResponseBody body) {
        super.onBusinessFailure(body);
        view.showAddResult(false);
      }

      // Success only reports true; the response body is not read.
      @Override
      protected void onBusinessSuccess(ResponseBody body) {
        view.showAddResult(true);
      }
    });

  }

}
