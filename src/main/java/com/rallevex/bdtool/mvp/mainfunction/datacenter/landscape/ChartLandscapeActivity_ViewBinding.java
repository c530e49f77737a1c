/*
 * Connects each view field of ChartLandscapeActivity to the view with its id under the source
 * view, and sets all of them back to null in unbind. The constructor binds the base toolbar views
 * first through super and then looks up each view. unbind clears the fields and then hands off to
 * the base class, and only one call is allowed.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.chart.LineChartExView;

public class ChartLandscapeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; null marks bindings that were already cleared.
   */
  private ChartLandscapeActivity target;

  @UiThread
  public ChartLandscapeActivity_ViewBinding(ChartLandscapeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup must find a view of the stated type under source, and the quoted field name
    // labels the error if it does not.
    target.tvOriginCount = Utils.findRequiredViewAsType(source, R.id.tv_origin_count, "field 'tvOriginCount'", TextView.class);
    target.tvOriginDate = Utils.findRequiredViewAsType(source, R.id.tv_origin_date, "field 'tvOriginDate'", TextView.class);
    target.llCompare = Utils.findRequiredViewAsType(source, R.id.ll_compare, "field 'llCompare'", LinearLayout.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvCompareCount = Utils.findRequiredViewAsType(source, R.id.tv_compare_count, "field 'tvCompareCount'", TextView.class);
    target.tvCompareDate = Utils.findRequiredViewAsType(source, R.id.tv_compare_date, "field 'tvCompareDate'", TextView.class);
    target.tvTopChartYName = Utils.findRequiredViewAsType(source, R.id.tv_top_chart_y_name, "field 'tvTopChartYName'", TextView.class);
    target.tvSelectBlueData = Utils.findRequiredViewAsType(source, R.id.tv_select_blue_data, "field 'tvSelectBlueData'", TextView.class);
    target.tvSelectGreenData = Utils.findRequiredViewAsType(source, R.id.tv_select_green_data, "field 'tvSelectGreenData'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvSelectEndBlueData = Utils.findRequiredViewAsType(source, R.id.tv_select_end_blue_data, "field 'tvSelectEndBlueData'", TextView.class);
    target.llSelectEnd = Utils.findRequiredViewAsType(source, R.id.ll_select_end, "field 'llSelectEnd'", LinearLayout.class);
    target.lcv = Utils.findRequiredViewAsType(source, R.id.lcv, "field 'lcv'", LineChartExView.class);
    // These three swatches are bound as plain View, so no type check applies; fillHeader only sets
    // their background color.
    target.viewOriginColor1 = Utils.findRequiredView(source, R.id.view_origin_color_1, "field 'viewOriginColor1'");
    target.viewOriginColor2 = Utils.findRequiredView(source, R.id.view_origin_color_2, "field 'viewOriginColor2'");
    target.viewOriginColor3 = Utils.findRequiredView(source, R.id.view_origin_color_3, "field 'viewOriginColor3'");
  }

  @Override
  public void unbind() {
    ChartLandscapeActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginCount = null;
    target.tvOriginDate = null;
    target.llCompare = null;
    target.tvPercent = null;
    target.tvCompareCount = null;
    target.tvCompareDate = null;
    target.tvTopChartYName = null;
    target.tvSelectBlueData = null;
    target.tvSelectGreenData = null;
    target.llSelect = null;
    target.tvSelectEndBlueData = null;
    target.llSelectEnd = null;
    target.lcv = null;
    target.viewOriginColor1 = null;
    target.viewOriginColor2 = null;
    target.viewOriginColor3 = null;

    // The base class clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
