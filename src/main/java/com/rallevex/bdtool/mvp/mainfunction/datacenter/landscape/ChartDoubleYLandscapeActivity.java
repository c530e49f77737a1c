/*
 * Shows a two-series line chart in landscape, starting from the chart data, labels and units
 * passed in the launch intent. onCreate reads the extras and works out the day boundaries and axis
 * labels for the 7, 30 and 60 day ranges. It then draws the first data set and wires up the point,
 * legend and range controls. Picking a range calls loadChartData, which picks a server request
 * from tagType, moduleId and customerType. The response keys are renamed to the count and
 * countYRight names, and the parsed result goes to showChartData. The fields chartData, days and
 * chartHelper are shared state: showChartData replaces chartData and chartHelper, and the
 * listeners read them when each event happens.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.ChartDetailHelper;
import com.rallevex.bdtool.view.chart.LineChartExView;
import com.rallevex.bdtool.view.segment.SegmentControl;
import com.pelbeza.commons.tools.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

public class ChartDoubleYLandscapeActivity extends BaseToolbarActivity {

    String title;
    String leftLabel;
    String rightLabel;
    String leftUnit;
    String rightUnit;
    DataCenterChartData chartData;
    /**
     * Axis labels handed to the chart helper; it starts as the caller's array and is replaced by
     * one of the precomputed label arrays when a range segment is picked.
     */
    String[] days;
    int      customerType;
    int      tagType;
    /**
     * Derived in onCreate as 1 when customerType is 2 or less, otherwise 2, and sent only with the
     * general supplier range request.
     */
    int      customerGroup;
    /**
     * Segment to preselect when the screen opens: 0, 1 and 2 stand for the 7, 30 and 60 day ranges
     * in the segment listener.
     */
    int segIndex;
    long     customerId;
    long     moduleId;
    String   cityName;

    @BindView(R.id.iv_chart_zoomout)
    ImageView ivChartZoomout;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.tv_chart_left_value)
    TextView tvChartLeftValue;
    @BindView(R.id.tv_chart_right_value)
    TextView tvChartRightValue;
    @BindView(R.id.tv_lable_leftY)
    TextView tvLableLeftY;
    @BindView(R.id.tv_lable_rightY)
    TextView tvLableRightY;
    @BindView(R.id.ll_chart_value_layout)
    LinearLayout llChartValueLayout;
    @BindView(R.id.lcv)
    LineChartExView lcv;
    @BindView(R.id.ll_compare_lable_layout)
    LinearLayout        llCompareLableLayout;
    @BindView(R.id.segment_controldays)
    SegmentControl      segmentControldays;
    /**
     * Start-of-day timestamps set once by initDateRanges; every range ends on yesterdayMillis.
     */
    private long   yesterdayMillis;
    private long   sevenDaysAgoMillis;
    private long   thirtyDaysAgoMillis;
    private long   sixtyDaysAgoMillis;
    private String[]         sevenDayLabels;
    private String[]         thirtyDayLabels;
    private String[]         sixtyDayLabels;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
    private ChartDetailHelper chartHelper;

    /**
     * Each argument is stored under a string key that onCreate reads back, so the keys here and
     * there must stay identical, including the all-lowercase ones such as "leftlabel" and
     * "segindex".
     */
    public static Intent newIntent(Activity activity, String title, String leftLabel, String rightLabel,
                                   String leftUnit, String rightUnit, DataCenterChartData item, String[] days, int customerType, int tagType
        , long customerId, String cityName, long moduleId,int segIndex) {
        Intent intent = new Intent(activity, ChartDoubleYLandscapeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("leftlabel", leftLabel);
        intent.putExtra("rightlabel", rightLabel);
        intent.putExtra("leftunit", leftUnit);
        intent.putExtra("rightunit", rightUnit);
        intent.putExtra("item", item);
        intent.putExtra("days", days);
        intent.putExtra("customerType", customerType);
        intent.putExtra("tagType", tagType);
        intent.putExtra("customerId", customerId);
        intent.putExtra("cityName", cityName);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("segindex", segIndex);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_chart_double_y_landscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntentExtras().getString("title");
        leftLabel = getIntentExtras().getString("leftlabel");
        rightLabel = getIntentExtras().getString("rightlabel");
        leftUnit = getIntentExtras().getString("leftunit");
        rightUnit = getIntentExtras().getString("rightunit");
        chartData = getIntentExtras().getParcelable("item");
        days = getIntentExtras().getStringArray("days");
        customerType = getIntentExtras().getInt("customerType");
        tagType = getIntentExtras().getInt("tagType");
        segIndex= getIntentExtras().getInt("segindex");
        moduleId = getIntentExtras().getLong("moduleId");
        customerId = getIntentExtras().getLong("customerId");
        cityName = getIntentExtras().getString("cityName");
        // Customer types 0, 1 and 2 map to group 1; every other value, including 10, 11 and 100 to
        // 102, maps to group 2.
        customerGroup = customerType <= 2 ? 1 : 2;

        // Has to run before anything that loads a range, because loadChartData and the segment
        // listener use these timestamps and label arrays.
        initDateRanges();

        // The toolbar shows the title with its format placeholders removed, while tvChartTitle
        // fills them with the totals in showChartData.
        setTitle(title.replace("(%s单)", "").replace("(%s元)", "").replace("(%s)", ""));
        showChartData(chartData);
        // position indexes into whichever chartData is current, so after a range reload the
        // selected point reads from the newly shown data.
        lcv.setPointListener(new LineChartExView.LineChartPointListener() {
            @Override
            public void onPointSelected(int position) {
                llChartValueLayout.setVisibility(View.VISIBLE);
                if (chartData.getTagDataList() != null) {
                    DataCenterChartData.TagData tagData = chartData.getTagDataList().get(position);
                    if (tagData != null) {
                        tvChartLeftValue.setText(tagData.getStatisticDate() + "(" + tagData.getCount() + leftUnit + ")");
                        tvChartRightValue
                            .setText(tagData.getStatisticDate() + "(" + tagData.getCountYRight() + rightUnit + ")");
                    }
                }
            }
        });

        tvLableLeftY.setText(leftLabel);
        tvLableRightY.setText(rightLabel);
        ivChartZoomout.setOnClickListener(view -> onZoomOutClick(view));
        // Legend toggles are wired only if the data passed in through the intent has points; a
        // screen opened with empty data never gets them.
        bindLabelClickListeners();
        segmentControldays.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                switch (index) {
                    case 0: {
                        // days is replaced right after the request is queued, so when the response
                        // reaches showChartData it is drawn with the labels of the chosen range.
                        loadChartData(sevenDaysAgoMillis);
                        days = sevenDayLabels;
                        break;
                    }
                    case 1: {

                        loadChartData(thirtyDaysAgoMillis);
                        days = thirtyDayLabels;
                        break;
                    }
                    case 2: {
                        loadChartData(sixtyDaysAgoMillis);
                        days = sixtyDayLabels;
                        break;
                    }
                }
            }
        });
        segmentControldays.setCurrentIndex(segIndex);
    }

    private void onZoomOutClick(View view) {
        finish();
    }

    /**
     * Works back from the start of today. Yesterday is today minus 1 day. The 7 day start is
     * yesterday minus 6, so seven days through yesterday are included. The 30 day start is 23 days
     * before that, which is yesterday minus 29. The 60 day start is 30 more days back, which is
     * yesterday minus 59. Each label array starts at its range start and moves forward one day per
     * entry, so its last label is always yesterday, in MM.dd form.
     */
    private void initDateRanges() {
        long nowMillis = DateUtil.startTimeOfDay();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(nowMillis));
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
        yesterdayMillis = c.getTimeInMillis();
        // Each step subtracts from the date already set, so the offsets add up; changing one
        // shifts every range after it.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 6);
        sevenDaysAgoMillis = c.getTimeInMillis();
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 23);
        thirtyDaysAgoMillis = c.getTimeInMillis();
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 30);
        sixtyDaysAgoMillis = c.getTimeInMillis();

        //填充七天的时间
        sevenDayLabels = new String[7];
        // One Calendar is reused for all three loops; setTimeInMillis resets it before each one,
        // so the days added in one loop don't carry into the next.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sevenDaysAgoMillis);
        for (int i = 0; i < 7; i++) {
            sevenDayLabels[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }

        //填充三十天的时间
        thirtyDayLabels = new String[30];
        calendar.setTimeInMillis(thirtyDaysAgoMillis);
        for (int i = 0; i < 30; i++) {
            thirtyDayLabels[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }

        //填充60天的时间
        sixtyDayLabels = new String[60];
        calendar.setTimeInMillis(sixtyDaysAgoMillis);
        for (int i = 0; i < 60; i++) {
            sixtyDayLabels[i] = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Each legend label switches between grey and its series colour on tap. The colour resource id
     * is passed on to the current chartHelper, which is read when the tap happens, so the toggle
     * also works after a reload has replaced the helper.
     */
    public void bindLabelClickListeners() {
        if (chartData != null && chartData.getTagDataList() != null && chartData.getTagDataList().size() > 0) {
            llCompareLableLayout.setVisibility(View.VISIBLE);
            tvLableLeftY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int leftYColor = 0;
                    // The text's current colour is the toggle state: grey means the series is
                    // hidden, so the tap turns it on again.
                    if (tvLableLeftY.getCurrentTextColor() == getResources().getColor(R.color.c_f2f2f2)) {
                        tvLableLeftY.setTextColor(getResources().getColor(R.color.c_6498fb));
                        leftYColor = R.color.c_6498fb;
                    } else {
                        tvLableLeftY.setTextColor(getResources().getColor(R.color.c_f2f2f2));
                        leftYColor = R.color.c_f2f2f2;
                    }
                    // Only the tapped side gets a colour id; 0 is passed for the right series.
                    chartHelper.redrawWithColors(leftYColor, 0, false);
                }
            });
            tvLableRightY.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int rightYColor = 0;
                    if (tvLableRightY.getCurrentTextColor() == getResources().getColor(R.color.c_f2f2f2)) {
                        tvLableRightY.setTextColor(getResources().getColor(R.color.c_3fb88b));
                        rightYColor = R.color.c_3fb88b;
                    } else {
                        tvLableRightY.setTextColor(getResources().getColor(R.color.c_f2f2f2));
                        rightYColor = R.color.c_f2f2f2;
                    }
                    // Mirrors the left label, passing 0 for the left series and the green or grey
                    // id for the right.
                    chartHelper.redrawWithColors(0, rightYColor, false);
                }
            });
        }
    }

    /**
     * Turns the range start into a granularity code, picks a request and draws the parsed
     * response. With the precomputed starts, the 7 day start is 6 days before yesterday, giving
     * type 0. The 30 day start is 29 days before, which is more than 7 but not more than 30,
     * giving type 1. The 60 day start is 59 days before, giving type 2.
     */
    public void loadChartData(long startDateMillis) {
        //根据所选的时间，判断需要的是获取哪种类型的数据

        int type = 0;
        if (yesterdayMillis - startDateMillis > 30 * 24 * 3600 * 1000L) {
            //大于30天
            type = 2;
        } else if (yesterdayMillis - startDateMillis > 7 * 24 * 3600 * 1000) {
            //大于7天
            type = 1;
        } else if (yesterdayMillis - startDateMillis <= 7 * 24 * 3600 * 1000) {
            type = 0;
        }

        Call<ResponseBody> call = null;
        // tagType above 3 means a request for a single module, chosen by moduleId; 3 and below use
        // the general supplier requests in the else branch.
        if (tagType > 3) {

            //单独模块
            switch ((int) moduleId) {
                case 19:
                    // Customer types 100, 101 and 102 become 1, 2 and 3 through customerType - 99.
                    // The second argument is 0 for a range of at most seven days and 1 otherwise.
                    if (customerType == 100 || customerType == 101 || customerType == 102) {

                        call = BdApi.getRestClientV1()
                            .getSupplierFifteenMinNoReceivedOrdRange(customerId, yesterdayMillis - startDateMillis <= 7 * 24 * 3600 * 1000 ? 0 : 1,
                                customerType - 99);
                    } else if (customerType == 11 || customerType == 10) {
                        // For customer types 10 and 11 the city name is sent with flag 0; every
                        // other type sends an empty city with flag 1, which the later modules
                        // repeat.
                        call = BdApi.getRestClientV1().getNckaFifteenMinNoReceivedOrd(customerId, type,cityName, 0);
                    } else {
                        call = BdApi.getRestClientV1().getNckaFifteenMinNoReceivedOrd(customerId, type,"", 1);
                    }
                    break;
                case 20:
                    if (customerType == 11 || customerType == 10) {
                        call = BdApi.getRestClientV1().getNckaBasicFinish(customerId, type,cityName, 0);
                    } else {
                        call = BdApi.getRestClientV1().getNckaBasicFinish(customerId, type,"", 1);
                    }
                    break;
                case 21:
                    if (customerType == 11 || customerType == 10) {
                        call = BdApi.getRestClientV1().getNckaCancelOrderRate(customerId, type,cityName, 0);
                    } else {
                        call = BdApi.getRestClientV1().getNckaCancelOrderRate(customerId, type,"", 1);
                    }
                    break;
                case 23:
                case 24:
                case 25:
                case 26:
                    // Modules 23 to 26 map to statistic kinds 1 to 4 through moduleId - 22. The
                    // end bound is yesterday plus one day, which is the start of today, so
                    // yesterday is fully covered.
                    call = BdApi.getRestClientV1()
                        .getLandmatchStatisticDetail(customerId, (int) moduleId - 22, startDateMillis, 24 * 3600 * 1000L + yesterdayMillis);
                    break;
                case 31:
                    if (customerType == 11 || customerType == 10) {
                        call = BdApi.getRestClientV1().getNckaFiveMinNoReceivedOrd(customerId, type,cityName, 0);
                    } else {
                        call = BdApi.getRestClientV1().getNckaFiveMinNoReceivedOrd(customerId, type,"", 1);
                    }
                    break;

                default:
                    break;
            }
        } else {
            //常规模块
            if (tagType == 3) {

                if (customerType == 100 || customerType == 101 || customerType == 102) {
                    call = BdApi.getRestClientV1().getFifteenMinNoReceivedOrdRange(customerId,
                        yesterdayMillis - startDateMillis <= 7 * 24 * 3600 * 1000 ? 0 : 1, customerType - 99);
                } else {
                    call = BdApi.getRestClientV1().getFifteenMinNoReceivedOrd(customerId,
                        yesterdayMillis - startDateMillis <= 7 * 24 * 3600 * 1000 ? 0 : 1);
                }
            } else {
                // Other general tags send the exact start and yesterday as the range, with
                // customerType - 99 for types 100 to 102 and customerGroup for the rest.
                if (customerType == 100 || customerType == 101 || customerType == 102) {
                    call = BdApi.getRestClientV1()
                        .getOpenSupplierDetailRangeData(customerId, tagType, customerType - 99, startDateMillis, yesterdayMillis);
                } else {
                    call = BdApi.getRestClientV1()
                        .getDatacenterSupplierRangeData(customerId, customerGroup, tagType, startDateMillis, yesterdayMillis);
                }
            }
        }

        call.enqueue(new BdCallback(getActivity()) {

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {

                String json = responseBody.getContent();
                if (!TextUtils.isEmpty(json)) {

                    // Renames the fields in the raw JSON so that every request's response parses
                    // into DataCenterChartData's count, countYRight, totalCount and
                    // totalCountYRight. Tags 7 to 10 only rename their list so it parses as
                    // tagDataList.
                    switch (tagType) {
                        case 3:
                            json = json.replaceAll("fifteenRate", "count");
                            json = json.replaceAll("totalFifteenRate", "totalCount");
                            break;
                        case 4:
                            json = json.replaceAll("fifteenCnt", "count");
                            json = json.replaceAll("fifteenRate", "countYRight");
                            json = json.replaceAll("totalFifteenCnt", "totalCount");
                            json = json.replaceAll("totalFifteenRate", "totalCountYRight");

                            break;
                        case 5:
                            json = json.replaceAll("finishOrder", "count");
                            json = json.replaceAll("basicFee", "countYRight");
                            json = json.replaceAll("totalFinishOrder", "totalCount");
                            json = json.replaceAll("totalBasicFee", "totalCountYRight");
                            json = json.replaceAll("totalFinishOrder", "totalCount");
                            json = json.replaceAll("totalBasicFee", "totalCountYRight");
                            break;
                        case 6:
                            json = json.replaceAll("cancelCnt", "count");
                            // Has to come before the cancelRate replacement, because
                            // "totalcancelRate" contains "cancelRate" and would otherwise become
                            // "totalcountYRight".
                            json = json.replaceAll("totalcancelRate", "totalCountYRight");
                            json = json.replaceAll("cancelRate", "countYRight");
                            json = json.replaceAll("totalCancel", "totalCount");

                            break;
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            json = json.replaceAll("statisticDetails", "tagDataList");
                            break;
                        case 11:
                            json = json.replaceAll("fiveNoRecvCnt", "count");
                            json = json.replaceAll("fiveNoRecvRate", "countYRight");
                            json = json.replaceAll("totalFiveNoRecvCnt", "totalCount");
                            json = json.replaceAll("totalFiveNoRecvRate", "totalCountYRight");
                            break;
                    }
                }
                DataCenterChartData currChartData = null;
                currChartData = Json.parseObject(json, DataCenterChartData.class);
                //双Y轴
                currChartData.setDoubleY((tagType > 3 && tagType < 7) || tagType == 11);
                // The lists for tags 7 to 10 come without a total, so it is summed from the
                // counts; for example, counts 3, 0 and 5 give a total of 8.
                if (tagType >= 7 && tagType <= 10) {
                    int total = 0;
                    for (DataCenterChartData.TagData tagData : currChartData.getTagDataList()) {
                        total += tagData.getCount();
                    }
                    currChartData.setTotalCount(total);
                }
                showChartData(currChartData);
            }
        });
    }

    /**
     * Replaces the shared chartData, fills the title with the totals and rebuilds the helper that
     * draws the chart with the current days labels.
     */
    public void showChartData(DataCenterChartData data) {
        //取消其他正在显示的点
        lcv.clearSelection();
        chartData = data;
        tvChartTitle.setText(String.format(title, ((int) data.getTotalCount()), data.getTotalCountYRight()));
        // Unless the text ends with the currency suffix, every closing bracket gets a percent sign
        // and then the first percent sign is removed. For example, "A(12)B(3.5)" becomes
        // "A(12%)B(3.5%)" and then "A(12)B(3.5%)", so only the later totals read as rates.
        if (!tvChartTitle.getText().toString().endsWith("元)")) {
            //添加百分号
            tvChartTitle.setText(tvChartTitle.getText().toString().replace(")", "%)"));
            tvChartTitle.setText(tvChartTitle.getText().toString().replaceFirst("%", ""));
        }
        // Puts the total label after every opening bracket, so each figure in the title is marked
        // as a total.
        tvChartTitle.setText(tvChartTitle.getText().toString().replaceAll("\\(", "(总计"));
        // A new helper is made for each data set, and the legend listeners use this latest one
        // through the field.
        chartHelper = new ChartDetailHelper(this, lcv, null, true);
        chartHelper.setAxisNames(leftUnit, rightUnit, "");
        chartHelper.showTopChart(data, days);
    }

}
