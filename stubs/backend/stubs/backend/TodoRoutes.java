package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * To-do lists, searches, staff tracks and safety management.
 * Records live in the Store's named tables (store.table(name)), besides Store.messages:
 * <ul>
 * <li>Store.messages: the hub's messages. msgType 1 (audit passed) also carries the
 * NewSupplierVerifyPass fields (supplierId, supplierName, supplierAddress, supplierType); msgType 2
 * (review rejected) the RejectedMessage fields (supplierId, supplierName, address, supplierType,
 * modules). Their lists mark what they hand out as read.</li>
 * <li>"rechargeNotices" (ChargeRemindBean fields), "visitExceptions" (DaodianErrorBean fields),
 * "daojiaAudits" (NewDaojiaAudit fields), "firstOrders" (NewFirstOrder fields), "djMaterialNotices"
 * (DjMaterialVOListBean fields): to-do records, each with bdId, the BD it is for, and notifyTime;
 * "read" once opened (daojia audits by orgCode, first orders by orderId).</li>
 * <li>"suppliers" (shared with the customer area; SupplierInfoBean fields, bdId the owner,
 * supplierCategory 7 once marked closed, categoryBeforeClose the category it had)</li>
 * <li>"riskSuppliers" (bdId, bdName, supplierId, supplierName): suppliers bound to a BD</li>
 * <li>"orders" (OrderInfo fields; bdId the supplier's BD)</li>
 * <li>"bds" (SearchBdBean fields: bdId, userId, name, departName)</li>
 * <li>"staffTrips" (one BD's day, StaffTrackMapBean fields: bdId, bdName, calDt "yyyy-MM-dd",
 * distance, isException 0/1, exceptionReason, latLngInfos, bdMapHourRecordList)</li>
 * <li>"staffTravels" (TripRecordListBean fields: bdId, bdName, cityName, beginTime, endTime,
 * applicationTime, oaDesc)</li>
 * <li>"policeAccidentTypes" (IdNameBean: id, name); "policeAccidents" (SecurityManagerBean fields:
 * id, accidentType, transporterId, transporterName, offenceTimeText, needPicTypeText, status,
 * statusText, url)</li>
 * </ul>
 */
public class TodoRoutes {

    static final int PAGE_SIZE = 10;
    static final int CLOSED_CATEGORY = 7;

    private final Store store;

    public TodoRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // To-do hub and its message lists
        r.get("/v1/notify/summary/list", this::notifySummaries);
        r.get("/v1/waitdo/verifyFirstPass/list", this::verifyFirstPassList);
        r.get("/v1/notify/shop/audit/reject/list", this::auditRejectList);
        // To-do lists without a hub row, and the read marks of the daojia audits and first orders
        r.get("/v1/waitdo/recharge/notice/list", req -> waitdoList(req, "rechargeNotices", "rechargeNoticeList"));
        r.get("/v1/waitdo/visit/exception/list", req -> waitdoList(req, "visitExceptions", "visitShopExceptionList"));
        r.get("/v1/waitdo/daojia/audit/list", req -> waitdoList(req, "daojiaAudits", "daoJiaAuditVOList"));
        r.get("/v1/waitdo/firstOrder/list", req -> waitdoList(req, "firstOrders", "supplierFirstOrderList"));
        r.get("/v1/waitdo/djmaterial/notice/list", req -> waitdoList(req, "djMaterialNotices", "djMaterialVOList"));
        r.get("/v1/statistics/todo/daojiaAudit", req -> markRead(req, "daojiaAudits", "orgCode", req.required("orgCode")));
        r.get("/v1/statistics/todo/orderDetail", req -> markRead(req, "firstOrders", "orderId", req.required("orderId")));
        // Supplier search, bind to me, mark closed
        r.get("/v4/supplier/search", this::searchSupplier);
        r.get("/v1/riskSupplier/add", this::addRiskSupplier);
        r.get("/v3/supplier/close", req -> closeSupplier(req, true));
        r.get("/v3/supplier/cancelClose", req -> closeSupplier(req, false));
        // Order search
        r.get("/v1/order/category/search", this::searchOrders);
        // Colleague search
        r.get("/v2/user/bd/mail/search", this::searchBds);
        // Staff tracks
        r.get("/v1/channel/get/trip/list", this::tripList);
        r.get("/v1/channel/search/bd/list", this::searchTrips);
        r.get("/v1/channel/get/bd/map/detail", this::tripMap);
        r.post("/v1/channel/add/exception/reason", this::addExceptionReason);
        r.get("/v1/channel/get/bd/trip/list", this::travelList);
        // Safety management
        r.get("/v1/hz/police/accident/type", req -> {
            req.user();
            return new ArrayList<>(store.table("policeAccidentTypes"));
        });
        r.get("/v1/hz/police/accident/by/type", this::accidentsByType);
        r.get("/v1/hz/police/accident/by/name", this::accidentsByName);
        r.post("/v1/hz/police/upload/pic", this::syncAccidentPicture);
    }

    // ---------------------------------------------------------------------------------------
    // To-do hub and its message lists

    /** One NotifyBean per message type of the caller's messages, as the home page lists them. */
    Object notifySummaries(Req req) throws ApiError {
        return new HomeRoutes(store).homepageNotifies(req);
    }

    /** The caller's audit-passed messages (type 1), newest first, page by page; those handed out are read. */
    Object verifyFirstPassList(Req req) throws ApiError {
        List<JSONObject> mine = messagesOfType(req.user(), 1);
        List<JSONObject> page = Routes.page(mine, req.intParam("page", 1), req.intParam("pageSize", PAGE_SIZE));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : page) {
            m.put("read", true);
            JSONObject row = copy(m, "supplierId", "supplierName", "supplierAddress", "supplierType", "notifyTime");
            row.put("relativeNotifyTime", relativeTime(m.getLongValue("notifyTime")));
            rows.add(row);
        }
        return pageOf(rows, mine.size(), req.intParam("pageSize", PAGE_SIZE), "supplierVerifyPassList");
    }

    /**
     * The caller's rejected reviews (type 2), newest first: minRejectId 0 starts from the newest,
     * otherwise only rejects older than that id; pageSize of them. Those handed out are read.
     */
    Object auditRejectList(Req req) throws ApiError {
        long below = req.longParam("minRejectId", 0);
        int size = req.intParam("pageSize", PAGE_SIZE);
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> mine = messagesOfType(req.user(), 2);
        mine.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("messageId")).reversed());
        for (JSONObject m : mine) {
            if (below != 0 && m.getLongValue("messageId") >= below) {
                continue;
            }
            if (rows.size() == size) {
                break;
            }
            m.put("read", true);
            JSONObject row = copy(m, "supplierId", "supplierName", "address", "cityId", "supplierType", "notifyTime", "modules");
            row.put("rejectId", m.getLongValue("messageId"));
            row.put("relativeNotifyTime", relativeTime(m.getLongValue("notifyTime")));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The caller's records (bdId) of a to-do table, the newest notifyTime first, page by page (page,
     * pageSize) under key, with totalPage.
     */
    Object waitdoList(Req req, String table, String key) throws ApiError {
        Store.Account user = req.user();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : store.table(table)) {
            if (o.getLongValue("bdId") == user.userId) {
                mine.add(o);
            }
        }
        // notifyTime is a timestamp or a "yyyy-MM-dd HH:mm" text; both sort as text once numbers are padded.
        mine.sort(Comparator.comparing((JSONObject o) -> o.get("notifyTime") instanceof Number
                ? String.format("%020d", o.getLongValue("notifyTime")) : String.valueOf(o.get("notifyTime"))).reversed());
        int size = req.intParam("pageSize", PAGE_SIZE);
        return pageOf(Routes.page(mine, req.intParam("page", 1), size), mine.size(), size, key);
    }

    /** Marks the caller's to-do record whose field holds the value as read. */
    Object markRead(Req req, String table, String field, String value) throws ApiError {
        Store.Account user = req.user();
        for (JSONObject o : store.table(table)) {
            if (o.getLongValue("bdId") == user.userId && value.equals(o.getString(field))) {
                o.put("read", true);
                return null;
            }
        }
        throw new ApiError("待办不存在");
    }

    private List<JSONObject> messagesOfType(Store.Account a, int msgType) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : newestFirst(store.messagesOf(a))) {
            if (m.getIntValue("msgType") == msgType) {
                list.add(m);
            }
        }
        return list;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("notifyTime")).reversed());
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // Supplier search

    /**
     * Suppliers matching searchContent (name, id, phone or address): supplierType 1 only the
     * caller's, supplierCategory, cityId and ownerBdId narrowing when above 0, hasBd 0/1 without or
     * with a BD (-1 either). Ten a page under supplierList, with totalPage.
     */
    Object searchSupplier(Req req) throws ApiError {
        Store.Account user = req.user();
        String search = req.required("searchContent");
        int type = req.intParam("supplierType", 0);
        int category = req.intParam("supplierCategory", 0);
        int city = req.intParam("cityId", 0);
        int hasBd = req.intParam("hasBd", -1);
        long owner = req.longParam("ownerBdId", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            long bd = s.getLongValue("bdId");
            if (type == 1 && bd != user.userId
                    || category > 0 && s.getIntValue("supplierCategory") != category
                    || city > 0 && s.containsKey("cityId") && s.getIntValue("cityId") != city
                    || hasBd == 0 && bd != 0 || hasBd == 1 && bd == 0
                    || owner > 0 && bd != owner
                    || !matches(s, search, "supplierName", "supplierId", "supplierPhone", "supplierAddress")) {
                continue;
            }
            hits.add(s);
        }
        hits.sort(Comparator.comparingInt(s -> s.getIntValue("distance")));
        return pageOf(Routes.page(hits, req.intParam("page", 1), PAGE_SIZE), hits.size(), PAGE_SIZE, "supplierList");
    }

    /** Binds the supplier to the BD (bdId, bdName); the content is the message the app shows. */
    Object addRiskSupplier(Req req) throws ApiError {
        long bdId = req.longParam("bdId", 0);
        long supplierId = req.longParam("supplierId", 0);
        if (bdId != req.user().userId) {
            throw new ApiError("只能绑定到自己名下");
        }
        JSONObject supplier = supplier(supplierId);
        for (JSONObject r : store.table("riskSuppliers")) {
            if (r.getLongValue("bdId") == bdId && r.getLongValue("supplierId") == supplierId) {
                throw new ApiError("该商户已绑定");
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("bdId", bdId);
        r.put("bdName", req.param("bdName"));
        r.put("supplierId", supplierId);
        r.put("supplierName", supplier.getString("supplierName"));
        store.table("riskSuppliers").add(r);
        return "绑定成功";
    }

    /**
     * Marks a supplier closed (category 7, keeping the one it had) or takes the mark back. A
     * supplier with orders in the last seven days can't be marked.
     */
    Object closeSupplier(Req req, boolean close) throws ApiError {
        req.user();
        JSONObject s = supplier(req.longParam("supplierId", 0));
        boolean closed = s.getIntValue("supplierCategory") == CLOSED_CATEGORY;
        if (close) {
            if (closed) {
                throw new ApiError("该商户已标记关店");
            }
            if (s.getIntValue("sevenOrderCount") > 0) {
                throw new ApiError("商户近期有发单，不符合标记关店条件");
            }
            s.put("categoryBeforeClose", s.getIntValue("supplierCategory"));
            s.put("supplierCategory", CLOSED_CATEGORY);
        } else {
            if (!closed) {
                throw new ApiError("该商户未标记关店");
            }
            s.put("supplierCategory", s.getIntValue("categoryBeforeClose"));
            s.remove("categoryBeforeClose");
        }
        return null;
    }

    private JSONObject supplier(long supplierId) throws ApiError {
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("supplierId") == supplierId) {
                return s;
            }
        }
        throw new ApiError("商户不存在");
    }

    // ---------------------------------------------------------------------------------------
    // Order and colleague searches

    /** Orders whose id contains the searched id, page by page under orderInfos, with totalPage. */
    Object searchOrders(Req req) throws ApiError {
        req.user();
        String id = req.required("orderId");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("orders")) {
            if (matches(o, id, "orderId")) {
                hits.add(o);
            }
        }
        return pageOf(Routes.page(hits, req.intParam("page", 1), PAGE_SIZE), hits.size(), PAGE_SIZE, "orderInfos");
    }

    /** BDs whose name or mail prefix (userId) contains the text. */
    Object searchBds(Req req) throws ApiError {
        req.user();
        String user = req.required("user");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : store.table("bds")) {
            if (matches(b, user, "name", "userId")) {
                hits.add(b);
            }
        }
        return hits;
    }

    // ---------------------------------------------------------------------------------------
    // Staff tracks

    /**
     * The day's tracks (calDt yyyyMMdd), isException 0 all, 1 normal only, 2 abnormal only; pageSize
     * a page under tripInfoList, with totalPage and totalSize.
     */
    Object tripList(Req req) throws ApiError {
        req.user();
        String day = day(req.intParam("calDt", 0));
        int filter = req.intParam("isException", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : store.table("staffTrips")) {
            if (t.getString("calDt").equals(day)
                    && (filter == 0 || t.getIntValue("isException") == filter - 1)) {
                hits.add(tripRow(t));
            }
        }
        return trips(hits, req);
    }

    /** The tracks of the BDs whose name contains bdName, the latest day first. */
    Object searchTrips(Req req) throws ApiError {
        req.user();
        String name = req.required("bdName");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : store.table("staffTrips")) {
            if (matches(t, name, "bdName")) {
                hits.add(tripRow(t));
            }
        }
        hits.sort(Comparator.comparing((JSONObject t) -> t.getString("calDt")).reversed());
        return trips(hits, req);
    }

    private static JSONObject trips(List<JSONObject> hits, Req req) throws ApiError {
        int size = req.intParam("pageSize", PAGE_SIZE);
        JSONObject o = new JSONObject(true);
        o.put("tripInfoList", Routes.page(hits, req.intParam("pageIndex", 1), size));
        o.put("totalSize", hits.size());
        o.put("totalPage", (hits.size() + size - 1) / size);
        return o;
    }

    private static JSONObject tripRow(JSONObject t) {
        return copy(t, "bdId", "bdName", "distance", "isException", "calDt");
    }

    /** One BD's day with its route points and hourly nodes. */
    Object tripMap(Req req) throws ApiError {
        req.user();
        return trip(req.longParam("bdId", 0), req.intParam("calDt", 0));
    }

    /** The reason for an abnormal day's location; given once. */
    Object addExceptionReason(Req req) throws ApiError {
        req.user();
        JSONObject t = trip(req.longParam("bdId", 0), req.intParam("calDt", 0));
        String reason = req.required("reason").trim();
        if (reason.isEmpty()) {
            throw new ApiError("请填写位置异常原因");
        }
        if (t.getIntValue("isException") != 1) {
            throw new ApiError("当日位置正常，无需填写原因");
        }
        if (t.getString("exceptionReason") != null && !t.getString("exceptionReason").isEmpty()) {
            throw new ApiError("已填写过异常原因");
        }
        t.put("exceptionReason", reason);
        return null;
    }

    private JSONObject trip(long bdId, int calDt) throws ApiError {
        String day = day(calDt);
        for (JSONObject t : store.table("staffTrips")) {
            if (t.getLongValue("bdId") == bdId && t.getString("calDt").equals(day)) {
                return t;
            }
        }
        throw new ApiError("暂无轨迹");
    }

    /** yyyyMMdd as the "yyyy-MM-dd" the records hold. */
    private static String day(int calDt) {
        String d = String.valueOf(calDt);
        return d.length() == 8 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
    }

    /** One BD's business trips, the latest first, pageSize a page under tripRecordList. */
    Object travelList(Req req) throws ApiError {
        req.user();
        long bdId = req.longParam("bdId", 0);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : store.table("staffTravels")) {
            if (t.getLongValue("bdId") == bdId) {
                hits.add(t);
            }
        }
        hits.sort(Comparator.comparing((JSONObject t) -> t.getString("beginTime")).reversed());
        int size = req.intParam("pageSize", PAGE_SIZE);
        JSONObject o = new JSONObject(true);
        o.put("tripRecordList", Routes.page(hits, req.intParam("pageIndex", 1), size));
        o.put("totalSize", hits.size());
        o.put("totalPage", (hits.size() + size - 1) / size);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Safety management

    Object accidentsByType(Req req) throws ApiError {
        req.user();
        int type = req.intParam("accidentType", -1);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : store.table("policeAccidents")) {
            if (a.getIntValue("accidentType") == type) {
                hits.add(a);
            }
        }
        return hits;
    }

    /** The cases of the riders whose name contains the text. */
    Object accidentsByName(Req req) throws ApiError {
        req.user();
        String name = req.required("name");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : store.table("policeAccidents")) {
            if (matches(a, name, "transporterName")) {
                hits.add(a);
            }
        }
        return hits;
    }

    /** Syncs a case's photo to the police (JSON body {id, url}); the case is then marked synced. */
    Object syncAccidentPicture(Req req) throws ApiError {
        req.user();
        JSONObject body = req.json() instanceof JSONObject ? (JSONObject) req.json() : new JSONObject();
        String url = body.getString("url");
        if (url == null || url.isEmpty()) {
            throw new ApiError("请先上传照片");
        }
        for (JSONObject a : store.table("policeAccidents")) {
            if (a.getIntValue("id") == body.getIntValue("id")) {
                a.put("url", url);
                a.put("status", 2);
                a.put("statusText", "已同步");
                return null;
            }
        }
        throw new ApiError("案件不存在");
    }

    // ---------------------------------------------------------------------------------------

    static boolean matches(JSONObject record, String search, String... keys) {
        for (String k : keys) {
            String v = record.getString(k);
            if (v != null && v.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** {key: rows, totalPage, totalCount} for a page of a list of total records. */
    static JSONObject pageOf(List<JSONObject> rows, int total, int pageSize, String key) {
        JSONObject o = new JSONObject(true);
        o.put(key, rows);
        o.put("totalCount", total);
        o.put("totalPage", (total + pageSize - 1) / pageSize);
        return o;
    }

    static JSONObject copy(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            if (from.containsKey(k)) {
                o.put(k, from.get(k));
            }
        }
        return o;
    }

    static String relativeTime(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
