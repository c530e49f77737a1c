package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the customer detail page's modules and the screens they open ask for besides the module data:
 * a station's detail, a rider's finished orders and assigned orders, a brand's refresh, an
 * enterprise's sub accounts, a customer's orders, an account change's detail, and the two-way calls the
 * call dialogs place. Tables: "landmatches" and "landmatchVisits" (stations and their visits);
 * "transporterOrderDays" (transporterId, day: epoch millis of a local midnight, finished);
 * "transportAssigns" (transporterId, assignTime "yyyy/MM/dd HH:mm", and CommonNameValueBean's name, value,
 * des); "myBrands" and "enterprises" (SearchRoutes; an enterprise's brandId); "suppliers" (an open
 * platform sub account carries its enterpriseId); "orders" (OrderInfo fields plus transporterId, createTime
 * "yyyy-MM-dd HH:mm[:ss]"); "accountChanges" (AccountRoutes); "callRelays" (calleeNbr, relayNbr: a number
 * the call platform connects through); every call placed is kept in "calls".
 */
public class CustomerDetailRoutes {

    private final Store store;

    public CustomerDetailRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/landmatch/detail", this::landmatchDetail);
        r.get("/v3/transport/detail", this::transportDetail);
        r.get("/v1/transport/assignList", this::transportAssigns);
        r.get("/v1/open/brand/contractor/change", this::refreshBrand);
        r.get("/v1/open/supplier/list", this::subAccounts);
        r.get("/v1/order/list/supplier/{supplierId}", req -> orders(req, "supplierId"));
        r.get("/v1/order/list/transporter/{transporterId}", req -> orders(req, "transporterId"));
        r.get("/v3/task/modifyPhone/detail", this::accountChange);
        r.post("/v2/internal/send/call", req -> call(req, "direct", req.required("receiver")));
        r.get("/v2/internal/send/call/transporter", req -> call(req, "transporter", req.required("receiver")));
        r.post("/v2/internal/send/call/daojia", req -> call(req, "daojia", clientPhone(req.longParam("clientId", 0))));
        r.post("/v2/internal/task/send/web/call", this::webCall);
    }

    /** A station (LuodipeiDetail) with the time of its latest visit. */
    Object landmatchDetail(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("supplierId"));
        JSONObject s = FunctionRoutes.byId(store.table("landmatches"), "supplierId", id);
        if (s == null) {
            throw new ApiError("站点不存在");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(s);
        for (JSONObject v : store.table("landmatchVisits")) {
            if (v.getLongValue("supplierId") == id && String.valueOf(v.getString("createTime")).compareTo(String.valueOf(o.getString("lastVisitTime"))) > 0) {
                o.put("lastVisitTime", v.getString("createTime"));
            }
        }
        return o;
    }

    /**
     * A rider's finished orders a day over the 7, 30 or 60 days (dayType 0, 1, 2) that end yesterday, as
     * sevenDayFinishMap ("yyyy.MM.dd" to count), and sevenOrderCount: the last seven days' sum.
     */
    Object transportDetail(Req req) throws ApiError {
        req.user();
        long id = Long.parseLong(req.required("transporterId"));
        int type = req.intParam("dayType", 0);
        int days = type == 2 ? 60 : type == 1 ? 30 : 7;
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Calendar day = ChartRoutes.midnight(System.currentTimeMillis());
        day.add(Calendar.DAY_OF_MONTH, -days);
        JSONObject map = new JSONObject(true);
        int seven = 0;
        for (int i = 0; i < days; i++) {
            int count = 0;
            for (JSONObject d : store.table("transporterOrderDays")) {
                if (d.getLongValue("transporterId") == id && d.getLongValue("day") == day.getTimeInMillis()) {
                    count += d.getIntValue("finished");
                }
            }
            map.put(f.format(day.getTime()), count);
            if (i >= days - 7) {
                seven += count;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject o = new JSONObject(true);
        o.put("sevenOrderCount", seven);
        o.put("sevenDayFinishMap", map);
        return o;
    }

    /** A rider's assignments from startDateStr to endDateStr ("yyyy/MM/dd", both included), oldest first. */
    Object transportAssigns(Req req) throws ApiError {
        req.user();
        long id = req.longParam("transporterId", 0);
        String from = req.required("startDateStr");
        String to = req.required("endDateStr");
        if (from.compareTo(to) > 0) {
            throw new ApiError("开始日期不能晚于结束日期");
        }
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : store.table("transportAssigns")) {
            String day = String.valueOf(a.getString("assignTime")).substring(0, 10);
            if (a.getLongValue("transporterId") == id && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                hits.add(a);
            }
        }
        hits.sort(Comparator.comparing(a -> a.getString("assignTime")));
        return hits;
    }

    /** Refreshes a brand's main-account count from the enterprises bound to it. */
    Object refreshBrand(Req req) throws ApiError {
        req.user();
        long id = req.longParam("brandId", 0);
        JSONObject brand = FunctionRoutes.byId(store.table("myBrands"), "id", id);
        if (brand == null) {
            throw new ApiError("品牌不存在");
        }
        int count = 0;
        for (JSONObject e : store.table("enterprises")) {
            if (e.getLongValue("brandId") == id) {
                count++;
            }
        }
        brand.put("mainCount", count);
        return null;
    }

    /**
     * Sub accounts of the open platform: of enterpriseId (0: of any), whose name, id or phone holds
     * searchContent, nearest first, ten a page under supplierList with totalPage and totalCount.
     */
    Object subAccounts(Req req) throws ApiError {
        req.user();
        long enterprise = req.longParam("enterpriseId", 0);
        String search = req.param("searchContent");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("enterpriseId") > 0 && (enterprise == 0 || s.getLongValue("enterpriseId") == enterprise)
                    && (search == null || search.isEmpty() || CustomerRoutes.matches(s, search, "supplierName", "supplierId", "supplierPhone"))) {
                hits.add(s);
            }
        }
        hits.sort(Comparator.comparingInt(s -> s.getIntValue("distance")));
        JSONObject o = CustomerRoutes.pageOf(hits, req.intParam("page", 1), CustomerRoutes.PAGE_SIZE, "supplierList");
        o.put("totalCount", hits.size());
        return o;
    }

    /** One customer's orders created up to createTime (ms), of orderStatus (0 all), newest first, ten a page. */
    Object orders(Req req, String key) throws ApiError {
        req.user();
        long id = Long.parseLong(req.pathParams.get(key));
        int status = req.intParam("orderStatus", 0);
        long until = req.longParam("createTime", Long.MAX_VALUE);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("orders")) {
            long created;
            try {
                created = f.parse(o.getString("createTime")).getTime();
            } catch (ParseException | NullPointerException e) {
                throw new ApiError("订单时间格式错误");
            }
            if (o.getLongValue(key) == id && created <= until && (status == 0 || o.getIntValue("orderStatusTag") == status)) {
                hits.add(o);
            }
        }
        hits.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return CustomerRoutes.pageOf(hits, req.intParam("page", 1), CustomerRoutes.PAGE_SIZE, "orderInfos");
    }

    /** A supplier's login-account change (AccountRoutes' record) by its applyId. */
    Object accountChange(Req req) throws ApiError {
        req.user();
        long supplierId = req.longParam("supplierId", 0);
        long applyId = req.longParam("applyId", 0);
        for (JSONObject c : store.table("accountChanges")) {
            if (c.getLongValue("applyId") == applyId && c.getLongValue("supplierId") == supplierId) {
                return c;
            }
        }
        throw new ApiError("修改申请不存在");
    }

    /** The phone of the merchant a daojia call is for. */
    private String clientPhone(long clientId) throws ApiError {
        JSONObject s = FunctionRoutes.byId(store.table("suppliers"), "supplierId", clientId);
        if (s == null || s.getString("supplierPhone") == null) {
            throw new ApiError("未找到客户号码");
        }
        return s.getString("supplierPhone");
    }

    /** The number the platform connects a call to the callee through: its relay, or the callee's own. */
    private String relay(String callee) {
        for (JSONObject r : store.table("callRelays")) {
            if (callee.equals(r.getString("calleeNbr"))) {
                return r.getString("relayNbr");
            }
        }
        return callee;
    }

    private JSONObject record(Req req, String kind, String caller, String callee) throws ApiError {
        Store.Account a = req.user();
        if (caller == null || !caller.matches("1\\d{10}")) {
            throw new ApiError("主叫号码格式错误");
        }
        JSONObject c = new JSONObject(true);
        c.put("kind", kind);
        c.put("bdId", a.userId);
        c.put("caller", caller);
        c.put("callee", callee);
        c.put("taskId", req.longParam("taskId", 0));
        c.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        store.table("calls").add(c);
        return c;
    }

    /** A direct call: kept, and answered with the number the phone dials. */
    Object call(Req req, String kind, String callee) throws ApiError {
        return relay(record(req, kind, req.param("caller"), callee).getString("callee"));
    }

    /**
     * A call task (JSON: callerNbr, calleeNbr, type, taskId, clientId, customInfo). Without a callee the
     * platform can't place it (resultType 0: call directly); a callee with a relay is answered with the
     * relay to dial (2); otherwise the platform rings the caller back (1).
     */
    Object webCall(Req req) throws ApiError {
        JSONObject body = VisitRoutes.body(req);
        String callee = body.getString("calleeNbr");
        JSONObject o = new JSONObject(true);
        if (callee == null || callee.isEmpty()) {
            req.user();
            o.put("resultType", 0);
            return o;
        }
        JSONObject c = record(req, "task", body.getString("callerNbr"), callee);
        c.put("taskId", body.getLongValue("taskId"));
        c.put("type", body.getIntValue("type"));
        String relay = relay(callee);
        o.put("resultType", relay.equals(callee) ? 1 : 2);
        o.put("result", relay.equals(callee) ? "" : relay);
        return o;
    }
}
