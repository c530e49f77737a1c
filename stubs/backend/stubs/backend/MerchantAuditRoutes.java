package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Merchant audits of the function grid: the daojia merchant audit (grid 4 and the to-do list), the new-city supplier
 * audit (grid 20) and the little-supplier marking (grid 16). Tables (store.table):
 * <ul>
 * <li>"daojiaAudits" (shared with the to-do list): DaojiaAudit fields plus bdId; status "1" pending (also when
 * absent), "2" passed, "－1" rejected; an audit stores venderClass, venderLevel, opinion, rejectNoteType,
 * auditTime;</li>
 * <li>"daojiaAuditDics": the vender class and level options (dicType "venderClass" or "venderLevel", dicCode,
 * dicValue); "daojiaRejectReasons": RejectReason fields (rejectTypeIndex, rejectTypeCode, rejectTypeName, ...);</li>
 * <li>"newCitySuppliers": AccountSupplierInfosBean fields (id, supplierId, supplierName, supplierPhone, address) plus
 * cityId and status 1 pending, 2 passed; a pass stores auditTime and auditorId;</li>
 * <li>"suppliers" (see CustomerRoutes: supplierId, supplierName, supplierPhone, supplierAddress, cityName, lat, lng)
 * are searched for the marking; "cargoTypes" (cargoTypeId, cargoTypeName) are the goods types; "littleSuppliers"
 * holds each marked supplier (supplierId, cargoId, cargoTypeName, bdId, and the fields sent).</li>
 * </ul>
 */
public class MerchantAuditRoutes {

    static final String PENDING = "1";
    static final String PASSED = "2";
    static final String REJECTED = "－1";
    private static final int PAGE_SIZE = 10;

    private final Store store;

