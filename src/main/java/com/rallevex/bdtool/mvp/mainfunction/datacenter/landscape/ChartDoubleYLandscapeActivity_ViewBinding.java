/*
 * Butterknife view binding that fills the activity's view fields from the inflated layout and
 * clears them again on unbind. The toolbar base binding is chained in both directions.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.chart.LineChartExView;
import com.rallevex.bdtool.view.segment.SegmentControl;

public class ChartDoubleYLandscapeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChartDoubleYLandscapeActivity target;

  @UiThread
  public ChartDoubleYLandscapeActivity_ViewBinding(ChartDoubleYLandscapeActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    target.tvChartLeftValue = Utils.findRequiredViewAsType(source, R.id.tv_chart_left_value, "field 'tvChartLeftValue'", TextView.class);
    target.tvChartRightValue = Utils.findRequiredViewAsType(source, R.id.tv_chart_right_value, "field 'tvChartRightValue'", TextView.class);
    target.ivChartZoomout = Utils.findRequiredViewAsType(source, R.id.iv_chart_zoomout, "field 'ivChartZoomout'", ImageView.class);
    target.lcv = Utils.findRequiredViewAsType(source, R.id.lcv, "field 'lcv'", LineChartExView.class);
    target.tvLableLeftY = Utils.findRequiredViewAsType(source, R.id.tv_lable_leftY, "field 'tvLableLeftY'", TextView.class);
    target.tvLableRightY = Utils.findRequiredViewAsType(source, R.id.tv_lable_rightY, "field 'tvLableRightY'", TextView.class);
    target.llChartValueLayout = Utils.findRequiredViewAsType(source, R.id.ll_chart_value_layout, "field 'llChartValueLayout'", LinearLayout.class);
    target.llCompareLableLayout = Utils.findRequiredViewAsType(source, R.id.ll_compare_lable_layout, "field 'llCompareLableLayout'", LinearLayout.class);
    target.segmentControldays = Utils.findRequiredViewAsType(source, R.id.segment_controldays, "field 'segmentControldays'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    ChartDoubleYLandscapeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChartTitle = null;
    target.tvChartLeftValue = null;
    target.tvChartRightValue = null;
    target.ivChartZoomout = null;
    target.lcv = null;
    target.tvLableLeftY = null;
    target.tvLableRightY = null;
    target.llChartValueLayout = null;
    target.llCompareLableLayout = null;
    target.segmentControldays = null;

    // The base class's bindings are cleared only after this class's own fields are set to null.
    super.unbind();
  }
}
