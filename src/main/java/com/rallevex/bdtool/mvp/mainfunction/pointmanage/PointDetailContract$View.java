package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.PointDetailBean;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PointDetailContract$View extends BaseView<PointDetailContract$Presenter> {
  /**
   * Called once the detail request succeeds, with the parsed response content.
   */
  void showPointDetail(PointDetailBean detail);
}
