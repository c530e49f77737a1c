package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

/**
 * Listens to user actions from the UI ({@link PointManageActivity}), retrieves the data and
 * updates the UI as required.
 */
public interface PointManageContract$Presenter {
  /**
   * Results arrive through the view's showPoints or showError.
   */
  void loadPoints(long supplierId);
}
