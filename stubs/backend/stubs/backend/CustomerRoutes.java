package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The customer area: customer lists, details, forms and audits.
 * Records live in the Store's named tables (store.table(name)):
 * "customerTypes" (CustomerTypeBean: typeName, typeId, category), "cargoTypes" (cargoTypeId,
 * cargoTypeName), "landmatchCities" (cityId, cityName), "suppliers" (SupplierInfoBean fields; bdId
 * is the owner, supplierCategory the sub type, cargoType, deliverType, sevenOrderCount, distance),
 * "landmatches" (LandMatchListBean fields plus category, cityId), "brands" (NKA/CKA DataBean fields
 * plus bdId), "companies" (company prospects, listed as supplierType 8), "myBrands" (a brand's detail,
 * supplierType 100, and its brand info module 13), "enterprises" (a main account's module 15),
 * "transporters" (TransporterVisitInfo fields: a rider's basic info module).
 */
public class CustomerRoutes {

    static final int PAGE_SIZE = 10;

    private final Store store;

    public CustomerRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // Customer tab
        r.get("/v1/supplier/customer/typelist", req -> list(req, "customerTypes"));
        r.get("/v1/supplier/cargotypes", req -> list(req, "cargoTypes"));
        r.get("/v1/landmatch/cityList", this::landmatchCities);
        r.get("/v4/supplier/list", this::supplierList);
        r.get("/v3/supplier/list", this::supplierList);
        r.get("/v1/landmatch/list", this::landmatchList);
        r.get("/v1/nckasupplier/mybrandlist", this::brandList);
        // Customer detail
        r.post("/v1/supplier/detail", this::supplierDetail);
        r.get("/v1/supplier/customer/getmodule", this::customerModules);
        r.get("/v1/supplier/customer/moduledetail", this::customerModuleDetail);
        // Company prospects
        r.get("/v1/supplier/company/staffNum", req -> names(req, "companySizes"));
        r.get("/v1/supplier/company/aims", this::companyAims);
        r.get("/v1/supplier/add/company", this::addCompany);
    }

    private Object list(Req req, String table) throws ApiError {
        req.user();
        return new ArrayList<>(store.table(table));
    }

    /** The "name" of each record of the table, as a JSON array of strings. */
    private Object names(Req req, String table) throws ApiError {
        req.user();
        List<String> names = new ArrayList<>();
        for (JSONObject o : store.table(table)) {
            names.add(o.getString("name"));
        }
        return names;
    }

    /** The visit aims ("companyAims": id, name) as one object of id to name. */
    Object companyAims(Req req) throws ApiError {
        req.user();
        JSONObject o = new JSONObject(true);
        for (JSONObject a : store.table("companyAims")) {
            o.put(a.getString("id"), a.getString("name"));
        }
        return o;
    }

    /**
     * A new company prospect, stored in "companies" (companyName, companyPhone, companyAddress,
     * staffNum, lat, lng, bdId) under a fresh supplierId, which is the answer.
     */
    Object addCompany(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject c = new JSONObject(true);
        c.put("supplierId", 9000 + store.table("companies").size() + 1);
        c.put("companyName", req.required("companyName"));
        c.put("companyPhone", req.required("companyPhone"));
        c.put("companyAddress", req.required("companyAddress"));
        c.put("staffNum", req.required("staffNum"));
        c.put("lat", req.param("lat"));
        c.put("lng", req.param("lon"));
        c.put("bdId", user.userId);
        store.table("companies").add(c);
        return c.getLongValue("supplierId");
    }

    Object landmatchCities(Req req) throws ApiError {
        req.user();
        JSONObject o = new JSONObject(true);
        o.put("cityList", new ArrayList<>(store.table("landmatchCities")));
        return o;
    }

    /**
     * The caller's suppliers (supplierType 1), the public pool's (2: those of no BD) or all of them, narrowed by searchContent (name, id or
     * phone), supplierCategory, industryType (cargo type; 0 all), deliverType (0 all) and isCancel
     * (0 all, 1 normal, 2 cancelled); sortedType 2 orders by sevenOrderCount (todayOrderCount for
     * supplierOrderType 1) descending, 3 by cancelRate descending, otherwise by distance. Ten a page.
     */
    Object supplierList(Req req) throws ApiError {
        Store.Account user = req.user();
        String search = req.param("searchContent");
        int type = req.intParam("supplierType", 0);
        int category = req.intParam("supplierCategory", 0);
        int industry = req.intParam("industryType", 0);
        int deliver = req.intParam("deliverType", 0);
        int cancel = req.intParam("isCancel", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : type == 8 ? companies(user) : store.table("suppliers")) {
            if (type == 1 && s.getIntValue("bdId") != user.userId || type == 2 && s.getIntValue("bdId") != 0) {
                continue;
            }
            if (category > 0 && s.getIntValue("supplierCategory") != category) {
                continue;
            }
            if (industry > 0 && s.getIntValue("cargoType") != industry) {
                continue;
            }
            if (deliver > 0 && s.getIntValue("deliverType") != deliver) {
                continue;
            }
            if (cancel == 1 && s.getIntValue("isCancel") == 1 || cancel == 2 && s.getIntValue("isCancel") != 1) {
                continue;
            }
            if (search != null && !search.isEmpty() && !matches(s, search, "supplierName", "supplierId", "supplierPhone")) {
                continue;
            }
            hits.add(s);
        }
        if (req.intParam("sortedType", 1) == 3) {
            hits.sort(Comparator.comparingDouble((JSONObject s) -> s.getDoubleValue("cancelRate")).reversed());
        } else if (req.intParam("sortedType", 1) == 2) {
            String key = req.intParam("supplierOrderType", 2) == 1 ? "todayOrderCount" : "sevenOrderCount";
            hits.sort(Comparator.comparingInt((JSONObject s) -> s.getIntValue(key)).reversed());
        } else {
            hits.sort(Comparator.comparingInt(s -> s.getIntValue("distance")));
        }
        JSONObject o = pageOf(hits, req.intParam("page", 1), PAGE_SIZE, "supplierList");
        o.put("totalCount", hits.size());
        return o;
    }

    /** The caller's company prospects (supplierType 8) as SupplierInfoBean. */
    private List<JSONObject> companies(Store.Account user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.table("companies")) {
            if (c.getIntValue("bdId") == user.userId) {
                JSONObject s = new JSONObject(true);
                s.put("supplierId", c.getLongValue("supplierId"));
                s.put("supplierName", c.getString("companyName"));
                s.put("supplierAddress", c.getString("companyAddress"));
                s.put("supplierPhone", c.getString("companyPhone"));
                s.put("staffNum", c.getString("staffNum"));
                list.add(s);
            }
        }
        return list;
    }

    /** Stations of the category (sub type) and city (-1 all), sortedType 4 nearest first. */
    Object landmatchList(Req req) throws ApiError {
        req.user();
        int category = req.intParam("category", 0);
        int city = req.intParam("cityId", -1);
        String search = req.param("searchText");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("landmatches")) {
            if (category > 0 && s.getIntValue("category") != category
                    || city > 0 && s.getIntValue("cityId") != city
                    || search != null && !search.isEmpty() && !matches(s, search, "supplierName", "supplierId", "phone")) {
                continue;
            }
            hits.add(s);
        }
        if (req.intParam("sortedType", 1) == 4) {
            hits.sort(Comparator.comparingInt(s -> s.getIntValue("distance")));
        }
        JSONObject o = pageOf(hits, req.intParam("page", 1), req.intParam("pageSize", PAGE_SIZE), "landMatchList");
        o.put("totalCount", hits.size());
        return o;
    }

    /** The caller's brands of brandType, searched by id or name. */
    Object brandList(Req req) throws ApiError {
        Store.Account user = req.user();
        int brandType = req.intParam("brandType", -1);
        String search = req.param("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : store.table("brands")) {
            if (b.containsKey("bdId") && b.getIntValue("bdId") != user.userId
                    || brandType >= 0 && b.getIntValue("brandType") != brandType
                    || search != null && !search.isEmpty() && !matches(b, search, "brandName", "brandId")) {
                continue;
            }
            hits.add(b);
        }
        JSONObject o = pageOf(hits, req.intParam("page", 1), req.intParam("pageSize", PAGE_SIZE), "data");
        o.put("totalCount", hits.size());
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

    JSONObject brand(long brandId) throws ApiError {
        for (JSONObject b : store.table("brands")) {
            if (b.getLongValue("brandId") == brandId) {
                return b;
            }
        }
        throw new ApiError("品牌不存在");
    }

    /** SupplierDetail: the supplier's record as basicInfo; for supplierType 100 the brand ("myBrands": id, brand) named as one. */
    Object supplierDetail(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        JSONObject o = new JSONObject(true);
        if (req.intParam("supplierType", 0) == 100) {
            JSONObject b = FunctionRoutes.byId(store.table("myBrands"), "id", id);
            if (b == null) {
                throw new ApiError("品牌不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("supplierId", id);
            info.put("supplierName", b.getString("brand"));
            o.put("basicInfo", info);
            return o;
        }
        o.put("basicInfo", supplier(id));
        return o;
    }

    /**
     * The modules ("customerModules": customerType, moduleId, moduleName) the detail page of this
     * customer type shows, in their order.
     */
    Object customerModules(Req req) throws ApiError {
        req.user();
        int type = Integer.parseInt(req.required("customerType"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject m : store.table("customerModules")) {
            if (m.getIntValue("customerType") == type) {
                hits.add(m);
            }
        }
        return hits;
    }

    /**
     * One module's data: basic info (modules 1, 17, 22) is the supplier's or brand's record, the
     * jump entries (11) are "customerJumps" (customerId, CommonJumpBean fields); any other module
     * answers the "content" of its "customerModuleData" record (customerId, moduleId, content).
     */
    Object customerModuleDetail(Req req) throws ApiError {
        req.user();
        int module = Integer.parseInt(req.required("moduleId"));
        long customerId = req.longParam("customerId", 0);
        int type = req.intParam("customerType", 0);
        if (module == 1 && type == 4) {
            return record("transporters", "id", customerId, "骑士不存在");
        }
        if (module == 1 || module == 17 || module == 22) {
            return type == 10 || type == 11 ? brand(customerId) : supplier(customerId);
        }
        if (module == 13) {
            return record("myBrands", "id", customerId, "品牌不存在");
        }
        if (module == 15 && type == 101) {
            return record("enterprises", "enterpriseId", customerId, "主账号不存在");
        }
        if (module == 11) {
            List<JSONObject> jumps = new ArrayList<>();
            for (JSONObject j : store.table("customerJumps")) {
                if (j.getLongValue("customerId") == customerId) {
                    jumps.add(j);
                }
            }
            return jumps;
        }
        for (JSONObject d : store.table("customerModuleData")) {
            if (d.getLongValue("customerId") == customerId && d.getIntValue("moduleId") == module) {
                return d.get("content");
            }
        }
        throw new ApiError("模块暂无数据");
    }

    private JSONObject record(String table, String key, long id, String missing) throws ApiError {
        JSONObject o = FunctionRoutes.byId(store.table(table), key, id);
        if (o == null) {
            throw new ApiError(missing);
        }
        return o;
    }

    static boolean matches(JSONObject record, String search, String... keys) {
        for (String k : keys) {
            String v = record.getString(k);
            if (v != null && v.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** {key: the page's records, totalPage}. */
    static JSONObject pageOf(List<JSONObject> all, int page, int pageSize, String key) {
        JSONObject o = new JSONObject(true);
        o.put(key, Routes.page(all, page, pageSize));
        o.put("totalPage", pageSize <= 0 ? 1 : Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return o;
    }
}
