package com.rallevex.bdtool.mvp.mainfunction.datacenter.detail;

import android.content.Context;
import android.graphics.CornerPathEffect;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.DevUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 图表详情，封装上下两个折线图（上：主图表；下：上、下单数图表）
 * 功能：
 * - 单数据图表
 * - 多数据（对比）图表
 * - 双参数图表（双Y轴）
 */
public class ChartDetailHelper {

    private String yAxisName = "";
    private String rightAxisName = "";
    private String xAxisName = "";

    // 对比图表主线条的颜色资源Id
    private @ColorRes int primaryLineColor = R.color.c_6498fb;

    // 对比图表次级线条的颜色资源Id
    private @ColorRes int secondaryLineColor = R.color.c_ff9738;

    /**
     * Formats right-axis labels by undoing the rescale that put right-axis points on the left
     * axis's scale.
     */
    private static class RightYValueFormatter extends SimpleAxisValueFormatter {

        private float scale;

        private float offset;

        private int decimalPlaces;

        public RightYValueFormatter(float scale, float offset, int decimalPlaces) {
            super();
            this.scale = scale;
            this.offset = offset;
            this.decimalPlaces = decimalPlaces;
        }

        @Override
        public int b(char[] chars, float value,
                     int multi) {
            // The multi argument is ignored in favour of decimalPlaces. Example: value 80, offset
            // 0, scale 4 gives the label 20.
            value = (value + offset) / scale;
            return super.b(chars, value, decimalPlaces);
        }
    }

    private Context context;
    private LineChartView topChart, bottomChart;
    private List<AxisValue> axisValues = new ArrayList<>();
    private List<PointValue> primaryPoints = new ArrayList<>();
    private List<PointValue> rightPoints = new ArrayList<>();
    private List<PointValue> comparePrimaryPoints = new ArrayList<>();
    private List<PointValue> bottomPoints = new ArrayList<>();
    private List<PointValue> compareBottomPoints = new ArrayList<>();

    private boolean topOnly; // 是否仅显示顶部图表
    private boolean doubleY = false;
    /**
     * tickCount is gridDivisions + 1, so the top axis shows one step of headroom above the data
     * maximum: 11 ticks spanning 0 to 1.1 × the maximum.
     */
    int tickCount = 11;
    int gridDivisions = 10;
    private int topAxisYMax;
    private float topChartMax;
    private float rightChartMax;
    private float rightChartMin;
    private int bottomAxisYMax;
    public String[] dateLabels;

    private DataCenterChartData compareData;
    private DataCenterChartData currentData;

    int topLineColor = R.color.c_6498fb;// 主图表线条颜色（双参数）
    int rightLineColor = R.color.c_3fb88b;// 次参数图标颜色

    public ChartDetailHelper(Context context, LineChartView topChart, LineChartView bottomChart, boolean topOnly) {
        this.context = context;
        this.topChart = topChart;
        this.bottomChart = bottomChart;
        this.topOnly = topOnly;
    }

    public ChartDetailHelper(Context context, LineChartView topChart, LineChartView bottomChart, boolean topOnly, int primaryColor, int secondaryColor) {
        this.context = context;
        this.topChart = topChart;
        this.bottomChart = bottomChart;
        this.topOnly = topOnly;
        this.primaryLineColor = primaryColor;
        this.secondaryLineColor = secondaryColor;
    }

    private void drawTopChart(DataCenterChartData chartData, String[] dateList, boolean zoomEnabled) {
        doubleY = chartData.isDoubleY();
        dateLabels = dateList;
        fillTopData(chartData, dateList);
        if(doubleY){
            applyChartData(topChart, topChartMax, createLine(ContextCompat.getColor(context,topLineColor), false, primaryPoints), createLine(ContextCompat.getColor(context, rightLineColor), false, rightPoints));
        }else{
            applyChartData(topChart, topAxisYMax, createLine(ContextCompat.getColor(context, R.color.c_6498fb), true, primaryPoints));

        }
        if (doubleY) {
            // Double-Y uses topChartMax, not topAxisYMax, so the viewport matches the stretched
            // tick range.
            setViewport(topChart, scaleValue(topChartMax));
        } else {
            setViewport(topChart, scaleValue(topAxisYMax));
        }
        setupZoom(topChart, zoomEnabled);
        // bottomChart is only touched when topOnly is false.
        if (!topOnly) { // 如果是两个图表
            applyChartData(bottomChart, bottomAxisYMax, createLine(ContextCompat.getColor(context, R.color.c_ff9738), true, bottomPoints));
            setViewport(bottomChart, bottomAxisYMax);
            setupZoom(bottomChart, zoomEnabled);
        }
    }

