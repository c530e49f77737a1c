package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

public interface AddPointContract$Presenter {
  void loadPoints();

  /**
   * The supplier id and the point ids, sent as one string. The outcome arrives through
   * showAddResult.
   */
  void addPoint(long supplierId, String posIds);
}
