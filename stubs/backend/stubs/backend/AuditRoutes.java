package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplier audits (jobs G5, G6). Table "supplierAudits" (store.table): one supplier waiting for its online audit
 * (supplierId, bdId, name, phone, address, lat, lng, isNew, goField, brandStatus, brandName, status 0 pending 1 passed
 * 2 rejected) with the items to check, each a verification object under its key (nameVer, contactVer, doorPicVer,
 * licensePicVer, cargoTypeVer, supplierValidationVer, idCardFrontPicVer, idCardBackPicVer); a submit stores the
 * decisions under "results" (key: {pass 10 or 20, refuseReason}).
 * <p>
 * Table "verifySuppliers": a supplier of the BD under offline audit, as VerifyDetail (supplierId, supplierName,
 * supplierPhone, address, distance, auditTimeLeft, nameAuditId, nameStatus, nameAuditReason, idCardAuditId, idCardStatus,
 * idCardAuditReason, addressAuditId, addressStatus, ...: status 1 waiting, 2 passed, 3 refused) plus bdId.
 */
public class AuditRoutes {

    private static final String[] ITEMS = {"nameVer", "contactVer", "doorPicVer", "licensePicVer", "cargoTypeVer",
            "supplierValidationVer", "idCardFrontPicVer", "idCardBackPicVer"};

    private final Store store;

