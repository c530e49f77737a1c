package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

/**
 * Loads a point's detail and passes it to the view.
 */
public interface PointDetailContract$Presenter {
  /**
   * The second argument is forwarded to the detail request alongside the point id.
   */
  void getPointDetail(long posId, int posCode);
}
