package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Freight adjustment (job F11). Table "freightApprovals": one request each, with the list row's fields
 * (YunFeiShenheListItemBean: id, approvalTime, effectTime, status, statusDesc, reason, ...) and the detail's
 * (YunFeiRuleBean: supplierInfo, target, adjustRemark, ...) plus bdId (who applied) and flow (the
 * ShenHeJinduBean nodes). status 0 waiting, 1 effective, 5 withdrawn. Table "freightSettings": its first
 * record's newRules (boolean) says whether the whole-order form is in use.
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
}
