package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.AddPointListBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface AddPointContract$View extends BaseView<AddPointContract$Presenter> {

  /**
   * When isSuccess is false, items is null.
   */
  void showPointList(boolean isSuccess, List<AddPointListBean> items);

  void showAddResult(boolean isSuccess);

}
