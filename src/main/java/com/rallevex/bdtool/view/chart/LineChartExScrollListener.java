/*
 * Callback that receives the horizontal pixel position of a drag over a chart.
 */
package com.rallevex.bdtool.view.chart;

import lecho.lib.hellocharts.view.Chart;

public interface LineChartExScrollListener extends Chart {
  void onChartScrolled(float xPixel);
}
