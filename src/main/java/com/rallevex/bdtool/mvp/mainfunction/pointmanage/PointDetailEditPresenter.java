/*
 * Fetches option lists and point size data through the REST client and hands them to the
 * point-edit view. Each load method enqueues an asynchronous request with a BdCallback tied to the
 * activity. On business success, option lists pass through parseOptions and reach showOptions with
 * a numeric tag. The size result is converted to PointSizeBean and passed to showPointSize. The
 * constructor registers this presenter with the view, so the view must exist before the presenter
 * is built.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.pointmanage.CommonSelectBean;
import com.rallevex.bdtool.entity.pointmanage.PointSizeBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads option lists and point size data for {@link PointDetailEditContract.View}.
 */
public class PointDetailEditPresenter implements PointDetailEditContract.Presenter {

  private Activity activity;
  private PointDetailEditContract.View view;

  public PointDetailEditPresenter(Activity activity, PointDetailEditContract.View view) {
    this.activity = activity;
    this.view = view;
    // Registering here hands the view its presenter as soon as the presenter is constructed.
    view.setPresenter(this);
  }

  @Override
  public void loadSupplierOptions(long storeId) {
    BdApi.getRestClientV1().selectStuffPointActivity(storeId).enqueue(new BdCallback(activity, true) {
      @Override
      protected void onBusinessSuccess(ResponseBody responseBody) {
        List<CommonSelectBean> options = parseOptions(responseBody.getContent());
        // The list from selectStuffPointActivity goes out with code 2000, and the category list
        // goes out with 1000. showOptions tells them apart by these codes, so the two must stay
        // distinct.
        view.showOptions(2000, options);
      }
    });
  }

  @Override
  public void loadCategoryOptions(int posDefinition) {
    BdApi.getRestClientV1().getStuffPointMaterialChoice(posDefinition).enqueue(new BdCallback(activity, true) {
      @Override
      protected void onBusinessSuccess(ResponseBody responseBody) {
        List<CommonSelectBean> options = parseOptions(responseBody.getContent());
        view.showOptions(1000, options);
      }
    });
  }

  @Override
  public void loadPointSize(int posSize) {
    BdApi.getRestClientV1().pickStuffPointSize(posSize).enqueue(new BdCallback(activity, true) {
      @Override
      protected void onBusinessSuccess(ResponseBody responseBody) {
        // The content is converted straight to PointSizeBean. Failures are not overridden here, so
        // only BdCallback's own handling runs.
        view.showPointSize(responseBody.getContentAs(PointSizeBean.class));
      }
    });
  }

  /**
   * Turns a JSON object of numeric id keys to names into a list of options.
   */
  public List<CommonSelectBean> parseOptions(String content) {
    // Each key becomes an option id and its string value becomes the name. For example,
    // {"3":"A","7":"B"} yields two options, (3, A) and (7, B). Integer.parseInt throws
    // NumberFormatException on a non-numeric key, which aborts the whole parse.
    JSONObject jsonObject = JSON.parseObject(content);
    List<CommonSelectBean> options = new ArrayList<>();
    for (String key : jsonObject.keySet()) {
      CommonSelectBean beanTmp = new CommonSelectBean();
      beanTmp.setId(Integer.parseInt(key));
      beanTmp.setName(jsonObject.getString(key));
      options.add(beanTmp);
    }
    return options;
  }
}
