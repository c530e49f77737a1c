package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer map: the caller's suppliers (the "suppliers" table: supplierId,
 * supplierName, supplierAddress, lat, lng, bdId, supplierCategory, sevenOrderCount) of one category
 * that have orders (supplierStatus 0: sevenOrderCount above 0) or have none (1), a page at a time,
 * and the caller's bound areas ("bindRanges": bdId, points [{lat, lng}]) each keyed by how many of
 * those suppliers lie inside it.
 */
public class CustomerMapRoutes {

    private final Store store;

    public CustomerMapRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v3/supplier/page/supplierInfo", this::supplierPage);
        r.get("/v3/supplier/new/chargeArea", this::chargeAreas);
    }

    private List<JSONObject> mapSuppliers(Req req) throws ApiError {
        Store.Account user = req.user();
        int status = req.intParam("supplierStatus", 0);
        int category = req.intParam("supplierCategory", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            boolean hasOrders = s.getIntValue("sevenOrderCount") > 0;
            if (s.getIntValue("bdId") == user.userId && (category <= 0 || s.getIntValue("supplierCategory") == category)
                    && s.containsKey("lat") && hasOrders == (status == 0)) {
                hits.add(s);
            }
        }
        return hits;
    }

    Object supplierPage(Req req) throws ApiError {
        List<JSONObject> hits = mapSuppliers(req);
        int size = Math.max(1, req.intParam("pageSize", 100));
        JSONObject o = new JSONObject(true);
        o.put("supplierBaseInfoList", Routes.page(hits, req.intParam("pageNo", 1), size));
        o.put("totalPage", (hits.size() + size - 1) / size);
        return o;
    }

    Object chargeAreas(Req req) throws ApiError {
        Store.Account user = req.user();
        List<JSONObject> suppliers = mapSuppliers(req);
        JSONObject o = new JSONObject(true);
        for (JSONObject range : store.table("bindRanges")) {
            if (range.getIntValue("bdId") != user.userId) {
                continue;
            }
            JSONArray points = range.getJSONArray("points");
            int inside = 0;
            for (JSONObject s : suppliers) {
                if (contains(points, s.getDoubleValue("lat"), s.getDoubleValue("lng"))) {
                    inside++;
                }
            }
            o.put(String.valueOf(inside), points);
        }
        return o;
    }

    /** Ray casting: whether the point lies inside the polygon. */
    static boolean contains(JSONArray polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double latI = polygon.getJSONObject(i).getDoubleValue("lat");
            double lngI = polygon.getJSONObject(i).getDoubleValue("lng");
            double latJ = polygon.getJSONObject(j).getDoubleValue("lat");
            double lngJ = polygon.getJSONObject(j).getDoubleValue("lng");
            if ((latI > lat) != (latJ > lat) && lng < (lngJ - lngI) * (lat - latI) / (latJ - latI) + lngI) {
                in = !in;
            }
        }
        return in;
    }
}
