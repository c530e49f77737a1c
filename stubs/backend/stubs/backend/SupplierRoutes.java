package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Supplier lists and actions behind a customer. Records live in the
 * Store's named tables: "kaSuppliers" (see SearchRoutes: a brand's stores, brandId 0 when bound to
 * none), "subordinates" (bdId, name, managerId: the BDs a manager may filter the lists by),
 * "brandLibrary" (id, brand, brandType, recommendFor: a supplierId the brand is suggested to),
 * "brandBinds" (SupplierBrandBean fields: a store's request to join a KA brand; state 0 pending,
 * 1 rejected, 2 approved; photoList), "suppliers" (see CustomerRoutes), "cSuppliers" (CSupplierInfo
 * fields: supplierId, supplierName, supplierPhone, supplierType (its label), registerTime
 * "yyyy-MM-dd HH:mm:ss", recent30OrderCount, user: true for a person), "cSupplierOrders" (supplierId,
 * date "yyyy-MM-dd", finished, cancelled: a C-end user's orders of a day), "visitHistory"
 * (NewVisitHistoryBean fields: supplierId, visitShopType, title, bd, visitPerson, feedback, visitTime
 * "yyyy年MM月dd日 HH:mm"), "platformStores" (a store on a delivery platform: platform "eleme",
 * "meituan" or "daojia", Platform fields id, name, sales "月售N单", discounts [{info}], and gmv, sku).
 */
public class SupplierRoutes {

    private final Store store;

    public SupplierRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // Merchant lists
        r.get("/v1/supplier/my/subordinate", this::subordinates);
        r.post("/v1/nckasupplier/delSupplierInBrand", this::unlinkFromBrand);
        // Bind a store to a KA brand
        r.get("/v1/supplier/brand/get/list", this::recommendedBrands);
        r.get("/v1/supplier/brand/list", this::brandLibrary);
        r.get("/v1/supplier/brand/bind/status", this::bindStatus);
        r.post("/v1/supplier/brand/bind", this::bindBrand);
        // Visit history
        r.get("/v2/visit/get/visit/history", this::visitHistory);
        // Store comparison (HackDayClient, https://service.example/v1/)
        r.post("/v1/hack/list", this::platformSearch);
        r.post("/v1/hack/detail", this::platformDetail);
        // C-end users
        r.get("/v1/csupplier/list", this::cSuppliers);
        r.get("/v1/csupplier/finishOrderRange", req -> cSupplierOrders(req, "finished"));
        r.get("/v1/csupplier/cancelOrderRange", req -> cSupplierOrders(req, "cancelled"));
    }

    static final String[] PLATFORMS = {"", "meituan", "eleme", "daojia"};

    /**
     * The first store on each platform whose name holds the keyword, as {daojia, eleme, meituan};
     * a platform without one answers an empty Platform (no id).
     */
    Object platformSearch(Req req) throws ApiError {
        String keyword = req.required("keyword");
        JSONObject o = new JSONObject(true);
        for (int i = 1; i < PLATFORMS.length; i++) {
            JSONObject hit = new JSONObject(true);
            for (JSONObject p : store.table("platformStores")) {
                if (PLATFORMS[i].equals(p.getString("platform")) && p.getString("name").contains(keyword)) {
                    hit = new JSONObject(true);
                    hit.putAll(p);
                    hit.remove("gmv");
                    hit.remove("sku");
                    break;
                }
            }
            o.put(PLATFORMS[i], hit);
        }
        return o;
    }

    /** The month's gmv and sku of the store (supplier_id) on platform 1 meituan, 2 eleme or 3 daojia, under its name. */
    Object platformDetail(Req req) throws ApiError {
        String id = req.required("supplier_id");
        int platform = req.intParam("platform", 0);
        if (platform < 1 || platform >= PLATFORMS.length) {
            throw new ApiError("平台错误");
        }
        for (JSONObject p : store.table("platformStores")) {
            if (PLATFORMS[platform].equals(p.getString("platform")) && id.equals(p.getString("id"))) {
                JSONObject stats = new JSONObject(true);
                stats.put("gmv", p.getIntValue("gmv"));
                stats.put("sku", p.getIntValue("sku"));
                JSONObject o = new JSONObject(true);
                o.put(PLATFORMS[platform], stats);
                return o;
            }
        }
        throw new ApiError("门店不存在");
    }

    /** One store's visits of the shop type, newest first, ten a page under data, with totalCount. */
    Object visitHistory(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        int shopType = req.intParam("visitShopType", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table("visitHistory")) {
            if (v.getLongValue("supplierId") == supplierId && (shopType == 0 || v.getIntValue("visitShopType") == shopType)) {
                hits.add(v);
            }
        }
        // The visits made in the app (RecordRoutes' "visits", visitTime in seconds) join the history.
        for (JSONObject v : store.table("visits")) {
            if (v.getLongValue("shopId") == supplierId && (shopType == 0 || v.getIntValue("visitShopType") == shopType)) {
                JSONObject h = new JSONObject(true);
                h.put("supplierId", supplierId);
                h.put("visitShopType", v.getIntValue("visitShopType"));
                h.put("title", v.getString("visitAim"));
                h.put("bd", v.getString("bdName"));
                h.put("visitPerson", v.getString("visitName"));
                h.put("feedback", v.getString("feedback"));
                h.put("visitTime", format.format(new Date(v.getLongValue("visitTime") * 1000)));
                hits.add(h);
            }
        }
        hits.sort(Comparator.comparing((JSONObject v) -> {
            try {
                return format.parse(v.getString("visitTime"));
            } catch (java.text.ParseException e) {
                return new Date(0);
            }
        }).reversed());
        JSONObject o = new JSONObject(true);
        o.put("data", Routes.page(hits, req.intParam("page", 1), 10));
        o.put("totalCount", hits.size());
        return o;
    }

    /**
     * C-end users: timeFilter 1 only those registered this month; filterSupplier 1 persons, 2
     * merchants (0 all); sortedType 0 by 30-day orders, 1 newest registration first. Under
     * cSupplierInfoList, pageSize a page.
     */
    Object cSuppliers(Req req) throws ApiError {
        req.user();
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int kind = req.intParam("filterSupplier", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject c : store.table("cSuppliers")) {
            if (req.intParam("timeFilter", 0) == 1 && !c.getString("registerTime").startsWith(month)
                    || kind == 1 && !c.getBooleanValue("user") || kind == 2 && c.getBooleanValue("user")) {
                continue;
            }
            hits.add(c);
        }
        if (req.intParam("sortedType", 0) == 1) {
            hits.sort(Comparator.comparing((JSONObject c) -> c.getString("registerTime")).reversed());
        } else {
            hits.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("recent30OrderCount")).reversed());
        }
        JSONObject o = new JSONObject(true);
        o.put("cSupplierInfoList", Routes.page(hits, req.intParam("pageNo", 1), req.intParam("pageSize", 10)));
        return o;
    }

    /**
     * DataCenterChartData of one user's orders (the key counted) over the last 7 days (rangeType 0)
     * or 30 days (1), a point a day, oldest first, with their total.
     */
    Object cSupplierOrders(Req req, String key) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        int days = req.intParam("rangeType", 0) == 1 ? 30 : 7;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JSONArray points = new JSONArray();
        double total = 0;
        for (int i = days - 1; i >= 0; i--) {
            String date = day.format(new Date(System.currentTimeMillis() - i * 24L * 3600 * 1000));
            int count = 0;
            for (JSONObject o : store.table("cSupplierOrders")) {
                if (o.getLongValue("supplierId") == supplierId && date.equals(o.getString("date"))) {
                    count += o.getIntValue(key);
                }
            }
            JSONObject point = new JSONObject(true);
            point.put("statisticDate", date);
            point.put("count", count);
            points.add(point);
            total += count;
        }
        JSONObject o = new JSONObject(true);
        o.put("totalCount", total);
        o.put("tagDataList", points);
        return o;
    }

    JSONObject supplier(long supplierId) throws ApiError {
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("supplierId") == supplierId) {
                return s;
            }
        }
        throw new ApiError("商户不存在");
    }

    static JSONObject brandBean(JSONObject library) {
        JSONObject b = new JSONObject(true);
        b.put("brandId", library.getIntValue("id"));
        b.put("brandName", library.getString("brand"));
        b.put("brandType", library.getString("brandType"));
        return b;
    }

    /** The library brands suggested to this store, as BrandBean. */
    Object recommendedBrands(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : store.table("brandLibrary")) {
            if (b.getLongValue("recommendFor") == supplierId) {
                hits.add(brandBean(b));
            }
        }
        return hits;
    }

    /** Library brands whose name holds brand (or with this id), 20 a page. */
    Object brandLibrary(Req req) throws ApiError {
        req.user();
        String name = req.param("brand");
        long id = req.longParam("id", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : store.table("brandLibrary")) {
            if ((id <= 0 || b.getLongValue("id") == id) && (name == null || b.getString("brand").contains(name))) {
                hits.add(b);
            }
        }
        return Routes.page(hits, req.intParam("page", 1), 20);
    }

    JSONObject bindOf(long supplierId) {
        for (JSONObject b : store.table("brandBinds")) {
            if (b.getLongValue("supplierId") == supplierId) {
                return b;
            }
        }
        return null;
    }

    /** The store's brand request, or the store itself with no brand yet, as a one-item list. */
    Object bindStatus(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        JSONObject s = supplier(supplierId);
        JSONObject bind = bindOf(supplierId);
        List<JSONObject> out = new ArrayList<>();
        if (bind != null) {
            out.add(bind);
        } else {
            JSONObject b = new JSONObject(true);
            b.put("supplierId", supplierId);
            b.put("supplierName", s.getString("supplierName"));
            b.put("supplierAddress", s.getString("supplierAddress"));
            b.put("supplierPhone", s.getString("supplierPhone"));
            b.put("brandId", 0);
            b.put("brandName", "");
            b.put("state", -1);
            out.add(b);
        }
        return out;
    }

    /**
     * A store asks to join a library brand: the request waits for audit (state 0) and the store
     * shows the brand as pending (brandStatus 0).
     */
    Object bindBrand(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        long brandId = req.longParam("brand", 0);
        JSONObject library = null;
        for (JSONObject b : store.table("brandLibrary")) {
            if (b.getLongValue("id") == brandId) {
                library = b;
            }
        }
        if (library == null) {
            throw new ApiError("请选择品牌");
        }
        JSONObject s = supplier(supplierId);
        JSONObject bind = bindOf(supplierId);
        if (bind == null) {
            bind = new JSONObject(true);
            bind.put("supplierId", supplierId);
            bind.put("supplierName", s.getString("supplierName"));
            bind.put("supplierPhone", s.getString("supplierPhone"));
            store.table("brandBinds").add(bind);
        }
        bind.put("brandId", brandId);
        bind.put("brandName", library.getString("brand"));
        bind.put("state", 0);
        bind.put("remark", null);
        JSONArray photos = new JSONArray();
        if (req.param("photoList") != null && !req.param("photoList").isEmpty()) {
            photos.add(req.param("photoList"));
        }
        bind.put("photoList", photos);
        s.put("brandStatus", 0);
        s.put("brandName", library.getString("brand"));
        return null;
    }

    /**
     * The caller's filter of managed BDs: type 0 when the caller manages nobody, else 1 with
     * filterMap of bdId to name ("0" is all).
     */
    Object subordinates(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject filter = new JSONObject(true);
        filter.put("0", "全部");
        for (JSONObject s : store.table("subordinates")) {
            if (s.getIntValue("managerId") == user.userId) {
                filter.put(s.getString("bdId"), s.getString("name"));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("type", filter.size() > 1 ? 1 : 0);
        o.put("filterMap", filter);
        return o;
    }

    /** Takes the store out of the brand: it keeps its record, bound to no brand. */
    Object unlinkFromBrand(Req req) throws ApiError {
        req.user();
        long brandId = Long.parseLong(req.required("brandId"));
        long supplierId = Long.parseLong(req.required("supplierId"));
        for (JSONObject s : store.table("kaSuppliers")) {
            if (s.getLongValue("brandSupplierId") == supplierId && s.getLongValue("brandId") == brandId) {
                s.put("brandId", 0);
                s.put("brandName", "");
                return null;
            }
        }
        throw new ApiError("该商户不在此品牌下");
    }
}
