/*
 * Declares the heat map contract: the presenter loads data around a coordinate, and the view shows
 * it and is told when the request ends.
 */
package com.rallevex.bdtool.mvp.mainme.heatmap;

import com.rallevex.bdtool.entity.HeatMapDetail;
import com.rallevex.bdtool.mvp.BaseView;

public interface HeatMapContract {
    public interface View extends BaseView<Presenter> {

        void onRequestFinished();

        void showHeatMap(HeatMapDetail heatMapDetail);

    }

    public interface Presenter {

        void loadHeatMapData(double lat, double lng);

    }
}
