package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The native data center (job F14). Table "dataCenterRegions": DataCenterAreaManageBean records
 * (dataItemName, rank, dataItems [DataItemsBean: itemName, itemTag, itemUnit, yesterdayValue, ...]) plus
 * supplierProperty (0 all, 1 B, 2 C, 3 home delivery, 4 outside orders). The day-by-day charts are the home
 * routes' region rangeData (Store.rangePoints).
 */
public class DataCenterRoutes {

    private final Store store;

    public DataCenterRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v3/datacenter/region/list", this::regionList);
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
