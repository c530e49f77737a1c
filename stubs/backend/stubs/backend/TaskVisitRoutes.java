package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks and visits of the function area and the company visit: a staff task's shops
 * and their phone feedback, the company visit, a visit's detail, the BDs who may come along, the
 * sign-in of a visit form, the material example picture, a rider visit, the punch range of a station
 * visit and the sub BDs of a virtual account.
 *
 * Tables: "tasks" (FunctionRoutes: taskId, bdId, taskTitle, taskEffectTime, taskExpireTime, taskObject,
 * taskType), "taskShops" (taskId, shopId, shopName, clerkId, clerkName, isComplete: the shops of a staff
 * task and their promoters), "staffTaskFeedbacks" (what the phone feedback stored), "visits" (RecordRoutes'
 * VisitRecord fields; a rider visit adds transporterId), "companies" and "companyAims" (CustomerRoutes),
 * "bdLeaders" (bdId, leaderId), "visitSignIns" (bdId, signTime in epoch seconds: the sign-ins handed out),
 * "materialExamples" (url: the example picture, the latest counts), "clockDistances" (modelType,
 * distance in metres), "taskTransporters" (FunctionRoutes: the riders of the tasks).
 */
public class TaskVisitRoutes {

    private final Store store;

    public TaskVisitRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/tour/task/shop/list", this::staffTaskShops);
        r.post("/v1/tour/daojia/call/update", this::staffTaskFeedback);
        r.post("/v1/visit/add", this::addCompanyVisit);
        r.get("/v1/visit/detail", this::visitDetail);
        r.get("/v1/visit/followerBD", req -> followerBds(req.user()));
        r.get("/v1/visit/getSignInTime", this::signIn);
        r.get("/v1/visit/material/inspect/example", this::materialExample);
        r.post("/v3/visit/add/transporter/visit/info", this::addRiderVisit);
        r.get("/v3/visit/clock/distance/get", this::clockDistance);
        r.get("/v2/datacenter/get/subBds", this::subBds);
    }

    /** One of the caller's tasks. */
    private JSONObject task(Store.Account a, long taskId) throws ApiError {
        JSONObject t = FunctionRoutes.byId(store.table("tasks"), "taskId", taskId);
        if (t == null || t.getIntValue("bdId") != a.userId) {
            throw new ApiError("任务不存在");
        }
        return t;
    }

    private List<JSONObject> shopsOf(long taskId) {
        List<JSONObject> shops = new ArrayList<>();
        for (JSONObject s : store.table("taskShops")) {
            if (s.getLongValue("taskId") == taskId) {
                shops.add(s);
            }
        }
        return shops;
    }

    /** StaffTaskDetailBean: the task's name and period, its shop count and a page of its shops. */
    Object staffTaskShops(Req req) throws ApiError {
        JSONObject t = task(req.user(), req.longParam("taskId", 0));
        List<JSONObject> shops = shopsOf(t.getLongValue("taskId"));
        JSONObject o = new JSONObject(true);
        o.put("taskId", t.getLongValue("taskId"));
        o.put("taskName", t.getString("taskTitle"));
        o.put("taskObject", t.getIntValue("taskObject"));
        o.put("taskType", t.getIntValue("taskType"));
        o.put("effectiveTime", t.getString("taskEffectTime"));
        o.put("expireTime", t.getString("taskExpireTime"));
        o.put("total", shops.size());
        o.put("taskShopInfos", Routes.page(shops, req.intParam("pageIndex", 1), req.intParam("pageSize", 10)));
        return o;
    }

    /** The phone feedback on one promoter (clientId) of a staff task; his shops count as done. */
    Object staffTaskFeedback(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject t = task(a, req.longParam("taskId", 0));
        long clerkId = req.longParam("clientId", 0);
        List<JSONObject> shops = new ArrayList<>();
        for (JSONObject s : shopsOf(t.getLongValue("taskId"))) {
            if (s.getLongValue("clerkId") == clerkId) {
                shops.add(s);
            }
        }
        if (shops.isEmpty()) {
            throw new ApiError("推广员不在该任务中");
        }
        if (req.intParam("clientType", 0) <= 0 || req.intParam("feedbackType", 0) <= 0) {
            throw new ApiError("请填写客户类型和反馈类型");
        }
        String feedback = req.param("feedback");
        if (feedback == null || feedback.trim().isEmpty()) {
            throw new ApiError("请填写反馈内容");
        }
        JSONObject f = new JSONObject(true);
        f.put("taskId", t.getLongValue("taskId"));
        f.put("clientId", clerkId);
        f.put("clientType", req.intParam("clientType", 0));
        f.put("feedbackType", req.intParam("feedbackType", 0));
        f.put("feedback", feedback.trim());
        f.put("bdId", a.userId);
        store.table("staffTaskFeedbacks").add(f);
        for (JSONObject s : shops) {
            s.put("isComplete", 1);
        }
        return null;
    }

    /** The BDs who may come along on a visit (AccompanyBd): the caller's leaders and followers. */
    List<JSONObject> followerBds(Store.Account a) {
        Map<Integer, JSONObject> bds = new LinkedHashMap<>();
        for (JSONObject l : store.table("bdLeaders")) {
            int other = l.getIntValue("bdId") == a.userId ? l.getIntValue("leaderId")
                    : l.getIntValue("leaderId") == a.userId ? l.getIntValue("bdId") : 0;
            Store.Account bd = store.user(other);
            if (bd != null && other != a.userId) {
                JSONObject o = new JSONObject(true);
                o.put("bdId", bd.userId);
                o.put("name", bd.name);
                bds.put(bd.userId, o);
            }
        }
        return new ArrayList<>(bds.values());
    }

    /**
     * The company visit form's visit (visitShopType 6 a company of "companies", else a merchant of
     * "suppliers"): a known aim of "companyAims", a result of 1 or 2, a feedback, an accompanying BD
     * only from followerBds. Stored in "visits" with the person met as visitName/visitPhone/visitJob.
     */
    Object addCompanyVisit(Req req) throws ApiError {
        Store.Account a = req.user();
        long shopId = req.longParam("shopId", 0);
        int shopType = req.intParam("visitShopType", 0);
        JSONObject shop = FunctionRoutes.byId(store.table(shopType == 6 ? "companies" : "suppliers"), "supplierId", shopId);
        if (shop == null) {
            throw new ApiError("商户不存在");
        }
        JSONObject aim = FunctionRoutes.byId(store.table("companyAims"), "id", req.longParam("aimId", 0));
        if (aim == null) {
            throw new ApiError("请选择拜访目的");
        }
        int result = req.intParam("visitResult", 0);
        if (result != 1 && result != 2) {
            throw new ApiError("请选择拜访结果");
        }
        String feedback = req.param("feedback");
        if (feedback == null || feedback.trim().isEmpty()) {
            throw new ApiError("请填写拜访反馈");
        }
        long followBd = req.longParam("followBd", 0);
        if (followBd > 0 && FunctionRoutes.byId(followerBds(a), "bdId", followBd) == null) {
            throw new ApiError("陪访BD不存在");
        }
        JSONArray photos;
        try {
            photos = req.param("inspectPhotoStr") == null ? new JSONArray() : JSON.parseArray(req.param("inspectPhotoStr"));
        } catch (RuntimeException e) {
            throw new ApiError("照片格式错误");
        }
        JSONObject v = new JSONObject(true);
        v.put("shopId", shopId);
        v.put("shopName", shop.getString(shopType == 6 ? "companyName" : "supplierName"));
        v.put("shopAddress", shop.getString(shopType == 6 ? "companyAddress" : "supplierAddress"));
        v.put("visitAddress", req.param("address"));
        v.put("visitResult", result);
        v.put("feedback", feedback.trim());
        v.put("aimId", aim.getIntValue("id"));
        v.put("visitAim", aim.getString("name"));
        v.put("followBd", followBd);
        v.put("followBdName", followBd > 0 ? store.user((int) followBd).name : null);
        v.put("visitName", req.param("visitPersonName"));
        v.put("visitPhone", req.param("visitPersonPhone"));
        v.put("visitJob", req.param("visitJob"));
        v.put("visitShopType", shopType);
        v.put("inspectPhotos", photos);
        v.put("taskId", 0);
        addVisit(a, v);
        return null;
    }

    /** Stores a visit of the caller's under the next id, made now (visitTime in epoch seconds). */
    private void addVisit(Store.Account a, JSONObject v) {
        List<JSONObject> visits = store.table("visits");
        synchronized (visits) {
            v.put("id", visits.size() + 1);
            v.put("bdId", a.userId);
            v.put("bdName", a.name);
            v.put("visitTime", System.currentTimeMillis() / 1000);
            visits.add(v);
        }
    }

    /** One visit the caller made, came along on, or one of their followers made. */
    Object visitDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject v = FunctionRoutes.byId(store.table("visits"), "id", req.longParam("visitId", 0));
        boolean led = false;
        for (JSONObject l : store.table("bdLeaders")) {
            led |= v != null && l.getIntValue("leaderId") == a.userId && l.getIntValue("bdId") == v.getIntValue("bdId");
        }
        if (v == null || v.getIntValue("bdId") != a.userId && v.getIntValue("followBd") != a.userId && !led) {
            throw new ApiError("拜访记录不存在");
        }
        return v;
    }

    /** Signs the caller in now: the time (epoch seconds) is kept and handed back. */
    Object signIn(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject s = new JSONObject(true);
        s.put("bdId", a.userId);
        s.put("signTime", System.currentTimeMillis() / 1000);
        store.table("visitSignIns").add(s);
        return s.getLongValue("signTime");
    }

    /**
     * A visit form's sign module (id 1), when the form has one, must hold a sign-in time handed to
     * the caller; answers that time, or 0 without a sign module.
     */
    static long checkSignIn(Store store, Store.Account a, JSONArray modules) throws ApiError {
        JSONObject sign = RecordRoutes.module(modules, 1);
        if (sign == null) {
            return 0;
        }
        for (JSONObject s : store.table("visitSignIns")) {
            if (s.getIntValue("bdId") == a.userId && s.getString("signTime").equals(sign.getString("value"))) {
                return s.getLongValue("signTime");
            }
        }
        throw new ApiError("请先签到");
    }

    Object materialExample(Req req) throws ApiError {
        req.user();
        List<JSONObject> examples = store.table("materialExamples");
        if (examples.isEmpty()) {
            throw new ApiError("暂无示例");
        }
        return examples.get(examples.size() - 1);
    }

    /**
     * A rider visit on the form's modules (visitModule, VisitModuleBean list as JSON): the rider one of
     * "taskTransporters" (of the task when taskId is given), signed in when the form signs, a result of
     * 1 or 2 (module 11), the feedback (module 7's children) kept as a JSON object of name to text.
     * The rider's rows then show it as the latest visit (latelyVisitTime, epoch millis).
     */
    Object addRiderVisit(Req req) throws ApiError {
        Store.Account a = req.user();
        long riderId = req.longParam("transporterId", 0);
        long taskId = req.longParam("taskId", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : store.table("taskTransporters")) {
            if (t.getLongValue("transporterId") == riderId && (taskId <= 0 || t.getLongValue("taskId") == taskId)) {
                rows.add(t);
            }
        }
        if (rows.isEmpty()) {
            throw new ApiError("骑士不存在");
        }
        JSONArray modules = RecordRoutes.visitModules(req);
        long signTime = checkSignIn(store, a, modules);
        JSONObject result = RecordRoutes.module(modules, 11);
        if (result != null && !"1".equals(result.getString("value")) && !"2".equals(result.getString("value"))) {
            throw new ApiError("请选择拜访结果");
        }
        JSONObject feedback = new JSONObject(true);
        JSONObject feedbackModule = RecordRoutes.module(modules, 7);
        JSONArray children = feedbackModule == null ? null : feedbackModule.getJSONArray("child");
        for (int i = 0; children != null && i < children.size(); i++) {
            JSONObject c = children.getJSONObject(i);
            if (c.getString("value") != null && !c.getString("value").trim().isEmpty()) {
                feedback.put(c.getString("name"), c.getString("value").trim());
            }
        }
        JSONObject v = new JSONObject(true);
        v.put("shopId", riderId);
        v.put("transporterId", riderId);
        v.put("shopName", rows.get(0).getString("transporterName"));
        v.put("visitShopType", 4);
        JSONObject task = FunctionRoutes.byId(store.table("tasks"), "taskId", taskId);
        v.put("visitAim", task == null ? null : task.getString("taskTitle"));
        v.put("visitResult", result == null ? 1 : result.getIntValue("value"));
        v.put("feedback", feedback.toJSONString());
        v.put("signTime", signTime);
        v.put("taskId", taskId);
        v.put("visitModule", modules);
        addVisit(a, v);
        for (JSONObject t : rows) {
            t.put("latelyVisitTime", v.getLongValue("visitTime") * 1000);
        }
        return null;
    }

    /** The punch range (metres) set for a kind of visit (modelType); 0 when none is set. */
    Object clockDistance(Req req) throws ApiError {
        req.user();
        JSONObject d = FunctionRoutes.byId(store.table("clockDistances"), "modelType", req.longParam("modelType", 0));
        return d == null ? 0 : d.getLongValue("distance");
    }

    /**
     * The BDs under one of the caller's virtual accounts (MySubBdBean list): the caller's followers
     * ("bdLeaders"), grouped by their first role (roleId 0 for a BD without one), bdId to name.
     */
    Object subBds(Req req) throws ApiError {
        Store.Account a = req.user();
        long virtualId = req.longParam("virtualBdId", 0);
        if (FunctionRoutes.byId(a.roles, "virtualBdId", virtualId) == null) {
            throw new ApiError("无权查看该账号");
        }
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject l : store.table("bdLeaders")) {
            Store.Account bd = store.user(l.getIntValue("bdId"));
            if (l.getIntValue("leaderId") != a.userId || bd == null) {
                continue;
            }
            JSONObject role = bd.roles.isEmpty() ? null : bd.roles.get(0);
            int roleId = role == null ? 0 : role.getIntValue("roleId");
            JSONObject group = groups.computeIfAbsent(roleId, k -> {
                JSONObject g = new JSONObject(true);
                g.put("roleId", k);
                g.put("roleName", role == null ? "" : role.getString("roleName"));
                g.put("subMap", new JSONObject(true));
                return g;
            });
            group.getJSONObject("subMap").put(String.valueOf(bd.userId), bd.name);
        }
        return new ArrayList<>(groups.values());
    }
}
