package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.CommonSelectBean;
import com.rallevex.bdtool.entity.pointmanage.PointSizeBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PointDetailEditContract$View extends BaseView<PointDetailEditContract$Presenter> {

  /**
   * optionType tells which list arrived. The presenter sends 1000 for category options and 2000
   * for supplier options.
   */
  void showOptions(int optionType, List<CommonSelectBean> options);

  void showPointSize(PointSizeBean sizeBean);

}
