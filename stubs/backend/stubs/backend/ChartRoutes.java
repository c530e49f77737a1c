package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The customer detail's two-line charts (CustomerChartFragment and its landscape view). Table
 * "nckaDaily": one record a day and customer {dataId, dataType (1 a merchant, 0 a brand in the city cityName),
 * statisticDate "yyyy.MM.dd", finishOrder, basicFee, fifteenCnt, fifteenRate, cancelCnt, cancelRate,
 * fiveNoRecvCnt, fiveNoRecvRate}. rangeType 0, 1, 2 asks for the 7, 30 or 60 days that end yesterday.
 * The one-line charts of the same page read "nckaDaily" too, where dataType 100, 101, 102 is a brand,
 * main account or sub account of the open platform; "landmatchDaily" (supplierId, statisticDate, tagType 1
 * finished orders, 2 active riders, 3 complaints per 100k orders, 4 orders per rider, count) for a station;
 * and a task's comparison the "tasks" (taskEffectTime, taskExpireTime "yyyy-MM-dd") and a merchant's
 * "supplierOrderDays" (SupplierDetailRoutes).
 */
public class ChartRoutes {

    private final Store store;

    public ChartRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/nckasupplier/basic/finish", req -> series(req, "finishOrder", "basicFee", "totalFinishOrder", "totalBasicFee", false));
        r.get("/v1/nckasupplier/fifteenMinNoReceivedOrd", req -> series(req, "fifteenCnt", "fifteenRate", "totalFifteenCnt", "totalFifteenRate", true));
        r.get("/v1/nckasupplier/cancelOrderRate", req -> series(req, "cancelCnt", "cancelRate", "totalCancel", "totalcancelRate", true));
        r.get("/v1/nckasupplier/fiveMinNoReceivedOrd", req -> series(req, "fiveNoRecvCnt", "fiveNoRecvRate", "totalFiveNoRecvCnt", "totalFiveNoRecvRate", true));
        r.get("/v1/landmatch/statisticDetail", this::stationSeries);
        r.get("/v1/audit/open/supplier/detail/rangeData", this::openSeries);
        r.get("/v1/csupplier/fifteenMinNoReceivedOrd", req -> fifteenMinutes(req, 1));
        r.get("/v1/csupplier/range/fifteenMinNoReceivedOrd", req -> fifteenMinutes(req, 99 + req.intParam("tagType", 1)));
        r.get("/v1/datacenter/supplier/detail/compareDateData", this::taskCompare);
    }

    static Calendar midnight(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The days from first to last (both included) as "yyyy.MM.dd". */
    static List<String> days(long first, long last) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        List<String> list = new ArrayList<>();
        for (Calendar c = midnight(first); c.getTimeInMillis() <= last; c.add(Calendar.DAY_OF_MONTH, 1)) {
            list.add(f.format(c.getTime()));
        }
        return list;
    }

    /** The last n days, ending yesterday. */
    static List<String> lastDays(int n) {
        Calendar end = midnight(System.currentTimeMillis());
        end.add(Calendar.DAY_OF_MONTH, -1);
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DAY_OF_MONTH, 1 - n);
        return days(start.getTimeInMillis(), end.getTimeInMillis());
    }

    /** The nckaDaily record of the customer for the day, or null. */
    private JSONObject daily(long dataId, int dataType, String date) {
        for (JSONObject d : store.table("nckaDaily")) {
            if (d.getLongValue("dataId") == dataId && d.getIntValue("dataType") == dataType && date.equals(d.getString("statisticDate"))) {
                return d;
            }
        }
        return null;
    }

    private static JSONObject point(String date, String key, Number value) {
        JSONObject p = new JSONObject(true);
        p.put("statisticDate", date);
        p.put(key, value);
        return p;
    }

    /** A station's day values of tagType from startTime up to endTime (exclusive) under statisticDetails. */
    Object stationSeries(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        int tag = req.intParam("tagType", 1);
        JSONArray list = new JSONArray();
        for (String date : days(Long.parseLong(req.required("startTime")), Long.parseLong(req.required("endTime")) - 1)) {
            double count = 0;
            for (JSONObject d : store.table("landmatchDaily")) {
                if (d.getLongValue("supplierId") == id && d.getIntValue("tagType") == tag && date.equals(d.getString("statisticDate"))) {
                    count += d.getDoubleValue("count");
                }
            }
            list.add(point(date, "count", count));
        }
        JSONObject o = new JSONObject(true);
        o.put("statisticDetails", list);
        return o;
    }

    /** An open-platform customer's finished (tagType 1) or cancelled (2) orders a day, startTime to endTime. */
    Object openSeries(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        int dataType = 99 + req.intParam("enterType", 1);
        String key = req.intParam("tagType", 1) == 1 ? "finishOrder" : "cancelCnt";
        JSONArray list = new JSONArray();
        double total = 0;
        for (String date : days(Long.parseLong(req.required("startTime")), Long.parseLong(req.required("endTime")))) {
            JSONObject d = daily(id, dataType, date);
            double count = d == null ? 0 : d.getDoubleValue(key);
            list.add(point(date, "count", count));
            total += count;
        }
        JSONObject o = new JSONObject(true);
        o.put("tagDataList", list);
        o.put("totalCount", total);
        return o;
    }

    /**
     * Orders not taken within 15 minutes, a day over the 7 (rangeType 0) or 30 (1) days that end yesterday:
     * the count and the rate, their sum and the days' mean rate.
     */
    Object fifteenMinutes(Req req, int dataType) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        JSONArray list = new JSONArray();
        double count = 0;
        double rate = 0;
        List<String> dates = lastDays(req.intParam("rangeType", 0) == 0 ? 7 : 30);
        for (String date : dates) {
            JSONObject d = daily(id, dataType, date);
            JSONObject p = point(date, "fifteenCnt", d == null ? 0 : d.getDoubleValue("fifteenCnt"));
            p.put("fifteenRate", d == null ? 0 : d.getDoubleValue("fifteenRate"));
            list.add(p);
            count += p.getDoubleValue("fifteenCnt");
            rate += p.getDoubleValue("fifteenRate");
        }
        JSONObject o = new JSONObject(true);
        o.put("tagDataList", list);
        o.put("totalFifteenCnt", count);
        o.put("totalFifteenRate", Math.round(rate / dates.size() * 100) / 100.0);
        return o;
    }

    /** A merchant's finished (tagType 1) or cancelled orders a day over the dates, with their sum. */
    private JSONObject orderDays(long supplierId, String key, List<String> dates) {
        JSONArray list = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        int total = 0;
        for (String date : dates) {
            int count = 0;
            for (JSONObject d : store.table("supplierOrderDays")) {
                if (d.getLongValue("supplierId") == supplierId && date.equals(f.format(new java.util.Date(d.getLongValue("day"))))) {
                    count += d.getIntValue(key);
                }
            }
            list.add(point(date, "count", count));
            total += count;
        }
        JSONObject o = new JSONObject(true);
        o.put("totalCount", total);
        o.put("tagDataList", list);
        return o;
    }

    /**
     * A merchant's orders over the task's days (from its start to its end or yesterday, whichever is
     * earlier) as taskPeriod, and over as many days just before the task as taskComparePeriod.
     */
    Object taskCompare(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        JSONObject task = FunctionRoutes.byId(store.table("tasks"), "taskId", req.longParam("taskId", 0));
        if (task == null) {
            throw new ApiError("任务不存在");
        }
        long start;
        long end;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            start = f.parse(task.getString("taskEffectTime")).getTime();
            end = f.parse(task.getString("taskExpireTime")).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            throw new ApiError("任务时间格式错误");
        }
        Calendar yesterday = midnight(System.currentTimeMillis());
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        end = Math.min(end, yesterday.getTimeInMillis());
        if (end < start) {
            throw new ApiError("任务尚未开始");
        }
        List<String> period = days(start, end);
        Calendar before = midnight(start);
        before.add(Calendar.DAY_OF_MONTH, -period.size());
        Calendar last = midnight(start);
        last.add(Calendar.DAY_OF_MONTH, -1);
        String key = req.intParam("tagType", 1) == 1 ? "finished" : "cancelled";
        JSONObject o = new JSONObject(true);
        o.put("taskPeriod", orderDays(supplierId, key, period));
        o.put("taskComparePeriod", orderDays(supplierId, key, days(before.getTimeInMillis(), last.getTimeInMillis())));
        return o;
    }

    /**
     * The days of the asked range, oldest first, with a count and a right-axis value each; the count total is
     * the sum, the right total the sum too, or for a rate the mean of the days' rates.
     */
    Object series(Req req, String countKey, String rightKey, String totalCountKey, String totalRightKey, boolean rightIsRate) throws ApiError {
        req.user();
        long dataId = req.longParam("dataId", 0);
        int dataType = req.intParam("dataType", 1);
        int rangeType = req.intParam("rangeType", 0);
        String cityName = req.param("cityName");
        int days = rangeType == 2 ? 60 : rangeType == 1 ? 30 : 7;
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        String last = f.format(c.getTime());
        c.add(Calendar.DAY_OF_YEAR, -(days - 1));
        String first = f.format(c.getTime());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : store.table("nckaDaily")) {
            String date = d.getString("statisticDate");
            if (d.getLongValue("dataId") == dataId && d.getIntValue("dataType") == dataType
                    && (dataType != 0 || String.valueOf(cityName).equals(d.getString("cityName")))
                    && date.compareTo(first) >= 0 && date.compareTo(last) <= 0) {
                rows.add(d);
            }
        }
        rows.sort((a, b) -> a.getString("statisticDate").compareTo(b.getString("statisticDate")));
        JSONArray list = new JSONArray();
        double totalCount = 0;
        double totalRight = 0;
        for (JSONObject d : rows) {
            JSONObject p = new JSONObject(true);
            p.put("statisticDate", d.getString("statisticDate"));
            p.put(countKey, d.getDoubleValue(countKey));
            p.put(rightKey, d.getDoubleValue(rightKey));
            list.add(p);
            totalCount += d.getDoubleValue(countKey);
            totalRight += d.getDoubleValue(rightKey);
        }
        if (rightIsRate && !rows.isEmpty()) {
            totalRight = Math.round(totalRight / rows.size() * 100) / 100.0;
        }
        JSONObject o = new JSONObject(true);
        o.put("tagDataList", list);
        o.put(totalCountKey, totalCount);
        o.put(totalRightKey, totalRight);
        return o;
    }
}