    public AuditRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/supplier/audit/list", this::onlineAudits);
        r.get("/v1/supplier/audit/detail", this::onlineAuditDetail);
        r.post("/v1/supplier/audit/submit", this::submitOnlineAudit);
        r.get("/v2/supplier/verify/list", this::verifySuppliers);
        r.get("/v2/supplier/verify/detail/{supplierId}", req -> verifySupplier(req.user(), req.longParam("supplierId", -1)));
        r.get("/v1/supplier/verify/detail/name", this::verifyName);
        r.post("/v1/supplier/verify/submit", this::submitVerify);
    }

    private JSONObject verifySupplier(Store.Account a, long supplierId) throws ApiError {
        for (JSONObject o : store.table("verifySuppliers")) {
            if (o.getLongValue("supplierId") == supplierId && o.getIntValue("bdId") == a.userId) {
                return o;
            }
        }
        throw new ApiError("审核商户不存在");
    }

    private static boolean waiting(JSONObject o) {
        return o.getIntValue("nameStatus") == 1 || o.getIntValue("idCardStatus") == 1 || o.getIntValue("addressStatus") == 1;
    }

    /**
     * The caller's suppliers under audit, 10 a page (pageSize): verifyStatus 0 all, 1 with an item still waiting,
     * 2 done; sortType 1 by time left, otherwise by distance.
     */
    Object verifySuppliers(Req req) throws ApiError {
        Store.Account a = req.user();
        int status = req.intParam("verifyStatus", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("verifySuppliers")) {
            if (o.getIntValue("bdId") == a.userId && (status == 0 || (status == 1) == waiting(o))) {
                hits.add(o);
            }
        }
        String key = req.intParam("sortType", 1) == 1 ? "auditTimeLeft" : "distance";
        hits.sort((x, y) -> Integer.compare(x.getIntValue(key), y.getIntValue(key)));
        int pageSize = req.intParam("pageSize", 10);
        JSONObject content = new JSONObject(true);
        content.put("supplierAuditList", Routes.page(hits, req.intParam("page", 1), pageSize));
        content.put("totalPage", (hits.size() + pageSize - 1) / pageSize);
        return content;
    }

    /** The name under audit (verifyInfoId is the supplier's nameAuditId) and its status. */
    Object verifyName(Req req) throws ApiError {
        Store.Account a = req.user();
        long id = req.longParam("verifyInfoId", -1);
        for (JSONObject o : store.table("verifySuppliers")) {
            if (o.getIntValue("bdId") == a.userId && o.getLongValue("nameAuditId") == id) {
                JSONObject d = new JSONObject(true);
                d.put("supplierName", o.getString("supplierName"));
                d.put("verifyStatus", o.getIntValue("nameStatus"));
                return d;
            }
        }
        throw new ApiError("审核项不存在");
    }

    /**
     * Decisions on the waiting name (verifyType 2) and ID card (1) of a supplier (VerifyInfo JSON list): verifyResult
     * 2 passes, 3 refuses and needs a reason.
     */
    Object submitVerify(Req req) throws ApiError {
        JSONObject o = verifySupplier(req.user(), req.longParam("supplierId", -1));
        com.alibaba.fastjson.JSONArray infos;
        try {
            infos = com.alibaba.fastjson.JSON.parseArray(req.required("verifyResultModelStr"));
        } catch (com.alibaba.fastjson.JSONException e) {
            throw new ApiError("参数格式错误 verifyResultModelStr");
        }
        for (int i = 0; i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            String item = info.getIntValue("verifyType") == 2 ? "name" : info.getIntValue("verifyType") == 1 ? "idCard" : null;
            if (item == null || info.getLongValue("verifyId") != o.getLongValue(item + "AuditId")) {
                throw new ApiError("审核项不存在");
            }
            if (o.getIntValue(item + "Status") != 1) {
                throw new ApiError("该项已审核");
            }
            int result = info.getIntValue("verifyResult");
            String reason = info.getString("reason") == null ? "" : info.getString("reason").trim();
            if (result != 2 && (result != 3 || reason.isEmpty())) {
                throw new ApiError(result == 3 ? "请选择驳回原因" : "审核结果错误");
            }
            o.put(item + "Status", result);
            o.put(item + "AuditReason", reason);
        }
        return null;
    }

    private JSONObject pendingAudit(Store.Account a, long supplierId) throws ApiError {
        for (JSONObject o : store.table("supplierAudits")) {
            if (o.getLongValue("supplierId") == supplierId && o.getIntValue("bdId") == a.userId) {
                if (o.getIntValue("status") != 0) {
                    throw new ApiError("该商户已审核");
                }
                return o;
            }
        }
        throw new ApiError("审核任务不存在");
    }

    /** The caller's pending audits, 20 a page; keywords match the id, name or phone. */
    Object onlineAudits(Req req) throws ApiError {
        Store.Account a = req.user();
        String q = req.param("keywords") == null ? "" : req.param("keywords").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("supplierAudits")) {
            if (o.getIntValue("bdId") != a.userId || o.getIntValue("status") != 0) {
                continue;
            }
            if (q.isEmpty() || String.valueOf(o.getLongValue("supplierId")).equals(q)
                    || String.valueOf(o.getString("name")).contains(q) || q.equals(o.getString("phone"))) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"supplierId", "name", "phone", "address", "lat", "lng", "isNew", "goField",
                        "brandStatus", "brandName"}) {
                    item.put(key, o.get(key));
                }
                hits.add(item);
            }
        }
        return Routes.page(hits, req.intParam("page", 1), 20);
    }

    Object onlineAuditDetail(Req req) throws ApiError {
        JSONObject o = pendingAudit(req.user(), req.longParam("supplierId", -1));
        JSONObject d = new JSONObject(true);
        for (String key : ITEMS) {
            if (o.containsKey(key)) {
                d.put(key, o.get(key));
            }
        }
        return d;
    }

    /**
     * Every item the audit holds needs a decision (Pass 10 pass, 20 reject) and a rejection its reason.
     * All passed: status 1; any rejected: status 2.
     */
    Object submitOnlineAudit(Req req) throws ApiError {
        JSONObject o = pendingAudit(req.user(), req.longParam("supplierId", -1));
        JSONObject results = new JSONObject(true);
        boolean rejected = false;
        for (String key : ITEMS) {
            if (!o.containsKey(key)) {
                continue;
            }
            int pass = req.intParam(key + "Pass", 0);
            if (pass != 10 && pass != 20) {
                throw new ApiError("请审核全部项目");
            }
            String reason = req.param(key + "RefuseReason") == null ? "" : req.param(key + "RefuseReason").trim();
            if (pass == 20 && reason.isEmpty()) {
                throw new ApiError("请选择驳回原因");
            }
            JSONObject r = new JSONObject(true);
            r.put("pass", pass);
            r.put("refuseReason", reason);
            results.put(key, r);
            rejected |= pass == 20;
        }
        o.put("results", results);
        o.put("isOverDistance", req.intParam("isOverDistance", 0));
        o.put("status", rejected ? 2 : 1);
        return null;
    }
}
