/*
 * Touch handling for LineChartExView that keeps the viewport fixed. Drags report the finger's
 * current x to the chart through LineChartExScrollListener. Single taps hit-test the renderer and,
 * on a hit, trigger the chart's touch listener.
 */
package com.rallevex.bdtool.view.chart;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import lecho.lib.hellocharts.gesture.ChartTouchHandler;

public class LineChartExTouchHandler extends ChartTouchHandler {

  private LineChartExScrollListener scrollListener;

  public LineChartExTouchHandler(Context context, LineChartExView chart) {
    super(context, chart);
    // The chart itself is the scroll listener, since LineChartExView implements
    // LineChartExScrollListener.
    scrollListener = chart;
    gestureDetector = new GestureDetector(context, new LineChartGestureListener());
    // Zoom and scroll stay off so the library never moves the viewport; a drag only moves the
    // selection.
    isZoomEnabled = false;
    isScrollEnabled = false;
  }

  @Override public boolean handleTouchEvent(MotionEvent event) {
    // Every event goes only to the gesture detector, bypassing the base class's zoom and scroll
    // handling.
    return gestureDetector.onTouchEvent(event);
  }

  /**
   * Reports scrolls to the chart and selects a value on single tap.
   */
  private class LineChartGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      scrollListener.onChartScrolled(e2.getX());
      return true;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
      return false;
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
      // On a hit, the renderer's selection is what callTouchListener reads; it is cleared right
      // after so no highlight lingers.
      boolean isSelectingPoint = renderer.checkTouch(e.getX(), e.getY());
      if (isSelectingPoint) {
        LineChartExTouchHandler.this.chart.callTouchListener();
        renderer.clearTouch();
      }
      return isSelectingPoint;
    }
  }

}
