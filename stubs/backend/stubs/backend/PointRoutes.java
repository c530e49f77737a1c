package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Material points of a store. Tables: "pointBases" (one AddPointListBean group each: pointPos and
 * its pointList of PointListBean: pointBaseId, pointName, stuffTypeName, stuffTypeNo, stuffTypeImg, size
 * {isFixed, list [{sizeId, width, height}]}), "stuffPoints" (PointDetailBean fields plus storeId: the
 * points a store has; pointStatusId 1 waiting to be installed; pointBaseId names its base, whose size rules
 * the point's size), "pointMaterials" (stuffTypeNo, materialId, materialName: what a kind of stuff can be made
 * of), "pointActivities" (activityId, activityName, storeId; storeId 0 is open to every store),
 * "pointExceptions" (id, name: the exception states a point can be marked with).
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
        r.get("/v1/supplier/stuff/point/material/choice", req -> {
            req.user();
            return options(materials(point(req, 0)));
        });
        r.get("/v1/supplier/stuff/point/activity/select", req -> {
            req.user();
            return options(activities(req.longParam("storeId", 0)));
        });
        r.get("/v1/supplier/stuff/point/exception/list", req -> {
            req.user();
            return options(exceptions());
        });
        r.get("/v1/supplier/stuff/point/size/pick", req -> {
            req.user();
            return size(point(req, 0));
        });
        r.post("/v1/supplier/stuff/point/detail/update", this::updateDetail);
        r.post("/v1/supplier/stuff/point/label", req -> label(req, "labelPointIds", activities(req.longParam("storeId", 0)),
                req.intParam("activityId", 0), "活动不存在"));
        r.post("/v1/supplier/stuff/point/exception/label", req -> label(req, "exceptionPointIds", exceptions(),
                req.intParam("exceptionPointStatus", 0), "异常状态不存在"));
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
                p.put("pointBaseId", base.getIntValue("pointBaseId"));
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

    /** A point with its size (PointDetailBean.SizeBean; all 0 until one is chosen). */
    Object pointDetail(Req req) throws ApiError {
        req.user();
        JSONObject p = point(req, req.longParam("storeId", 0));
        JSONObject detail = new JSONObject(new LinkedHashMap<>(p));
        if (!detail.containsKey("size")) {
            JSONObject size = new JSONObject(true);
            size.put("sizeId", 0);
            size.put("width", 0);
            size.put("height", 0);
            size.put("isFixed", base(p) != null && base(p).getJSONObject("size").getBooleanValue("isFixed"));
            detail.put("size", size);
        }
        return detail;
    }

    /** The point named by pointId (of the store storeId, unless 0). */
    private JSONObject point(Req req, long storeId) throws ApiError {
        for (JSONObject p : store.table("stuffPoints")) {
            if ((storeId == 0 || p.getLongValue("storeId") == storeId) && p.getIntValue("pointId") == req.intParam("pointId", 0)) {
                return p;
            }
        }
        throw new ApiError("点位不存在");
    }

    private JSONObject base(JSONObject point) {
        for (JSONObject group : store.table("pointBases")) {
            for (Object b : group.getJSONArray("pointList")) {
                if (((JSONObject) b).getIntValue("pointBaseId") == point.getIntValue("pointBaseId")) {
                    return (JSONObject) b;
                }
            }
        }
        return null;
    }

    /** PointSizeBean: fixed sizes to pick from, or two entries bounding a free size. */
    private JSONObject size(JSONObject point) throws ApiError {
        JSONObject base = base(point);
        if (base == null) {
            throw new ApiError("点位尺寸不存在");
        }
        return base.getJSONObject("size");
    }

    /** The options as the screens parse them: an object of id to name. */
    private static Object options(Map<Integer, String> options) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<Integer, String> e : options.entrySet()) {
            o.put(String.valueOf(e.getKey()), e.getValue());
        }
        return o;
    }

    private Map<Integer, String> materials(JSONObject point) {
        Map<Integer, String> m = new LinkedHashMap<>();
        for (JSONObject o : store.table("pointMaterials")) {
            if (o.getString("stuffTypeNo").equals(point.getString("stuffTypeNo"))) {
                m.put(o.getIntValue("materialId"), o.getString("materialName"));
            }
        }
        return m;
    }

    private Map<Integer, String> activities(long storeId) {
        Map<Integer, String> m = new LinkedHashMap<>();
        for (JSONObject o : store.table("pointActivities")) {
            if (o.getLongValue("storeId") == 0 || o.getLongValue("storeId") == storeId) {
                m.put(o.getIntValue("activityId"), o.getString("activityName"));
            }
        }
        return m;
    }

    private Map<Integer, String> exceptions() {
        Map<Integer, String> m = new LinkedHashMap<>();
        for (JSONObject o : store.table("pointExceptions")) {
            m.put(o.getIntValue("id"), o.getString("name"));
        }
        return m;
    }

    private static float number(Req req, String name) throws ApiError {
        try {
            return Float.parseFloat(req.required(name));
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 " + name);
        }
    }

    /**
     * A point's detail (PointDetailEditActivity's fields): the material must be one of the point's, the
     * activity one the store may join, the size one of the fixed sizes or within the free size's bounds.
     */
    Object updateDetail(Req req) throws ApiError {
        req.user();
        long storeId = req.longParam("storeId", 0);
        JSONObject p = point(req, storeId);
        String material = materials(p).get(req.intParam("materialId", 0));
        String activity = activities(storeId).get(req.intParam("activityId", 0));
        if (material == null) {
            throw new ApiError("材质不存在");
        }
        if (activity == null) {
            throw new ApiError("活动不存在");
        }
        JSONObject rule = size(p);
        JSONArray sizes = rule.getJSONArray("list");
        JSONObject size = new JSONObject(true);
        size.put("isFixed", rule.getBooleanValue("isFixed"));
        if (rule.getBooleanValue("isFixed")) {
            JSONObject picked = null;
            for (Object o : sizes) {
                if (((JSONObject) o).getIntValue("sizeId") == req.intParam("sizeId", 0)) {
                    picked = (JSONObject) o;
                }
            }
            if (picked == null) {
                throw new ApiError("尺寸不存在");
            }
            size.putAll(picked);
        } else {
            float width = number(req, "width");
            float height = number(req, "height");
            if (width < sizes.getJSONObject(0).getFloatValue("width") || width > sizes.getJSONObject(1).getFloatValue("width")
                    || height < sizes.getJSONObject(0).getFloatValue("height") || height > sizes.getJSONObject(1).getFloatValue("height")) {
                throw new ApiError("尺寸超出范围");
            }
            size.put("sizeId", 0);
            size.put("width", width);
            size.put("height", height);
        }
        if (req.intParam("installAmount", 0) <= 0) {
            throw new ApiError("数量须大于0");
        }
        String desc = req.param("pointDesc") == null ? "" : req.param("pointDesc");
        if (desc.length() > 100) {
            throw new ApiError("备注信息不能大于100字");
        }
        p.put("materialId", req.intParam("materialId", 0));
        p.put("materialName", material);
        p.put("activityId", req.intParam("activityId", 0));
        p.put("activityName", activity);
        p.put("size", size);
        p.put("installAmount", req.intParam("installAmount", 0));
        p.put("pointDec", desc);
        p.put("pointImg", req.param("pointImage"));
        return "保存成功";
    }

    /**
     * Labels the store's points named in idsKey (comma-separated) with an activity or an exception state;
     * each point's status then reads the label, as the marking screen shows it.
     */
    Object label(Req req, String idsKey, Map<Integer, String> labels, int labelId, String unknown) throws ApiError {
        req.user();
        long storeId = req.longParam("storeId", 0);
        String label = labels.get(labelId);
        if (label == null) {
            throw new ApiError(unknown);
        }
        List<JSONObject> picked = new ArrayList<>();
        for (String id : req.required(idsKey).split(",")) {
            JSONObject found = null;
            for (JSONObject p : store.table("stuffPoints")) {
                if (p.getLongValue("storeId") == storeId && String.valueOf(p.getIntValue("pointId")).equals(id.trim())) {
                    found = p;
                }
            }
            if (found == null) {
                throw new ApiError("点位不存在");
            }
            picked.add(found);
        }
        for (JSONObject p : picked) {
            if (idsKey.equals("labelPointIds")) {
                p.put("activityId", labelId);
                p.put("activityName", label);
            } else {
                p.put("pointStatusId", labelId);
            }
            p.put("pointStatus", label);
        }
        return null;
    }
}
