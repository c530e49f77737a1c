package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge-coupon and reversal-order applications: their lists, detail, budget and
 * withdrawal. Table "topUpApplications" (store.table): approvalId, bdId, type 1 recharge 2 reversal,
 * title, desc, startDate and endDate (yyyyMMdd numbers), limit, orderCountGoal, supplierIds, couponActivityList
 * (CouponActivityListDTO), allCost, approvalDate, status 1 pending 2 passed 3 refused 4 withdrawn, rejectDesc;
 * supplier names come from "suppliers". A new application is checked (its suppliers known, none
 * already in an activity of the same days, its coupons' worth within the caller's budget left in the
 * suppliers' city, "couponBudgets" as in CouponRoutes), and on submit stored pending with that
 * worth taken from the budget.
 */
public class CouponApplyRoutes {

    private static final String[] STATUS = {"", "待审批", "生效中", "已驳回", "已撤回"};

    private final Store store;

    public CouponApplyRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/coupon/get/coupon/application/audit/top/up/list", this::applications);
        r.get("/v1/coupon/get/coupon/application/audit/top/up", this::detail);
        r.get("/v1/coupon/get/coupon/budget/by/approval/id", this::budget);
        r.post("/v1/coupon/withdraw/coupon/application/audit/top/up", this::withdraw);
        r.get("/v1/coupon/check/coupon/application/activity", this::activitiesInDays);
        r.post("/v1/coupon/check/coupon/application/audit/top/up", this::check);
        r.post("/v1/coupon/add/coupon/application/audit/top/up", this::submit);
    }

    private JSONObject application(Req req, Store.Account a) throws ApiError {
        long id = req.longParam("approvalId", -1);
        for (JSONObject o : store.table("topUpApplications")) {
            if (o.getLongValue("approvalId") == id && o.getIntValue("bdId") == a.userId) {
                return o;
            }
        }
        throw new ApiError("申请不存在");
    }

    private static String date(int yyyyMMdd) {
        return yyyyMMdd <= 0 ? "" : String.format("%04d-%02d-%02d", yyyyMMdd / 10000, yyyyMMdd / 100 % 100, yyyyMMdd % 100);
    }

    /**
     * The caller's applications of a type (2 reversal; none or 1 recharge), newest first, 10 after the
     * cursor lastId (-1: from the newest), as RechargeCouponItemBean.
     */
    Object applications(Req req) throws ApiError {
        Store.Account a = req.user();
        int type = req.intParam("type", 1);
        long lastId = req.longParam("lastId", -1);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : store.table("topUpApplications")) {
            if (o.getIntValue("bdId") == a.userId && o.getIntValue("type") == type
                    && (lastId < 0 || o.getLongValue("approvalId") < lastId)) {
                mine.add(o);
            }
        }
        mine.sort((x, y) -> Long.compare(y.getLongValue("approvalId"), x.getLongValue("approvalId")));
        JSONArray list = new JSONArray();
        for (JSONObject o : Routes.page(mine, 1, 10)) {
            JSONObject item = new JSONObject(true);
            item.put("approvalId", o.getIntValue("approvalId"));
            item.put("activityTitle", o.getString("title"));
            item.put("allCost", o.getString("allCost"));
            item.put("approvalDate", o.getString("approvalDate"));
            item.put("startDate", date(o.getIntValue("startDate")));
            item.put("endDate", date(o.getIntValue("endDate")));
            item.put("status", o.getIntValue("status"));
            item.put("statusDesc", STATUS[o.getIntValue("status")]);
            item.put("rejectDesc", o.getString("rejectDesc"));
            list.add(item);
        }
        return list;
    }

    /** One application as RechargeCouponApplyBean, with its suppliers' names and its approval steps. */
    Object detail(Req req) throws ApiError {
        JSONObject o = application(req, req.user());
        JSONObject d = new JSONObject(true);
        d.putAll(o);
        JSONObject names = new JSONObject(true);
        JSONArray ids = o.getJSONArray("supplierIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String name = "";
            for (JSONObject s : store.table("suppliers")) {
                if (s.getLongValue("supplierId") == ids.getLongValue(i)) {
                    name = s.getString("supplierName");
                }
            }
            names.put(String.valueOf(ids.getLongValue(i)), name);
        }
        d.put("supplierMap", names);
        if (d.getJSONArray("couponActivityList") == null) {
            d.put("couponActivityList", new JSONArray());
        }
        int status = o.getIntValue("status");
        JSONObject step = new JSONObject(true);
        step.put("roleName", "城市经理");
        step.put("verifyStatus", status);
        step.put("verifyInfo", o.getString("rejectDesc"));
        JSONArray steps = new JSONArray();
        steps.add(step);
        JSONObject process = new JSONObject(true);
        process.put("canRollback", status == 1 ? 1 : 0);
        process.put("verifyFlowId", o.getIntValue("approvalId"));
        process.put("data", steps);
        d.put("auditProcessList", process);
        return d;
    }

    /** The budget an application takes, split evenly over its suppliers. */
    Object budget(Req req) throws ApiError {
        JSONObject o = application(req, req.user());
        JSONArray ids = o.getJSONArray("supplierIds");
        int n = ids == null ? 0 : ids.size();
        double all = o.getDoubleValue("allCost");
        JSONArray list = new JSONArray();
        for (int i = 0; i < n; i++) {
            JSONObject c = new JSONObject(true);
            c.put("supplierId", ids.getLongValue(i));
            c.put("activeCost", all / n);
            c.put("gridCost", 0);
            c.put("dadaDeliverFeeAvg", 0);
            c.put("totalCost", all / n);
            list.add(c);
        }
        return list;
    }

    /** A pending application of the caller is withdrawn ("success"); any other answers "fail". */
    Object withdraw(Req req) throws ApiError {
        JSONObject o = application(req, req.user());
        if (o.getIntValue("status") != 1) {
            return "fail";
        }
        o.put("status", 4);
        return "success";
    }

    /** How many pending or effective applications hold the supplier on any day from starDate to endDate (yyyyMMdd). */
    int clashes(long supplierId, int from, int to) {
        int n = 0;
        for (JSONObject o : store.table("topUpApplications")) {
            JSONArray ids = o.getJSONArray("supplierIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                if ((o.getIntValue("status") == 1 || o.getIntValue("status") == 2) && ids.getLongValue(i) == supplierId
                        && o.getIntValue("startDate") <= to && o.getIntValue("endDate") >= from) {
                    n++;
                }
            }
        }
        return n;
    }

    Object activitiesInDays(Req req) throws ApiError {
        req.user();
        return clashes(req.longParam("supplierId", 0), req.intParam("starDate", 0), req.intParam("endDate", 0));
    }

    /**
     * Checks an application (RechargeCouponApplyBean) and answers CouponTopUpCheckBean: per supplier
     * the worth of one round of its gears' coupons (gridCost), that times the limit of rounds
     * (activeCost, also totalCost); the budget it comes from is the caller's in the first supplier's city.
     */
    JSONObject costs(Store.Account user, JSONObject bean) throws ApiError {
        JSONArray ids = bean.getJSONArray("supplierIds");
        if (ids == null || ids.isEmpty() || bean.getString("title") == null || bean.getString("title").isEmpty()) {
            throw new ApiError("请填写活动名称和商户");
        }
        int from = bean.getIntValue("startDate");
        int to = bean.getIntValue("endDate");
        if (from <= 0 || to < from || bean.getIntValue("limit") <= 0 || (bean.getIntValue("type") == 2 && bean.getIntValue("orderCountGoal") <= 0)) {
            throw new ApiError("活动时间或限制有误");
        }
        double round = 0;
        JSONArray gears = bean.getJSONArray("couponActivityList");
        for (int g = 0; gears != null && g < gears.size(); g++) {
            JSONArray coupons = gears.getJSONObject(g).getJSONArray("couponGearList");
            for (int c = 0; coupons != null && c < coupons.size(); c++) {
                JSONObject coupon = coupons.getJSONObject(c);
                if (coupon.getIntValue("count") <= 0 || coupon.getDoubleValue("couponValue") <= 0) {
                    throw new ApiError("券包配置输入错误");
                }
                round += coupon.getIntValue("count") * coupon.getDoubleValue("couponValue");
            }
        }
        if (round <= 0) {
            throw new ApiError("请配置券包");
        }
        JSONArray list = new JSONArray();
        JSONObject first = null;
        for (int i = 0; i < ids.size(); i++) {
            JSONObject s = FunctionRoutes.byId(store.table("suppliers"), "supplierId", ids.getLongValue(i));
            if (s == null) {
                throw new ApiError("商户" + ids.getLongValue(i) + "不存在");
            }
            if (clashes(ids.getLongValue(i), from, to) > 0) {
                throw new ApiError("商户" + ids.getLongValue(i) + "在活动时间内已有活动");
            }
            first = first == null ? s : first;
            JSONObject c = new JSONObject(true);
            c.put("supplierId", ids.getLongValue(i));
            c.put("gridCost", round);
            c.put("activeCost", round * bean.getIntValue("limit"));
            c.put("totalCost", round * bean.getIntValue("limit"));
            c.put("dadaDeliverFeeAvg", s.getDoubleValue("dadaDeliverFeeAvg"));
            list.add(c);
        }
        double all = round * bean.getIntValue("limit") * ids.size();
        JSONObject budget = null;
        for (JSONObject b : store.table("couponBudgets")) {
            if (b.getIntValue("bdId") == user.userId && b.getIntValue("cityId") == first.getIntValue("cityId")) {
                budget = b;
            }
        }
        if (budget == null || budget.getDoubleValue("restAmount") < all) {
            throw new ApiError("活动预算不足，本次需" + all + "元");
        }
        JSONObject o = new JSONObject(true);
        o.put("cityActivityBudgetDesc", budget.getString("cityName") + "活动预算剩余" + budget.getString("restAmount") + "元，本次扣除" + all + "元");
        o.put("couponTopUpCheckList", list);
        o.put("budget", budget);
        o.put("allCost", all);
        return o;
    }

    Object check(Req req) throws ApiError {
        JSONObject o = costs(req.user(), (JSONObject) req.json());
        o.remove("budget");
        o.remove("allCost");
        return o;
    }

    /** Stores a checked application pending (status 1) and takes its worth from the budget. */
    Object submit(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject bean = (JSONObject) req.json();
        List<JSONObject> table = store.table("topUpApplications");
        synchronized (table) {
            JSONObject c = costs(user, bean);
            JSONObject budget = c.getJSONObject("budget");
            budget.put("restAmount", String.valueOf(budget.getDoubleValue("restAmount") - c.getDoubleValue("allCost")));
            long id = 0;
            for (JSONObject o : table) {
                id = Math.max(id, o.getLongValue("approvalId"));
            }
            JSONObject o = new JSONObject(true);
            o.put("approvalId", id + 1);
            o.put("bdId", user.userId);
            for (String k : new String[]{"type", "title", "desc", "startDate", "endDate", "limit", "orderCountGoal", "supplierIds", "couponActivityList"}) {
                o.put(k, bean.get(k));
            }
            o.put("allCost", String.valueOf(c.getDoubleValue("allCost")));
            o.put("approvalDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            o.put("status", 1);
            table.add(o);
        }
        return null;
    }
}
