package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The function grid's tasks, visits, points, potentials, opportunity pool, freight, delivery time, data center.
 * Records live in the Store's named tables (store.table(name)).
 *
 * Tables: "tasks" (TaskListBean/TaskDetailBean fields plus bdId, taskStatus 1 running / 2 not started /
 * 3 ended, category for the type filter -1..2), "taskSuppliers" (SupplierInfoBean fields plus taskId),
 * "taskTransporters" (TaskTransporterInfo fields plus taskId), "transporterFeedbacks" (taskId, transporterId,
 * transporterName, feed, bdId),
 * "potentials" (GongHaiShangHuBean/SiHaiShanghuBean fields; ownerBdId 0 means the public pool, else the
 * private pool of that BD), "releaseReasons" (id, releaseName), "potentialLogs" (LiuzhuanBean fields plus
 * potentialId), "potentialVisits" (ShangjikuBaifangBean fields plus potentialId), "potentialCategories" (id, name:
 * the categories a potential is filed under), "timeApplies"
 * (delivery-time adjustment requests: TimeAdjustmentResultDetail fields plus approverBdId; applyStatus
 * 1 waiting, 2 passed, 3 rejected), "bdLeaders" (bdId, leaderId: who approves a BD's requests).
 */
public class FunctionRoutes {

    private final Store store;

    public FunctionRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/task/list", this::taskList);
        r.get("/v1/task/detail", this::taskDetail);
        r.get("/v3/task/supplier/detail", this::taskSuppliers);
        r.get("/v4/task/trasporter/detail", this::taskTransporters);
        r.post("/v2/internal/transporter/feed/after/call", this::transporterFeedback);
        r.get("/v2/potential/supplier/public/list", this::publicPotentials);
        r.get("/v2/potential/supplier/public/search", this::searchPublicPotentials);
        r.get("/v2/potential/supplier/protected/list", this::privatePotentials);
        r.get("/v2/potential/supplier/protected/claim", this::claimPotentials);
        r.get("/v2/potential/supplier/protected/release/reason/list", this::releaseReasons);
        r.get("/v2/potential/supplier/protected/release", this::releasePotential);
        r.get("/v2/potential/supplier/change/log/list", this::potentialLogs);
        r.get("/v2/potential/supplier/shop/visit/feedback/list", this::potentialVisits);
        r.get("/v2/potential/supplier/category/list", req -> {
            req.user();
            return new ArrayList<>(store.table("potentialCategories"));
        });
        r.get("/v2/potential/supplier/info", req -> ownPotential(req.user(), req.longParam("potentialId", 0)));
        r.post("/v2/potential/supplier/edit", this::editPotential);
        r.post("/v1/potential/supplier/info/modify", this::modifyPotential);
        r.get("/v1/potential/supplier/relate", this::relatePotential);
        r.post("/v1/bd/supplierTimeEfficiency/apply/add", this::addTimeApply);
        r.get("/v1/bd/supplierTimeEfficiency/apply/list", this::timeApplies);
        r.get("/v1/bd/supplierTimeEfficiency/apply/suppliers", this::timeApplySuppliers);
        r.get("/v1/bd/supplierTimeEfficiency/apply/detail", this::timeApplyDetail);
        r.get("/v1/bd/supplierTimeEfficiency/approve/list", this::timeApprovals);
        r.get("/v1/bd/supplierTimeEfficiency/approve/detail", this::timeApprovalDetail);
        r.post("/v1/bd/supplierTimeEfficiency/approve/add", this::approveTimeApply);
        new FreightRoutes(store).register(r);
        new RecordRoutes(store).register(r);
        new PointRoutes(store).register(r);
        new DataCenterRoutes(store).register(r);
        new KaRoutes(store).register(r);
    }

    static JSONObject byId(List<JSONObject> table, String key, long id) {
        for (JSONObject o : table) {
            if (o.getLongValue(key) == id) {
                return o;
            }
        }
        return null;
    }

    static boolean contains(JSONObject o, String key, String word) {
        String v = o.getString(key);
        return v != null && v.contains(word);
    }

    // ---- tasks ----

    /** The caller's tasks in one status; taskType -1 means every category. */
    Object taskList(Req req) throws ApiError {
        Store.Account a = req.user();
        int status = req.intParam("taskStatus", 1);
        int category = req.intParam("taskType", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : store.table("tasks")) {
            if (t.getIntValue("bdId") == a.userId && t.getIntValue("taskStatus") == status
                    && (category == -1 || t.getIntValue("category") == category)) {
                list.add(t);
            }
        }
        return list;
    }

    Object taskDetail(Req req) throws ApiError {
        req.user();
        JSONObject t = byId(store.table("tasks"), "taskId", req.longParam("taskId", 0));
        if (t == null) {
            throw new ApiError("任务不存在");
        }
        return t;
    }

    /** The task's merchants, 10 a page, narrowed by searchContent (name or phone). */
    Object taskSuppliers(Req req) throws ApiError {
        req.user();
        long taskId = req.longParam("taskId", 0);
        String search = req.param("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("taskSuppliers")) {
            if (s.getLongValue("taskId") == taskId && (search == null || search.isEmpty()
                    || contains(s, "supplierName", search) || contains(s, "supplierPhone", search))) {
                hits.add(s);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("totalCount", hits.size());
        content.put("supplierList", Routes.page(hits, req.intParam("page", 1), 10));
        return content;
    }

    /**
     * The task's riders, 10 a page: searchContent a name or phone, visitFeedbackStatus 1 fed back / 2 not
     * (0 all); the task's visit template page rides along once.
     */
    Object taskTransporters(Req req) throws ApiError {
        req.user();
        long taskId = req.longParam("taskId", 0);
        JSONObject task = byId(store.table("tasks"), "taskId", taskId);
        if (task == null) {
            throw new ApiError("任务不存在");
        }
        String search = req.param("searchContent");
        int feedback = req.intParam("visitFeedbackStatus", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : store.table("taskTransporters")) {
            boolean fedBack = t.getString("feedBackResult") != null && !t.getString("feedBackResult").isEmpty();
            if (t.getLongValue("taskId") == taskId && (search == null || search.isEmpty()
                    || contains(t, "transporterName", search) || search.equals(t.getString("transporterPhone")))
                    && (feedback == 0 || (feedback == 1) == fedBack)) {
                hits.add(t);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("count", hits.size());
        content.put("pageId", task.getIntValue("pageId"));
        content.put("useVisitTemplate", task.getIntValue("useVisitTemplate"));
        content.put("transporterInfo", Routes.page(hits, req.intParam("page", 1), 10));
        return content;
    }

    /** A BD's feedback after calling one of the task's riders; it shows as the rider's latest result. */
    Object transporterFeedback(Req req) throws ApiError {
        Store.Account a = req.user();
        long taskId = req.longParam("taskId", 0);
        long transporterId = req.longParam("transporterId", 0);
        JSONObject rider = null;
        for (JSONObject t : store.table("taskTransporters")) {
            if (t.getLongValue("taskId") == taskId && t.getLongValue("transporterId") == transporterId) {
                rider = t;
            }
        }
        if (rider == null) {
            throw new ApiError("骑士不在该任务中");
        }
        String feed = blankToNull(req.param("feed"));
        if (feed == null) {
            throw new ApiError("请填写反馈内容");
        }
        JSONObject f = new JSONObject(true);
        f.put("taskId", taskId);
        f.put("transporterId", transporterId);
        f.put("transporterName", req.param("transporterName"));
        f.put("feed", feed);
        f.put("bdId", a.userId);
        store.table("transporterFeedbacks").add(f);
        rider.put("feedBackResult", feed);
        return null;
    }

    // ---- opportunity pool ----

    /** Potentials whose ownerBdId is owner (0: the public pool). */
    private List<JSONObject> pool(long owner) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.table("potentials")) {
            if (p.getLongValue("ownerBdId") == owner) {
                list.add(p);
            }
        }
        return list;
    }

    /** filters: the type ids picked, comma-separated (0 all, 1 small-b potential, 2 not, 3 lost). */
    private static boolean typeMatches(JSONObject p, String filters) {
        if (filters == null || filters.isEmpty()) {
            return true;
        }
        for (String f : filters.split(",")) {
            switch (f.trim()) {
                case "0":
                    return true;
                case "1":
                    if (p.getIntValue("isNode") == 1) {
                        return true;
                    }
                    break;
                case "2":
                    if (p.getIntValue("isNode") != 1) {
                        return true;
                    }
                    break;
                case "3":
                    if (p.getIntValue("isLost") == 1) {
                        return true;
                    }
                    break;
                default:
            }
        }
        return false;
    }

    /** sortBy: 10/11 daily orders down/up, 20/21 distance near/far, 30/31 last order date recent/old. */
    private static void sortPotentials(List<JSONObject> list, int sortBy) {
        Comparator<JSONObject> c;
        switch (sortBy / 10) {
            case 2:
                c = Comparator.comparingDouble(p -> p.getDoubleValue("distance"));
                break;
            case 3:
                c = Comparator.comparing((JSONObject p) -> String.valueOf(p.getString("lastFinishDt"))).reversed();
                break;
            default:
                c = Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("dailyOrderCnt")).reversed();
        }
        list.sort(sortBy % 10 == 1 ? c.reversed() : c);
    }

    private static JSONObject pageOf(List<JSONObject> list, Req req) throws ApiError {
        JSONObject content = new JSONObject(true);
        content.put("content", Routes.page(list, req.intParam("pageNo", 1), req.intParam("pageSize", 10)));
        content.put("totalCount", list.size());
        return content;
    }

    Object publicPotentials(Req req) throws ApiError {
        req.user();
        long min = req.longParam("orderCntMin", Integer.MIN_VALUE);
        long max = req.longParam("orderCntMax", Integer.MAX_VALUE);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : pool(0)) {
            double orders = p.getDoubleValue("dailyOrderCnt");
            if (typeMatches(p, req.param("filters")) && orders >= min && orders <= max) {
                hits.add(p);
            }
        }
        sortPotentials(hits, req.intParam("sortBy", 10));
        return pageOf(hits, req);
    }

    /** By name or store id, over both pools; location 1 marks a row still in the public pool. */
    Object searchPublicPotentials(Req req) throws ApiError {
        req.user();
        String word = req.required("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.table("potentials")) {
            if (contains(p, "supplierName", word) || word.equals(p.getString("supplierId"))) {
                JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(p));
                row.put("location", p.getLongValue("ownerBdId") == 0 ? 1 : 2);
                hits.add(row);
            }
        }
        return pageOf(hits, req);
    }

    Object privatePotentials(Req req) throws ApiError {
        Store.Account a = req.user();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : pool(a.userId)) {
            if (typeMatches(p, req.param("filters"))) {
                hits.add(p);
            }
        }
        sortPotentials(hits, req.intParam("sortBy", 10));
        return pageOf(hits, req);
    }

    private void logPotential(JSONObject p, Store.Account a, String info) {
        JSONObject log = new JSONObject(true);
        log.put("potentialId", p.getLongValue("potentialId"));
        log.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        log.put("operateInfo", info);
        log.put("operatorName", a.name);
        log.put("supplierName", p.getString("supplierName"));
        store.table("potentialLogs").add(log);
    }

    /** Moves each public potential of potentialIds into the caller's private pool. */
    Object claimPotentials(Req req) throws ApiError {
        Store.Account a = req.user();
        int success = 0;
        int fail = 0;
        for (String id : req.required("potentialIds").split(",")) {
            JSONObject p;
            try {
                p = byId(store.table("potentials"), "potentialId", Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                p = null;
            }
            synchronized (this) {
                if (p != null && p.getLongValue("ownerBdId") == 0) {
                    p.put("ownerBdId", a.userId);
                    logPotential(p, a, "认领至潜力私海");
                    success++;
                } else {
                    fail++;
                }
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("successCnt", success);
        content.put("failCnt", fail);
        return content;
    }

    Object releaseReasons(Req req) throws ApiError {
        req.user();
        return new ArrayList<>(store.table("releaseReasons"));
    }

    /** Returns one of the caller's private potentials to the public pool, with the reason in its log. */
    Object releasePotential(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject p = byId(store.table("potentials"), "potentialId", req.longParam("potentialId", 0));
        if (p == null || p.getLongValue("ownerBdId") != a.userId) {
            throw new ApiError("商户不在你的私海中");
        }
        JSONObject reason = byId(store.table("releaseReasons"), "id", req.longParam("releaseId", 0));
        if (reason == null) {
            throw new ApiError("请选择释放原因");
        }
        String text = req.param("text");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("请输入释放原因");
        }
        p.put("ownerBdId", 0);
        logPotential(p, a, "释放至商户公海：" + text);
        return null;
    }

    private List<JSONObject> ofPotential(String table, long potentialId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.table(table)) {
            if (o.getLongValue("potentialId") == potentialId) {
                list.add(o);
            }
        }
        return list;
    }

    /** Newest first. */
    Object potentialLogs(Req req) throws ApiError {
        req.user();
        List<JSONObject> list = ofPotential("potentialLogs", req.longParam("potentialId", 0));
        java.util.Collections.reverse(list);
        return Routes.page(list, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
    }

    Object potentialVisits(Req req) throws ApiError {
        req.user();
        return Routes.page(ofPotential("potentialVisits", req.longParam("potentialId", 0)),
                req.intParam("pageNo", 1), req.intParam("pageSize", 10));
    }

    /** One of the caller's private potentials. */
    private JSONObject ownPotential(Store.Account a, long potentialId) throws ApiError {
        JSONObject p = byId(store.table("potentials"), "potentialId", potentialId);
        if (p == null || potentialId == 0 || p.getLongValue("ownerBdId") != a.userId) {
            throw new ApiError("商户不在你的私海中");
        }
        return p;
    }

    private static String required(JSONObject body, String key, String message) throws ApiError {
        String v = body.getString(key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(message);
        }
        return v.trim();
    }

    /**
     * A potential (PotentialSupplierBean) the caller adds to their private pool (potentialId 0) or edits: it needs
     * a name and an address, its category one of potentialCategories, and no other potential of that name at that address.
     */
    Object editPotential(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject body = (JSONObject) req.json();
        String name = required(body, "supplierName", "请填写商户名称");
        String address = required(body, "address", "请选择商户地址");
        JSONObject category = byId(store.table("potentialCategories"), "id", body.getIntValue("categoryId"));
        if (body.getIntValue("categoryId") != 0 && category == null) {
            throw new ApiError("品类不存在");
        }
        List<JSONObject> potentials = store.table("potentials");
        synchronized (potentials) {
            JSONObject p = body.getLongValue("potentialId") > 0 ? ownPotential(a, body.getLongValue("potentialId")) : null;
            for (JSONObject o : potentials) {
                if (o != p && name.equals(o.getString("supplierName")) && address.equals(o.getString("address"))) {
                    throw new ApiError("该商户已存在");
                }
            }
            if (p == null) {
                p = new JSONObject(true);
                long id = 1;
                for (JSONObject o : potentials) {
                    id = Math.max(id, o.getLongValue("potentialId") + 1);
                }
                p.put("potentialId", id);
                p.put("supplierId", "-");
                p.put("ownerBdId", a.userId);
                potentials.add(p);
                logPotential(p, a, "新增潜在商户");
            } else {
                logPotential(p, a, "编辑商户信息");
            }
            for (String key : new String[]{"bossName", "bossPhone", "dailyOrderCnt", "shopCnt", "adcode"}) {
                p.put(key, body.getString(key));
            }
            p.put("supplierName", name);
            p.put("address", address);
            p.put("lat", body.getDoubleValue("lat"));
            p.put("lng", body.getDoubleValue("lng"));
            if (category != null) {
                p.put("categoryId", category.getIntValue("id"));
                p.put("categoryName", category.getString("name"));
            }
            return p.getLongValue("potentialId");
        }
    }

    /** The name and place (SiHaiShanghuBean) of one of the caller's private potentials. */
    Object modifyPotential(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject body = (JSONObject) req.json();
        JSONObject p = ownPotential(a, body.getLongValue("potentialId"));
        String name = required(body, "supplierName", "请填写商户名称");
        String address = required(body, "address", "请选择商户地址");
        p.put("supplierName", name);
        p.put("address", address);
        p.put("lat", body.getDoubleValue("lat"));
        p.put("lng", body.getDoubleValue("lng"));
        logPotential(p, a, "修改商户信息");
        return null;
    }

    /** Links one of the caller's private potentials to a supplier no other potential is linked to. */
    Object relatePotential(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject p = ownPotential(a, req.longParam("potentialId", 0));
        long supplierId = req.longParam("supplierId", 0);
        JSONObject supplier = byId(store.table("suppliers"), "supplierId", supplierId);
        if (supplier == null || supplierId == 0) {
            throw new ApiError("商户不存在");
        }
        for (JSONObject o : store.table("potentials")) {
            if (o != p && String.valueOf(supplierId).equals(o.getString("supplierId"))) {
                throw new ApiError("该商户已关联其他潜在商户");
            }
        }
        p.put("supplierId", String.valueOf(supplierId));
        logPotential(p, a, "关联商户：" + supplier.getString("supplierName"));
        return null;
    }

    // ---- delivery-time adjustment ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    /** A request (AdjustmentRequestTimeAdd) from the caller, waiting for the caller's leader. */
    Object addTimeApply(Req req) throws ApiError {
        Store.Account a = req.user();
        Object json = req.json();
        if (!(json instanceof JSONObject)) {
            throw new ApiError("参数错误");
        }
        JSONObject body = (JSONObject) json;
        com.alibaba.fastjson.JSONArray suppliers = body.getJSONArray("suppliers");
        if (suppliers == null || suppliers.isEmpty()) {
            throw new ApiError("请至少添加一个商户");
        }
        if (blankToNull(body.getString("effectStart")) == null || blankToNull(body.getString("effectEnd")) == null) {
            throw new ApiError("请填写生效时间");
        }
        if (blankToNull(body.getString("applyReason")) == null) {
            throw new ApiError("请填写调整说明");
        }
        JSONObject leader = byId(store.table("bdLeaders"), "bdId", a.userId);
        List<JSONObject> applies = store.table("timeApplies");
        JSONObject apply = new JSONObject(true);
        synchronized (applies) {
            apply.put("id", applies.size() + 1);
            apply.put("bdId", a.userId);
            apply.put("bdName", a.name);
            apply.put("applyStatus", 1);
            apply.put("applyTime", now());
            apply.put("applyReason", body.getString("applyReason"));
            apply.put("effectStart", body.getString("effectStart"));
            apply.put("effectEnd", body.getString("effectEnd"));
            apply.put("suppliers", suppliers);
            apply.put("supplierId", suppliers.getJSONObject(0).getLongValue("supplierId"));
            apply.put("supplierName", suppliers.getJSONObject(0).getString("supplierName"));
            apply.put("rules", body.getJSONArray("rules"));
            apply.put("approverBdId", leader == null ? 0 : leader.getIntValue("leaderId"));
            com.alibaba.fastjson.JSONArray approves = new com.alibaba.fastjson.JSONArray();
            JSONObject node = new JSONObject(true);
            node.put("nodeName", "主管审批");
            node.put("approveStatus", 1);
            approves.add(node);
            apply.put("approves", approves);
            applies.add(apply);
        }
        return null;
    }

    /** Merchants a request can name (the customer area's "suppliers"): keyWord a store id or part of a name. */
    Object timeApplySuppliers(Req req) throws ApiError {
        req.user();
        String word = blankToNull(req.param("keyWord"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            if (word == null || word.equals(s.getString("supplierId")) || contains(s, "supplierName", word)) {
                hits.add(s);
            }
        }
        return applyPage(hits, req);
    }

    private static boolean keywordMatches(JSONObject apply, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (Object o : apply.getJSONArray("suppliers")) {
            JSONObject s = (JSONObject) o;
            if (keyword.equals(s.getString("supplierId")) || contains(s, "supplierName", keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject applyPage(List<JSONObject> list, Req req) throws ApiError {
        int size = req.intParam("pageSize", 10);
        JSONObject content = new JSONObject(true);
        content.put("data", Routes.page(list, req.intParam("pageNo", 1), size));
        content.put("total", list.size());
        content.put("pageSize", size);
        content.put("totalPage", size <= 0 ? 1 : (list.size() + size - 1) / size);
        return content;
    }

    /** The caller's own requests; keyWord a store id or name; sortBy 2 oldest first, else newest first. */
    Object timeApplies(Req req) throws ApiError {
        Store.Account a = req.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : store.table("timeApplies")) {
            if (t.getIntValue("bdId") == a.userId && keywordMatches(t, req.param("keyWord"))) {
                list.add(t);
            }
        }
        Comparator<JSONObject> byId = Comparator.comparingInt(t -> t.getIntValue("id"));
        list.sort(req.intParam("sortBy", 1) == 2 ? byId : byId.reversed());
        return applyPage(list, req);
    }

    Object timeApplyDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject t = byId(store.table("timeApplies"), "id", req.longParam("id", 0));
        if (t == null || t.getIntValue("bdId") != a.userId) {
            throw new ApiError("申请不存在");
        }
        return t;
    }

    /** Requests the caller approves: applyStatus 1 the waiting ones, otherwise the handled ones; supplierId is the search word. */
    Object timeApprovals(Req req) throws ApiError {
        Store.Account a = req.user();
        boolean waiting = req.intParam("applyStatus", 1) == 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : store.table("timeApplies")) {
            if (t.getIntValue("approverBdId") == a.userId && (t.getIntValue("applyStatus") == 1) == waiting
                    && keywordMatches(t, req.param("supplierId"))) {
                list.add(t);
            }
        }
        return applyPage(list, req);
    }

    Object timeApprovalDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject t = byId(store.table("timeApplies"), "id", req.longParam("id", 0));
        if (t == null || t.getIntValue("approverBdId") != a.userId) {
            throw new ApiError("申请不存在");
        }
        JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(t));
        d.put("hasApprove", t.getIntValue("applyStatus") == 1 ? 1 : 0);
        return d;
    }

    /** AdjustmentApplyAddRequest: passed 2 approves, 3 rejects (with a reason). */
    Object approveTimeApply(Req req) throws ApiError {
        Store.Account a = req.user();
        Object json = req.json();
        if (!(json instanceof JSONObject)) {
            throw new ApiError("参数错误");
        }
        JSONObject body = (JSONObject) json;
        JSONObject t = byId(store.table("timeApplies"), "id", body.getLongValue("id"));
        if (t == null || t.getIntValue("approverBdId") != a.userId) {
            throw new ApiError("申请不存在");
        }
        int passed = body.getIntValue("passed");
        if (passed != 2 && passed != 3) {
            throw new ApiError("审批结果错误");
        }
        String reason = blankToNull(body.getString("refuseReason"));
        if (passed == 3 && reason == null) {
            throw new ApiError("请填写驳回原因");
        }
        synchronized (t) {
            if (t.getIntValue("applyStatus") != 1) {
                throw new ApiError("该申请已审批");
            }
            t.put("applyStatus", passed);
            t.put("refuseReason", reason);
            JSONObject node = t.getJSONArray("approves").getJSONObject(0);
            node.put("approveStatus", passed);
            node.put("handleOperateName", a.name);
            node.put("handleContent", reason);
            node.put("approveTime", now());
        }
        return null;
    }
}
