package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screens' own lists (brands, main accounts, KA suppliers, audit suppliers); the supplier, order, colleague and task searches
 * are in TodoRoutes and FunctionRoutes. Records live in the Store's named tables:
 * <ul>
 * <li>"myBrands" (BrandInfoBean fields: id, brand, brandType, mainCount; bdId the BD whose brand it is)</li>
 * <li>"enterprises" (MainAccountInfoBean fields: enterpriseId, enterpriseName, brandId, brandName,
 * address, phone, ...)</li>
 * <li>"kaSuppliers" (KASupplierListBean fields: brandSupplierId, brandSupplierName, brandId,
 * brandName (empty while bound to no brand), address, phone, ...)</li>
 * <li>"verifySuppliers" (VerifyDetail fields: supplierId, supplierName, supplierPhone, address,
 * auditTimeLeft, ...)</li>
 * </ul>
 */
public class SearchRoutes {

    private final Store store;

    public SearchRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // Brand search
        r.get("/v1/supplier/mybrandlist", this::myBrands);
        // Main-account search
        r.get("/v1/open/enterprise/list", req -> enterprises(req, "page", 10, "merchantInfos"));
        r.get("/v1/open/enterprise/all/list", req -> enterprises(req, "pageNo", req.intParam("pageSize", 10), "resultList"));
        // KA supplier search
        r.get("/v1/nckasupplier/brandSupplierlist", req -> kaSuppliers(req, true));
        r.get("/v1/nckasupplier/searchSupplierBindBrandlist", req -> kaSuppliers(req, false));
        // Audit supplier search
        r.get("/v2/supplier/verify/search", this::verifySuppliers);
    }

    /** The caller's brands whose name or id holds searchContent (all of them when empty), 10 a page under data. */
    Object myBrands(Req req) throws ApiError {
        Store.Account user = req.user();
        String search = text(req);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : store.table("myBrands")) {
            if (b.getLongValue("bdId") == user.userId && (search.isEmpty() || TodoRoutes.matches(b, search, "brand", "id"))) {
                hits.add(b);
            }
        }
        return TodoRoutes.pageOf(Routes.page(hits, req.intParam("page", 1), 10), hits.size(), 10, "data");
    }

    /**
     * Main accounts whose name, id or phone holds searchContent (a brand's list, brandId, sends none), a
     * page (numbered by pageParam) under key.
     */
    Object enterprises(Req req, String pageParam, int pageSize, String key) throws ApiError {
        req.user();
        long brandId = req.longParam("brandId", 0);
        String search = brandId > 0 ? text(req) : req.required("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject e : store.table("enterprises")) {
            if ((brandId <= 0 || e.getLongValue("brandId") == brandId)
                    && (search.isEmpty() || TodoRoutes.matches(e, search, "enterpriseName", "enterpriseId", "phone"))) {
                hits.add(e);
            }
        }
        return TodoRoutes.pageOf(Routes.page(hits, req.intParam(pageParam, 1), pageSize), hits.size(), pageSize, key);
    }

    /**
     * KA suppliers whose name, id or phone holds searchContent: of the brand brandId only (ofBrand),
     * or of any brand, for binding. pageSize a page under data.
     */
    Object kaSuppliers(Req req, boolean ofBrand) throws ApiError {
        req.user();
        String search = ofBrand && req.param("searchContent") != null ? req.param("searchContent") : req.required("searchContent");
        long brandId = req.longParam("brandId", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("kaSuppliers")) {
            if ((!ofBrand || s.getLongValue("brandId") == brandId)
                    && TodoRoutes.matches(s, search, "brandSupplierName", "brandSupplierId", "phone")) {
                hits.add(s);
            }
        }
        int size = req.intParam("pageSize", 10);
        return TodoRoutes.pageOf(Routes.page(hits, req.intParam("page", 1), size), hits.size(), size, "data");
    }

    /** Suppliers awaiting audit whose name, id or phone holds searchContent, pageSize a page under supplierAuditList. */
    Object verifySuppliers(Req req) throws ApiError {
        req.user();
        String search = req.required("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("verifySuppliers")) {
            if (TodoRoutes.matches(s, search, "supplierName", "supplierId", "supplierPhone")) {
                hits.add(s);
            }
        }
        int size = req.intParam("pageSize", 30);
        return TodoRoutes.pageOf(Routes.page(hits, req.intParam("page", 1), size), hits.size(), size, "supplierAuditList");
    }

    private static String text(Req req) {
        String s = req.param("searchContent");
        return s == null ? "" : s;
    }
}