    public MerchantAuditRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/daojia/audit/list", this::daojiaAudits);
        r.get("/v1/daojia/audit/detail", this::daojiaAuditDetail);
        r.get("/v1/daojia/audit/getRejectReason", req -> {
            req.user();
            return new ArrayList<>(store.table("daojiaRejectReasons"));
        });
        r.post("/v1/daojia/audit/doVerify", this::daojiaVerify);
        r.get("/v1/account/new/city/supplier/list", this::newCitySuppliers);
        r.post("/v1/account/new/city/supplier/audit", this::auditNewCitySupplier);
        r.get("/v1/littleSupplier/getCargoTypes", req -> {
            req.user();
            return new ArrayList<>(store.table("cargoTypes"));
        });
        r.get("/v1/littleSupplier/search", this::searchLittleSupplier);
        r.post("/v2/littleSupplier/save", this::saveLittleSupplier);
    }

    private static String status(JSONObject audit) {
        return audit.containsKey("status") ? audit.getString("status") : PENDING;
    }

    private static boolean contains(JSONObject o, String key, String q) {
        return o.getString(key) != null && o.getString(key).contains(q);
    }

    /** The caller's pending daojia applications, newest first, 10 a page; searchContent matches shop, company or phone. */
    Object daojiaAudits(Req req) throws ApiError {
        Store.Account a = req.user();
        String q = req.param("searchContent") == null ? "" : req.param("searchContent").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("daojiaAudits")) {
            if (o.getIntValue("bdId") == a.userId && PENDING.equals(status(o)) && (q.isEmpty()
                    || contains(o, "shopName", q) || contains(o, "companyName", q) || q.equals(o.getString("contactPhone")))) {
                JSONObject row = new JSONObject(true);
                row.putAll(o);
                row.put("status", PENDING);
                hits.add(row);
            }
        }
        hits.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("notifyTime")).reversed());
        return Routes.page(hits, req.intParam("page", 1), PAGE_SIZE);
    }

    private JSONObject daojiaAudit(Store.Account a, Req req) throws ApiError {
        for (JSONObject o : store.table("daojiaAudits")) {
            if (o.getIntValue("bdId") == a.userId && o.getIntValue("auditType") == req.intParam("auditType", -1)
                    && String.valueOf(o.getString("collectionId")).equals(req.param("collectionId"))
                    && String.valueOf(o.getString("orgCode")).equals(req.param("orgCode"))) {
                return o;
            }
        }
        throw new ApiError("审核信息不存在");
    }

    private List<JSONObject> dics(String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : store.table("daojiaAuditDics")) {
            if (type.equals(d.getString("dicType"))) {
                JSONObject item = new JSONObject(true);
                item.put("dicCode", d.getString("dicCode"));
                item.put("dicValue", d.getString("dicValue"));
                list.add(item);
            }
        }
        return list;
    }

    /** The dicValue of the code among the type's options; null when the code is not one of them. */
    private String dicValue(String type, String code) {
        for (JSONObject d : dics(type)) {
            if (d.getString("dicCode").equals(code)) {
                return d.getString("dicValue");
            }
        }
        return null;
    }

    /** One application with the vender class and level options and the chosen ones' names. */
    Object daojiaAuditDetail(Req req) throws ApiError {
        JSONObject o = daojiaAudit(req.user(), req);
        JSONObject d = new JSONObject(true);
        d.putAll(o);
        d.put("status", status(o));
        d.put("venderClassList", dics("venderClass"));
        d.put("venderLevelList", dics("venderLevel"));
        d.put("venderClassName", dicValue("venderClass", o.getString("venderClass")));
        d.put("venderLevelName", dicValue("venderLevel", o.getString("venderLevel")));
        return d;
    }

    /**
     * The audit of a pending application: auditFlag "2" passes and needs a known vender class and level; "－1" rejects
     * and needs an opinion and known reject reasons (rejectNoteType, their indexes joined by commas).
     */
    Object daojiaVerify(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject o = daojiaAudit(a, req);
        if (!PENDING.equals(status(o))) {
            throw new ApiError("该申请已审核");
        }
        String flag = req.required("auditFlag");
        String opinion = req.param("opinion") == null ? "" : req.param("opinion").trim();
        String reasons = req.param("rejectNoteType") == null ? "" : req.param("rejectNoteType").trim();
        if (PASSED.equals(flag)) {
            if (dicValue("venderClass", req.param("venderClass")) == null) {
                throw new ApiError("请选择商家级别");
            }
            if (dicValue("venderLevel", req.param("venderLevel")) == null) {
                throw new ApiError("请选择商家层级");
            }
            o.put("venderClass", req.param("venderClass"));
            o.put("venderLevel", req.param("venderLevel"));
        } else if (REJECTED.equals(flag)) {
            if (opinion.isEmpty()) {
                throw new ApiError("请填写审核意见");
            }
            if (reasons.isEmpty()) {
                throw new ApiError("请选择驳回原因");
            }
            for (String index : reasons.split(",")) {
                boolean known = false;
                for (JSONObject reason : store.table("daojiaRejectReasons")) {
                    known |= index.equals(reason.getString("rejectTypeIndex"));
                }
                if (!known) {
                    throw new ApiError("驳回原因不存在");
                }
            }
            o.put("rejectNoteType", reasons);
        } else {
            throw new ApiError("审核结果错误");
        }
        o.put("opinion", opinion);
        o.put("status", flag);
        o.put("auditTime", System.currentTimeMillis());
        return null;
    }

    /**
     * A page (pageIndex, pageSize) of the city's new suppliers in the status asked for; search matches name or phone.
     * NewCityListBean: totalCount, totalPage, accountSupplierInfos.
     */
    Object newCitySuppliers(Req req) throws ApiError {
        req.user();
        int status = req.intParam("status", 1);
        long cityId = req.longParam("cityId", 0);
        String q = req.param("search") == null ? "" : req.param("search").trim();
        JSONArray hits = new JSONArray();
        for (JSONObject o : store.table("newCitySuppliers")) {
            if (o.getIntValue("status") == status && o.getLongValue("cityId") == cityId
                    && (q.isEmpty() || contains(o, "supplierName", q) || q.equals(o.getString("supplierPhone")))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "supplierId", "supplierName", "supplierPhone", "address", "auditTime", "rejectReason"}) {
                    row.put(key, o.get(key));
                }
                row.put("statusDes", status == 1 ? "待审核" : "审核通过");
                hits.add(row);
            }
        }
        int size = req.intParam("pageSize", PAGE_SIZE);
        JSONObject content = new JSONObject(true);
        content.put("totalCount", hits.size());
        content.put("totalPage", (hits.size() + size - 1) / size);
        content.put("accountSupplierInfos", Routes.page(hits, req.intParam("pageIndex", 1), size));
        return content;
    }

    /** Passes a pending new supplier of the caller's city. */
    Object auditNewCitySupplier(Req req) throws ApiError {
        Store.Account a = req.user();
        long id = req.longParam("id", -1);
        for (JSONObject o : store.table("newCitySuppliers")) {
            if (o.getLongValue("id") == id) {
                if (o.getIntValue("cityId") != a.cityId) {
                    throw new ApiError("无权审核该城市的商户");
                }
                if (o.getIntValue("status") != 1) {
                    throw new ApiError("该商户已审核");
                }
                o.put("status", 2);
                o.put("auditTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                o.put("auditorId", a.userId);
                return null;
            }
        }
        throw new ApiError("商户不存在");
    }

    /** Suppliers whose name holds searchContent, or whose phone or id is it (LittleSupplier fields). */
    Object searchLittleSupplier(Req req) throws ApiError {
        req.user();
        String q = req.required("searchContent").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            if (contains(s, "supplierName", q) || q.equals(s.getString("supplierPhone")) || q.equals(s.getString("supplierId"))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"supplierId", "supplierName", "supplierPhone", "supplierAddress", "cityName"}) {
                    row.put(key, s.get(key));
                }
                row.put("supplierLng", s.getDoubleValue("lng"));
                row.put("supplierLon", s.getDoubleValue("lat"));
                hits.add(row);
            }
        }
        return hits;
    }

    /** Marks a found supplier as a little supplier of a known goods type, once. */
    Object saveLittleSupplier(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("supplierId", -1);
        boolean found = false;
        for (JSONObject s : store.table("suppliers")) {
            found |= s.getLongValue("supplierId") == supplierId;
        }
        if (!found) {
            throw new ApiError("商户不存在");
        }
        JSONObject cargo = null;
        for (JSONObject c : store.table("cargoTypes")) {
            if (c.getIntValue("cargoTypeId") == req.intParam("cargoId", -1)) {
                cargo = c;
            }
        }
        if (cargo == null) {
            throw new ApiError("请选择物品类型");
        }
        List<JSONObject> marked = store.table("littleSuppliers");
        synchronized (marked) {
            for (JSONObject m : marked) {
                if (m.getLongValue("supplierId") == supplierId) {
                    throw new ApiError("该商户已标记为小商户");
                }
            }
            JSONObject m = new JSONObject(true);
            m.putAll(req.params);
            m.put("supplierId", supplierId);
            m.put("cargoId", cargo.getIntValue("cargoTypeId"));
            m.put("cargoTypeName", cargo.getString("cargoTypeName"));
            m.put("bdId", a.userId);
            marked.add(m);
        }
        return null;
    }
}
