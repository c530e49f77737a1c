package com.rallevex.bdtool.mvp.mainme.heatmap;

/**
 * Loads heat map data centred on the given coordinates.
 */
public interface HeatMapContract$Presenter {

    void loadHeatMapData(double lat, double lng);

}
