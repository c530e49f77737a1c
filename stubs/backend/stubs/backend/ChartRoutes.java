package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The customer detail's two-line charts (job F15: CustomerChartFragment and its landscape view). Table
 * "nckaDaily": one record a day and customer {dataId, dataType (1 a merchant, 0 a brand in the city cityName),
 * statisticDate "yyyy.MM.dd", finishOrder, basicFee, fifteenCnt, fifteenRate, cancelCnt, cancelRate,
 * fiveNoRecvCnt, fiveNoRecvRate}. rangeType 0, 1, 2 asks for the 7, 30 or 60 days that end yesterday.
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
