package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The legacy supplier detail page and its visit list. Tables: "visits" (see RecordRoutes:
 * the visits made in the app, shopId, visitTime in epoch seconds), "supplierOrderDays" (supplierId,
 * day: epoch millis of a local midnight, finished, cancelled: a merchant's orders of that day).
 */
public class SupplierDetailRoutes {

    private final Store store;

    public SupplierDetailRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/visit/listByShopId", this::visitsByShop);
        r.get("/v1/datacenter/supplier/detail/rangeData", this::orderRange);
    }

    /** One shop's visits, newest first, pageSize a page under result, with totalCount; each carries its photo list. */
    Object visitsByShop(Req req) throws ApiError {
        req.user();
        long shopId = Long.parseLong(req.required("shopId"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table("visits")) {
            if (v.getLongValue("shopId") == shopId) {
                JSONObject row = new JSONObject(true);
                row.putAll(v);
                if (row.get("inspectPhotos") == null) {
                    row.put("inspectPhotos", new JSONArray());
                }
                hits.add(row);
            }
        }
        hits.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("visitTime")).reversed());
        JSONObject o = new JSONObject(true);
        o.put("result", Routes.page(hits, req.intParam("page", 1), Math.max(1, req.intParam("pageSize", 10))));
        o.put("totalCount", hits.size());
        return o;
    }

    /**
     * A merchant's finished (tagType 1) or cancelled (2) orders, one point a day from startTime to
     * endTime (local midnights, both included), with their sum as totalCount (DataCenterChartData).
     */
    Object orderRange(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        String key = req.intParam("tagType", 1) == 1 ? "finished" : "cancelled";
        long end = Long.parseLong(req.required("endTime"));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(req.required("startTime")));
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        JSONArray points = new JSONArray();
        int total = 0;
        for (; day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
            int count = 0;
            for (JSONObject d : store.table("supplierOrderDays")) {
                if (d.getLongValue("supplierId") == supplierId && d.getLongValue("day") == day.getTimeInMillis()) {
                    count += d.getIntValue(key);
                }
            }
            JSONObject point = new JSONObject(true);
            point.put("statisticDate", format.format(day.getTime()));
            point.put("count", count);
            points.add(point);
            total += count;
        }
        JSONObject o = new JSONObject(true);
        o.put("totalCount", total);
        o.put("tagDataList", points);
        return o;
    }
}
