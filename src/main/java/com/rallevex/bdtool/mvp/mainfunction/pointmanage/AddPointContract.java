/*
 * Adding points to a supplier: the presenter loads the available points and adds the chosen ones,
 * whose ids are passed as a single String. Each view callback carries a success flag.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.AddPointListBean;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface AddPointContract {
    public interface View extends BaseView<Presenter> {

      void showPointList(boolean isSuccess, List<AddPointListBean> items);

      void showAddResult(boolean isSuccess);

    }

    public interface Presenter {
      void loadPoints();

      void addPoint(long supplierId, String posIds);
    }
}
