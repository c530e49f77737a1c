package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The native data center. Table "dataCenterRegions": DataCenterAreaManageBean records
 * (dataItemName, rank, dataItems [DataItemsBean: itemName, itemTag, itemUnit, yesterdayValue, ...]) plus
 * supplierProperty (0 all, 1 B, 2 C, 3 home delivery, 4 outside orders). The day-by-day charts are the home
 * routes' region rangeData (Store.rangePoints). Table "regionSuppliers": the suppliers behind an indicator, as
 * DataCenterSuppliersBean (supplierId, supplierName, lat, lng, address, thirtyOrder, supplierDataList ["name:value"])
 * plus supplierProperty, itemTag, supplierLevel (S, A, B, C, D), supplierType (1 NKA, 2 CKA, 3 normal, 5 daojia KA,
 * 6 daojia normal), supplierStatus (1 stock, 2 new, 3 lost), cargoType, and orderValues: the value each orderType
 * sorts by ({"1": 3.5, ...}; orderType 7 sorts by thirtyOrder, 14 by distance).
 */
public class DataCenterRoutes {

    private final Store store;

    public DataCenterRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v3/datacenter/region/list", this::regionList);
        r.get("/v3/datacenter/region/supplier/list", this::regionSupplierList);
        r.post("/v2/datacenter/dada/sortedTag", req -> saveSort(req, "dada"));
        r.post("/v2/datacenter/daojia/sortedTag", req -> saveSort(req, "daojia"));
    }

    /** The regions' indicator cards for one merchant type, by rank. */
    Object regionList(Req req) throws ApiError {
        req.user();
        int property = req.intParam("supplierProperty", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject region : store.table("dataCenterRegions")) {
            if (region.getIntValue("supplierProperty") == property) {
                list.add(region);
            }
        }
        list.sort(Comparator.comparingInt(o -> o.getIntValue("rank")));
        return list;
    }

    /** Whether the value is in the comma list ("ALL", "0" or empty for any). */
    private static boolean inList(String list, String value) {
        if (list == null || list.isEmpty() || "ALL".equals(list) || "0".equals(list)) {
            return true;
        }
        return java.util.Arrays.asList(list.split(",")).contains(value);
    }

    /**
     * A page of an indicator's suppliers (supplierProperty, itemTag) after the filters (level, type, status, cargo
     * type, 30-day daily orders between thirtyOrderMin and thirtyOrderMax, -1 for no minimum), in orderType order:
     * "from low to high" sorts 1, 2, 8-13 ascending, 3-7 descending, 14 by distance from lat/lng.
     */
    Object regionSupplierList(Req req) throws ApiError {
        req.user();
        long min = req.longParam("thirtyOrderMin", -1);
        long max = req.longParam("thirtyOrderMax", Long.MAX_VALUE);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("regionSuppliers")) {
            long thirty = s.getLongValue("thirtyOrder");
            if (s.getIntValue("supplierProperty") == req.intParam("supplierProperty", -1)
                    && s.getIntValue("itemTag") == req.intParam("itemTag", -1)
                    && inList(req.param("supplierLevel"), s.getString("supplierLevel"))
                    && inList(req.param("supplierType"), s.getString("supplierType"))
                    && inList(req.param("supplierStatus"), s.getString("supplierStatus"))
                    && inList(req.param("supplierCargoType"), s.getString("cargoType"))
                    && (min < 0 || thirty >= min) && thirty <= max) {
                hits.add(s);
            }
        }
        int order = req.intParam("orderType", -1);
        double lat = Double.parseDouble(req.required("lat"));
        double lng = Double.parseDouble(req.required("lng"));
        Comparator<JSONObject> by;
        if (order == 14) {
            by = Comparator.comparingDouble(s -> ApplyRoutes.metres(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng")));
        } else if (order == 7) {
            by = Comparator.comparingLong((JSONObject s) -> s.getLongValue("thirtyOrder")).reversed();
        } else {
            String key = String.valueOf(order);
            by = Comparator.comparingDouble(s -> s.getJSONObject("orderValues") == null ? 0
                    : s.getJSONObject("orderValues").getDoubleValue(key));
            if (order >= 3 && order <= 6) {
                by = by.reversed();
            }
        }
        hits.sort(by);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : Routes.page(hits, req.intParam("page", 1), req.intParam("pageSize", 10))) {
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"supplierId", "supplierName", "lat", "lng", "address", "thirtyOrder", "supplierDataList"}) {
                row.put(key, s.get(key));
            }
            row.put("distance", String.valueOf((int) ApplyRoutes.metres(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng"))));
            if (row.get("supplierDataList") == null) {
                row.put("supplierDataList", new ArrayList<>());
            }
            rows.add(row);
        }
        JSONObject content = new JSONObject(true);
        content.put("supplierTotalData", "共" + hits.size() + "家商户");
        content.put("dataCenterSuppliers", rows);
        return content;
    }

    /**
     * A BD's indicator order (table "dataCenterSorts": bdId, kind dada/daojia, then each *Rank field as sent,
     * 1-based; 0 = not listed). The ranks in use must be distinct.
     */
    Object saveSort(Req req, String kind) throws ApiError {
        Store.Account a = req.user();
        if (req.intParam("bdId", 0) != a.userId) {
            throw new ApiError("参数错误");
        }
        JSONObject sort = new JSONObject(true);
        sort.put("bdId", a.userId);
        sort.put("kind", kind);
        java.util.Set<Integer> used = new java.util.HashSet<>();
        for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().endsWith("Rank")) {
                int rank = Integer.parseInt(e.getValue());
                if (rank != 0 && !used.add(rank)) {
                    throw new ApiError("排序重复");
                }
                sort.put(e.getKey(), rank);
            }
        }
        List<JSONObject> table = store.table("dataCenterSorts");
        synchronized (table) {
            table.removeIf(o -> o.getIntValue("bdId") == a.userId && kind.equals(o.getString("kind")));
            table.add(sort);
        }
        return null;
    }
}
