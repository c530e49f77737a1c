package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Material points of a store (job F8). Tables: "pointBases" (one AddPointListBean group each: pointPos and
 * its pointList of PointListBean: pointBaseId, pointName, stuffTypeName, stuffTypeNo, stuffTypeImg, size
 * {isFixed, list [{sizeId, width, height}]}), "stuffPoints" (PointDetailBean fields plus storeId: the
 * points a store has; pointStatusId 1 waiting to be installed).
 */
public class PointRoutes {

    private final Store store;

    public PointRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/supplier/stuff/point/list", this::points);
        r.get("/v1/supplier/stuff/point/base/list", this::bases);
        r.post("/v1/supplier/stuff/point/add", this::addPoints);
        r.get("/v1/supplier/stuff/point/detail", this::pointDetail);
    }

    /** The store's points grouped by position (PointInfo), under posList. */
    Object points(Req req) throws ApiError {
        req.user();
        long storeId = req.longParam("storeId", 0);
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JSONObject p : store.table("stuffPoints")) {
            if (p.getLongValue("storeId") == storeId) {
                JSONObject cell = new JSONObject(true);
                cell.put("pointId", p.getIntValue("pointId"));
                cell.put("pointName", p.getString("pointName"));
                cell.put("pointStatus", p.getString("pointStatus"));
                cell.put("pointStatusId", p.getIntValue("pointStatusId"));
                groups.computeIfAbsent(p.getString("pointPos"), k -> new JSONArray()).add(cell);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            JSONObject info = new JSONObject(true);
            info.put("pointPos", g.getKey());
            info.put("pointList", g.getValue());
            list.add(info);
        }
        JSONObject content = new JSONObject(true);
        content.put("posList", list);
        return content;
    }

    Object bases(Req req) throws ApiError {
        req.user();
        JSONObject content = new JSONObject(true);
        content.put("posList", new ArrayList<>(store.table("pointBases")));
        return content;
    }

    /** pointBaseJsonData: [{point_base_id, point_name, count}]; each count adds that many points waiting to be installed. */
    Object addPoints(Req req) throws ApiError {
        req.user();
        long storeId = req.longParam("storeId", 0);
        if (FunctionRoutes.byId(store.table("suppliers"), "supplierId", storeId) == null) {
            throw new ApiError("门店不存在");
        }
        JSONArray picks;
        try {
            picks = JSON.parseArray(req.required("pointBaseJsonData"));
        } catch (RuntimeException e) {
            throw new ApiError("参数错误");
        }
        if (picks == null || picks.isEmpty()) {
            throw new ApiError("请选择点位");
        }
        List<JSONObject> added = new ArrayList<>();
        for (Object o : picks) {
            JSONObject pick = (JSONObject) o;
            JSONObject base = null;
            String pos = null;
            for (JSONObject group : store.table("pointBases")) {
                for (Object b : group.getJSONArray("pointList")) {
                    if (((JSONObject) b).getIntValue("pointBaseId") == pick.getIntValue("point_base_id")) {
                        base = (JSONObject) b;
                        pos = group.getString("pointPos");
                    }
                }
            }
            if (base == null || pick.getIntValue("count") <= 0) {
                throw new ApiError("点位不存在");
            }
            for (int i = 0; i < pick.getIntValue("count"); i++) {
                JSONObject p = new JSONObject(true);
                p.put("storeId", storeId);
                p.put("storeNo", storeId);
                p.put("pointPos", pos);
                p.put("pointName", base.getString("pointName"));
                p.put("stuffTypeName", base.getString("stuffTypeName"));
                p.put("stuffTypeNo", base.getString("stuffTypeNo"));
                p.put("pointStatus", "待安装");
                p.put("pointStatusId", 1);
                added.add(p);
            }
        }
        List<JSONObject> points = store.table("stuffPoints");
        synchronized (points) {
            for (JSONObject p : added) {
                p.put("pointId", points.size() + 1);
                points.add(p);
            }
        }
        return null;
    }

    Object pointDetail(Req req) throws ApiError {
        req.user();
        long storeId = req.longParam("storeId", 0);
        for (JSONObject p : store.table("stuffPoints")) {
            if (p.getLongValue("storeId") == storeId && p.getIntValue("pointId") == req.intParam("pointId", 0)) {
                return p;
            }
        }
        throw new ApiError("点位不存在");
    }
}
