/*
 * Shows a full-screen line chart of one metric for an origin series and, when a compare range is
 * given, a green compare series, all read from the Intent extras that createIntent packs. onCreate
 * copies the extras into fields. fillHeader then writes the totals and the percent change.
 * initChart turns the lists into points, lines and axes and fixes the viewport. setupPointListener
 * shows the details of a tapped point. The helpers share two fields: compareDisabled, which drops
 * every compare element, and dataType, which picks the count, active count or inactive count. Both
 * are set in onCreate before any helper runs.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.CornerPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.view.chart.LineChartExView;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;

/**
 * 数据中心 -- 全屏折线图
 */
public class ChartLandscapeActivity extends BaseToolbarActivity {

    private static final int BLUE_COLOR = R.color.c_6498fb;
    private static final int ORANGE_COLOR = R.color.c_ff9738;
    private static final int GREEN_COLOR = R.color.c_3fb88b;


    @BindView(R.id.tv_top_chart_y_name)
    TextView tvTopChartYName;
    @BindView(R.id.lcv)
    LineChartExView lcv;
    @BindView(R.id.ll_compare)
    LinearLayout llCompare;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_select_end)
    LinearLayout llSelectEnd;
    @BindView(R.id.tv_compare_count)
    TextView tvCompareCount;
    @BindView(R.id.tv_compare_date)
    TextView tvCompareDate;
    @BindView(R.id.tv_origin_count)
    TextView tvOriginCount;
    @BindView(R.id.tv_origin_date)
    TextView tvOriginDate;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_select_blue_data)
    TextView tvSelectBlueData;
    @BindView(R.id.tv_select_end_blue_data)
    TextView tvSelectEndBlueData;
    @BindView(R.id.tv_select_green_data)
    TextView tvSelectGreenData;
    @BindView(R.id.view_origin_color_1)
    View viewOriginColor1;
    @BindView(R.id.view_origin_color_2)
    View viewOriginColor2;
    @BindView(R.id.view_origin_color_3)
    View viewOriginColor3;


    /**
     * 没有对比数据时为true
     */
    private boolean compareDisabled;

    /**
     * 1 selects getCount and 2 selects getActiveCount; any other value selects getInactiveCount.
     * The value 3 also turns the origin line and its swatches orange instead of blue.
     */
    private int dataType;

    //单位
    private String unit;
    /**
     * yMax sets the top of the viewport and the width of the y labels; xSize sets the number of x
     * ticks and the right edge of the viewport.
     */
    private int yMax;
    private int xSize;

    //坐标轴及折线数据
    private List<AxisValue> xAxisValues = new ArrayList<>();
    private List<PointValue> originPoints = new ArrayList<>();
    private List<PointValue> comparePoints = new ArrayList<>();
    /**
     * Element i of each list becomes the point at x = i, so a selected point index maps straight
     * back to the same list index.
     */
    private ArrayList<DataCenterChartData.TagData> originData;
    private ArrayList<DataCenterChartData.TagData> compareData;


    /**
     * The keys written here must match those read in onCreate; passing a null or empty
     * compareRange makes the screen hide every comparison element.
     */
    public static Intent createIntent(Activity activity, String title, String unit, int yMax, int xSize,
                                      int dataType, String originRange, double originCount, ArrayList<DataCenterChartData.TagData> origin,
                                      String compareRange, double compareCount, ArrayList<DataCenterChartData.TagData> compare) {

        Intent intent = new Intent(activity, ChartLandscapeActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("title", title);
        intent.putExtra("y_max", yMax);
        intent.putExtra("x_size", xSize);
        intent.putExtra("data_type", dataType);
        intent.putExtra("origin_range", originRange);
        intent.putExtra("origin_count", originCount);
        intent.putExtra("origin", origin);
        intent.putExtra("compare_range", compareRange);
        intent.putExtra("compare_count", compareCount);
        intent.putExtra("compare", compare);
        return intent;
    }

    /**
     * isCubic only decides whether the area under the line is filled, since setCubic is always
     * false; every caller passes true, so each line is drawn straight with a half-transparent
     * fill.
     */
    private Line createLine(@ColorInt int color, final boolean isCubic, List<PointValue> points) {
        final Line line = new Line(points);
        line.setColor(color);
        line.setShape(ValueShape.CIRCLE);
        line.setStrokeWidth(3);

        line.setHasLines(true);
        line.setHasPoints(true);
        line.setCubic(false);
        line.setFilled(isCubic);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setPointRadius(4);

        line.setAreaTransparency(50);
        line.setPathEffect(new CornerPathEffect(2));
        return line;
    }

    private void initChart() {
        // Automatic viewport fitting is turned off so the fixed range set by setupViewport is the
        // one shown; setupViewport runs after the data is attached.
        lcv.setViewportCalculationEnabled(false);
        fillPointData();
        buildChartData();
        setupViewport();
    }

    private void setupPointListener() {
        // With comparison, each series is looked up separately and a side with no element at that
        // index shows "无数据". For example, 7 origin items, 5 compare items and index 6 show the
        // origin value and "无数据". Without comparison, only the origin entry is shown, in
        // llSelectEnd.
        lcv.setPointListener(new LineChartExView.LineChartPointListener() {
            @Override
            public void onPointSelected(int pointIndex) {
                if (compareDisabled) {//没有对比数据,只显示origin数据
                    showPointInfo(originData.get(pointIndex), tvSelectEndBlueData);
                    llSelectEnd.setVisibility(View.VISIBLE);
                } else {
                    DataCenterChartData.TagData origin = null;
                    if (originData.size() > pointIndex) {
                        origin = originData.get(pointIndex);
                    }
                    showPointInfo(origin, tvSelectBlueData);

                    DataCenterChartData.TagData compare = null;
                    if (compareData != null && compareData.size() > pointIndex) {
                        compare = compareData.get(pointIndex);
                    }
                    showPointInfo(compare, tvSelectGreenData);
                    llSelect.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void fillHeader(double originCount, String originRange,
                            double compareCount, String compareRange) {
        // Counts are doubles, so 12 prints as "12.0"; the date line reads unit plus the range in
        // full-width brackets, e.g. "人（A-B）".
        tvOriginCount.setText(String.valueOf(originCount));
        String date = unit + "（" + originRange + "）";
        tvOriginDate.setText(date);
        tvTopChartYName.setText(unit);

        // Recolors the three origin swatches so they match the orange line that buildChartData
        // uses for this type.
        if (dataType == 3) {
            int color = ContextCompat.getColor(this, ORANGE_COLOR);
            viewOriginColor1.setBackgroundColor(color);
            viewOriginColor2.setBackgroundColor(color);
            viewOriginColor3.setBackgroundColor(color);
        }
        // The compare block stays hidden unless a compare range was passed.
        if (!compareDisabled) {//有对比数据时显示比较
            updatePercent(originCount, compareCount, tvPercent);
            tvCompareCount.setText(String.valueOf(compareCount));
            date = unit + "（" + compareRange + "）";
            tvCompareDate.setText(date);
            llCompare.setVisibility(View.VISIBLE);
        }
    }

    private void setupViewport() {
        // x runs from 0 to xSize + 0.2 and y from 0 to yMax. For xSize 7, points sit at 0..6 and
        // the right edge is 7.2. Maximum and current viewport are set to the same rectangle.
        Viewport v = new Viewport(lcv.getMaximumViewport());
        v.left = 0;
        v.bottom = 0;
        v.top = yMax;
        v.right = (xSize + 0.2f);

        lcv.setMaximumViewport(v);
        lcv.setCurrentViewport(v);

    }

    /**
     * 填充x y轴数据
     */
    private void fillPointData() {
        // Each tick gets an empty label, so grid lines are drawn without text under them.
        for (int i = 0; i < xSize; i++) {
            xAxisValues.add(new AxisValue(i).setLabel(""));
        }

        if (!Util.isEmpty(originData)) {
            // The x position is the element's place in the list, not its date: the third element
            // is plotted at x = 2.
            float index = 0;
            for (DataCenterChartData.TagData origin : originData) {
                float count;
                if (dataType == 1) {
                    count = origin.getCount();
                } else if (dataType == 2) {
                    count = origin.getActiveCount();
                } else {
                    count = origin.getInactiveCount();
                }
                originPoints.add(new PointValue(index, count));
                index++;
            }
        }

        // Compare points are built only when comparison is on and the list has items.
        if (!compareDisabled && !Util.isEmpty(compareData)) {
            float index = 0;
            for (DataCenterChartData.TagData compare : compareData) {
                float count;
                if (dataType == 1) {
                    count = compare.getCount();
                } else if (dataType == 2) {
                    count = compare.getActiveCount();
                } else {
                    count = compare.getInactiveCount();
                }
                comparePoints.add(new PointValue(index, count));
                index++;
            }
        }
    }

    private void buildChartData() {
        List<Line> lineList = new ArrayList<>();
        if (dataType == 3) {
            lineList.add(createLine(ContextCompat.getColor(this, ORANGE_COLOR), true, originPoints));
        } else {
            lineList.add(createLine(ContextCompat.getColor(this, BLUE_COLOR), true, originPoints));
        }

        // The green line is added whenever a compare range exists, even if comparePoints stayed
        // empty.
        if (!compareDisabled) {
            //绿色比较线,没有比较数据时不添加
            lineList.add(createLine(ContextCompat.getColor(this, GREEN_COLOR), true, comparePoints));
        }
        LineChartData data = new LineChartData(lineList);
        // A negative-infinity base value makes the filled area reach the bottom edge of the chart
        // instead of stopping at a fixed y value.
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        //x轴数据
        final Axis xAxis = new Axis().setHasLines(true);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        xAxis.setValues(xAxisValues);

        data.setAxisXBottom(xAxis);

        Axis y = new Axis().setHasLines(true);
        // The label width follows the digit count of yMax, with a floor of 3: yMax 12000 gives 5
        // and yMax 50 gives 3.
        int len = String.valueOf(yMax).length();
        len = len > 3 ? len : 3;
        y.setMaxLabelChars(len);

        y.setTextColor(ContextCompat.getColor(this, R.color.c_666666));
        data.setAxisYLeft(y);

        lcv.setLineChartData(data);
    }


    /**
     * 比较origin与compare的变化百分比
     */
    private void updatePercent(double originCount, double compareCount, TextView tvPercent) {
        // A zero compare total would divide by zero below, so the percent view is hidden instead;
        // missing count extras read as 0.0 and reach this branch.
        if (compareCount == 0) {
            tvPercent.setVisibility(View.GONE);
            return;
        }
        // The cast truncates toward zero. Origin 80 and compare 100 give -20, shown as "20%" in
        // orange with the decrease icon. Origin 150 and compare 100 give 50, shown as green "50%".
        // A change between -1% and 0% becomes 0 and shows as green.
        int percent = (int) ((originCount - compareCount) * 100 / compareCount);
        String per;
        if (percent < 0) {
            per = -percent + "%";
            tvPercent.setTextColor(ContextCompat.getColor(this, ORANGE_COLOR));
            tvPercent.setText(per);
            tvPercent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_decrease_orange, 0, 0, 0);
        } else {
            per = percent + "%";
            tvPercent.setTextColor(ContextCompat.getColor(this, GREEN_COLOR));
            tvPercent.setText(per);
            tvPercent.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_increase_green, 0, 0, 0);
        }
        tvPercent.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the entry's date followed by the chosen count and the unit in full-width brackets. The
     * count is a float, so 5 prints as "5.0"; a null entry shows "无数据".
     */
    private void showPointInfo(DataCenterChartData.TagData tagData, TextView view) {
        if (tagData == null) {
            view.setText("无数据");
            return;
        }
        float count;
        if (dataType == 1) {
            count = tagData.getCount();
        } else if (dataType == 2) {
            count = tagData.getActiveCount();
        } else {
            count = tagData.getInactiveCount();
        }
        view.setText(tagData.getStatisticDate() + "（" + count + unit + "）");
    }

    @Override
    protected int contentView() {
        return R.layout.activity_chart_landscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing range extras fall back to "", which for the compare range turns comparison off.
        String originRange = getIntentExtras().getString("origin_range", "");
        String compareRange = getIntentExtras().getString("compare_range", "");

        double originCount = getIntentExtras().getDouble("origin_count");
        double compareCount = getIntentExtras().getDouble("compare_count");

        originData = getIntentExtras().getParcelableArrayList("origin");
        compareData = getIntentExtras().getParcelableArrayList("compare");
        // Comparison depends only on the range string, not on whether a compare list was passed,
        // so a non-empty range with no list still shows the compare header and line.
        compareDisabled = TextUtils.isEmpty(compareRange);

        dataType = getIntentExtras().getInt("data_type");

        //x轴，y轴数据
        unit = getIntentExtras().getString("unit");
        yMax = getIntentExtras().getInt("y_max");
        xSize = getIntentExtras().getInt("x_size");
        String title = getIntentExtras().getString("title");

        // Every field used below is read first; fillHeader and initChart both depend on unit,
        // dataType and compareDisabled.
        setTitle(title);
        fillHeader(originCount, originRange, compareCount, compareRange);
        initChart();
        setupPointListener();

    }

}
