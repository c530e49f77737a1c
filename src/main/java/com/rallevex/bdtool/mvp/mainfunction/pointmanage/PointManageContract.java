package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.PointInfo;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface PointManageContract {
    /**
     * This specifies the contract between the view and the presenter.
     */
    public interface View extends BaseView<Presenter> {
      void showPoints(List<PointInfo> points);

      /**
       * Called on any load failure. PointManageActivity finishes itself in response.
       */
      void showError(String message);
    }

    /**
     * Listens to user actions from the UI ({@link PointManageActivity}), retrieves the data and
     * updates the UI as required.
     */
    public interface Presenter {
      /**
       * Results arrive through the view's showPoints or showError.
       */
      void loadPoints(long supplierId);
    }
}
