package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

/**
 * Loads option lists and point size data for the point detail edit view.
 */
public interface PointDetailEditContract$Presenter {
  /**
   * Each load reports its result through the view's showOptions or showPointSize.
   */
  void loadSupplierOptions(long supplierId);

  void loadCategoryOptions(int storeId);

  void loadPointSize(int posType);
}
