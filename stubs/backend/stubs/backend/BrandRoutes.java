package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Binding audits of the customer area. A brand ("myBrands": id, brand) and a main
 * account ("enterprises": enterpriseId, enterpriseName, businessLicensePhoto) are put forward
 * together for audit, kept in "brandMerchantAudits" (BindHistoryBean fields). A store
 * ("kaSuppliers": brandSupplierId, brandSupplierName) is put forward for an NKA/CKA brand
 * ("brands": brandId, brandName, brandType) with proof photos, kept in "brandSupplierAudits"
 * (KABindHistoryListBean.DataBean fields). A new audit waits (status 1); a pair already waiting
 * can't be put forward again. Histories list the caller's audits, newest first.
 */
public class BrandRoutes {

    private final Store store;

    public BrandRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // Brand and main account
        r.get("/v1/audit/open/get/merchant/license", this::license);
        r.get("/v1/audit/open/brand/merchant", this::submitBrandMerchant);
        r.get("/v1/audit/open/brand/merchant/history", req -> Routes.page(mine(req, "brandMerchantAudits", "applyBdId"),
                req.intParam("pageNo", 1), 10));
        // NKA/CKA brand and store
        r.post("/v1/nckasupplier/submitBrandBindSupplier", this::submitBrandSupplier);
        r.get("/v1/nckasupplier/getBindHistoryList", this::brandSupplierHistory);
    }

    private static JSONObject find(List<JSONObject> table, String key, long id) {
        for (JSONObject o : table) {
            if (o.getLongValue(key) == id) {
                return o;
            }
        }
        return null;
    }

    /** The main account's business licence photo URL. */
    Object license(Req req) throws ApiError {
        req.user();
        JSONObject account = find(store.table("enterprises"), "enterpriseId", req.longParam("merchantId", -1));
        if (account == null) {
            throw new ApiError("主账号不存在");
        }
        return account.getString("businessLicensePhoto");
    }

    Object submitBrandMerchant(Req req) throws ApiError {
        Store.Account user = req.user();
        long brandId = req.longParam("brandId", -1);
        long merchantId = req.longParam("merchantId", -1);
        JSONObject brand = find(store.table("myBrands"), "id", brandId);
        JSONObject account = find(store.table("enterprises"), "enterpriseId", merchantId);
        if (brand == null || account == null) {
            throw new ApiError(brand == null ? "品牌不存在" : "主账号不存在");
        }
        List<JSONObject> audits = store.table("brandMerchantAudits");
        synchronized (audits) {
            for (JSONObject a : audits) {
                if (a.getLongValue("brandId") == brandId && a.getLongValue("merchantId") == merchantId && a.getIntValue("auditStatus") == 1) {
                    throw new ApiError("该品牌与主账号已在审核中");
                }
            }
            JSONObject audit = new JSONObject(true);
            audit.put("id", audits.size() + 1);
            audit.put("brandId", brandId);
            audit.put("brandName", brand.getString("brand"));
            audit.put("merchantId", merchantId);
            audit.put("merchantName", account.getString("enterpriseName"));
            audit.put("businessLicensePhoto", req.param("businessLicensePhoto"));
            audit.put("applyBdId", user.userId);
            audit.put("auditStatus", 1);
            audit.put("createTime", System.currentTimeMillis());
            audits.add(audit);
            return audit.getIntValue("id");
        }
    }

    Object submitBrandSupplier(Req req) throws ApiError {
        Store.Account user = req.user();
        long brandId = req.longParam("brandId", -1);
        long supplierId = req.longParam("supplierId", -1);
        JSONObject brand = find(store.table("brands"), "brandId", brandId);
        JSONObject supplier = find(store.table("kaSuppliers"), "brandSupplierId", supplierId);
        if (brand == null || supplier == null) {
            throw new ApiError(brand == null ? "品牌不存在" : "商户不存在");
        }
        String pics = req.required("auditPics");
        List<JSONObject> audits = store.table("brandSupplierAudits");
        synchronized (audits) {
            for (JSONObject a : audits) {
                if (a.getLongValue("brandId") == brandId && a.getLongValue("supplierId") == supplierId && a.getIntValue("historyStatus") == 1) {
                    throw new ApiError("该商户已在审核中");
                }
            }
            JSONObject audit = new JSONObject(true);
            audit.put("id", audits.size() + 1);
            audit.put("brandId", brandId);
            audit.put("brandName", brand.getString("brandName"));
            audit.put("brandType", brand.getIntValue("brandType"));
            audit.put("supplierId", supplierId);
            audit.put("supplierName", supplier.getString("brandSupplierName"));
            audit.put("auditPics", new JSONArray(new ArrayList<>(Arrays.asList(pics.split(",")))));
            audit.put("historyStatus", 1);
            audit.put("historyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            audit.put("bdId", user.userId);
            audits.add(audit);
            return audit.getIntValue("id");
        }
    }

    /** The caller's store bindings, narrowed to a brand and a store when given (-1: any), as data/totalCount/totalPage. */
    Object brandSupplierHistory(Req req) throws ApiError {
        long brandId = req.longParam("brandId", -1);
        long supplierId = req.longParam("supplierId", -1);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : mine(req, "brandSupplierAudits", "bdId")) {
            if ((brandId < 0 || a.getLongValue("brandId") == brandId) && (supplierId < 0 || a.getLongValue("supplierId") == supplierId)) {
                hits.add(a);
            }
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("data", Routes.page(hits, req.intParam("page", 1), size));
        o.put("totalCount", hits.size());
        o.put("totalPage", (hits.size() + size - 1) / size);
        return o;
    }

    private List<JSONObject> mine(Req req, String table, String ownerKey) throws ApiError {
        Store.Account user = req.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : store.table(table)) {
            if (a.getIntValue(ownerKey) == user.userId) {
                list.add(a);
            }
        }
        Collections.reverse(list);
        return list;
    }
}
