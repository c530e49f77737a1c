package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.CommonSelectBean;
import com.rallevex.bdtool.entity.pointmanage.PointSizeBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface PointDetailEditContract {
    /**
     * This specifies the contract between the view and the presenter.
     */
    public interface View extends BaseView<Presenter> {

      /**
       * optionType tells which list arrived. The presenter sends 1000 for category options and 2000
       * for supplier options.
       */
      void showOptions(int optionType, List<CommonSelectBean> options);

      void showPointSize(PointSizeBean sizeBean);

    }

    /**
     * Loads option lists and point size data for the point detail edit view.
     */
    public interface Presenter {
      /**
       * Each load reports its result through the view's showOptions or showPointSize.
       */
      void loadSupplierOptions(long supplierId);

      void loadCategoryOptions(int storeId);

      void loadPointSize(int posType);
    }
}