    private void drawCompareChart(DataCenterChartData sourceData, DataCenterChartData targetData, boolean zoomEnabled) {
        fillCompareData(sourceData, targetData);
        applyChartData(topChart, topAxisYMax,
                createLine(ContextCompat.getColor(context, primaryLineColor), true, primaryPoints),
                createLine(ContextCompat.getColor(context, secondaryLineColor), true, comparePrimaryPoints)
        );
        // The compare chart's viewport uses the rounded axis maximum without the tickCount
        // stretch.
        setViewport(topChart, topAxisYMax);
        setupZoom(topChart, zoomEnabled);
        if (!topOnly) {
            applyChartData(bottomChart, bottomAxisYMax,
                    createLine(ContextCompat.getColor(context, R.color.c_ff9738), true, bottomPoints),
                    createLine(ContextCompat.getColor(context, R.color.c_3fb88b), true, compareBottomPoints)
            );
            setViewport(bottomChart, bottomAxisYMax);
            setupZoom(bottomChart, zoomEnabled);
        }
    }

    /**
     * Zoom is horizontal only, capped at 3x.
     */
    private void setupZoom(LineChartView chartView, boolean zoomEnabled) {
        if (zoomEnabled) {
            chartView.setZoomEnabled(true);
            chartView.setMaxZoom(3f);
            chartView.setZoomType(ZoomType.HORIZONTAL);
        } else {
            chartView.setZoomEnabled(false);
        }
    }

    /**
     * Rounds dataMax up to the next multiple of its leading digit's place value. Example: 345
     * gives base 100 and returns 400. An exact 400 still returns 500. Anything under 10, including
     * negatives, returns 10.
     */
    private int calcAxisMax(int dataMax) {
        if (dataMax < 10) {
            return 10;
        }
        // 向上取整到最高位的下一个整数倍
        int digitLen = String.valueOf(dataMax).length();
        int base = (int) Math.pow(10, digitLen - 1);
        return base * (dataMax / base + 1);
    }

    private Line createLine(@ColorInt int lineColor, boolean isCubic, List<PointValue> points) {
        Line line = new Line(points);
        line.t(lineColor);
        line.B(lineColor);
        line.D(ValueShape.CIRCLE);
        line.F(3);
        line.y(true);
        line.z(true);
        line.u(true);
        line.v(isCubic);
        line.w(false);
        line.x(false);
        line.C(4);
        line.s(50);
        line.A(new CornerPathEffect(2));
        return line;
    }


    /**
     * Stretches a maximum by tickCount / gridDivisions. Example: 100 becomes 110, matching the
     * last left-axis tick built in applyChartData.
     */
    private float scaleValue(float value) {
        return value / gridDivisions * tickCount;
    }

    private void setViewport(LineChartView chart, float yAxisMax) {
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.a = 0;
        viewport.d = 0;
        // A zero maximum is replaced by 100 so the vertical range is never empty.
        viewport.b = yAxisMax == 0 ? 100 : yAxisMax;
        // This ends half a step past the last label index. Example: 7 labels gives 6.5.
        viewport.c = axisValues.size() - 0.5f;
        chart.setMaximumViewport(viewport);
        chart.setCurrentViewport(viewport);
    }

