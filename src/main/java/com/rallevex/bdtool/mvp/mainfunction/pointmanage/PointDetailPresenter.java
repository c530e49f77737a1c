/*
 * Requests one point's detail by point id and org id and passes the parsed PointDetailBean to the
 * detail view. The constructor registers itself with the view via setPresenter.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.pointmanage.PointDetailBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

/**
 * Loads a point's detail and passes it to {@link PointDetailContract.View}.
 */
public class PointDetailPresenter implements PointDetailContract.Presenter {

  private Activity activity;
  private PointDetailContract.View view;

  public PointDetailPresenter(Activity activity, PointDetailContract.View pointDetailView) {
    this.activity = activity;
    view = pointDetailView;
    view.setPresenter(this);
  }

  @Override
  public void getPointDetail(long posId, int orgId) {
    // The request runs asynchronously. Only business success is overridden here, so errors get
    // BdCallback's default handling and the view is not told about them.
    BdApi.getRestClientV1().getStuffPointDetail(posId, orgId)
        .enqueue(new BdCallback(activity, true) {
          @Override
          protected void onBusinessSuccess(ResponseBody responseBody) {
            PointDetailBean pointDetailBean = responseBody.getContentAs(PointDetailBean.class);
            view.showPointDetail(pointDetailBean);
          }
        });
  }
}
