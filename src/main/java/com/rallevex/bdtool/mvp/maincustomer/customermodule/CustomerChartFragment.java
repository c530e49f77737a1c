/*
 * Shows one customer metric as a line chart, with a segment bar that switches between time ranges
 * or a period comparison. onViewCreated maps the module id to a chart type, title and units,
 * builds the date windows and axis labels, then loadChildModules fetches the segments and loads
 * the first one. Each segment goes through updateChartForModule into loadChartData, which picks a
 * request from chartType, moduleId and customerType. It reshapes the response into
 * DataCenterChartData and passes it to renderChart or showCompareChart. A shared ChartDetailHelper
 * draws the chart, and the top image opens a landscape activity with the data last drawn.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerChildBean;
import com.rallevex.bdtool.entity.DataCenterChartData;
import com.rallevex.bdtool.entity.Transporter7DaysDetail;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.detail.ChartDetailHelper;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape.ChartDoubleYLandscapeActivity;
import com.rallevex.bdtool.mvp.mainfunction.datacenter.landscape.ChartLandscapeActivity;
import com.rallevex.bdtool.view.segment.SegmentControl;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.DateUtil;
import com.pelbeza.commons.tools.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;

import retrofit2.Call;

/**
 * Uses entranceId, moduleId, customerId, customerType and taskId, which are inherited from
 * CustomerBaseFragment because they are not declared here; onViewCreated reads moduleId and
 * customerType before any request is made.
 */
public class CustomerChartFragment extends CustomerBaseFragment {
    @BindView(R.id.iv_top_landscape)
    ImageView ivTopLandscape;
    /**
     * Created in onViewCreated for the double-Y modules and lazily on first draw otherwise; the
     * customerType 4 path replaces it with a new instance on each load, and the legend and
     * landscape listeners use whichever instance is current when clicked.
     */
    ChartDetailHelper chartHelper;
    @BindView(R.id.lcv)
    LineChartView lcv;
    @BindView(R.id.segment_controldays)
    SegmentControl segmentControl;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    @BindView(R.id.ll_compare_lable_layout)
    LinearLayout llCompareLableLayout;
    @BindView(R.id.tv_lable_leftY)
    TextView tvLableLeftY;
    @BindView(R.id.tv_lable_rightY)
    TextView tvLableRightY;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Child segments from the last loadChildModules response; a segment tap indexes into this list
     * by position, so the list order must match the labels given to segmentControl.
     */
    List<CustomerChildBean> childList;
    int granularity; //图表统计粒度
    /**
     * For double-Y modules this holds a resource format string that renderChart fills with the two
     * totals; for the others it is a plain title, which String.format returns unchanged.
     */
    String chartTitle = "";
    /**
     * Appended to the compare total text and passed to the landscape activities along with the
     * title.
     */
    String unit = "";
    /**
     * Set only for the double-Y modules, as "%" or "元", and forwarded to the double-Y landscape
     * screen.
     */
    String leftUnit="";
    String leftYLabel = "";
    String rightYLabel = "";
    /**
     * Sent as the city filter for customer types 10 and 11 until changeCity replaces it; other
     * customer types send an empty string instead.
     */
    String cityName="暂无城市";

    /**
     * Packs the five ids through the base class's createArguments into the fragment arguments, so
     * they are restored when the system recreates the fragment.
     */
    public static CustomerChartFragment newInstance(int type,int entrance, long taskId, long customerId, long moduleId) {
        CustomerChartFragment frag_sp_module = new CustomerChartFragment();
        Bundle args = createArguments(type, entrance, taskId, customerId, moduleId);
        frag_sp_module.setArguments(args);
        return frag_sp_module;
    }

