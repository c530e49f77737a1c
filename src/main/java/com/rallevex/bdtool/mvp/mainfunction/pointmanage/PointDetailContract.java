package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import com.rallevex.bdtool.entity.pointmanage.PointDetailBean;
import com.rallevex.bdtool.mvp.BaseView;

public interface PointDetailContract {
    /**
     * This specifies the contract between the view and the presenter.
     */
    public interface View extends BaseView<Presenter> {
      /**
       * Called once the detail request succeeds, with the parsed response content.
       */
      void showPointDetail(PointDetailBean detail);
    }

    /**
     * Loads a point's detail and passes it to the view.
     */
    public interface Presenter {
      /**
       * The second argument is forwarded to the detail request alongside the point id.
       */
      void getPointDetail(long posId, int posCode);
    }
}
