package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplier audits. Table "supplierAudits" (store.table): one supplier waiting for its online audit
 * (supplierId, bdId, name, phone, address, lat, lng, isNew, goField, brandStatus, brandName, status 0 pending 1 passed
 * 2 rejected) with the items to check, each a verification object under its key (nameVer, contactVer, doorPicVer,
 * licensePicVer, cargoTypeVer, supplierValidationVer, idCardFrontPicVer, idCardBackPicVer); a submit stores the
 * decisions under "results" (key: {pass 10 or 20, refuseReason}). Suppliers of the "suppliers" table with the audited
 * one's phone or name are answered as its suspected repeats.
 * <p>
 * Table "verifySuppliers": a supplier of the BD under offline audit, as VerifyDetail (supplierId, supplierName,
 * supplierPhone, address, distance, auditTimeLeft, nameAuditId, nameStatus, nameAuditReason, idCardAuditId, idCardStatus,
 * idCardAuditReason, addressAuditId, addressStatus, ...: status 1 waiting, 2 passed, 3 refused) plus bdId; the
 * address under audit as VerifyAddr (contactId, lat, lng, accuracy metres, correctAddress, correctLat, correctLng,
 * correctAddressStatus 1 waiting); the ID card as IdCardInfo (idCardNum, idCardValidity, bdName, positivePhoto,
 * oppositePhoto, handPhoto, bossPhoto, isKeySupplier). Who holds the address task: whoReceiveTask 0 nobody, 1 the BD,
 * 2 a dada; a finished task stores addressImgUrl. Table "verifyRefuseReasons" (verifyType 1 ID card 2 name
 * 3 address, reasonId, reason); table "addVerifyTimes" (bdId, supplierId, month "yyyy-MM", addVerifyTime): each BD
 * may extend audit times {@value #ADD_VERIFY_TIMES} times a month, by 1 to 14 days.
 */
public class AuditRoutes {

    static final int ADD_VERIFY_TIMES = 3;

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
        r.get("/v1/supplier/verify/refuse/reason", req -> {
            req.user();
            List<JSONObject> reasons = new ArrayList<>();
            for (JSONObject o : store.table("verifyRefuseReasons")) {
                if (o.getIntValue("verifyType") == req.intParam("verifyType", -1)) {
                    reasons.add(o);
                }
            }
            return reasons;
        });
        r.get("/v1/supplier/verify/map", req -> {
            Store.Account a = req.user();
            List<JSONObject> marks = new ArrayList<>();
            for (JSONObject o : store.table("verifySuppliers")) {
                if (o.getIntValue("bdId") == a.userId && waiting(o)) {
                    JSONObject m = new JSONObject(true);
                    for (String key : new String[]{"supplierId", "supplierName", "address", "lat", "lng"}) {
                        m.put(key, o.get(key));
                    }
                    marks.add(m);
                }
            }
            return marks;
        });
        r.get("/v1/supplier/verify/detail/idCard/info", this::verifyIdCard);
        r.get("/v1/supplier/verify/detail/address", req -> verifyAddress(req, false));
        r.get("/v1/supplier/verify/detail/address/confirm", req -> verifyAddress(req, true));
        r.post("/v1/supplier/verify/correct/address", this::correctAddress);
        r.get("/v2/supplier/verify/receiveTask/{supplierId}", this::receiveTask);
        r.post("/v2/supplier/verify/finishTask/{supplierId}", this::finishTask);
        r.get("/v2/supplier/verify/findAddVerifyTimeCount", req -> {
            JSONObject d = new JSONObject(true);
            d.put("count", ADD_VERIFY_TIMES - addVerifyTimesThisMonth(req.user()));
            return d;
        });
        r.post("/v2/supplier/verify/addVerifyTime/{supplierId}", this::addVerifyTime);
    }

    private JSONObject verifySupplier(Store.Account a, long supplierId) throws ApiError {
        for (JSONObject o : store.table("verifySuppliers")) {
            if (o.getLongValue("supplierId") == supplierId && o.getIntValue("bdId") == a.userId) {
                return o;
            }
        }
        throw new ApiError("审核商户不存在");
    }

    private JSONObject verifyItem(Store.Account a, String item, long id) throws ApiError {
        for (JSONObject o : store.table("verifySuppliers")) {
            if (o.getIntValue("bdId") == a.userId && o.getLongValue(item + "AuditId") == id) {
                return o;
            }
        }
        throw new ApiError("审核项不存在");
    }

    /** The ID card under audit (verifyInfoId is the supplier's idCardAuditId), with its status as verifyStatus. */
    Object verifyIdCard(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject o = verifyItem(a, "idCard", req.longParam("verifyInfoId", -1));
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"idCardNum", "idCardValidity", "positivePhoto", "oppositePhoto", "handPhoto",
                "bossPhoto", "isKeySupplier"}) {
            d.put(key, o.get(key));
        }
        d.put("bdName", o.containsKey("bdName") ? o.getString("bdName") : a.name);
        d.put("verifyStatus", o.getIntValue("idCardStatus"));
        return d;
    }

    /**
     * The address under audit (verifyId is the supplier's addressAuditId): for the map (VerifyAddr) or, once the BD
     * stands at the door, for its confirmation (VerifyAddrConfirm).
     */
    Object verifyAddress(Req req, boolean confirm) throws ApiError {
        Store.Account a = req.user();
        JSONObject o = verifyItem(a, "address", req.longParam("verifyId", -1));
        JSONObject d = new JSONObject(true);
        String[] keys = confirm ? new String[]{"supplierId", "supplierName", "supplierPhone", "address"}
                : new String[]{"supplierId", "supplierName", "supplierPhone", "contactId", "address", "lat", "lng",
                "correctAddress", "correctLat", "correctLng", "correctAddressStatus", "accuracy"};
        for (String key : keys) {
            d.put(key, o.get(key));
        }
        if (confirm) {
            d.put("bdName", a.name);
            d.put("verifyStatus", o.getIntValue("addressStatus"));
        }
        return d;
    }

    /** A corrected address of the supplier (by contactId) waits for its own audit: correctAddressStatus 1. */
    Object correctAddress(Req req) throws ApiError {
        Store.Account a = req.user();
        long contactId = req.longParam("contactId", -1);
        String address = req.param("address") == null ? "" : req.param("address").trim();
        if (address.isEmpty()) {
            throw new ApiError("请输入地址");
        }
        for (JSONObject o : store.table("verifySuppliers")) {
            if (o.getIntValue("bdId") == a.userId && o.getLongValue("contactId") == contactId) {
                if (o.getIntValue("correctAddressStatus") == 1) {
                    throw new ApiError("新地址正在审核中");
                }
                o.put("correctAddress", address);
                o.put("correctLat", Double.parseDouble(req.required("lat")));
                o.put("correctLng", Double.parseDouble(req.required("lng")));
                o.put("correctAddressStatus", 1);
                return null;
            }
        }
        throw new ApiError("商户不存在");
    }

    /** The BD takes the waiting address task, unless a dada holds it. */
    Object receiveTask(Req req) throws ApiError {
        JSONObject o = verifySupplier(req.user(), req.longParam("supplierId", -1));
        if (o.getIntValue("addressStatus") != 1) {
            throw new ApiError("该地址已审核");
        }
        if (o.getIntValue("whoReceiveTask") == 2) {
            throw new ApiError("该任务已被达达领取");
        }
        o.put("whoReceiveTask", 1);
        o.put("taskFinishTimeLeft", 180);
        return null;
    }

    /** The address decision: verifyStatus 2 passes with the door photo (imgUrl), 3 refuses with a reason. */
    Object finishTask(Req req) throws ApiError {
        JSONObject o = verifySupplier(req.user(), req.longParam("supplierId", -1));
        if (o.getIntValue("addressStatus") != 1) {
            throw new ApiError("该地址已审核");
        }
        if (o.getIntValue("whoReceiveTask") == 2) {
            throw new ApiError("该任务已被达达领取");
        }
        int status = req.intParam("verifyStatus", 0);
        String imgUrl = req.param("imgUrl") == null ? "" : req.param("imgUrl").trim();
        String reason = req.param("reason") == null ? "" : req.param("reason").trim();
        if (status == 2 && imgUrl.isEmpty()) {
            throw new ApiError("请上传门头照");
        }
        if (status != 2 && (status != 3 || reason.isEmpty())) {
            throw new ApiError(status == 3 ? "请选择驳回原因" : "审核结果错误");
        }
        o.put("addressStatus", status);
        o.put("addressImgUrl", imgUrl);
        o.put("addressAuditReason", reason);
        return null;
    }

    private int addVerifyTimesThisMonth(Store.Account a) {
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        int used = 0;
        for (JSONObject o : store.table("addVerifyTimes")) {
            if (o.getIntValue("bdId") == a.userId && month.equals(o.getString("month"))) {
                used++;
            }
        }
        return used;
    }

    /** Extends the audit time of a supplier with an item still waiting by 1 to 14 days (auditTimeLeft in minutes). */
    Object addVerifyTime(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject o = verifySupplier(a, req.longParam("supplierId", -1));
        int days = req.intParam("addVerifyTime", 0);
        if (days < 1 || days > 14) {
            throw new ApiError("延长时间须为1到14天");
        }
        if (!waiting(o)) {
            throw new ApiError("该商户已审核完毕");
        }
        if (addVerifyTimesThisMonth(a) >= ADD_VERIFY_TIMES) {
            throw new ApiError("本月延长审核机会已经用完");
        }
        JSONObject row = new JSONObject(true);
        row.put("bdId", a.userId);
        row.put("supplierId", o.getLongValue("supplierId"));
        row.put("month", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()));
        row.put("addVerifyTime", days);
        store.table("addVerifyTimes").add(row);
        o.put("auditTimeLeft", o.getIntValue("auditTimeLeft") + days * 24 * 60);
        return null;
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

    /**
     * The caller's pending audits, 20 a page; keywords match by searchType the name (1), the phone (2) or the id (3),
     * or any of them when no type is given.
     */
    Object onlineAudits(Req req) throws ApiError {
        Store.Account a = req.user();
        String q = req.param("keywords") == null ? "" : req.param("keywords").trim();
        String type = req.param("searchType") == null ? "" : req.param("searchType");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("supplierAudits")) {
            if (o.getIntValue("bdId") != a.userId || o.getIntValue("status") != 0) {
                continue;
            }
            boolean byName = String.valueOf(o.getString("name")).contains(q);
            boolean byPhone = q.equals(o.getString("phone"));
            boolean byId = String.valueOf(o.getLongValue("supplierId")).equals(q);
            if (q.isEmpty() || ("1".equals(type) ? byName : "2".equals(type) ? byPhone : "3".equals(type) ? byId
                    : byName || byPhone || byId)) {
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

    /** The items to check, and as repeatSuppliers the suppliers (table "suppliers") with the same phone or name. */
    Object onlineAuditDetail(Req req) throws ApiError {
        JSONObject o = pendingAudit(req.user(), req.longParam("supplierId", -1));
        JSONObject d = new JSONObject(true);
        for (String key : ITEMS) {
            if (o.containsKey(key)) {
                d.put(key, o.get(key));
            }
        }
        List<JSONObject> repeats = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("supplierId") != o.getLongValue("supplierId")
                    && (String.valueOf(s.getString("supplierPhone")).equals(o.getString("phone"))
                    || String.valueOf(s.getString("supplierName")).equals(o.getString("name")))) {
                JSONObject r = new JSONObject(true);
                r.put("supplierId", s.getLongValue("supplierId"));
                r.put("name", s.getString("supplierName"));
                r.put("phone", s.getString("supplierPhone"));
                r.put("address", s.getString("supplierAddress"));
                repeats.add(r);
            }
        }
        JSONObject repeat = new JSONObject(true);
        repeat.put("count", repeats.size());
        repeat.put("content", repeats);
        d.put("repeatSuppliers", repeat);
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
