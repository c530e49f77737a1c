package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The customer area's visit forms and their record lists. Each submitted visit is
 * kept in a named table of the Store with the form's fields as sent, plus id, bdId, bdName and
 * createDate ("yyyy-MM-dd HH:mm"); lists show the caller's own visits, newest first, a page at a
 * time; a detail is one of the caller's visits by id.
 * Tables: "agentTours" (logistics-agent enablement visits); "trainSessions" (TrainListBean: the
 * training sessions a new-store training visit is made at); "trainVisits" (the training visits);
 * "shopVisits" (KA / logistics shop visits, KAVisitBean fields); "workLines" (bdId, level, workName,
 * cityNames, warNames, leaderId: a BD's place in the logistics line; level 1 is a BD, 2-4 lead others);
 * "djShops" (the daojia shops visits are made at); "marketTours", "performanceTours", "channelTours"
 * (the marketing, fulfilment and channel inspections).
 */
public class VisitRoutes {

    private final Store store;

    public VisitRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // Logistics-agent enablement visit
        r.post("/v1/tour/agent/add", req -> add(req, "agentTours", checkAgentTour(req)));
        r.get("/v1/tour/agent/list", req -> list(req, "agentTours", req.intParam("page", 1), req.intParam("pageSize", 10)));
        r.get("/v1/tour/agent/detail", req -> detail(req, "agentTours"));
        // Daojia visits (the kinds offered come from MainRoutes' "visitEntries"): the new-store training visit
        r.get("/v1/train/get/train/record/list", req -> {
            req.user();
            return new ArrayList<>(store.table("trainSessions"));
        });
        r.post("/v1/train/add/info", this::addTrainVisit);
        r.get("/v1/train/get/train/info/list", this::trainVisits);
        r.get("/v1/train/get/train/record/detail", req -> detail(req, "trainVisits"));
        // The other three daojia forms, their record lists, and the shops they are made at
        r.get("/v1/tour/daojia/supplier", req -> djShops(req, false));
        r.get("/v1/tour/daojia/supplier/owner", req -> djShops(req, true));
        r.post("/v1/tour/add/market/tour", req -> add(req, "marketTours", checkDjVisit(req, "shopId", "lng", TEACH_AIMS_MARKET)));
        r.get("/v1/tour/get/market/tour/list", req -> {
            JSONObject o = new JSONObject(true);
            o.put("tourDetails", list(req, "marketTours", req.intParam("pageIndex", 1), req.intParam("pageSize", 10)));
            return o;
        });
        r.get("/v1/tour/get/market/tour/detail", req -> detail(req, "marketTours"));
        r.post("/v1/tour/add/performance/tour", req -> add(req, "performanceTours", checkDjVisit(req, "shopId", "lng", TEACH_AIMS_PERFORMANCE)));
        r.get("/v1/tour/get/performance/tour/list", req -> list(req, "performanceTours", req.intParam("pageIndex", 1), req.intParam("pageSize", 10)));
        r.get("/v1/tour/get/performance/tour/detail", req -> detail(req, "performanceTours"));
        r.post("/v1/tour/channel/add", req -> add(req, "channelTours", teachMarked(checkDjVisit(req, "supplierId", "lon", null))));
        r.get("/v1/tour/channel/list", req -> list(req, "channelTours", req.intParam("page", 1), req.intParam("pageSize", 10)));
        r.get("/v1/tour/channel/detail", req -> detail(req, "channelTours"));
        // KA / logistics shop visit and its record review
        r.post("/v1/shop/visit/feedback/add", req -> add(req, "shopVisits", checkShopVisit(req)));
        r.post("/v1/shop/visit/feedback/edit", this::editShopVisit);
        r.get("/v1/shop/visit/feedback/detail", this::shopVisitDetail);
        r.get("/v2/shop/visit/feedback/workLine", this::workLineLevel);
        r.get("/v2/shop/visit/feedback/weekDay", this::weekDays);
        r.get("/v2/shop/visit/feedback/record", this::shopVisitRecords);
    }

    /** What the teach aims of the marketing and the fulfilment inspections stand for. */
    static final String[] TEACH_AIMS_MARKET = {"", "复购", "人效", "拉新流程", "利益点讲解", "活动同步"};
    static final String[] TEACH_AIMS_PERFORMANCE = {"", "打磨提升", "事实规范", "紧急指导", "调动应变", "意识提升"};

    /**
     * A daojia inspection: made at a shop (shopKey), punched (lat and lngKey), each teach entry
     * (teachInfos) named with an aim, whose description (teachAimDes) is filled from aims. Stamped
     * with createTime ("yyyy-MM-dd HH:mm") as the record lists show it.
     */
    private static JSONObject checkDjVisit(Req req, String shopKey, String lngKey, String[] aims) throws ApiError {
        JSONObject v = body(req);
        if (v.getLongValue(shopKey) <= 0) {
            throw new ApiError("请选择门店");
        }
        if (v.getDoubleValue("lat") == 0 || v.getDoubleValue(lngKey) == 0) {
            throw new ApiError("请打卡");
        }
        com.alibaba.fastjson.JSONArray teach = aims == null ? null : v.getJSONArray("teachInfos");
        for (int i = 0; teach != null && i < teach.size(); i++) {
            JSONObject t = teach.getJSONObject(i);
            require(t, "teachName", "请填写带教人");
            int aim = t.getIntValue("teachAim");
            if (aim < 1 || aim >= aims.length) {
                throw new ApiError("请选择带教目的");
            }
            t.put("teachAimDes", aims[aim]);
        }
        v.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return v;
    }

    /** A channel visit says whether it taught anyone (isTeach "是"/"否": any teachList entry), as its record list shows. */
    private static JSONObject teachMarked(JSONObject v) {
        com.alibaba.fastjson.JSONArray teach = v.getJSONArray("teachList");
        v.put("isTeach", teach == null || teach.isEmpty() ? "否" : "是");
        return v;
    }

    /** Daojia shops ("djShops": DJVisitSupplierBean fields, bdId) whose name or id holds search; own ones only for the owner list. */
    private Object djShops(Req req, boolean own) throws ApiError {
        Store.Account user = req.user();
        String search = req.param("search") == null ? "" : req.param("search").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject shop : store.table("djShops")) {
            if (own && shop.getIntValue("bdId") != user.userId) {
                continue;
            }
            if (search.isEmpty() || String.valueOf(shop.getString("shopName")).contains(search)
                    || String.valueOf(shop.getLongValue("id")).equals(search)) {
                hits.add(shop);
            }
        }
        return Routes.page(hits, req.intParam("page", 1), 10);
    }

    /** What the shop visit form's choices stand for. */
    static final String[] PURPOSES = {"", "新增拜访", "二次拜访", "问题处理", "陪同拜访", "日常维护", "其他"};
    static final String[] ACHIEVEMENTS = {"", "有合作机会", "无合作机会", "问题已解决", "问题未解决"};

    /**
     * A KA / logistics shop visit (KAVisitBean) as the form checks it: a known kind (1 store, 2 new
     * store with name and address, 3 brand, 4 new brand), a way (1 at the door, punched; 2 by phone),
     * a purpose and a result. The record list reads time ("yyyy年MM月dd日"), purposeVal and achievementVal.
     */
    private JSONObject checkShopVisit(Req req) throws ApiError {
        JSONObject v = body(req);
        int type = v.getIntValue("feedbackType");
        if (type < 1 || type > 4) {
            throw new ApiError("拜访类型错误");
        }
        if (type == 2) {
            require(v, "supplierName", "请填写商户名称");
            if (v.getDoubleValue("lat") == -1 || v.getDoubleValue("lng") == -1) {
                throw new ApiError("请选择拜访商户地址");
            }
        }
        int way = v.getIntValue("visitType");
        if (way != 1 && way != 2) {
            throw new ApiError("请选择拜访方式");
        }
        if (way == 1 && v.getDoubleValue("punchLat") == -1) {
            throw new ApiError("请打卡");
        }
        int purpose = v.getIntValue("purpose");
        int achievement = v.getIntValue("achievement");
        if (purpose < 1 || purpose >= PURPOSES.length || achievement < 1 || achievement >= ACHIEVEMENTS.length) {
            throw new ApiError(purpose < 1 || purpose >= PURPOSES.length ? "请选择拜访目的" : "请选择拜访结果");
        }
        v.put("purposeVal", PURPOSES[purpose]);
        v.put("achievementVal", ACHIEVEMENTS[achievement]);
        v.put("time", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        v.put("day", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        v.put("canEdit", true);
        return v;
    }

    /** Replaces one of the caller's shop visits (the body's id) by the checked one, keeping its id and date. */
    private Object editShopVisit(Req req) throws ApiError {
        JSONObject v = checkShopVisit(req);
        JSONObject old = null;
        for (JSONObject row : store.table("shopVisits")) {
            if (row.getLongValue("id") == v.getLongValue("id") && row.getIntValue("bdId") == req.user().userId) {
                old = row;
            }
        }
        if (old == null) {
            throw new ApiError("拜访记录不存在");
        }
        for (String keep : new String[]{"id", "bdId", "bdName", "createDate", "time", "day"}) {
            v.put(keep, old.get(keep));
        }
        List<JSONObject> rows = store.table("shopVisits");
        rows.set(rows.indexOf(old), v);
        return v.getLongValue("id");
    }

    /** One shop visit of the caller's, or of a BD the caller leads (workLines leaderId). */
    private Object shopVisitDetail(Req req) throws ApiError {
        Store.Account user = req.user();
        long id = req.longParam("id", -1);
        for (JSONObject v : store.table("shopVisits")) {
            JSONObject line = workLine(v.getIntValue("bdId"));
            if (v.getLongValue("id") == id && (v.getIntValue("bdId") == user.userId
                    || line != null && line.getIntValue("leaderId") == user.userId)) {
                return v;
            }
        }
        throw new ApiError("拜访记录不存在");
    }

    /** A BD's line level: "1" a BD, "2"-"4" leads others (workLines; a BD without a line is level 1). */
    private Object workLineLevel(Req req) throws ApiError {
        req.user();
        JSONObject line = workLine(req.intParam("bdId", 0));
        return line == null ? "1" : line.getString("level");
    }

    private JSONObject workLine(int bdId) {
        for (JSONObject l : store.table("workLines")) {
            if (l.getIntValue("bdId") == bdId) {
                return l;
            }
        }
        return null;
    }

    /** Monday and Sunday (yyyyMMdd) of the week holding targetDay (yyyyMMdd or yyyy年MM月dd日). */
    private Object weekDays(Req req) throws ApiError {
        req.user();
        java.util.Calendar day = day(req.required("targetDay"));
        day.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        day.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        List<String> week = new ArrayList<>();
        week.add(f.format(day.getTime()));
        day.add(java.util.Calendar.DAY_OF_MONTH, 6);
        week.add(f.format(day.getTime()));
        return week;
    }

    private static java.util.Calendar day(String text) throws ApiError {
        java.util.Calendar c = java.util.Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(text.contains("年") ? "yyyy年MM月dd日" : "yyyyMMdd").parse(text));
        } catch (java.text.ParseException e) {
            throw new ApiError("日期格式错误");
        }
        return c;
    }

    /**
     * One BD's shop visits in the week of targetDay, newest first, pageSize from pageIndex 1, with
     * the BD's line, counts of today's and the week's visits, and the same counts for each BD the
     * line leads (workLines whose leaderId is the BD) (LogisticVisitRecordBean).
     */
    private Object shopVisitRecords(Req req) throws ApiError {
        req.user();
        int bdId = req.intParam("bdId", 0);
        java.util.Calendar start = day(req.required("targetDay"));
        start.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        start.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        String from = f.format(start.getTime());
        start.add(java.util.Calendar.DAY_OF_MONTH, 6);
        String to = f.format(start.getTime());
        List<JSONObject> week = new ArrayList<>();
        JSONObject line = lineCounts(bdId, from, to, week);
        JSONObject known = workLine(bdId);
        line.put("cityNames", known == null ? new ArrayList<>() : known.get("cityNames"));
        line.put("warNames", known == null ? new ArrayList<>() : known.get("warNames"));
        List<JSONObject> led = new ArrayList<>();
        for (JSONObject l : store.table("workLines")) {
            if (l.getIntValue("leaderId") == bdId && l.getIntValue("bdId") != bdId) {
                led.add(lineCounts(l.getIntValue("bdId"), from, to, new ArrayList<>()));
            }
        }
        line.put("subordinateFeedBacks", led);
        Collections.reverse(week);
        int size = Math.max(1, req.intParam("pageSize", 10));
        JSONObject o = new JSONObject(true);
        o.put("total", week.size());
        o.put("totalPage", (week.size() + size - 1) / size);
        o.put("workLineFeedBack", line);
        o.put("feedbackInfos", Routes.page(week, req.intParam("pageIndex", 1), size));
        return o;
    }

    /** A BD's name, post and visit counts for today and the week from..to; the week's visits go into week. */
    private JSONObject lineCounts(int bdId, String from, String to, List<JSONObject> week) {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int todays = 0;
        for (JSONObject v : store.table("shopVisits")) {
            if (v.getIntValue("bdId") != bdId) {
                continue;
            }
            if (v.getString("day").compareTo(from) >= 0 && v.getString("day").compareTo(to) <= 0) {
                week.add(v);
            }
            if (today.equals(v.getString("day"))) {
                todays++;
            }
        }
        Store.Account bd = store.user(bdId);
        JSONObject known = workLine(bdId);
        JSONObject line = new JSONObject(true);
        line.put("bdId", bdId);
        line.put("name", bd == null ? "" : bd.name);
        line.put("workName", known == null ? "BD" : known.getString("workName"));
        line.put("todayFeedBacks", todays);
        line.put("weekFeedBacks", week.size());
        return line;
    }

    /** What the training aims' ids stand for (the form's choices). */
    static final String[] TRAIN_AIMS = {"", "复购", "人效", "拉新流程", "利益点讲解", "活动同步"};

    /**
     * A training visit at a known session, punched within 500 m of its shop, with aim, content,
     * feedback and a photo. Stored with vendorId/vendorName, lon, trainTime (the session's time)
     * and createTime (millis) as the detail reads them.
     */
    private Object addTrainVisit(Req req) throws ApiError {
        long trainId = req.longParam("trainId", -1);
        JSONObject session = null;
        for (JSONObject s : store.table("trainSessions")) {
            if (s.getLongValue("id") == trainId) {
                session = s;
            }
        }
        if (session == null) {
            throw new ApiError("培训场次不存在");
        }
        double lat = Double.parseDouble(req.required("lat"));
        double lng = Double.parseDouble(req.required("lng"));
        if (AmapRoutes.distance(lat, lng, session.getDoubleValue("lat"), session.getDoubleValue("lng")) > 500) {
            throw new ApiError("打卡位置距离培训位置大于500米");
        }
        int aim = req.intParam("trainAim", 0);
        if (aim < 1 || aim >= TRAIN_AIMS.length) {
            throw new ApiError("请选择培训目的");
        }
        JSONObject visit = new JSONObject(true);
        visit.put("trainId", trainId);
        visit.put("shopId", session.getLongValue("shopId"));
        visit.put("shopName", session.getString("shopName"));
        visit.put("shopAddress", session.getString("shopAddress"));
        visit.put("vendorId", session.getLongValue("venderId"));
        visit.put("vendorName", session.getString("venderName"));
        visit.put("cityId", session.getLongValue("cityId"));
        visit.put("lat", lat);
        visit.put("lon", lng);
        visit.put("trainAim", aim);
        visit.put("trainAimDes", TRAIN_AIMS[aim]);
        visit.put("trainContent", req.required("trainContent"));
        visit.put("feedbackProblem", req.required("feedbackProblem"));
        visit.put("picPath", req.required("picPath"));
        visit.put("trainTime", req.param("createTime"));
        add(req, "trainVisits", visit);
        // The list shows createTime as text, the detail as millis.
        visit.put("createTime", System.currentTimeMillis());
        return visit.getLongValue("id");
    }

    /** The caller's training visits as TrainRecordListBean: pageSize a page from pageIndex 1, with total and totalPage. */
    private Object trainVisits(Req req) throws ApiError {
        int size = Math.max(1, req.intParam("pageSize", 10));
        @SuppressWarnings("unchecked")
        List<JSONObject> all = (List<JSONObject>) list(req, "trainVisits", 1, 0);
        List<JSONObject> infos = new ArrayList<>();
        for (JSONObject v : Routes.page(all, req.intParam("pageIndex", 1), size)) {
            JSONObject info = new JSONObject(v);
            info.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(v.getLongValue("createTime"))));
            infos.add(info);
        }
        JSONObject o = new JSONObject(true);
        o.put("total", all.size());
        o.put("totalPage", (all.size() + size - 1) / size);
        o.put("trainInfos", infos);
        return o;
    }

    /** An agent visit names the agent, the staff met and a phone, an enablement type 1-4, feedback, a punch and photos. */
    private JSONObject checkAgentTour(Req req) throws ApiError {
        JSONObject visit = body(req);
        require(visit, "agentName", "请填写代理商名称");
        require(visit, "emloyeeName", "请填写员工姓名");
        require(visit, "employeePhone", "请填写员工电话");
        require(visit, "pickDesc", "请填写反馈内容");
        int type = visit.getIntValue("enableType");
        if (type < 1 || type > 4) {
            throw new ApiError("请选择赋能类型");
        }
        if (visit.getDoubleValue("lat") == 0 || visit.getDoubleValue("lon") == 0) {
            throw new ApiError("请打卡");
        }
        if (visit.getJSONArray("pics") == null || visit.getJSONArray("pics").isEmpty()) {
            throw new ApiError("请上传合影照片");
        }
        return visit;
    }

    static JSONObject body(Req req) throws ApiError {
        Object json = req.json();
        if (!(json instanceof JSONObject)) {
            throw new ApiError("参数格式错误");
        }
        return (JSONObject) json;
    }

    static void require(JSONObject visit, String key, String message) throws ApiError {
        String value = visit.getString(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(message);
        }
    }

    /** Stores the checked visit under a fresh id as the caller's; the answer is the id. */
    private Object add(Req req, String table, JSONObject visit) throws ApiError {
        Store.Account user = req.user();
        List<JSONObject> rows = store.table(table);
        synchronized (rows) {
            visit.put("id", rows.size() + 1L);
            visit.put("bdId", user.userId);
            visit.put("bdName", user.name);
            visit.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            rows.add(visit);
        }
        return visit.getLongValue("id");
    }

    /** The caller's visits, newest first, pageSize a page (0: all). */
    private Object list(Req req, String table, int page, int pageSize) throws ApiError {
        Store.Account user = req.user();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject v : store.table(table)) {
            if (v.getIntValue("bdId") == user.userId) {
                mine.add(v);
            }
        }
        Collections.reverse(mine);
        return Routes.page(mine, page, pageSize);
    }

    private Object detail(Req req, String table) throws ApiError {
        Store.Account user = req.user();
        long id = req.longParam("id", -1);
        for (JSONObject v : store.table(table)) {
            if (v.getLongValue("id") == id && v.getIntValue("bdId") == user.userId) {
                return v;
            }
        }
        throw new ApiError("拜访记录不存在");
    }
}
