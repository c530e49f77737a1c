/*
 * Line chart that marks one selected point with a red vertical line and reports that point's index
 * to a LineChartPointListener. LineChartExTouchHandler calls callTouchListener after a tap hits a
 * point, and calls onChartScrolled while the finger drags. Both set selectedX, the marker's pixel
 * x, which onDraw reads. Both also call the point listener with no null check, so setPointListener
 * must be given a listener before the user touches the chart.
 */
package com.rallevex.bdtool.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import lecho.lib.hellocharts.model.ChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartExView extends LineChartView implements LineChartDataProvider, LineChartExScrollListener {

  /**
   * Never null, because setLineChartData substitutes dummy data for null.
   */
  protected LineChartData lineData;

  /**
   * Pixel x of the marker. A value of -1 means no selection, and onDraw skips any value that is
   * not above 0.
   */
  protected float selectedX;

  /**
   * Last x reported during a drag, so the listener fires only when the nearest point changes.
   */
  protected float previousSelectedX;

  private LineChartPointListener pointListener;

  private Paint linePaint = new Paint();

  public LineChartExView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LineChartExView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The renderer reads data back through this view as its LineChartDataProvider.
    setChartRenderer(new LineChartRenderer(context, this, this));
    setLineChartData(LineChartData.generateDummyData());

    // Assigned after super so this handler, not the library's default, receives touches.
    touchHandler = new LineChartExTouchHandler(context, this);

    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(4);
    linePaint.setAntiAlias(true);
    linePaint.setColor(Color.RED);
  }

  @Override public void callTouchListener() {
    // Filled by the renderer's checkTouch. The first index is the line and the second is the point
    // within it.
    SelectedValue selectedValue = chartRenderer.getSelectedValue();
    if (selectedValue.isSet()) {
      Line line = lineData.getLines().get(selectedValue.getFirstIndex());
      PointValue pointValue = line.getValues().get(selectedValue.getSecondIndex());
      pointListener.onPointSelected(selectedValue.getSecondIndex());
      // Converts the data x to a screen pixel; the view redraws only when the marker actually
      // moves.
      float x = chartComputator.computeRawX(pointValue.getX());
      if (selectedX != x) {
        selectedX = x;
        ViewCompat.postInvalidateOnAnimation(this);
      }
    }
  }

  @Override public final void onChartScrolled(float xPixel) {
    // selectValueAt moves selectedX to the nearest point's pixel. With points at 100 and 200 px, a
    // drag at 140 picks 100 and a drag at 160 picks 200, so only the second drag reports a new
    // index.
    SelectedValue selectedValue = selectValueAt(xPixel);
    if (previousSelectedX != selectedX) {
      previousSelectedX = selectedX;
      if (selectedValue.isSet()) {
        pointListener.onPointSelected(selectedValue.getSecondIndex());
      }
    }
  }

  @Override public ChartData getChartData() {
    return lineData;
  }

  @Override public LineChartData getLineChartData() {
    return lineData;
  }

  public SelectedValue selectValueAt(float xPixel) {
    SelectedValue selectedValue = new SelectedValue();
    // Reset first so that empty data leaves no marker and returns an unset value.
    selectedX = -1;

    // Linear scan of every point in every line, by horizontal pixel distance only. The strict
    // less-than keeps the earliest point on ties, so when points share an x value the first line
    // wins.
    float mindiff = Float.MAX_VALUE;
    int currentLine = 0;
    for (Line line : lineData.getLines()) {
      int currentPoint = 0;
      for (PointValue pointValue : line.getValues()) {
        float x = chartComputator.computeRawX(pointValue.getX());
        float diffX = Math.abs(xPixel - x);
        if (diffX < mindiff) {
          mindiff = diffX;
          selectedValue.set(currentLine, currentPoint, SelectedValue.SelectedValueType.LINE);
          selectedX = x ;
        }
        currentPoint++;
      }
      currentLine++;
    }
    return selectedValue;
  }

  public void clearSelection() {
    selectedX = -1;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // A disabled view shows the chart without the marker.
    if (!isEnabled()) {
      return;
    }
    if (selectedX > 0) {
      float height = chartComputator.getChartHeight();
      // The marker runs from the top edge down to the chart height.
      canvas.drawLine(selectedX, 0f, selectedX, height, linePaint);
    }
  }

  @Override public void setLineChartData(LineChartData data) {
    if (null == data) {
      this.lineData = LineChartData.generateDummyData();
    } else {
      this.lineData = data;
    }

    // Runs after lineData is assigned, so the base class sees the new data.
    super.onChartDataChange();
  }

  public void setPointListener(LineChartPointListener listener) {
    // A null listener is ignored and the previous one is kept.
    if (listener != null) {
      pointListener = listener;
    }
  }

  public interface LineChartPointListener {

    /**
     * Receives only the point's index within its line; the line index is not passed.
     */
    void onPointSelected(int pointIndex);
  }
}