    /**
     * Set by initDateRanges; with T as the start of today, these are T-7, T-30 and T-60 days, and
     * yesterdayMillis is T-1 day, the shared end of every window.
     */
    private long weekStartMillis;
    private long monthStartMillis;
    private long twoMonthStartMillis;
    private long yesterdayMillis;
    /**
     * Axis labels in "MM.dd" form, one per day, each ending at yesterday; renderChart chooses the
     * array by the length of the requested window.
     */
    private String[] sevenDayLabels;
    private String[] thirtyDayLabels;
    private String[] sixtyDayLabels;
    /**
     * Formats axis labels and the landscape period text in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");

    /**
     * Must run before any loadChartData call, because the requests and the axis labels read these
     * fields.
     */
    private void initDateRanges() {
        long todayStartMillis = DateUtil.startTimeOfDay();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(todayStartMillis));
        // Each step moves back from the previous one, so the offsets add up: -1, then -6 more for
        // T-7, -23 more for T-30 and -30 more for T-60. Calendar day arithmetic keeps midnight
        // across daylight-saving changes.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        weekStartMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -23);
        monthStartMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        twoMonthStartMillis = calendar.getTimeInMillis();
        //七日内的label
        sevenDayLabels = new String[7];
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(weekStartMillis);
        // Starting at T-7 and adding one day seven times gives labels for T-7 through T-1,
        // matching a window that ends at yesterday.
        for (int i = 0; i < 7; i++) {
            sevenDayLabels[i] = dateFormat.format(calendar1.getTime());
            calendar1.add(calendar1.DAY_OF_MONTH, 1);
        }
        //30日内的label
        thirtyDayLabels = new String[30];
        calendar1.setTimeInMillis(monthStartMillis);
        // Same walk from T-30: thirty labels, T-30 through T-1.
        for (int i = 0; i < 30; i++) {
            thirtyDayLabels[i] = dateFormat.format(calendar1.getTime());
            calendar1.add(calendar1.DAY_OF_MONTH, 1);

        }
        //60日内的label
        sixtyDayLabels = new String[60];
        calendar1.setTimeInMillis(twoMonthStartMillis);
        // Sixty labels from T-60 through T-1; this loop, like the two above, reuses calendar1, so
        // each one resets its start first.
        for (int i = 0; i < 60; i++) {
            sixtyDayLabels[i] = dateFormat.format(calendar1.getTime());
            calendar1.add(calendar1.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_customer_info_chart;
    }

    /**
     * 设置图表切换
     *
     * @param childBeans
     */
    public void setupLegendClicks(List<CustomerChildBean> childBeans) {
        // Shows the two-line legend whose labels act as on/off toggles for the left and right
        // series.
        llCompareLableLayout.setVisibility(View.VISIBLE);
        tvLableLeftY.setOnClickListener((View v) -> {
                    int color;
                    // The current text color is the state: if it equals the grey c_f2f2f2 the
                    // series is hidden, so it is restored to its blue color; otherwise it is
                    // greyed out.
                    if (tvLableLeftY.getCurrentTextColor() == getResources().getColor(R.color.c_f2f2f2)) {
                        tvLableLeftY.setTextColor(getResources().getColor(R.color.c_6498fb));
                        color = R.color.c_6498fb;
                    } else {
                        tvLableLeftY.setTextColor(getResources().getColor(R.color.c_f2f2f2));
                        color = R.color.c_f2f2f2;
                    }
                    // The color resource id, not the resolved color, goes to the helper, with 0 in
                    // the right-series slot, so a click on one label changes only its own line.
                    chartHelper.redrawWithColors(color, 0, false);
                }
        );
        tvLableRightY.setOnClickListener(v -> {
                    int color;
                    if (tvLableRightY.getCurrentTextColor() == getResources().getColor(R.color.c_f2f2f2)) {
                        tvLableRightY.setTextColor(getResources().getColor(R.color.c_3fb88b));
                        color = R.color.c_3fb88b;
                    } else {
                        tvLableRightY.setTextColor(getResources().getColor(R.color.c_f2f2f2));
                        color = R.color.c_f2f2f2;
                    }
                    // Mirror of the left toggle: green c_3fb88b or grey, with 0 passed for the
                    // left series.
                    chartHelper.redrawWithColors(0, color, false);
                }
        );
    }

    /**
     * 根据不同的模块状态，显示加载不同的数据
     *
     * @param childModuleId
     */
    public void updateChartForModule(int childModuleId) {
        // Child module ids pick the window: 14 is seven days, 15 is thirty days, 34 is sixty days
        // and 16 is the period comparison; any other id does nothing.
        switch (childModuleId) {
            case 34:
                loadChartData(twoMonthStartMillis);
                // Chart types 4, 5, 6 and 11 are the double-Y charts, so only they keep the
                // two-line legend for a plain range.
                if (chartType == 4 || chartType == 5|| chartType == 6 ||chartType == 11) {
                    llCompareLableLayout.setVisibility(View.VISIBLE);
                } else {
                    llCompareLableLayout.setVisibility(View.GONE);
                }
                break;
            case 14:
                loadChartData(weekStartMillis);
                if (chartType == 4 || chartType == 5 || chartType == 6 ||chartType == 11) {
                    llCompareLableLayout.setVisibility(View.VISIBLE);
                } else {
                    llCompareLableLayout.setVisibility(View.GONE);
                }
                break;
            case 15:
                loadChartData(monthStartMillis);
                if (chartType == 4 || chartType == 5|| chartType == 6 ||chartType == 11) {
                    llCompareLableLayout.setVisibility(View.VISIBLE);
                } else {
                    llCompareLableLayout.setVisibility(View.GONE);
                }
                break;
            case 16:
                // A start of 0 sends loadChartData down its compare branch; the legend is shown
                // for every chart type in this mode.
                loadChartData(0);
                llCompareLableLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 图表展示类型 1：订单完成量 2：订单取消量 3：15分钟未接单率 4：15分钟未接单量/率 5：完成单量/基础运费 6：取消单量/取消率 7：完成单量 8：活跃骑士数 9：十万单投诉量 10：骑士人效 11：5分钟未接单量/率
    int chartType;

    /**
     * 加载城市以及模块信息
     */
    public void loadChildModules() {
        // Sends the current location and user id along with the customer and task ids; the
        // response lists the segments for this module.
        BdApi.getRestClientV1().getCustomerModuleDetail(entranceId, moduleId, customerId, customerType, PhoneInfo.lat, PhoneInfo.lng, User.get().getUserId(), taskId).enqueue(new BdCallback(getActivity()) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                childList = responseBody.getContentAsList(CustomerChildBean.class);
                // With an empty list the segment bar and chart stay as the layout left them and
                // nothing is loaded.
                if (childList.size() > 0) {
                    segmentControl.setVisibility(View.VISIBLE);
                    String[] childName=new String[childList.size()];
                    for(int i=0;i<childList.size();i++){
                        childName[i]=childList.get(i).getChildName();
                    }
                    // The first segment loads at once, before the labels are set, so the chart
                    // matches the segment shown as selected.
                    int childModuleId = childList.get(0).getChildModuleId();
                    updateChartForModule(childModuleId);
                    segmentControl.setText(childName);
                    segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
                        @Override
                        public void onSegmentControlClick(int position) {
                            // Re-tapping the selected segment is ignored, which avoids a duplicate
                            // request for the same window.
                            if (segmentControl.getmCurrentIndex() != position) {
                                updateChartForModule(childList.get(position).getChildModuleId());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载图表数据，startMillis 不大于 0 时加载对比数据
     *
     * @param startMillis
     */
    public void loadChartData(long startMillis) {
        int moId;
        // Grades the window by days before yesterday: T-7 gives 6 days and moId 0, T-30 gives 29
        // days and moId 1, and T-60 gives 59 days and moId 2; a start of 0 gives 2, though the
        // compare branch does not use it.
        if (yesterdayMillis - startMillis > 30 * 24 * 60 * 60 * 1000L) {
            moId = 2;
        } else if (yesterdayMillis - startMillis > 7 * 24 * 60 * 60 * 1000L) {
            moId = 1;
        } else {
            moId = 0;
        }
        // Anything at or below 0 loads a current period and a compare period for the task instead
        // of a date range.
        if (startMillis<=0) {   //加载对比数据
            BdApi.getRestClientV1().getSupplierCompareDateData(customerId, taskId, chartType).enqueue(new BdCallback(getActivity()) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    DataCenterChartData sbTaskComparePeriod = null;
                    DataCenterChartData sbTaskPeriod = null;
                    try {
                        // Both periods are read from the same content object and converted to
                        // DataCenterChartData; if either key is missing the JSONException is
                        // printed and no chart is drawn.
                        sbTaskComparePeriod = com.alibaba.fastjson.JSON.parseObject(responseBody.getContentAsObject().getJSONObject("taskComparePeriod").toString(), DataCenterChartData.class);
                        sbTaskPeriod = com.alibaba.fastjson.JSON.parseObject(responseBody.getContentAsObject().getJSONObject("taskPeriod").toString(), DataCenterChartData.class);
                        showCompareChart(sbTaskComparePeriod, sbTaskPeriod);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (customerType == 4) {
            BdApi.getRestClientV3().getTransportDetail(customerId, moId).enqueue(new BdCallback(getActivity()) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    Transporter7DaysDetail detail = responseBody.getContentAs(Transporter7DaysDetail.class);
                    ArrayList<DataCenterChartData.TagData> tagDataList = new ArrayList<>();
                    try {
                        // Turns each date key and count into one TagData. A missing or non-numeric
                        // value throws and is caught, leaving only the entries added before it,
                        // unsorted.
                        JSONObject finishMap = JSON.parseObject(responseBody.getContentAsObject().getJSONObject("sevenDayFinishMap").toString());
                        for (String date : finishMap.keySet()) {
                            DataCenterChartData.TagData tagData = new DataCenterChartData.TagData();
                            tagData.setCount(finishMap.getInteger(date).intValue());
                            tagData.setStatisticDate(date);
                            tagDataList.add(tagData);
                        }
                        // Orders points by comparing the date strings as text, which is
                        // chronological only when all keys share one fixed-width format.
                        Collections.sort(tagDataList, (data1, data2) -> data1.getStatisticDate().compareTo(data2.getStatisticDate()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DataCenterChartData chartData = new DataCenterChartData();
                    chartData.setTagDataList(tagDataList);
                    chartData.setTotalCount(detail.getSevenOrderCount());
                    lcv.setVisibility(View.VISIBLE);
                    // A new helper is made on each load here, replacing any earlier instance,
                    // including the one onViewCreated configured.
                    chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
                    String[] axisLabel = new String[tagDataList.size()];
                    for (int i = 0; i < tagDataList.size(); i++) {
                        String statisticDate = tagDataList.get(i).getStatisticDate();
                        // Keeps the text after the first dot for the axis; a key with no dot makes
                        // indexOf return -1, so the whole string is kept.
                        axisLabel[i] = statisticDate.substring(statisticDate.indexOf(".") + 1);
                    }
                    chartHelper.showTopChart(chartData, axisLabel);
                    // The total comes from the detail object, not from summing the map, so it can
                    // differ from the plotted points.
                    tvTotal.setText("共" + detail.getSevenOrderCount() + "单");
                    // Ignores taps when nothing was plotted, because the period text reads the
                    // first and last entries.
                    ivTopLandscape.setOnClickListener((View v) -> {
                                if (tagDataList.isEmpty()) {
                                    return;
                                }
                                String currentPeriod = tagDataList.get(0).getStatisticDate() + " - " + tagDataList.get(tagDataList.size() - 1).getStatisticDate();
                                startActivity(ChartLandscapeActivity.createIntent(getActivity(), chartTitle, unit, chartHelper.getTopAxisYMax(), chartHelper.getAxisValueCount(), 1, currentPeriod, chartData.getTotalCount(), chartData.getTagDataList(), null, -1, null));
                            }
                    );
                }
            });
        } else {
            Call<ResponseBody> call = null;
            // Types above 3 are picked by module id and types 1 to 3 by chartType; the request is
            // only built here and sent once below.
            if (chartType>3) {
                switch ((int) moduleId) {
                    case 19:
                        // For supplier types 100, 101 and 102, customerType-99 sends 1, 2 or 3,
                        // and the range flag is 0 for the seven-day window (6 days) and 1 for the
                        // longer ones.
                        if(customerType==100||customerType==101||customerType==102){
                            call = BdApi.getRestClientV1().getSupplierFifteenMinNoReceivedOrdRange(Long.valueOf(customerId), (yesterdayMillis - startMillis) <= 7 * 24 * 60 * 60 * 1000L ? 0 : 1,customerType-99);
                        }else if(customerType==11||customerType==10){
                            // Customer types 10 and 11 send the chosen city with flag 0; the other
                            // types send an empty city with flag 1. The three cases below follow
                            // the same pattern.
                            call = BdApi.getRestClientV1().getNckaFifteenMinNoReceivedOrd(Long.valueOf(customerId), moId,cityName, 0);
                        }else{
                            call = BdApi.getRestClientV1().getNckaFifteenMinNoReceivedOrd(Long.valueOf(customerId), moId,"", 1);
                        }
                        break;
                    case 20:
                        if(customerType==11||customerType==10){
                            call = BdApi.getRestClientV1().getNckaBasicFinish(Long.valueOf(customerId), moId,cityName, 0);
                        }else{
                            call = BdApi.getRestClientV1().getNckaBasicFinish(Long.valueOf(customerId), moId,"", 1);
                        }
                        break;
                    case 21:
                        if(customerType==11||customerType==10){
                            call = BdApi.getRestClientV1().getNckaCancelOrderRate(Long.valueOf(customerId), moId,cityName, 0);
                        }else{
                            call = BdApi.getRestClientV1().getNckaCancelOrderRate(Long.valueOf(customerId), moId,"", 1);
                        }
                        break;
                    case 31:
                        if(customerType==11||customerType==10){
                            call = BdApi.getRestClientV1().getNckaFiveMinNoReceivedOrd(Long.valueOf(customerId), moId,cityName, 0);
                        }else{
                            call = BdApi.getRestClientV1().getNckaFiveMinNoReceivedOrd(Long.valueOf(customerId), moId,"", 1);
                        }
                        break;
                    case 23: //完成单量
                    case 24: //活跃骑士数
                    case 25: //十万单投诉量
                    case 26: //骑士人效
                        // moduleId-22 maps modules 23 to 26 onto 1 to 4, and the end bound is
                        // yesterday plus one day, which is today's midnight, so yesterday is
                        // included.
                        call = BdApi.getRestClientV1().getLandmatchStatisticDetail(customerId, (int) (moduleId-22), startMillis, yesterdayMillis + 24 * 60 * 60 * 1000L);
                        break;
                }
            } else {
                // The fifteen-minute rate uses the same 0/1 range flag as above, with or without
                // the supplier type number.
                if (chartType == 3) {
                    if(customerType==100||customerType==101||customerType==102){
                        call = BdApi.getRestClientV1().getFifteenMinNoReceivedOrdRange(customerId, (yesterdayMillis - startMillis) <= 7 * 24 * 60 * 60 * 1000L ? 0 : 1,customerType-99);
                    }else{
                        call = BdApi.getRestClientV1().getFifteenMinNoReceivedOrd(customerId, (yesterdayMillis - startMillis) <= 7 * 24 * 60 * 60 * 1000L ? 0 : 1);
                    }
                } else {
                    if(customerType==100||customerType==101||customerType==102){
                        call = BdApi.getRestClientV1().getOpenSupplierDetailRangeData(customerId, chartType,customerType-99, startMillis, yesterdayMillis);
                    }else{
                        // granularity, set in onViewCreated from customerType, goes only to this
                        // general range request.
                        call = BdApi.getRestClientV1().getDatacenterSupplierRangeData(customerId, granularity, chartType, startMillis, yesterdayMillis);
                    }
                }
            }
            // Nothing above creates a request for a module id outside the listed cases, so call is
            // still null in that case.
            call.enqueue(new BdCallback(getActivity()) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    String contentString = responseBody.getContent();
                    // Renames metric-specific keys in the raw JSON to the generic names
                    // DataCenterChartData reads: count and totalCount for the left line,
                    // countYRight and totalCountYRight for the right line.
                    if (!TextUtils.isEmpty(contentString)) {
                        switch (chartType) {
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                // replaceAll matches substrings, so a renamed key can also change
                                // part of a longer key that contains it; this is why the order of
                                // the calls decides which keys end up with which names.
                                contentString = contentString.replaceAll("fifteenRate", "count").replaceAll("totalFifteenRate", "totalCount");
                                break;
                            case 4:
                                contentString = contentString.replaceAll("fifteenCnt", "count").replaceAll("fifteenRate", "countYRight").replaceAll("totalFifteenCnt", "totalCount").replaceAll("totalFifteenRate", "totalCountYRight");
                                break;
                            case 5:
                                contentString = contentString.replaceAll("finishOrder", "count").replaceAll("basicFee", "countYRight").replaceAll("totalFinishOrder", "totalCount").replaceAll("totalBasicFee", "totalCountYRight")
                                        .replaceAll("totalFinishOrder", "totalCount").replaceAll("totalBasicFee", "totalCountYRight");
                                break;
                            case 6:
                                contentString = contentString.replaceAll("cancelCnt", "count").replaceAll("cancelRate", "countYRight").replaceAll("totalCancel", "totalCount").replaceAll("totalcancelRate", "totalCountYRight");
                                break;
                            case 7: //完成单量
                            case 8: //活跃骑士数
                            case 9: //十万单投诉量
                            case 10: //骑士人效
                                // Types 7 to 10 only rename the list key; their totals are
                                // computed below.
                                contentString = contentString.replaceAll("statisticDetails", "tagDataList");
                                break;
                            case 11:
                                contentString = contentString.replaceAll("fiveNoRecvCnt", "count").replaceAll("fiveNoRecvRate", "countYRight")
                                        .replaceAll("totalFiveNoRecvCnt", "totalCount").replaceAll("totalFiveNoRecvRate", "totalCountYRight");
                                break;
                            default:
                                break;
                        }
                    }
                    DataCenterChartData dataCenterChartData = Json.parseObject(contentString, DataCenterChartData.class);
                    // Marks the double-Y types, 4, 5, 6 and 11, which decides which landscape
                    // activity renderChart opens.
                    dataCenterChartData.setDoubleY(chartType>3&&chartType<7 || chartType == 11);
                    // The total for types 7 to 10 is the sum of the daily counts; for example,
                    // counts 3, 5 and 2 give 10.
                    if(chartType>=7&&chartType<=10){
                        int sum=0;
                        for (DataCenterChartData.TagData tagData:dataCenterChartData.getTagDataList()) {
                            sum+=tagData.getCount();
                        }
                        dataCenterChartData.setTotalCount(sum);
                    }
                    // Passes the window bounds along so renderChart can choose the labels and
                    // build the period text.
                    renderChart(dataCenterChartData, chartType, startMillis, yesterdayMillis);
                }
            });
        }
    }

    /**
     * 切换城市
     *
     * @param city
     */
    public void changeCity(String city) {
        // Reloads the seven-day window with the new city, whatever segment is currently selected.
        cityName=city;
        loadChartData(weekStartMillis);
    }

    public void showCompareChart(DataCenterChartData sbTaskComparePeriod, DataCenterChartData sbTaskPeriod) {
        // Reuses the helper from onViewCreated when it exists, so double-Y axis names set there
        // are kept.
        if (chartHelper == null) {
            chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
        }
        chartHelper.showCompareChart(sbTaskPeriod,sbTaskComparePeriod);
        tvTotal.setText("共" + sbTaskPeriod.getTotalCount() + unit);
        // The landscape listener is set only when both periods have points; otherwise any listener
        // from an earlier chart stays in place and a toast reports that there is no comparison
        // data.
        if (sbTaskComparePeriod != null && !Arrays.isEmpty(sbTaskComparePeriod.getTagDataList()) && !Arrays.isEmpty(sbTaskPeriod.getTagDataList())) {   //有对比数据时才可切换横屏
            ivTopLandscape.setOnClickListener((View v) -> {
                        // The period texts read the first and last dates of each list, which the
                        // check above makes sure are present.
                        String currentPeriod =sbTaskPeriod.getTagDataList().get(0).getStatisticDate()+" - "+sbTaskPeriod.getTagDataList().get(sbTaskPeriod.getTagDataList().size() - 1).getStatisticDate();
                        String comparePeriod = sbTaskComparePeriod.getTagDataList().get(0).getStatisticDate()+ " - " +sbTaskComparePeriod.getTagDataList().get(sbTaskComparePeriod.getTagDataList().size() - 1).getStatisticDate();
                        startActivity(ChartLandscapeActivity.createIntent(getActivity(), chartTitle,unit, chartHelper.getTopAxisYMax(), chartHelper.getAxisValueCount(), 1, currentPeriod, sbTaskPeriod.getTotalCount(), sbTaskPeriod.getTagDataList(), comparePeriod, sbTaskComparePeriod.getTotalCount(), sbTaskComparePeriod.getTagDataList()));
                    }
            );
        }else{
            Toasts.shortToast("暂无对比数据");
        }
    }

    /**
     * 显示图表
     *
     * @param chartData
     * @param chartType 图表展示类型
     */

    public void renderChart(DataCenterChartData chartData, int chartType, long startMillis, long yesterdayMillis) {
        // For double-Y charts with points, this fills the title with the two totals and turns the
        // legend toggles on.
        if ((chartType > 3 && chartType <= 6) || chartType==11) {  //显示其他两条线
            if (chartData != null && chartData.getTagDataList() != null && chartData.getTagDataList().size() > 0) {
                setupLegendClicks(childList);
                // The left total is cast to int before formatting, so the title shows it without
                // decimals.
                tvChartTitle.setText(String.format(chartTitle, (int)chartData.getTotalCount(), chartData.getTotalCountYRight()));
                // For titles not ending in "元)", each ")" becomes "%)" and then the first "%" is
                // removed, so only the last bracket keeps a percent sign: "a(12)/b(3.5)" becomes
                // "a(12%)/b(3.5%)" and then "a(12)/b(3.5%)".
                if(!tvChartTitle.getText().toString().endsWith("元)")){
                    tvChartTitle.setText(tvChartTitle.getText().toString().replace(")","%)"));
                    tvChartTitle.setText(tvChartTitle.getText().toString().replaceFirst("%",""));
                }
            }
        }
        lcv.setVisibility(View.VISIBLE);
        // Only order completions and cancellations, types 1 and 2, show a count total here; other
        // types leave tvTotal unchanged.
        if (chartType <= 2) {
            tvTotal.setText("共" + chartData.getTotalCount() + "单");
        }
        if (chartHelper == null) {
            chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
        }
        String[] axisLabel;
        // Uses the same thresholds as moId: a 59-day window uses the sixty labels, 29 days the
        // thirty labels, and 6 days the seven labels, so each label array lines up with one
        // request window.
        if (yesterdayMillis - startMillis > 30 * 24 * 60 * 60 * 1000L) {
            axisLabel = sixtyDayLabels;
            chartHelper.showTopChartNoZoom(chartData, axisLabel);
        } else if (yesterdayMillis - startMillis > 7 * 24 * 60 * 60 * 1000L) {
            axisLabel = thirtyDayLabels;
            chartHelper.showTopChartNoZoom(chartData, axisLabel);
        } else {
            axisLabel = sevenDayLabels;
            chartHelper.showTopChartNoZoom(chartData, axisLabel);
        }
        // A single-Y chart opens the general landscape view with the period from the window start
        // to yesterday.
        if (!chartData.isDoubleY()) {
            ivTopLandscape.setOnClickListener((View v) -> {
                        String currentPeriod = dateFormat.format(new Date(startMillis)) + " - " + dateFormat.format(new Date(yesterdayMillis));
                        startActivity(ChartLandscapeActivity.createIntent(getActivity(), chartTitle, unit, chartHelper.getTopAxisYMax(), chartHelper.getAxisValueCount(), 1, currentPeriod, chartData.getTotalCount(), chartData.getTagDataList(), null, -1, null));
                    }
            );
        } else {
            // A copy the lambda can capture, because axisLabel is assigned in several branches and
            // is not effectively final.
            String[] finalAxisLabel = axisLabel;
            ivTopLandscape.setOnClickListener(v -> {
                // The current segment index is passed so the landscape screen knows which range is
                // being shown.
                startActivity(ChartDoubleYLandscapeActivity.newIntent(getActivity(), chartTitle, leftYLabel, rightYLabel, unit, leftUnit, chartData, finalAxisLabel, customerType, chartType, customerId, cityName, moduleId, segmentControl.getmCurrentIndex()));
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // customerType above 2, except 7, uses granularity 2: type 3 gives 2, while types 1 and 7
        // give 1.
        granularity = customerType > 2 && customerType!=7 ? 2 : 1;
        chartType = 1;
        // The module id sets the chart type; unknown ids keep type 1 with an empty title and unit.
        switch ((int) moduleId) {
            case 4:
                chartType = 1;
                chartTitle = "订单完成量";
                unit = "单";
                break;
            case 5:
                chartType = 2;
                chartTitle = "订单取消量";
                unit = "单";
                break;
            case 12:
                chartType = 3;
                chartTitle = "15分钟未接单率";
                unit = "%";
                break;
            case 19:
                chartType = 4;
                chartTitle = getResources().getString(R.string.chart_15min_l_lv);
                unit = "单";
                leftUnit ="%";
                // The double-Y modules create the helper early to set axis names before any data
                // arrives; the legend starts with both series in their active colors, which the
                // toggles treat as visible.
                chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
                chartHelper.setAxisNames("", leftUnit, "");
                leftYLabel = "━ 15分钟未接单量";
                tvLableLeftY.setText(leftYLabel);
                tvLableLeftY.setTextColor(getResources().getColor(R.color.c_6498fb));
                rightYLabel = "━ 15分钟未接单率";
                tvLableRightY.setText(rightYLabel);
                tvLableRightY.setTextColor(getResources().getColor(R.color.c_3fb88b));
                break;
            case 20:
                chartType = 5;
                chartTitle = getResources().getString(R.string.chart_finish_order_fee);
                unit = "单";
                leftUnit ="元";
                chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
                chartHelper.setAxisNames("", "", "");
                leftYLabel = "━ 完成单量";
                tvLableLeftY.setText(leftYLabel);
                tvLableLeftY.setTextColor(getResources().getColor(R.color.c_6498fb));
                rightYLabel = "━ 基础运费";
                tvLableRightY.setText(rightYLabel);
                tvLableRightY.setTextColor(getResources().getColor(R.color.c_3fb88b));
                break;
            case 21:
                chartType = 6;
                chartTitle = getResources().getString(R.string.chart_cancle_l_lv);
                unit = "单";
                leftUnit ="%";
                chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
                chartHelper.setAxisNames("", leftUnit, "");
                leftYLabel = "━ 取消单量";
                tvLableLeftY.setText(leftYLabel);
                tvLableLeftY.setTextColor(getResources().getColor(R.color.c_6498fb));
                rightYLabel = "━ 取消率";
                tvLableRightY.setText(rightYLabel);
                tvLableRightY.setTextColor(getResources().getColor(R.color.c_3fb88b));
                break;
            case 31:
                chartType = 11;
                chartTitle = getResources().getString(R.string.chart_five_min_rate);
                unit = "单";
                leftUnit ="%";
                chartHelper = new ChartDetailHelper(getActivity(), lcv, null, true);
                chartHelper.setAxisNames("", leftUnit, "");
                leftYLabel = "━ 5分钟未接单量";
                tvLableLeftY.setText(leftYLabel);
                tvLableLeftY.setTextColor(getResources().getColor(R.color.c_6498fb));
                rightYLabel = "━ 5分钟未接单率";
                tvLableRightY.setText(rightYLabel);
                tvLableRightY.setTextColor(getResources().getColor(R.color.c_3fb88b));
                break;
            case 23: //完成单量
                chartType = 7;
                chartTitle = "完成单量";
                unit = "单";
                break;
            case 24: //活跃骑士数
                chartType = 8;
                chartTitle = "活跃骑士数";
                unit = "人";
                break;
            case 25: //十万单投诉量
                chartType = 9;
                chartTitle = "十万单投诉量";
                unit = "单";
                break;
            case 26: //骑士人效
                chartType = 10;
                chartTitle = "骑士人效";
                unit = "";
                break;
            default:
                break;
        }

        // Shows zeros in any placeholders until data arrives; plain titles are unchanged.
        tvChartTitle.setText(String.format(chartTitle, "0", "0"));
        // Date ranges are set before the module request, because its callback calls loadChartData,
        // which reads them.
        initDateRanges();
        loadChildModules();
    }
}
