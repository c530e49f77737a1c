package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Freight adjustment. Table "freightApprovals": one request each, with the list row's fields
 * (YunFeiShenheListItemBean: id, approvalTime, effectTime, status, statusDesc, reason, ...) and the detail's
 * (YunFeiRuleBean: supplierInfo, target, adjustRemark, ...) plus bdId (who applied) and flow (the
 * ShenHeJinduBean nodes). status 0 waiting, 1 effective, 5 withdrawn. Table "freightSettings": its first
 * record's newRules (boolean) says whether the whole-order form is in use. A whole-order request
 * (isWhole 1, bindType 3 merchants or 4 a big customer's stores) holds wholeFreightRuleDesc.
 * Table "freightRules": the rules in force (ruleDetails, DingYunDanDetailBean) of a store (supplierId)
 * or of a big customer in a city (merchantId, cityId, and supplierId for one of its stores).
 * Table "bigCustomers": merchantId, merchantName, contactName, contactPhone; its stores are the
 * "suppliers" records holding its merchantId (with cityId, cityName, cargoType, kaType).
 */
public class FreightRoutes {

    private final Store store;

    public FreightRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/dada/freight/approve/list", this::approvals);
        r.get("/v1/dada/freight/approve/detail", this::approvalDetail);
        r.get("/v1/dada/freight/approve/flow/detail", this::approvalFlow);
        r.get("/v1/dada/freight/approve/flow/cancel/can", this::cancelable);
        r.get("/v1/dada/freight/approve/flow/cancel", this::cancel);
        r.get("/v1/dada/freight/approve/flow/check/use/new/rules", this::usesNewRules);
        r.get("/v1/dada/freight/supplier/search", this::searchSuppliers);
        r.post("/v1/dada/freight/approve/add", this::addApproval);
        r.post("/v1/dada/freight/approve/add/new", this::addWholeApproval);
        r.get("/v1/dada/freight/approve/by/supplier/id", this::supplierRules);
        r.get("/v1/dada/freight/approve/by/merchantId/id", this::merchantRules);
        r.get("/v1/dada/freight/merchantId/search", this::bigCustomer);
        r.get("/v1/dada/freight/supplier/search/agentSupplier", this::searchAgentSuppliers);
    }

    private static boolean matches(JSONObject a, String search) {
        if (search == null || search.isEmpty() || search.equals(a.getString("id"))) {
            return true;
        }
        JSONArray suppliers = a.getJSONArray("supplierInfo");
        if (suppliers != null) {
            for (Object o : suppliers) {
                JSONObject s = (JSONObject) o;
                if (search.equals(s.getString("supplierId")) || String.valueOf(s.getString("supplierName")).contains(search)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The caller's requests, newest first, narrowed by search (request id, store id or store name). */
    Object approvals(Req req) throws ApiError {
        Store.Account a = req.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.table("freightApprovals")) {
            if (o.getIntValue("bdId") == a.userId && matches(o, req.param("search"))) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return Routes.page(list, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    private JSONObject own(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject o = FunctionRoutes.byId(store.table("freightApprovals"), "id", req.longParam("approvalId", 0));
        if (o == null || o.getIntValue("bdId") != a.userId) {
            throw new ApiError("申请不存在");
        }
        return o;
    }

    Object approvalDetail(Req req) throws ApiError {
        JSONObject o = own(req);
        JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(o));
        d.put("approvalId", o.getLongValue("id"));
        d.put("isApprovalEffective", o.getIntValue("status") == 1 ? 1 : 0);
        return d;
    }

    Object approvalFlow(Req req) throws ApiError {
        JSONArray flow = own(req).getJSONArray("flow");
        return flow == null ? new JSONArray() : flow;
    }

    /** Waiting and effective requests can be withdrawn. */
    Object cancelable(Req req) throws ApiError {
        int status = own(req).getIntValue("status");
        return String.valueOf(status == 0 || status == 1);
    }

    Object cancel(Req req) throws ApiError {
        JSONObject o = own(req);
        synchronized (o) {
            int status = o.getIntValue("status");
            if (status != 0 && status != 1) {
                throw new ApiError("该申请不可撤回");
            }
            o.put("status", 5);
            o.put("statusDesc", "已撤回");
            JSONArray flow = o.getJSONArray("flow");
            if (flow == null) {
                flow = new JSONArray();
                o.put("flow", flow);
            }
            JSONObject node = new JSONObject(true);
            node.put("nodeName", "申请人");
            node.put("verifyResult", "已撤回");
            node.put("verifyStatus", 3);
            node.put("verifyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            flow.add(node);
        }
        return null;
    }

    Object usesNewRules(Req req) throws ApiError {
        req.user();
        List<JSONObject> settings = store.table("freightSettings");
        return String.valueOf(!settings.isEmpty() && settings.get(0).getBooleanValue("newRules"));
    }

    /** Stores of table "suppliers" whose id or name matches searchContent, under "supplierList". */
    Object searchSuppliers(Req req) throws ApiError {
        req.user();
        String word = req.param("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            if (word == null || word.isEmpty() || word.equals(s.getString("supplierId")) || FunctionRoutes.contains(s, "supplierName", word)) {
                hits.add(s);
            }
        }
        JSONObject page = new JSONObject(true);
        page.put("supplierList", Routes.page(hits, req.intParam("page", 1), 10));
        page.put("totalCount", hits.size());
        return page;
    }

    /**
     * A new request (YunFeiRuleBean in the body; force, bindType, effectTime in the query). Without force,
     * a store that already has a waiting request comes back as an errorList and nothing is stored; with
     * force=1 it is stored with its forceDesc.
     */
    Object addApproval(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject rule = (JSONObject) req.json();
        JSONArray suppliers = rule.getJSONArray("supplierInfo");
        if (rule.getIntValue("targetType") == 1 && (suppliers == null || suppliers.isEmpty())) {
            throw new ApiError("请添加商户");
        }
        if (req.param("effectTime") == null || req.intParam("effectTime", 0) <= 0) {
            throw new ApiError("生效日期有误");
        }
        boolean force = req.intParam("force", 0) == 1;
        List<JSONObject> table = store.table("freightApprovals");
        synchronized (table) {
            if (!force) {
                JSONArray errors = new JSONArray();
                for (JSONObject o : table) {
                    if (o.getIntValue("status") == 0 && suppliers != null) {
                        for (Object s : suppliers) {
                            if (matches(o, ((JSONObject) s).getString("supplierId"))) {
                                errors.add("商户" + ((JSONObject) s).getString("supplierId") + "已有审批中的运费调整");
                            }
                        }
                    }
                }
                if (!errors.isEmpty()) {
                    JSONObject answer = new JSONObject(true);
                    answer.put("errorList", errors);
                    return answer;
                }
            } else if (rule.getString("forceDesc") == null || rule.getString("forceDesc").isEmpty()) {
                throw new ApiError("请输入原因");
            }
            JSONObject o = new JSONObject(new java.util.LinkedHashMap<>(rule));
            long id = 1;
            for (JSONObject x : table) {
                id = Math.max(id, x.getLongValue("id") + 1);
            }
            o.put("id", id);
            o.put("bdId", a.userId);
            o.put("bindType", req.intParam("bindType", 0));
            o.put("force", force ? 1 : 0);
            o.put("approvalTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            String day = req.param("effectTime");
            o.put("effectTime", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
            o.put("status", 0);
            o.put("statusDesc", "审批中");
            o.put("flow", new JSONArray());
            table.add(o);
        }
        return "ok";
    }

    /** The rules in force of a known store (an empty list while none are recorded). */
    Object supplierRules(Req req) throws ApiError {
        req.user();
        long supplierId = req.longParam("supplierId", 0);
        if (FunctionRoutes.byId(store.table("suppliers"), "supplierId", supplierId) == null) {
            throw new ApiError("商户不存在");
        }
        for (JSONObject r : store.table("freightRules")) {
            if (r.getLongValue("supplierId") == supplierId && !r.containsKey("merchantId")) {
                return r.getJSONArray("ruleDetails");
            }
        }
        return new JSONArray();
    }

    /** A big customer's rules in a city; with supplierId, that store's own rules where it has them. */
    Object merchantRules(Req req) throws ApiError {
        req.user();
        long merchantId = req.longParam("merchantId", 0);
        if (FunctionRoutes.byId(store.table("bigCustomers"), "merchantId", merchantId) == null) {
            throw new ApiError("大客户不存在");
        }
        int cityId = req.intParam("cityId", 0);
        long supplierId = req.longParam("supplierId", 0);
        JSONArray found = new JSONArray();
        for (JSONObject r : store.table("freightRules")) {
            if (r.getLongValue("merchantId") == merchantId && r.getIntValue("cityId") == cityId) {
                if (supplierId != 0 && r.getLongValue("supplierId") == supplierId) {
                    return r.getJSONArray("ruleDetails");
                }
                if (!r.containsKey("supplierId")) {
                    found = r.getJSONArray("ruleDetails");
                }
            }
        }
        return found;
    }

    /** DakehuBean: the big customer with its cities (stores counted per city) and its stores. */
    Object bigCustomer(Req req) throws ApiError {
        req.user();
        long merchantId = req.longParam("merchantId", 0);
        JSONObject m = FunctionRoutes.byId(store.table("bigCustomers"), "merchantId", merchantId);
        if (m == null) {
            throw new ApiError("大客户不存在");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(m);
        java.util.Map<Integer, JSONObject> cities = new java.util.LinkedHashMap<>();
        JSONObject cityMap = new JSONObject(true);
        JSONArray stores = new JSONArray();
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("merchantId") != merchantId) {
                continue;
            }
            JSONObject city = cities.computeIfAbsent(s.getIntValue("cityId"), id -> {
                JSONObject c = new JSONObject(true);
                c.put("cityId", id);
                c.put("cityName", s.getString("cityName"));
                c.put("kaType", s.getIntValue("kaType"));
                return c;
            });
            city.put("supplierCount", city.getIntValue("supplierCount") + 1);
            cityMap.put(s.getString("cityId"), s.getString("cityName"));
            JSONObject info = new JSONObject(true);
            info.put("supplierId", s.getString("supplierId"));
            info.put("supplierName", s.getString("supplierName"));
            info.put("cargoType", s.getString("cargoType"));
            stores.add(info);
        }
        o.put("cityMap", cityMap);
        o.put("merchantCityList", new ArrayList<>(cities.values()));
        o.put("supplierInfoList", stores);
        return o;
    }

    /** An agent's own stores whose id or phone is the search content, under "supplierList". */
    Object searchAgentSuppliers(Req req) throws ApiError {
        Store.Account a = req.user();
        String word = req.param("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            if (s.getIntValue("bdId") == a.userId && (word == null || word.isEmpty()
                    || word.equals(s.getString("supplierId")) || word.equals(s.getString("supplierPhone")))) {
                hits.add(s);
            }
        }
        JSONObject page = new JSONObject(true);
        page.put("supplierList", Routes.page(hits, req.intParam("page", 1), 10));
        page.put("totalCount", hits.size());
        return page;
    }

    /**
     * A whole-order request (YunFeiRuleBean in the body; bindType 3 merchants, 4 a big customer's
     * stores; effectTime in the query): stores and the price rule are needed, and no store may
     * already have a request waiting.
     */
    Object addWholeApproval(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject rule = (JSONObject) req.json();
        int bindType = req.intParam("bindType", 0);
        JSONArray suppliers = rule.getJSONArray("supplierInfo");
        if ((bindType != 3 && bindType != 4) || suppliers == null || suppliers.isEmpty()) {
            throw new ApiError("请至少选择一家商户或者大客户");
        }
        JSONArray desc = rule.getJSONArray("wholeFreightRuleDesc");
        if (desc == null || desc.isEmpty() || desc.getJSONObject(0).get("addition") == null) {
            throw new ApiError("请填写调价规则");
        }
        if (req.intParam("effectTime", 0) <= 0) {
            throw new ApiError("生效日期有误");
        }
        List<JSONObject> table = store.table("freightApprovals");
        synchronized (table) {
            for (JSONObject o : table) {
                for (Object s : suppliers) {
                    if (o.getIntValue("status") == 0 && matches(o, ((JSONObject) s).getString("supplierId"))) {
                        throw new ApiError("商户" + ((JSONObject) s).getString("supplierId") + "已有审批中的运费调整");
                    }
                }
            }
            JSONObject o = new JSONObject(new java.util.LinkedHashMap<>(rule));
            long id = 1;
            for (JSONObject x : table) {
                id = Math.max(id, x.getLongValue("id") + 1);
            }
            o.put("id", id);
            o.put("bdId", a.userId);
            o.put("bindType", bindType);
            o.put("isWhole", 1);
            o.put("wholeFreightId", id);
            o.put("approvalTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            String day = req.param("effectTime");
            o.put("effectTime", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
            o.put("status", 0);
            o.put("statusDesc", "审批中");
            o.put("flow", new JSONArray());
            table.add(o);
        }
        return "ok";
    }
}
