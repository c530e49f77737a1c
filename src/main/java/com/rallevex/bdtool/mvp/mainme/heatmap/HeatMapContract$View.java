package com.rallevex.bdtool.mvp.mainme.heatmap;

import com.rallevex.bdtool.entity.HeatMapDetail;
import com.rallevex.bdtool.mvp.BaseView;

/**
 * The view side of the heat map screen, driven by its presenter.
 */
public interface HeatMapContract$View extends BaseView<HeatMapContract$Presenter> {

    void onRequestFinished();

    void showHeatMap(HeatMapDetail heatMapDetail);

}
