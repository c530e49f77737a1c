package stubs.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Group-customer potentials. Table "businessGroups": KaPotentialParamsResponse records (id,
 * opportunityName, businessType 1 logistics / 2 home delivery, type, status, kaName, kaStatus, ...) plus bdId,
 * the BD who follows the group. Table "businessFollows": follow-up records (FollowUpRecordBean content: businessId,
 * businessName, bdName, createTime, status, ...). Tables "kaGroups" (id, groupName, status 1 approved / 0 waiting)
 * and "kaBrands" (brandId, brandName, kaType, status 1 approved / 0 waiting): the group customers and logistics
 * brands a potential names (its groupId/groupStatus and kaId/kaStatus follow them).
 */
public class KaRoutes {

    private final Store store;

    public KaRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/group/business/detail", this::groupDetail);
        r.get("/v1/group/business/follow/list", this::follows);
        r.get("/v1/group/business/dada/ka/type", req -> options(req, "1", "连锁便利", "2", "生鲜超市", "3", "餐饮"));
        r.get("/v1/group/business/dj/ka/type", req -> options(req, "1", "全国连锁", "2", "区域连锁", "3", "单城市"));
        r.get("/v1/group/business/opportunities/name/check", this::checkName);
        r.get("/v1/group/business/social/credit/code/check", this::checkSocialCode);
        r.get("/v1/group/business/get/group/name", req -> search(req, "kaGroups", "groupName"));
        r.get("/v1/group/business/brand/search", req -> search(req, "kaBrands", "brandName"));
        r.get("/v1/city/base/get/all", req -> {
            req.user();
            return store.table("cities");
        });
        r.post("/v1/group/business/create", this::create);
        r.get("/v1/group/business/follow/detail", this::followDetail);
        r.post("/v1/group/business/follow/save", this::saveFollow);
        r.get("/v1/group/business/contact/list", this::contacts);
        r.get("/v1/group/business/group/list", this::groupsNamed);
        r.get("/v1/group/business/group/save", req -> rename(req, "kaGroups", "id", "groupName", "groupId", "groupStatus", "集团客户已存在"));
        r.get("/v1/group/business/brand/update", req -> rename(req, "kaBrands", "brandId", "brandName", "kaId", "kaStatus", "物流品牌已存在"));
        r.get("/v1/group/business/group/approve", req -> approve(req, "kaGroups", "id", req.longParam("groupId", 0), "groupId", "groupStatus"));
        r.get("/v1/group/business/brand/create/approval", req -> approve(req, "kaBrands", "brandId", req.longParam("brandApprovalId", 0), "kaId", "kaStatus"));
        r.get("/v1/group/business/reject", this::reject);
    }

    JSONObject groupDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject g = FunctionRoutes.byId(store.table("businessGroups"), "id", req.longParam("id", 0));
        if (g == null || g.getIntValue("bdId") != a.userId) {
            throw new ApiError("商机不存在");
        }
        return g;
    }

    /** A potential's follow-ups, newest first, a page at a time. */
    Object follows(Req req) throws ApiError {
        req.user();
        long businessId = req.longParam("businessId", 0);
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (JSONObject f : store.table("businessFollows")) {
            if (f.getLongValue("businessId") == businessId) {
                list.add(0, f);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("content", Routes.page(list, req.intParam("page", 1), req.intParam("pageSize", 10)));
        content.put("totalElements", list.size());
        return content;
    }

    private static Object options(Req req, String... idNames) throws ApiError {
        req.user();
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < idNames.length; i += 2) {
            o.put(idNames[i], idNames[i + 1]);
        }
        return o;
    }

    private boolean nameTaken(String name, long exceptId) {
        for (JSONObject g : store.table("businessGroups")) {
            if (name.equals(g.getString("opportunityName")) && g.getLongValue("id") != exceptId) {
                return true;
            }
        }
        return false;
    }

    Object checkName(Req req) throws ApiError {
        req.user();
        if (nameTaken(req.required("name"), 0)) {
            throw new ApiError("商机名称已存在");
        }
        return null;
    }

    /** A code is known when table "companies" holds it (socialCreditCode). */
    Object checkSocialCode(Req req) throws ApiError {
        req.user();
        String code = req.required("socialCreditCode");
        boolean known = false;
        for (JSONObject c : store.table("companies")) {
            known |= code.equals(c.getString("socialCreditCode"));
        }
        JSONObject o = new JSONObject(true);
        o.put("isExistBusiness", known);
        return o;
    }

    private Object search(Req req, String table, String nameKey) throws ApiError {
        req.user();
        String word = req.required("search");
        java.util.List<JSONObject> hits = new java.util.ArrayList<>();
        for (JSONObject o : store.table(table)) {
            if (FunctionRoutes.contains(o, nameKey, word)) {
                hits.add(o);
            }
        }
        return hits;
    }

    /** A new potential (KaPotentialRequestBody), followed by the caller; answers its id. */
    Object create(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject body = (JSONObject) req.json();
        String name = body.getString("opportunityName");
        if (name == null || name.trim().isEmpty() || body.getString("groupName") == null
                || body.getIntValue("businessType") == 0 || body.getIntValue("cityId") == 0) {
            throw new ApiError("参数错误");
        }
        java.util.List<JSONObject> groups = store.table("businessGroups");
        synchronized (groups) {
            if (nameTaken(name, body.getLongValue("id"))) {
                throw new ApiError("商机名称已存在");
            }
            long id = 1;
            for (JSONObject g : groups) {
                id = Math.max(id, g.getLongValue("id") + 1);
            }
            JSONObject g = new JSONObject(new java.util.LinkedHashMap<>(body));
            g.put("id", id);
            g.put("bdId", a.userId);
            g.put("status", 0);
            groups.add(g);
            return id;
        }
    }

    /** The contacts (contactList) of a potential the caller follows. */
    Object contacts(Req req) throws ApiError {
        JSONObject g = groupDetail(req);
        return g.containsKey("contactList") ? g.get("contactList") : new java.util.ArrayList<>();
    }

    /**
     * One follow-up of a potential the caller follows, by followId (the record list sends businessId -1); no
     * content when followId names none (a new record of businessId). A record saved without contracts
     * answers an empty contractInfoList.
     */
    Object followDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        long businessId = req.longParam("businessId", 0);
        long followId = req.longParam("followId", 0);
        JSONObject found = null;
        for (JSONObject f : store.table("businessFollows")) {
            if (f.getLongValue("id") == followId && (businessId <= 0 || f.getLongValue("businessId") == businessId)) {
                found = f;
                businessId = f.getLongValue("businessId");
                break;
            }
        }
        JSONObject g = FunctionRoutes.byId(store.table("businessGroups"), "id", businessId);
        if (g == null || g.getIntValue("bdId") != a.userId) {
            throw new ApiError("商机不存在");
        }
        if (found != null && !found.containsKey("contractInfoList")) {
            found = new JSONObject(new java.util.LinkedHashMap<>(found));
            found.put("contractInfoList", new com.alibaba.fastjson.JSONArray());
        }
        return found;
    }

    /**
     * A follow-up (FollowUpRecordBody) of a potential the caller follows: a stage is required, stage 12
     * (invalid) needs its reason type, the other stages a contact. The potential takes the new stage.
     */
    Object saveFollow(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject body = (JSONObject) req.json();
        JSONObject g = FunctionRoutes.byId(store.table("businessGroups"), "id", body.getLongValue("businessId"));
        if (g == null || g.getIntValue("bdId") != a.userId) {
            throw new ApiError("商机不存在");
        }
        int status = body.getIntValue("status");
        if (status == 0 || (status == 12 ? body.getIntValue("invalidType") == 0 : body.getIntValue("contactId") == 0)) {
            throw new ApiError("参数错误");
        }
        String contactName = null;
        if (status != 12) {
            for (Object c : g.containsKey("contactList") ? g.getJSONArray("contactList") : new com.alibaba.fastjson.JSONArray()) {
                if (((JSONObject) c).getIntValue("id") == body.getIntValue("contactId")) {
                    contactName = ((JSONObject) c).getString("contactName");
                }
            }
            if (contactName == null) {
                throw new ApiError("联系人不存在");
            }
        }
        java.util.List<JSONObject> follows = store.table("businessFollows");
        synchronized (follows) {
            long id = 1;
            for (JSONObject f : follows) {
                id = Math.max(id, f.getLongValue("id") + 1);
            }
            JSONObject f = new JSONObject(new java.util.LinkedHashMap<>(body));
            f.put("id", id);
            f.put("businessName", g.getString("opportunityName"));
            f.put("businessType", g.getIntValue("businessType"));
            f.put("bdId", String.valueOf(a.userId));
            f.put("bdName", a.name);
            f.put("contactName", contactName);
            f.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date()));
            follows.add(f);
            g.put("status", status);
            return id;
        }
    }

    /** The group customers named exactly groupName; no content when there is none. */
    Object groupsNamed(Req req) throws ApiError {
        req.user();
        String name = req.required("groupName");
        java.util.List<JSONObject> hits = new java.util.ArrayList<>();
        for (JSONObject g : store.table("kaGroups")) {
            if (name.equals(g.getString("groupName"))) {
                hits.add(g);
            }
        }
        return hits.isEmpty() ? "" : hits;
    }

    /**
     * Names the group customer or brand a potential (id) creates: its waiting record takes the new name (one is
     * made when there is none); the name may not be another record's. Answers the record's id.
     */
    Object rename(Req req, String table, String idKey, String nameKey, String refKey, String statusKey, String taken) throws ApiError {
        JSONObject g = groupDetail(req);
        String name = req.required(nameKey).trim();
        java.util.List<JSONObject> records = store.table(table);
        synchronized (records) {
            JSONObject own = null;
            long id = 1;
            for (JSONObject o : records) {
                id = Math.max(id, o.getLongValue(idKey) + 1);
                if (o.getLongValue(idKey) == g.getLongValue(refKey) && o.getIntValue("status") == 0) {
                    own = o;
                }
            }
            for (JSONObject o : records) {
                if (o != own && name.equals(o.getString(nameKey))) {
                    throw new ApiError(taken);
                }
            }
            if (own == null) {
                own = new JSONObject(true);
                own.put(idKey, id);
                own.put("status", 0);
                if (table.equals("kaBrands")) {
                    own.put("kaType", 1);
                }
                records.add(own);
            }
            own.put(nameKey, name);
            g.put(refKey, own.getLongValue(idKey));
            g.put(refKey.equals("groupId") ? "groupName" : "kaName", name);
            g.put(statusKey, 0);
            return own.getLongValue(idKey);
        }
    }

    /** Approves a waiting group customer or brand; every potential naming it then reads it as approved. */
    Object approve(Req req, String table, String idKey, long id, String refKey, String statusKey) throws ApiError {
        req.user();
        JSONObject record = FunctionRoutes.byId(store.table(table), idKey, id);
        if (record == null || id == 0) {
            throw new ApiError("审批对象不存在");
        }
        if (record.getIntValue("status") != 0) {
            throw new ApiError("已审批");
        }
        record.put("status", 1);
        for (JSONObject g : store.table("businessGroups")) {
            if (g.getLongValue(refKey) == id) {
                g.put(statusKey, 1);
            }
        }
        return "审批通过";
    }

    /** Rejects a potential the caller may reject (userAuthModel.reject 1) and not yet rejected, with the reason it shows. */
    Object reject(Req req) throws ApiError {
        JSONObject g = groupDetail(req);
        String reason = req.required("reason").trim();
        JSONObject auth = g.getJSONObject("userAuthModel");
        if (auth == null || auth.getIntValue("reject") != 1) {
            throw new ApiError("无驳回权限");
        }
        if (g.getIntValue("status") == 1) {
            throw new ApiError("商机已驳回");
        }
        g.put("status", 1);
        g.put("rejectReason", reason);
        return null;
    }
}
