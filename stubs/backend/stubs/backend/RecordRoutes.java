package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Visit records. Tables: "visits" (VisitRecord fields: id, shopId, shopName, shopAddress, bdId,
 * bdName, visitTime in epoch seconds, visitAddress, visitResult 1 success / 2 failure, feedback as a JSON
 * object of name to text, visitAim, plus taskId and the visitModule sent), "visitModules" (supplierId 0 for
 * every merchant, taskId, visitModule: the VisitModuleBean list a form shows), "visitAims" (id, name),
 * "bdLeaders" (bdId, leaderId;
 * shared with the delivery-time routes), "suppliers" (the customer area's merchants, read for names).
 */
public class RecordRoutes {

    private final Store store;

    public RecordRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v2/visit/list", this::visitList);
        r.get("/v3/visit/module", this::visitModule);
        r.post("/v3/visit/add", this::addVisit);
        r.get("/v2/datacenter/region/visit/detail", this::regionVisitDetail);
        r.get("/v1/landmatch/visit/getById", this::landmatchVisit);
        r.post("/v1/landmatch/visit/add", this::addLandmatchVisit);
    }

    /** The BDs whose leader is this one. */
    private List<Integer> followers(int leaderId) {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject l : store.table("bdLeaders")) {
            if (l.getIntValue("leaderId") == leaderId) {
                ids.add(l.getIntValue("bdId"));
            }
        }
        return ids;
    }

    /**
     * Visits the caller may see, newest first, 20 a page: viewId -1 the caller's and their followers',
     * otherwise the one BD's (the caller or a follower).
     */
    Object visitList(Req req) throws ApiError {
        Store.Account a = req.user();
        List<Integer> followers = followers(a.userId);
        long viewId = req.longParam("viewId", -1);
        if (viewId != -1 && viewId != a.userId && !followers.contains((int) viewId)) {
            throw new ApiError("无权查看该BD的拜访记录");
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table("visits")) {
            int bd = v.getIntValue("bdId");
            if (viewId == -1 ? bd == a.userId || followers.contains(bd) : bd == viewId) {
                hits.add(v);
            }
        }
        hits.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("visitTime")).reversed());
        int pageSize = 20;
        JSONObject content = new JSONObject(true);
        content.put("result", Routes.page(hits, req.intParam("page", 1), pageSize));
        content.put("pageSize", pageSize);
        content.put("isLeader", followers.isEmpty() ? 0 : 1);
        Map<String, String> names = new LinkedHashMap<>();
        for (Integer id : followers) {
            Store.Account f = store.user(id);
            names.put(String.valueOf(id), f == null ? "" : f.name);
        }
        content.put("followerNames", JSON.toJSONString(names));
        return content;
    }

    /** One station visit of the caller's region: the caller's own or a follower's. */
    Object regionVisitDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject v = FunctionRoutes.byId(store.table("regionVisits"), "id", req.longParam("id", 0));
        if (v == null || (v.getIntValue("bdId") != a.userId && !followers(a.userId).contains(v.getIntValue("bdId")))) {
            throw new ApiError("拜访记录不存在");
        }
        return v;
    }

    Object landmatchVisit(Req req) throws ApiError {
        req.user();
        JSONObject v = FunctionRoutes.byId(store.table("landmatchVisits"), "id", req.longParam("id", 0));
        if (v == null) {
            throw new ApiError("拜访记录不存在");
        }
        return v;
    }

    /** visitVO: a LuodipeiVisitBean as JSON; the station, the visit type and the site answers are required. */
    Object addLandmatchVisit(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject v;
        try {
            v = JSON.parseObject(req.required("visitVO"));
        } catch (RuntimeException e) {
            throw new ApiError("参数错误");
        }
        JSONObject station = FunctionRoutes.byId(store.table("landmatches"), "supplierId", v.getLongValue("supplierId"));
        if (station == null) {
            throw new ApiError("站点不存在");
        }
        if (v.getString("visitType") == null || v.getString("visitType").isEmpty()
                || v.getString("siteDemand") == null || v.getString("siteDemand").isEmpty()) {
            throw new ApiError("请填写拜访内容");
        }
        List<JSONObject> visits = store.table("landmatchVisits");
        synchronized (visits) {
            v.put("id", visits.size() + 1);
            v.put("bdId", a.userId);
            v.put("supplierName", station.getString("supplierName"));
            v.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            visits.add(v);
        }
        return null;
    }

    /** The form set for this merchant and task: a merchant's own set first, then the one for every merchant. */
    Object visitModule(Req req) throws ApiError {
        req.user();
        long supplierId = req.longParam("supplierId", 0);
        long taskId = req.longParam("taskId", 0);
        JSONObject fallback = null;
        for (JSONObject m : store.table("visitModules")) {
            if (m.getLongValue("taskId") != taskId) {
                continue;
            }
            if (m.getLongValue("supplierId") == supplierId) {
                return m;
            }
            if (m.getLongValue("supplierId") == 0) {
                fallback = m;
            }
        }
        if (fallback == null) {
            throw new ApiError("未配置拜访模板");
        }
        return fallback;
    }

    /** The form's modules filled in (visitModule, VisitModuleBean list as JSON); at least one. */
    static JSONArray visitModules(Req req) throws ApiError {
        JSONArray modules;
        try {
            modules = JSON.parseArray(req.required("visitModule"));
        } catch (RuntimeException e) {
            throw new ApiError("拜访内容格式错误");
        }
        if (modules == null || modules.isEmpty()) {
            throw new ApiError("请填写拜访内容");
        }
        return modules;
    }

    static JSONObject module(JSONArray modules, int id) {
        for (Object o : modules) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A merchant visit: the modules filled in (VisitModuleBean list as JSON), stored as a visit record. */
    Object addVisit(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("supplierId", 0);
        JSONObject supplier = FunctionRoutes.byId(store.table("suppliers"), "supplierId", supplierId);
        if (supplier == null) {
            throw new ApiError("商户不存在");
        }
        JSONArray modules = visitModules(req);
        long signTime = TaskVisitRoutes.checkSignIn(store, a, modules);
        JSONObject result = module(modules, 11);
        if (result != null && !"1".equals(result.getString("value")) && !"2".equals(result.getString("value"))) {
            throw new ApiError("请选择拜访结果");
        }
        JSONObject feedback = new JSONObject(true);
        JSONObject feedbackModule = module(modules, 7);
        if (feedbackModule != null && feedbackModule.getJSONArray("child") != null) {
            for (Object o : feedbackModule.getJSONArray("child")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("value") != null && !c.getString("value").trim().isEmpty()) {
                    feedback.put(c.getString("name"), c.getString("value").trim());
                }
            }
        }
        JSONObject aim = module(modules, 4);
        List<JSONObject> visits = store.table("visits");
        JSONObject v = new JSONObject(true);
        synchronized (visits) {
            v.put("id", visits.size() + 1);
            v.put("shopId", supplierId);
            v.put("shopName", supplier.getString("supplierName"));
            v.put("shopAddress", supplier.getString("supplierAddress"));
            v.put("shopLabelName", supplier.getString("shopLabelName") == null ? "" : supplier.getString("shopLabelName"));
            v.put("bdId", a.userId);
            v.put("bdName", a.name);
            v.put("visitTime", System.currentTimeMillis() / 1000);
            v.put("visitAddress", req.param("bdAddress"));
            v.put("visitResult", result == null ? 1 : result.getIntValue("value"));
            v.put("feedback", feedback.toJSONString());
            JSONObject aimBean = aim == null ? null : FunctionRoutes.byId(store.table("visitAims"), "id", aim.getLongValue("value"));
            v.put("visitAim", aimBean == null ? null : aimBean.getString("name"));
            v.put("taskId", req.longParam("taskId", 0));
            v.put("visitShopType", req.intParam("visitShopType", 0));
            v.put("visitModule", modules);
            v.put("signTime", signTime);
            visits.add(v);
        }
        return null;
    }
}
