package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Recharge-coupon and reversal-order applications (jobs G9, G10): their lists, detail, budget and
 * withdrawal. Table "topUpApplications" (store.table): approvalId, bdId, type 1 recharge 2 reversal,
 * title, desc, startDate and endDate (yyyyMMdd numbers), limit, orderCountGoal, supplierIds, couponActivityList
 * (CouponActivityListDTO), allCost, approvalDate, status 1 pending 2 passed 3 refused 4 withdrawn, rejectDesc;
 * supplier names come from "suppliers".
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
}
