package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The customer area's visit histories: what a customer's record list, a company's detail
 * and the KA / market visit form read. Tables:
 * "companies" (CustomerRoutes' company prospects: supplierId, companyName, companyPhone, companyAddress,
 * staffNum, lat, lng, bdId) whose visits are the "visits" rows (RecordRoutes) with their supplierId as shopId;
 * "djVisits" (supplierId, bdName, visitTime "yyyy-MM-dd HH:mm", photos: InspectPhoto list);
 * "landmatchVisits" (RecordRoutes' station visits); a rider's visits are the "visits" rows with its
 * transporterId (TaskVisitRoutes: visitTime in epoch seconds, visitAim, feedback text or a JSON object of
 * name to text); "shopVisits" (VisitRoutes' KA shop visits); "marketVisits" (market visits
 * sent here: the KAVisitBean plus id, bdId, bdName, time "yyyy年MM月dd日 HH:mm");
 * "professionalMarkets" (id, marketName); "potentials" (FunctionRoutes' opportunity pool, ownerBdId);
 * "suppliers" (the customer area's merchants).
 */
public class VisitHistoryRoutes {

    private static final String[] RESULTS = {"", "成功", "失败"};

    private final Store store;

    public VisitHistoryRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/supplier/company/detail", this::companyDetail);
        r.get("/v1/dj/visit/list", this::djVisits);
        r.get("/v1/landmatch/visit/list", this::landmatchVisits);
        r.get("/v2/visit/get/transporter/visit/history", this::transporterVisits);
        r.get("/v1/shop/visit/feedback/record", req -> feedbackPage(req, "shopVisits", "pageIndex"));
        r.get("/v1/market/visit/feedback/list", req -> feedbackPage(req, "marketVisits", "pageNo"));
        r.post("/v1/market/visit/feedback/add", this::addMarketVisit);
        r.get("/v1/market/visit/feedback/detail", this::marketVisit);
        r.get("/v1/market/visit/feedback/search", this::searchMarkets);
        r.get("/v1/shop/visit/feedback/join/supplier/info", this::joinedSupplier);
        r.get("/v1/shop/visit/feedback/not/join/supplier/info", this::potential);
        r.get("/v2/potential/supplier/protected/search", this::searchMyPotentials);
    }

    /** Metres between two points (spherical earth). */
    static int meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    static String distanceLabel(int meters) {
        return meters < 1000 ? meters + "m" : String.format(Locale.CHINA, "%.1fkm", meters / 1000.0);
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.get(key))).reversed());
        return rows;
    }

    /** A company with its BD and its visits (newest first) as ComPanyDetailBean, its distance from lat/lon. */
    Object companyDetail(Req req) throws ApiError {
        req.user();
        long id = req.longParam("supplierId", 0);
        JSONObject c = FunctionRoutes.byId(store.table("companies"), "supplierId", id);
        if (c == null) {
            throw new ApiError("公司不存在");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        Store.Account bd = store.user(c.getIntValue("bdId"));
        o.put("bdName", bd == null ? "" : bd.name);
        o.put("distanceWithLabel", distanceLabel(meters(c.getDoubleValue("lat"), c.getDoubleValue("lng"),
                Double.parseDouble(req.required("lat")), Double.parseDouble(req.required("lon")))));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<JSONObject> visits = new ArrayList<>();
        for (JSONObject v : store.table("visits")) {
            if (v.getLongValue("shopId") == id) {
                visits.add(v);
            }
        }
        visits.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("visitTime")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject v : visits) {
            JSONObject row = new JSONObject(true);
            row.put("visitBD", v.getString("bdName"));
            row.put("visitAim", v.getString("visitAim"));
            row.put("visitPerson", v.getString("visitName"));
            row.put("visitPhone", v.getString("visitPhone"));
            row.put("visitJob", v.getString("visitJob"));
            row.put("feedback", v.getString("feedback"));
            row.put("visitResult", RESULTS[v.getIntValue("visitResult") == 1 ? 1 : 2]);
            row.put("visitTime", f.format(new Date(v.getLongValue("visitTime") * 1000)));
            row.put("inspectPhotos", v.get("inspectPhotos") == null ? new JSONArray() : v.get("inspectPhotos"));
            list.add(row);
        }
        o.put("visitRecordList", list);
        return o;
    }

    /** A daojia store's visits, newest first, each with its photo list. */
    Object djVisits(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table("djVisits")) {
            if (v.getLongValue("supplierId") == id) {
                JSONObject row = new JSONObject(true);
                row.putAll(v);
                row.putIfAbsent("photos", new JSONArray());
                hits.add(row);
            }
        }
        return newestFirst(hits, "visitTime");
    }

    /** A station's visits, newest first, a page under list with totalPage (LuodipeiVisitBean). */
    Object landmatchVisits(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat out = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table("landmatchVisits")) {
            if (v.getLongValue("supplierId") == id) {
                JSONObject row = new JSONObject(true);
                row.putAll(v);
                row.put("visitId", v.getLongValue("id"));
                Store.Account bd = store.user(v.getIntValue("bdId"));
                row.put("visitName", bd == null ? "" : bd.name);
                try {
                    row.put("visitDate", out.format(in.parse(v.getString("createTime"))));
                } catch (ParseException e) {
                    throw new ApiError("拜访时间格式错误");
                }
                hits.add(row);
            }
        }
        newestFirst(hits, "createTime");
        return CustomerRoutes.pageOf(hits, req.intParam("page", 1), req.intParam("pageSize", 10), "list");
    }

    /** A rider's visits, newest first, ten a page under data: visitTitle "aim(feedback)", with totalCount. */
    Object transporterVisits(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("transporterId"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table("visits")) {
            if (v.getLongValue("transporterId") == id) {
                hits.add(v);
            }
        }
        hits.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("visitTime")).reversed());
        JSONArray data = new JSONArray();
        for (JSONObject v : Routes.page(hits, req.intParam("page", 1), 10)) {
            JSONObject row = new JSONObject(true);
            row.put("visitTime", f.format(new Date(v.getLongValue("visitTime") * 1000)));
            String feedback = v.getString("feedback");
            if (feedback != null && feedback.startsWith("{")) {
                feedback = String.join("；", JSON.parseObject(feedback).values().stream().map(String::valueOf)
                        .toArray(String[]::new));
            }
            row.put("visitTitle", v.getString("visitAim") == null ? feedback : v.getString("visitAim") + "(" + feedback + ")");
            data.add(row);
        }
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        o.put("totalCount", hits.size());
        return o;
    }

    /**
     * The visits (KAVisitHistoryBean) of a store or brand whose id is supplierId, newest first, a page
     * (numbered by pageParam) under feedbackInfos; time "yyyy年MM月dd日 HH:mm".
     */
    Object feedbackPage(Req req, String table, String pageParam) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat out = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject v : store.table(table)) {
            if (v.getLongValue("supplierId") == id || v.getLongValue("brandId") == id) {
                JSONObject row = new JSONObject(true);
                row.putAll(v);
                if (v.containsKey("createDate")) {
                    try {
                        row.put("time", out.format(in.parse(v.getString("createDate"))));
                    } catch (ParseException e) {
                        throw new ApiError("拜访时间格式错误");
                    }
                }
                hits.add(row);
            }
        }
        hits.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("id")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("total", hits.size());
        o.put("totalPage", (hits.size() + size - 1) / size);
        o.put("feedbackInfos", Routes.page(hits, req.intParam(pageParam, 1), size));
        return o;
    }

    /**
     * A visit to a merchant of a professional market (KAVisitBean, feedbackType 8): the market, the
     * merchant's name and phone, the way, a punch for a door visit, aim and result are required.
     */
    Object addMarketVisit(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject v = VisitRoutes.body(req);
        if (v.getLongValue("marketId") > 0 && FunctionRoutes.byId(store.table("professionalMarkets"), "id", v.getLongValue("marketId")) == null) {
            throw new ApiError("专业市场不存在");
        }
        VisitRoutes.require(v, "supplierName", "请输入商家名称");
        String phone = v.getString("supplierMobile");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError("商户注册手机号格式错误");
        }
        int way = v.getIntValue("visitType");
        if (way != 1 && way != 2) {
            throw new ApiError("请选择拜访方式");
        }
        if (way == 1 && v.getDoubleValue("punchLat") == -1) {
            throw new ApiError("请打卡");
        }
        if (v.getIntValue("purpose") < 1 || v.getIntValue("achievement") < 1) {
            throw new ApiError(v.getIntValue("purpose") < 1 ? "请选择拜访目的" : "请选择拜访结果");
        }
        v.putIfAbsent("childrenBiddingInfoForms", new JSONArray());
        List<JSONObject> rows = store.table("marketVisits");
        synchronized (rows) {
            v.put("id", rows.size() + 1L);
            v.put("bdId", user.userId);
            v.put("bdName", user.name);
            v.put("time", new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date()));
            rows.add(v);
        }
        return v.getLongValue("id");
    }

    Object marketVisit(Req req) throws ApiError {
        req.user();
        JSONObject v = FunctionRoutes.byId(store.table("marketVisits"), "id", req.longParam("feedbackId", 0));
        if (v == null) {
            throw new ApiError("拜访记录不存在");
        }
        return v;
    }

    /** Professional markets whose name holds searchContent, pageSize a page under content (ProfessionalMarketBean). */
    Object searchMarkets(Req req) throws ApiError {
        req.user();
        String word = req.required("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject m : store.table("professionalMarkets")) {
            if (FunctionRoutes.contains(m, "marketName", word)) {
                hits.add(m);
            }
        }
        return contentPage(hits, req);
    }

    /** {content: the page, totalCount, totalPage}, numbered by pageNo. */
    private static JSONObject contentPage(List<JSONObject> hits, Req req) throws ApiError {
        int size = Math.max(1, req.intParam("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("content", Routes.page(hits, req.intParam("pageNo", 1), size));
        o.put("totalCount", hits.size());
        o.put("totalPage", (hits.size() + size - 1) / size);
        return o;
    }

    /** A settled merchant as a new visit of it (KAVisitBean): its name, brand, address, place and contact. */
    Object joinedSupplier(Req req) throws ApiError {
        req.user();
        JSONObject s = FunctionRoutes.byId(store.table("suppliers"), "supplierId", req.longParam("supplierId", 0));
        if (s == null) {
            throw new ApiError("商户不存在");
        }
        JSONObject v = new JSONObject(true);
        v.put("id", -1);
        v.put("supplierId", s.getLongValue("supplierId"));
        v.put("supplierName", s.getString("supplierName"));
        v.put("brandName", s.getString("brandName") == null ? "" : s.getString("brandName"));
        v.put("address", s.getString("supplierAddress"));
        v.put("lat", s.containsKey("lat") ? s.getDoubleValue("lat") : -1);
        v.put("lng", s.containsKey("lng") ? s.getDoubleValue("lng") : -1);
        v.put("contactName", s.getString("supplierBoss") == null ? "" : s.getString("supplierBoss"));
        v.put("contactInformation", s.getString("supplierPhone") == null ? "" : s.getString("supplierPhone"));
        v.put("childrenBiddingInfoForms", new JSONArray());
        return v;
    }

    /** A potential merchant of the opportunity pool (PotentialSupplierBean). */
    Object potential(Req req) throws ApiError {
        req.user();
        JSONObject p = FunctionRoutes.byId(store.table("potentials"), "potentialId", req.longParam("potentialId", 0));
        if (p == null) {
            throw new ApiError("潜在商户不存在");
        }
        return p;
    }

    /** The caller's private-pool potentials whose name or store id holds searchContent. */
    Object searchMyPotentials(Req req) throws ApiError {
        Store.Account user = req.user();
        String word = req.required("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.table("potentials")) {
            if (p.getLongValue("ownerBdId") == user.userId
                    && (FunctionRoutes.contains(p, "supplierName", word) || word.equals(p.getString("supplierId")))) {
                hits.add(p);
            }
        }
        return contentPage(hits, req);
    }
}