    private void fillTopData(DataCenterChartData chartData, String[] dateList) {
        // 设置x轴显示标签
        axisValues.clear();
        // Statistic dates arrive as yyyy.MM.dd and are matched against labels in MM.dd form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd"); // 将返回的数据进行格式化，然后画图
        SimpleDateFormat showSdf = new SimpleDateFormat("MM.dd");
        // Each label is placed at the index of the first entry whose date matches it. A label with
        // no match gets no axis value. Unparseable dates are logged and skipped.
        for (int i = 0; i < dateList.length; i++) {
            if (chartData.getTagDataList() == null) continue;
            for (int j = 0; j < chartData.getTagDataList().size(); j++) {
                try {
                    String date = showSdf.format(sdf.parse(chartData.getTagDataList().get(j).getStatisticDate()));
                    if (date.equals(dateList[i])) {
                        axisValues.add(new AxisValue(j).c(dateList[i]));
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // 设置图表数值
        primaryPoints.clear();
        rightPoints.clear();
        int maxCount = 0;
        // The maxima start at 0 and lowRight starts at 0, so lowRight is never above 0 and highest
        // is never below 0.
        float highest = 0;
        float highRight = 0;
        float lowRight = 0;
        // A null list is replaced with an empty one so the loops below run zero times. topAxisYMax
        // then falls to 10.
        if (chartData.getTagDataList() == null) {
            chartData.setTagDataList(new ArrayList<>());
        }
        if (topOnly) {
            int count = 0;
            for (DataCenterChartData.TagData tagData : chartData.getTagDataList()) {
                float newCount = tagData.getCount();
                if (highest < newCount) {
                    highest = newCount;
                }

                if (chartData.isDoubleY()) {
                    float rightY = tagData.getCountYRight();
                    if(highRight < rightY){
                        highRight = rightY;
                    }
                    if(lowRight > rightY){
                        lowRight = rightY;
                    }
                    // Right-axis points are only collected in the topOnly branch. Otherwise
                    // rightPoints stays empty.
                    rightPoints.add(new PointValue(count, rightY));
                }
                primaryPoints.add(new PointValue(count, newCount));
                count++;
            }
        } else {
            bottomPoints.clear();
            int count = 0;
            for (DataCenterChartData.TagData tagData : chartData.getTagDataList()) {
                // With two charts, the top line shows activeCount and the bottom line shows
                // inactiveCount.
                int upCount = tagData.getActiveCount();
                int downCount = tagData.getInactiveCount();
                float newCount = upCount;
                if (highest < newCount) {
                    highest = newCount;
                }
                if (maxCount < downCount) {
                    maxCount = downCount;
                }
                primaryPoints.add(new PointValue(count, newCount));
                bottomPoints.add(new PointValue(count, downCount));
                count++;
            }
            // 计算下部图表Y轴的最大值
            bottomAxisYMax = calcAxisMax(maxCount);
            DevUtil.d("zf", "down chart maxCount = " + maxCount + "  downChartAxisYMax = " + bottomAxisYMax);
        }
        // 计算顶部图表Y轴的最大值
        topAxisYMax = calcAxisMax((int) Math.ceil(highest));
        if(chartData.isDoubleY()){
            // Double-Y replaces the rounded maximum with the truncated raw maximum. Both plotted
            // maxima are floored at 10, which keeps the rightChartMax division in applyChartData
            // nonzero.
            topAxisYMax = (int) highest;
            topChartMax = highest;
            rightChartMax = highRight;
            rightChartMin = lowRight;
            if(highest <= 10){
                topChartMax = 10;
            }
            if(highRight <= 10){
                rightChartMax = 10;
            }
        }
        DevUtil.d("zf", "top chart maxCount = " + highest + "  topChartAxisYMax = " + topAxisYMax);
    }

    /**
     * Both tag lists must be non-null. Unlike fillTopData, no empty list is substituted here.
     */
    private void fillCompareData(DataCenterChartData currentData, DataCenterChartData compareData) {
        axisValues.clear();
        // Labels are blank and sized to the longer series. The two series are aligned by position,
        // not by date.
        int totalSize = Math.max(currentData.getTagDataList().size(), compareData.getTagDataList().size());
        for (int i = 0; i < totalSize; i++) {
            // 设置x轴显示标签，当前仅设置为空字符串
            axisValues.add(new AxisValue(i).c(""));
        }
        int maxCount = 0;
        float highest = 0;

        // 设置图表数值
        primaryPoints.clear();
        comparePrimaryPoints.clear();
        // One maximum is shared across both series so both lines fit the same axis.
        if (topOnly) {
            int count = 0;
            for (DataCenterChartData.TagData tagData : currentData.getTagDataList()) {
                float newCount = tagData.getCount();
                if (highest < newCount) {
                    highest = newCount;
                }
                primaryPoints.add(new PointValue(count, newCount));
                count++;
            }
            count = 0;
            for (DataCenterChartData.TagData tagData : compareData.getTagDataList()) {
                float newCount = tagData.getCount();
                if (highest < newCount) {
                    highest = newCount;
                }
                comparePrimaryPoints.add(new PointValue(count, newCount));
                count++;
            }
        } else {
            bottomPoints.clear();
            compareBottomPoints.clear();
            int count = 0;
            for (DataCenterChartData.TagData tagData : currentData.getTagDataList()) {
                int upCount = tagData.getActiveCount();
                int downCount = tagData.getInactiveCount();
                float newCount = upCount;
                if (highest < newCount) {
                    highest = newCount;
                }
                if (maxCount < downCount) {
                    maxCount = downCount;
                }
                primaryPoints.add(new PointValue(count, newCount));
                bottomPoints.add(new PointValue(count, downCount));
                count++;
            }
            count = 0;
            for (DataCenterChartData.TagData tagData : compareData.getTagDataList()) {
                int upCount = tagData.getActiveCount();
                int downCount = tagData.getInactiveCount();
                float newCount = upCount;
                if (highest < newCount) {
                    highest = newCount;
                }
                if (maxCount < downCount) {
                    maxCount = downCount;
                }
                comparePrimaryPoints.add(new PointValue(count, newCount));
                compareBottomPoints.add(new PointValue(count, downCount));
                count++;
            }
            // 计算下部图表Y轴的最大值
            bottomAxisYMax = calcAxisMax(maxCount);
            DevUtil.d("zf", "down chart compare maxCount = " + maxCount + "  downChartAxisYMax = " + bottomAxisYMax);
        }
        // 计算顶部图表Y轴的最大值
        topAxisYMax = calcAxisMax((int) Math.ceil(highest));
        DevUtil.d("zf", "top chart compare maxCount = " + highest + "  topChartAxisYMax = " + topAxisYMax);
    }

    private void applyChartData(LineChartView chartView, float yAxisMaxValue, Line... lines) {
        boolean hasInvisibleLine = false;// 是否要对集合反转
        // doubleY keeps the value set by the last drawTopChart; drawCompareChart does not reset
        // it.
        if(lines.length >= 2 && doubleY){// 第二条线为c_f2f2f2而第一条不是时，反转线条顺序
            if(lines[1].c() == context.getResources().getColor(R.color.c_f2f2f2) && lines[0].c() != context.getResources().getColor(R.color.c_f2f2f2)){
                hasInvisibleLine = true;
                List aLines = Arrays.asList(lines);
                // Arrays.asList is backed by lines, so this reverses the array itself. The
                // right-axis line passed second then sits at index 0.
                Collections.reverse(aLines);
                lines = (Line[])aLines.toArray(new Line[0]);
            }
        }

        LineChartData lineChartData = new LineChartData(Arrays.asList(lines));
        lineChartData.s(Float.NEGATIVE_INFINITY);

        // The bottom axis is named from yAxisName, which is the leftYName argument of
        // setAxisNames. The left axis uses xAxisName.
        Axis axisX = new Axis().o(true).n(new SimpleAxisValueFormatter().c(yAxisName.toCharArray()));// 底部X轴
        axisX.r(ContextCompat.getColor(context, R.color.c_666666));
        axisX.p(true);
        axisX.s(axisValues);
        lineChartData.m(axisX);

        // 双Y轴
        if(doubleY){
            // 左边的Y轴
            List<AxisValue> values = new ArrayList<>();
            // Builds tickCount + 1 ticks at multiples of topChartMax / gridDivisions. Example: a
            // maximum of 50 gives 0, 5, …, 55.
            for(int i = 0;i <= tickCount;i++){
                values.add(i, new AxisValue((float) topChartMax / gridDivisions * i));
            }
            Axis _axisX = new Axis(values).o(true).n(new SimpleAxisValueFormatter().c(xAxisName.toCharArray()));// 坐标轴信息
            // Width is the name's display width plus the digit count of the stretched maximum,
            // with a minimum of 3.
            int len = Utils.getDisplayWidth(xAxisName) + String.valueOf((int) scaleValue(topChartMax)).length();
            _axisX.q(len > 3 ? len : 3);
            _axisX.p(true);
            _axisX.r(ContextCompat.getColor(context, topLineColor));

            // Example: topChartMax 200 and rightChartMax 50 give a ratio of 4, so right-hand
            // values are drawn 4 times taller.
            float yRatio = topChartMax / rightChartMax;
            // rightChartMin is 0 or negative, so the offset is 0 or negative.
            float offset = yRatio * rightChartMin / 2;// 以右侧最小值计算偏移
            // This picks the right-axis line, which is at index 0 after the reversal above and at
            // index 1 otherwise.
            List<PointValue> pointValues = lineChartData.r().get(hasInvisibleLine ? 0 : 1).getValues();
            for (PointValue pointValue : pointValues) {// 设置Y值映射
                // Rescales in place so right-axis values plot against the left axis.
                // RightYValueFormatter divides by the same ratio to label them.
                pointValue.e(pointValue.c(), pointValue.d() * yRatio);
            }
            Axis axisY = new Axis();// 右边的Y轴
            axisY.n(new RightYValueFormatter(yRatio, offset, 0).c(rightAxisName.toCharArray()));
            len = String.valueOf((int) scaleValue(rightChartMax)).length() + 1 + Utils.getDisplayWidth(rightAxisName);
            axisY.q(len > 3 ? len : 3);
            axisY.r(ContextCompat.getColor(context, rightLineColor ));
            lineChartData.n(_axisX);
            lineChartData.o(axisY);
        }else{
            Axis _axisY = new Axis().o(true);// Y轴左边
            // This measures the float's text. Example: 400f is "400.0", which gives a width of 5.
            int yLen = String.valueOf(yAxisMaxValue).length();
            _axisY.q(yLen > 3 ? yLen : 3);
            _axisY.n(new SimpleAxisValueFormatter().c(xAxisName.toCharArray()));
            _axisY.r(ContextCompat.getColor(context, R.color.c_666666));

            lineChartData.n(_axisY);
        }

        chartView.setLineChartData(lineChartData);
    }

    /**
     * The point lists are nulled, so the helper cannot draw or report getAxisValueCount after
     * this.
     */
    public void release() {
        axisValues.clear();
        primaryPoints.clear();
        rightPoints.clear();
        comparePrimaryPoints.clear();
        bottomPoints.clear();
        compareBottomPoints.clear();
        topChart.destroyDrawingCache();
        if(!topOnly){
            bottomChart.destroyDrawingCache();
        }
        axisValues = null;
        primaryPoints = null;
        rightPoints = null;
        comparePrimaryPoints = null;
        bottomPoints = null;
        compareBottomPoints = null;
        currentData = null;
        compareData = null;
    }

    public void showTopChart(@NonNull DataCenterChartData chartData, @NonNull String[] labels) {
        this.currentData = chartData;
        this.compareData = null;
        drawTopChart(chartData, labels, true);
    }

    public void showCompareChart(@NonNull DataCenterChartData sourceData, @NonNull DataCenterChartData targetData) {
        this.currentData = sourceData;
        this.compareData = targetData;
        drawCompareChart(sourceData, targetData, true);
    }

    public void reloadTopChart(@NonNull DataCenterChartData chartData, @NonNull String[] labels) {
        this.currentData = chartData;
        this.compareData = null;
        drawTopChart(chartData, labels, true);
    }

    public void reloadCompareChart(@NonNull  DataCenterChartData sourceData, @NonNull DataCenterChartData targetData) {
        this.currentData = sourceData;
        this.compareData = targetData;
        drawCompareChart(sourceData, targetData, true);
    }

    public void showTopChartNoZoom(@NonNull DataCenterChartData chartData, @NonNull String[] labels){
        this.currentData = chartData;
        this.compareData = null;
        drawTopChart(chartData, labels, false);
    }

    public void showCompareChartNoZoom(@NonNull DataCenterChartData sourceData, @NonNull DataCenterChartData targetData){
        this.currentData = sourceData;
        this.compareData = targetData;
        drawCompareChart(sourceData, targetData, false);
    }

    public DataCenterChartData getCompareData() {
        return compareData;
    }

    public int getAxisValueCount() {
        return axisValues.size();
    }

    public int getBottomAxisYMax() {
        return bottomAxisYMax;
    }

    public DataCenterChartData getCurrentData() {
        return currentData;
    }

    public int getTopAxisYMax() {
        return topAxisYMax;
    }

    /**
     * Only positive color ids replace the double-Y line colors; 0 keeps the current ones.
     */
    public void redrawWithColors(int primaryColor, int secondaryColor, boolean zoomEnabled) {
        if(primaryColor > 0){
            topLineColor = primaryColor;
        }
        if(secondaryColor > 0){
            rightLineColor = secondaryColor;
        }
        // This redraws from the stored currentData and dateLabels, so a top chart must have been
        // drawn before.
        drawTopChart(currentData, dateLabels, zoomEnabled);
    }


    public void setAxisNames(String xName, String rightYName, String leftYName){
        this.xAxisName = xName;
        this.rightAxisName = rightYName;
        this.yAxisName = leftYName;
    }

    public void setXAxisName(String name){
        this.xAxisName = name;
    }
}
