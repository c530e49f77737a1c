package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.PointInfo;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PointManageContract$View extends BaseView<PointManageContract$Presenter> {
  void showPoints(List<PointInfo> points);

  /**
   * Called on any load failure. PointManageActivity finishes itself in response.
   */
  void showError(String message);
}
