package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The function grid's lists and submits beside ApplyRoutes. Named tables of the Store:
 * <ul>
 * <li>orders (shared with the order search: orderId, supplierName, targetAddress, orderStatus 1-5, cargoType,
 * createTime "yyyy-MM-dd HH:mm");</li>
 * <li>rankTags (categoryType 1 logistics 2 daojia, tagType, tagName, tagUnit); rankValues (categoryType, tagType,
 * supplierId, day "yyyy-MM-dd", value), summed per supplier over the asked days; suppliers (supplierId,
 * supplierName, supplierAddress, lat, lng).</li>
 * <li>workOrders: daojia work orders (id, status 0 to claim 1 in progress 2 closed, bdId of the claimer, priority,
 * keywordDesc, issueDesc, venderName, stationName, orderId, createTime ms, operateEndTime ms, operateTag 1 the BD's turn
 * 2 customer service's, operateList [{createTime, operateContent, operateTag 1 BD 2 service, operateType}]);
 * daojiaOrders (DaojiaOrderDetail fields).</li>
 * <li>repeatSuppliers: a supplier of the BD that looks like others (supplierId, supplierName, bdId, repeatSupplierIds
 * "12,34"); confirming moves it to repeatConfirms (id, bdId, supplierId, supplierName, repeatIds, confirmStatus 0 gave
 * up the commission 1 kept it, confirmReasonType, confirmReasonText, createTime ms).</li>
 * <li>transporterRecords (transporterId, kind "complaint" or "blacklist", createTime, reason).</li>
 * <li>inspectMaterialTypes (materialId, materialName, typeName); inspections: daojia inspection records stored by
 * visit/material/inspect/add (bdId, supplierId, photos [{photoUrl, materialId, materialName, materialType}]).</li>
 * <li>crmEntryTypes (cityId, entryType "1" native list, "2" web list, "3" web opportunities): the group-customer
 * entry of a city; none opens nothing.</li>
 * </ul>
 */
public class FunctionListRoutes {

    private static final String[] ORDER_STATUS = {"", "待接单", "待取货", "配送中", "已完成", "已取消"};

    private final Store store;

    public FunctionListRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v3/order/category/list", this::orderCategories);
        r.get("/v3/order/category/detail", this::orderCategoryDetail);
        r.get("/v1/supplier/rank/tag", this::rankTags);
        r.get("/v1/supplier/rank/list", this::rankList);
        r.get("/v1/repeat/supplier/getRepeatList", this::repeatSuppliers);
        r.get("/v1/repeat/supplier/getConfirmHistory", this::repeatHistory);
        r.post("/v1/repeat/supplier/confirmRepeatSupplier", this::confirmRepeatSupplier);
        r.get("/v1/transport/complaintList/{transporterId}", req -> transporterRecords(req, "complaint"));
        r.get("/v1/transport/blackRecordList/{transporterId}", req -> transporterRecords(req, "blacklist"));
        r.get("/v1/group/business/entry/type", req -> {
            Store.Account a = req.user();
            for (JSONObject o : store.table("crmEntryTypes")) {
                if (o.getIntValue("cityId") == a.cityId) {
                    return o.getString("entryType");
                }
            }
            return "";
        });
        r.get("/v1/visit/material/inspect/type", req -> {
            if (req.param("materialIds") != null) return LegacyVisitRoutes.inspectTypes(store, req);
            req.user();
            return new ArrayList<>(store.table("inspectMaterialTypes"));
        });
        r.post("/v1/visit/material/inspect/add", this::addInspectPhotos);
        r.get("/v1/daojia/work/order/list", this::workOrders);
        r.get("/v1/daojia/work/order/workOrder/detail", this::workOrderDetail);
        r.post("/v1/daojia/work/order/receive", this::receiveWorkOrder);
        r.post("/v1/daojia/work/order/reply", this::replyWorkOrder);
        r.get("/v1/daojia/work/order/order/detail", req -> {
            req.user();
            JSONObject o = find("daojiaOrders", "orderId", req.longParam("orderId", -1));
            if (o == null) {
                throw new ApiError("订单不存在");
            }
            return o;
        });
    }

    // ------------------------------------------------------------------------------------------
    // Order flow

    private static boolean sameCargo(JSONObject order, int cargoType) {
        return cargoType == 0 || order.getIntValue("cargoType") == cargoType;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Today's orders of the cargo type (0 all), counted per status, as OrderCategory. */
    Object orderCategories(Req req) throws ApiError {
        req.user();
        int cargoType = req.intParam("cargoType", 0);
        String today = day(System.currentTimeMillis());
        JSONArray list = new JSONArray();
        for (int status = 1; status < ORDER_STATUS.length; status++) {
            int count = 0;
            for (JSONObject o : store.table("orders")) {
                if (o.getIntValue("orderStatus") == status && sameCargo(o, cargoType)
                        && String.valueOf(o.getString("createTime")).startsWith(today)) {
                    count++;
                }
            }
            JSONObject c = new JSONObject(true);
            c.put("orderStatus", status);
            c.put("orderStatusName", ORDER_STATUS[status]);
            c.put("orderCount", count);
            c.put("todayMillis", System.currentTimeMillis());
            list.add(c);
        }
        return list;
    }

    /** The orders of one status, cargo type and day (orderTime in ms), newest first, 20 a page. */
    Object orderCategoryDetail(Req req) throws ApiError {
        req.user();
        int status = req.intParam("orderStatus", 0);
        int cargoType = req.intParam("cargoType", 0);
        String dayAsked = day(req.longParam("orderTime", System.currentTimeMillis()));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("orders")) {
            if (o.getIntValue("orderStatus") == status && sameCargo(o, cargoType)
                    && String.valueOf(o.getString("createTime")).startsWith(dayAsked)) {
                JSONObject info = new JSONObject(true);
                info.putAll(o);
                info.put("orderStatusTag", status);
                hits.add(0, info);
            }
        }
        int pageSize = 20;
        JSONObject content = new JSONObject(true);
        content.put("orderInfos", Routes.page(hits, req.intParam("page", 1), pageSize));
        content.put("totalPage", (hits.size() + pageSize - 1) / pageSize);
        return content;
    }

    // ------------------------------------------------------------------------------------------
    // Supplier rankings

    Object rankTags(Req req) throws ApiError {
        req.user();
        int category = req.intParam("categoryType", 1);
        JSONArray tags = new JSONArray();
        for (JSONObject t : store.table("rankTags")) {
            if (t.getIntValue("categoryType") == category) {
                tags.add(t);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("supplierRankVOList", tags);
        return content;
    }

    /**
     * Suppliers ranked by the tag's value summed over the days from startTime to endTime (ms),
     * sortType 1 high to low, 2 low to high; 20 a page, with the distance from lat/lng.
     */
    Object rankList(Req req) throws ApiError {
        req.user();
        int category = req.intParam("categoryType", 1);
        int tagType = req.intParam("targetType", 0);
        JSONObject tag = null;
        for (JSONObject t : store.table("rankTags")) {
            if (t.getIntValue("categoryType") == category && t.getIntValue("tagType") == tagType) {
                tag = t;
            }
        }
        if (tag == null) {
            throw new ApiError("排行类型不存在");
        }
        String from = day(req.longParam("startTime", 0));
        String to = day(req.longParam("endTime", System.currentTimeMillis()));
        Map<Long, Integer> sums = new LinkedHashMap<>();
        for (JSONObject v : store.table("rankValues")) {
            String d = v.getString("day");
            if (v.getIntValue("categoryType") == category && v.getIntValue("tagType") == tagType
                    && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) {
                sums.merge(v.getLongValue("supplierId"), v.getIntValue("value"), Integer::sum);
            }
        }
        List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(sums.entrySet());
        boolean ascending = req.intParam("sortType", 1) == 2;
        ranked.sort((a, b) -> ascending ? a.getValue() - b.getValue() : b.getValue() - a.getValue());
        double lat = Double.parseDouble(req.param("lat") == null ? "0" : req.param("lat"));
        double lng = Double.parseDouble(req.param("lng") == null ? "0" : req.param("lng"));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            long supplierId = ranked.get(i).getKey();
            JSONObject s = find("suppliers", "supplierId", supplierId);
            JSONObject row = new JSONObject(true);
            row.put("supplierRank", i + 1);
            row.put("supplierId", supplierId);
            row.put("supplierName", s == null ? "" : s.getString("supplierName"));
            row.put("supplierAddress", s == null ? "" : s.getString("supplierAddress"));
            row.put("distance", s == null || !s.containsKey("lat") ? ""
                    : String.format("%.1fkm", ApplyRoutes.metres(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng")) / 1000));
            row.put("tagName", tag.getString("tagName"));
            row.put("tagUnit", tag.getString("tagUnit"));
            row.put("tagValue", ranked.get(i).getValue());
            rows.add(row);
        }
        int pageSize = 20;
        JSONObject content = new JSONObject(true);
        content.put("supplierRankDetailList", Routes.page(rows, req.intParam("page", 1), pageSize));
        content.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        return content;
    }

    // ------------------------------------------------------------------------------------------
    // Transporter complaint and blacklist records

    /** The transporter's records of one kind, newest first, as TransporterRecord. */
    Object transporterRecords(Req req, String kind) throws ApiError {
        req.user();
        long id = req.longParam("transporterId", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : store.table("transporterRecords")) {
            if (o.getLongValue("transporterId") == id && kind.equals(o.getString("kind"))) {
                JSONObject r = new JSONObject(true);
                r.put("createTime", o.getString("createTime"));
                r.put("reason", o.getString("reason"));
                list.add(0, r);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Repeat suppliers

    /** The caller's suppliers still to confirm, 20 a page, as SupplierInfoListBean. */
    Object repeatSuppliers(Req req) throws ApiError {
        Store.Account a = req.user();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : store.table("repeatSuppliers")) {
            if (o.getIntValue("bdId") == a.userId) {
                mine.add(o);
            }
        }
        int pageSize = 20;
        JSONObject content = new JSONObject(true);
        content.put("supplierList", Routes.page(mine, req.intParam("page", 1), pageSize));
        content.put("totalCount", mine.size());
        content.put("totalPage", (mine.size() + pageSize - 1) / pageSize);
        return content;
    }

    /** The caller's confirmations, newest first, 20 a page, as RepeatHistoryListBean. */
    Object repeatHistory(Req req) throws ApiError {
        Store.Account a = req.user();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : store.table("repeatConfirms")) {
            if (o.getIntValue("bdId") == a.userId) {
                mine.add(0, o);
            }
        }
        int pageSize = 20;
        JSONObject content = new JSONObject(true);
        content.put("data", Routes.page(mine, req.intParam("page", 1), pageSize));
        content.put("totalCount", mine.size());
        content.put("totalPage", (mine.size() + pageSize - 1) / pageSize);
        return content;
    }

    /**
     * The caller confirms one of their repeat suppliers (confirmSupplierId with the same repeatIds):
     * status 0 gives up the commission, 1 keeps it and needs a reason. It leaves the list for the history.
     */
    Object confirmRepeatSupplier(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("confirmSupplierId", -1);
        JSONObject found = null;
        for (JSONObject o : store.table("repeatSuppliers")) {
            if (o.getLongValue("supplierId") == supplierId && o.getIntValue("bdId") == a.userId) {
                found = o;
            }
        }
        if (found == null || !found.getString("repeatSupplierIds").equals(req.param("repeatIds"))) {
            throw new ApiError("重复商户不存在");
        }
        int status = req.intParam("status", -1);
        if (status != 0 && status != 1) {
            throw new ApiError("请选择是否保留提成");
        }
        String text = req.param("confirmReasonText") == null ? "" : req.param("confirmReasonText").trim();
        if (status == 1 && req.intParam("confirmReasonType", 0) == 0) {
            throw new ApiError("请选择保留原因");
        }
        store.table("repeatSuppliers").remove(found);
        JSONObject h = new JSONObject(true);
        h.put("id", store.table("repeatConfirms").size() + 1);
        h.put("bdId", a.userId);
        h.put("bdName", a.name);
        h.put("supplierId", supplierId);
        h.put("supplierName", found.getString("supplierName"));
        h.put("repeatIds", found.getString("repeatSupplierIds"));
        h.put("confirmStatus", status);
        h.put("confirmReasonType", req.intParam("confirmReasonType", 0));
        h.put("confirmReasonText", text);
        h.put("createTime", System.currentTimeMillis());
        store.table("repeatConfirms").add(h);
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Daojia visit record

    /**
     * Checks and stores an inspection of a supplier: at least one photo, each of a known material and
     * uploaded before.
     */
    Object addInspectPhotos(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("supplierId", -1);
        if (find("suppliers", "supplierId", supplierId) == null) {
            throw new ApiError("商户不存在");
        }
        JSONArray photos;
        try {
            photos = com.alibaba.fastjson.JSON.parseArray(req.required("photoList"));
        } catch (com.alibaba.fastjson.JSONException e) {
            throw new ApiError("参数格式错误 photoList");
        }
        if (photos == null || photos.isEmpty()) {
            throw new ApiError("请拍摄物料照片");
        }
        for (int i = 0; i < photos.size(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            boolean uploaded = false;
            for (JSONObject u : store.table("uploads")) {
                uploaded |= u.getString("url").equals(photo.getString("photoUrl"));
            }
            if (!uploaded || find("inspectMaterialTypes", "materialId", photo.getLongValue("materialId")) == null) {
                throw new ApiError("物料照片无效");
            }
        }
        JSONObject inspection = new JSONObject(true);
        inspection.put("bdId", a.userId);
        inspection.put("supplierId", supplierId);
        inspection.put("photos", photos);
        store.table("inspections").add(inspection);
        return null;
    }

    // ------------------------------------------------------------------------------------------
    // Daojia work orders

    /** Status 0: orders nobody has claimed; 1 and 2: the caller's. */
    private boolean visible(JSONObject w, Store.Account a, int status) {
        return w.getIntValue("status") == status && (status == 0 || w.getIntValue("bdId") == a.userId);
    }

    Object workOrders(Req req) throws ApiError {
        Store.Account a = req.user();
        int status = req.intParam("status", 0);
        List<JSONObject> hits = new ArrayList<>();
        int waiting = 0;
        int doing = 0;
        long now = System.currentTimeMillis();
        for (JSONObject w : store.table("workOrders")) {
            waiting += visible(w, a, 0) ? 1 : 0;
            doing += visible(w, a, 1) ? 1 : 0;
            if (visible(w, a, status)) {
                JSONObject item = new JSONObject(true);
                item.putAll(w);
                item.remove("operateList");
                item.put("currTime", now);
                hits.add(0, item);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("workOrderVOList", Routes.page(hits, req.intParam("pageNo", 1), req.intParam("pageSize", 10)));
        content.put("waitReceiveCount", waiting);
        content.put("doingCount", doing);
        return content;
    }

    private JSONObject workOrder(Req req, Store.Account a) throws ApiError {
        JSONObject w = find("workOrders", "id", req.longParam("workOrderId", -1));
        if (w == null || (w.getIntValue("status") != 0 && w.getIntValue("bdId") != a.userId)) {
            throw new ApiError("工单不存在");
        }
        return w;
    }

    Object workOrderDetail(Req req) throws ApiError {
        JSONObject d = new JSONObject(true);
        d.putAll(workOrder(req, req.user()));
        d.put("currTime", System.currentTimeMillis());
        return d;
    }

    private static void addOperate(JSONObject w, int tag, int type, String content) {
        JSONArray ops = w.getJSONArray("operateList");
        if (ops == null) {
            ops = new JSONArray();
            w.put("operateList", ops);
        }
        JSONObject op = new JSONObject(true);
        op.put("createTime", System.currentTimeMillis());
        op.put("operateContent", content);
        op.put("operateTag", tag);
        op.put("operateType", type);
        ops.add(op);
    }

    /** Claims an unclaimed order: it is the caller's to handle within 24 hours. */
    Object receiveWorkOrder(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject w = workOrder(req, a);
        if (w.getIntValue("status") != 0) {
            throw new ApiError("工单已被领取");
        }
        w.put("status", 1);
        w.put("bdId", a.userId);
        w.put("operateTag", 1);
        w.put("operateEndTime", System.currentTimeMillis() + 24 * 3600_000L);
        addOperate(w, 1, 1, "领取工单");
        return null;
    }

    /** The claimer answers an order in progress; customer service has the next turn. */
    Object replyWorkOrder(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject w = workOrder(req, a);
        if (w.getIntValue("status") != 1) {
            throw new ApiError(w.getIntValue("status") == 0 ? "请先领取工单" : "工单已关闭");
        }
        String content = req.param("content") == null ? "" : req.param("content").trim();
        if (content.isEmpty()) {
            throw new ApiError("请输入处理信息");
        }
        addOperate(w, 1, 2, content);
        w.put("operateTag", 2);
        return null;
    }

    // ------------------------------------------------------------------------------------------

    private JSONObject find(String table, String key, long id) {
        for (JSONObject o : store.table(table)) {
            if (o.getLongValue(key) == id) {
                return o;
            }
        }
        return null;
    }
}
