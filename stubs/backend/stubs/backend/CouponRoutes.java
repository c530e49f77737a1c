package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Direct coupons: applications, their audit and withdrawal, and the competitor info a
 * coupon rests on. Tables (store.table(name)):
 * "couponAudits" (auditId, supplierId, supplierName, bdId, auditBdName, auditTime "yyyy年MM月dd日 HH:mm",
 * auditStatus 0 pending, 1 in audit, 2 passed, 3 rejected; totalAmount, couponAimName, comment,
 * couponExpectationEffect, couponObjectType, couponInfos (CouponInfo: couponName, couponCount, couponMoneySum, ...), verifyFlowId, flow: the LeaveVerifyFlow steps),
 * "couponSupplierInfo" (supplierId, couponUnusedCount, couponUnusedMasterCount, openPlatformId),
 * "biddingTypes" and "couponTypes" (id, name: the competitors and their coupon kinds),
 * "competitionInfos" (CompetitionInfoBean fields: one competitor record per supplierId),
 * "suppliers" (see CustomerRoutes; distanceThirtyAvg is the supplier's 30-day mean distance; the
 * SupplierCouponDadaBean fields dadaDeliverFeeAvg, finishOrderAvg, ... are its 30-day Dada figures),
 * "couponPurposes" (id, name), "couponBudgets" (bdId, cityId, cityName, restAmount: what a BD may
 * still grant in a city), "couponMonthInfo" (supplierId plus CouponSupplierMonthInfo statistics).
 */
public class CouponRoutes {

    private final Store store;

    public CouponRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        // Records and audit
        r.get("/v1/coupon/verify/list", this::pendingAudits);
        r.get("/v1/coupon/get/coupon/record", this::supplierRecords);
        r.get("/v1/coupon/get/coupon/record/detail", this::auditDetail);
        r.get("/v1/coupon/verify/coupon", this::verify);
        r.post("/v1/coupon/get/coupon/delete", this::withdraw);
        r.get("/v1/coupon/get/supplier/info", this::supplierCouponInfo);
        // Competitor info
        r.get("/v1/coupon/get/bidding/type", req -> idNames(req, "biddingTypes"));
        r.get("/v1/coupon/get/coupon/type", req -> {
            req.required("supplierId");
            return idNames(req, "couponTypes");
        });
        r.get("/v1/coupon/get/competition/info/supplier", this::competitionInfo);
        r.post("/v1/coupon/add/competition/info", this::addCompetitionInfo);
        // Direct coupon application
        r.get("/v1/coupon/get/people/budget", this::peopleBudget);
        r.get("/v1/coupon/check/supplier/from/open", this::fromOpenPlatform);
        r.get("/v1/coupon/get/coupon/purpose", req -> {
            req.user();
            req.required("supplierId");
            return store.table("couponPurposes");
        });
        r.get("/v1/coupon/get/supplier/month/coupon", this::monthInfo);
        r.get("/v1/coupon/get/suppliers/dada/freight", this::dadaFreight);
        r.get("/v1/coupon/get/dada/thirty/info/supplier", this::dadaThirtyDays);
        r.post("/v1/coupon/add/coupon/application/audit", this::apply);
    }

    /** The table's records as one object of id to name, in table order. */
    Object idNames(Req req, String table) throws ApiError {
        req.user();
        JSONObject o = new JSONObject(true);
        for (JSONObject t : store.table(table)) {
            o.put(t.getString("id"), t.getString("name"));
        }
        return o;
    }

    JSONObject competitionOf(long supplierId) {
        for (JSONObject c : store.table("competitionInfos")) {
            if (c.getLongValue("supplierId") == supplierId) {
                return c;
            }
        }
        return null;
    }

    /** {distanceThirtyAvg, competitionInfoVO (left out while the supplier has none)}. */
    Object competitionInfo(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        JSONObject o = new JSONObject(true);
        double distance = 0;
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("supplierId") == supplierId) {
                distance = s.getDoubleValue("distanceThirtyAvg");
            }
        }
        o.put("distanceThirtyAvg", distance);
        JSONObject c = competitionOf(supplierId);
        if (c != null) {
            o.put("competitionInfoVO", c);
        }
        return o;
    }

    /**
     * Stores (or replaces) the supplier's competitor record. The competitor must be a known one and
     * the fee rule with its picture given; the fee after the competitor's coupon is worked out
     * (type 1 takes off biddingDiscount yuan, type 2 charges biddingDiscount tenths), and the
     * record holds for 30 days.
     */
    Object addCompetitionInfo(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        String type = req.required("biddingType");
        boolean known = false;
        for (JSONObject t : store.table("biddingTypes")) {
            known |= type.equals(t.getString("id"));
        }
        if (!known) {
            throw new ApiError("请选择对标竞对");
        }
        double fee = Double.parseDouble(req.required("biddingDeliverFeeAvg"));
        int couponType = req.intParam("biddingCouponType", 0);
        double discount = req.param("biddingDiscount") == null ? 0 : Double.parseDouble(req.param("biddingDiscount"));
        double after = couponType == 1 ? Math.max(0, fee - discount) : couponType == 2 ? fee * discount / 10 : fee;
        JSONObject c = competitionOf(supplierId);
        if (c == null) {
            c = new JSONObject(true);
            c.put("id", store.table("competitionInfos").size() + 1);
            c.put("supplierId", supplierId);
            store.table("competitionInfos").add(c);
        }
        c.put("biddingType", Integer.parseInt(type));
        c.put("biddingFreightRule", req.required("biddingFreightRule"));
        c.put("biddingFreightRulePic", req.required("biddingFreightRulePic"));
        c.put("biddingFreightRuleSplicePic", req.param("biddingFreightRuleSplicePic"));
        c.put("biddingDeliverFeeAvg", fee);
        c.put("biddingCouponType", couponType);
        c.put("biddingDiscount", discount);
        c.put("biddingAfterDeliverFeeAvg", Math.round(after * 100) / 100.0);
        c.put("biddingSupplierSubsidyComment", req.param("biddingSupplierSubsidyComment"));
        c.put("biddingSupplierSubsidyPic", req.param("biddingSupplierSubsidyPic") == null ? "" : req.param("biddingSupplierSubsidyPic"));
        c.put("biddingSupplierSubsidySplicePic", req.param("biddingSupplierSubsidySplicePic"));
        c.put("totalFinishOrder", Integer.parseInt(req.required("totalFinishOrder")));
        c.put("biddingValidDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date());
    }

    JSONObject audit(long auditId) throws ApiError {
        for (JSONObject a : store.table("couponAudits")) {
            if (a.getLongValue("auditId") == auditId) {
                return a;
            }
        }
        throw new ApiError("记录不存在");
    }

    static boolean pending(JSONObject a) {
        return a.getIntValue("auditStatus") <= 1;
    }

    /** Applications still waiting for a decision, newest first, as {applicationAuditVOS, total, totalPage}. */
    Object pendingAudits(Req req) throws ApiError {
        req.user();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : store.table("couponAudits")) {
            if (pending(a)) {
                hits.add(0, a);
            }
        }
        return auditPage(hits, req.intParam("page", 1), req.intParam("pageSize", 10));
    }

    /** One supplier's applications, newest first. */
    Object supplierRecords(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : store.table("couponAudits")) {
            if (a.getLongValue("supplierId") == supplierId || supplierId == -1 && a.getIntValue("bdId") == req.user().userId) {
                hits.add(0, a);
            }
        }
        return auditPage(hits, req.intParam("pageNo", 1), req.intParam("pageSize", 10));
    }

    static JSONObject auditPage(List<JSONObject> hits, int page, int pageSize) {
        JSONObject o = CustomerRoutes.pageOf(hits, page, pageSize, "applicationAuditVOS");
        o.put("total", hits.size());
        return o;
    }

    /**
     * The application with its audit process: the steps so far, the flow id a decision must name,
     * and canRollback 1 while it is pending and the caller applied for it.
     */
    Object auditDetail(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject a = audit(req.longParam("auditId", 0));
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        JSONObject process = new JSONObject(true);
        process.put("canRollback", pending(a) && a.getIntValue("bdId") == user.userId ? 1 : 0);
        process.put("verifyFlowId", a.getIntValue("verifyFlowId"));
        process.put("data", a.getJSONArray("flow") == null ? new JSONArray() : a.getJSONArray("flow"));
        o.put("auditProcessList", process);
        o.put("couponPackageAmount", a.getDoubleValue("totalAmount"));
        o.remove("flow");
        return o;
    }

    /** A decision: verifyStatus 2 passes, 3 rejects (a reason is needed); the flow id must be the current one. */
    Object verify(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject a = audit(req.longParam("auditId", 0));
        int status = req.intParam("verifyStatus", 0);
        if (!pending(a)) {
            throw new ApiError("该申请已审批");
        }
        if (status != 2 && status != 3) {
            throw new ApiError("审批状态错误");
        }
        if (req.intParam("verifyFlowId", -1) != a.getIntValue("verifyFlowId")) {
            throw new ApiError("审批流程已变更");
        }
        String info = req.param("verifyInfo");
        if (status == 3 && (info == null || info.isEmpty())) {
            throw new ApiError("请输入驳回原因");
        }
        JSONObject step = new JSONObject(true);
        step.put("verifyStatus", status);
        step.put("roleName", "审批人");
        step.put("approver", user.name);
        step.put("verifyTime", now());
        step.put("verifyInfo", info);
        if (a.getJSONArray("flow") == null) {
            a.put("flow", new JSONArray());
        }
        a.getJSONArray("flow").add(step);
        a.put("auditStatus", status);
        a.put("verifyFlowId", a.getIntValue("verifyFlowId") + 1);
        return null;
    }

    /** The applicant takes back a pending application: it is deleted. */
    Object withdraw(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject a = audit(req.longParam("auditId", 0));
        if (!pending(a) || a.getIntValue("bdId") != user.userId) {
            throw new ApiError("该申请不可撤回");
        }
        store.table("couponAudits").remove(a);
        return null;
    }

    /** Unused coupon counts of the supplier; zeros when none are recorded. */
    Object supplierCouponInfo(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        for (JSONObject s : store.table("couponSupplierInfo")) {
            if (s.getLongValue("supplierId") == supplierId) {
                return s;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("supplierId", supplierId);
        o.put("couponUnusedCount", 0);
        o.put("couponUnusedMasterCount", 0);
        o.put("openPlatformId", 0);
        return o;
    }

    JSONObject supplierOf(long supplierId) throws ApiError {
        for (JSONObject s : store.table("suppliers")) {
            if (s.getLongValue("supplierId") == supplierId) {
                return s;
            }
        }
        throw new ApiError("商户不存在");
    }

    /** The caller's coupon budgets, one per city (CouponBudgetModel). */
    Object peopleBudget(Req req) throws ApiError {
        Store.Account user = req.user();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject b : store.table("couponBudgets")) {
            if (b.getIntValue("bdId") == user.userId) {
                hits.add(b);
            }
        }
        return hits;
    }

    /** "true" when the supplier is an open-platform account (it then picks a master or child account). */
    Object fromOpenPlatform(Req req) throws ApiError {
        req.user();
        JSONObject info = (JSONObject) supplierCouponInfo(req);
        return String.valueOf(info.getIntValue("openPlatformId") > 0);
    }

    /**
     * CouponSupplierMonthInfo: the seeded statistics of "couponMonthInfo", the competitor record
     * (biddingId 0 while there is none) and what the supplier was granted this month (rejected
     * applications left out).
     */
    Object monthInfo(Req req) throws ApiError {
        req.user();
        long supplierId = Long.parseLong(req.required("supplierId"));
        supplierOf(supplierId);
        JSONObject o = new JSONObject(true);
        for (JSONObject m : store.table("couponMonthInfo")) {
            if (m.getLongValue("supplierId") == supplierId) {
                o.putAll(m);
            }
        }
        JSONObject c = competitionOf(supplierId);
        o.put("biddingId", c == null ? 0 : c.getIntValue("id"));
        if (c != null) {
            o.put("biddingDeliverFeeAvg", c.getDoubleValue("biddingDeliverFeeAvg"));
            o.put("biddingAfterDeliverFeeAvg", c.getDoubleValue("biddingAfterDeliverFeeAvg"));
        }
        String month = now().substring(0, 8);
        int count = 0;
        double amount = 0;
        for (JSONObject a : store.table("couponAudits")) {
            if (a.getLongValue("supplierId") == supplierId && a.getIntValue("auditStatus") != 3
                    && a.getString("auditTime") != null && a.getString("auditTime").startsWith(month)) {
                amount += a.getDoubleValue("totalAmount");
                JSONArray infos = a.getJSONArray("couponInfos");
                for (int i = 0; infos != null && i < infos.size(); i++) {
                    count += infos.getJSONObject(i).getIntValue("couponCount");
                }
            }
        }
        o.put("couponTotalCount", count);
        o.put("couponAmount", amount);
        return o;
    }

    /** AverageFreightBean of each listed supplier (comma-separated ids) that is known. */
    Object dadaFreight(Req req) throws ApiError {
        req.user();
        List<JSONObject> hits = new ArrayList<>();
        for (String id : req.required("supplierIds").split(",")) {
            for (JSONObject s : store.table("suppliers")) {
                if (id.trim().equals(s.getString("supplierId"))) {
                    JSONObject f = new JSONObject(true);
                    f.put("supplierId", s.getLongValue("supplierId"));
                    f.put("dadaDeliverFeeAvg", s.getDoubleValue("dadaDeliverFeeAvg"));
                    f.put("distanceAvg", s.getDoubleValue("distanceThirtyAvg"));
                    hits.add(f);
                }
            }
        }
        return hits;
    }

    /** SupplierCouponDadaBean: the supplier's 30-day Dada figures. */
    Object dadaThirtyDays(Req req) throws ApiError {
        req.user();
        JSONObject s = supplierOf(Long.parseLong(req.required("supplierId")));
        JSONObject o = new JSONObject(true);
        o.put("supplierId", s.getLongValue("supplierId"));
        for (String k : new String[]{"dadaDeliverFeeAvg", "finishOrderAvg", "fifteenMinNoReceivedOrdRate",
                "fiveMinNoReceivedOrdRate", "distanceAvg", "dadaDeliverFeeAvgAfterCoupon"}) {
            o.put(k, s.getDoubleValue(k));
        }
        return o;
    }

    /**
     * A direct coupon application ({code, message}): the supplier must have a current competitor
     * record (code 2 otherwise), a known purpose and a coupon package of picked coupons with counts.
     * A package worth more than the caller's budget left in the supplier's city answers code 3
     * unless it is resubmitted (submitType 2) with a reason. An accepted one (code 1) is stored as a
     * pending "couponAudits" record and its worth taken from the budget.
     * The record keeps each coupon as the record list and the audit detail read it (couponCount,
     * couponMoneySum), and the detail answers the package's worth as couponPackageAmount.
     */
    Object apply(Req req) throws ApiError {
        Store.Account user = req.user();
        JSONObject body = req.json() instanceof JSONObject ? (JSONObject) req.json() : new JSONObject();
        JSONObject supplier = supplierOf(body.getLongValue("supplierId"));
        JSONObject result = new JSONObject(true);
        JSONObject c = competitionOf(supplier.getLongValue("supplierId"));
        if (c == null || c.getIntValue("id") != body.getIntValue("biddingId")) {
            result.put("code", 2);
            result.put("message", "该商户暂无有效竞对信息，请先新增竞对信息");
            return result;
        }
        String aimName = null;
        for (JSONObject p : store.table("couponPurposes")) {
            if (p.getIntValue("id") == body.getIntValue("couponAim")) {
                aimName = p.getString("name");
            }
        }
        if (aimName == null) {
            throw new ApiError("请选择发券目的");
        }
        JSONArray infos = body.getJSONArray("couponInfos");
        if (infos == null || infos.isEmpty()) {
            throw new ApiError("请配置券包");
        }
        double total = 0;
        for (int i = 0; i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            if (info.getIntValue("ruleId") == 0 || info.getIntValue("count") <= 0) {
                throw new ApiError("券包配置输入错误");
            }
            total += info.getDoubleValue("sumMoney");
        }
        total = Math.round(total * 100) / 100.0;
        JSONObject budget = null;
        for (JSONObject b : store.table("couponBudgets")) {
            if (b.getIntValue("bdId") == user.userId && b.getIntValue("cityId") == supplier.getIntValue("cityId")) {
                budget = b;
            }
        }
        boolean forced = "2".equals(body.getString("submitType"));
        if (forced && (body.getString("forceSubmitReason") == null || body.getString("forceSubmitReason").isEmpty())) {
            throw new ApiError("请输入强制提交原因");
        }
        if (budget != null && total > budget.getDoubleValue("restAmount") && !forced) {
            result.put("code", 3);
            result.put("message", "券包总价值" + total + "元超出" + budget.getString("cityName") + "剩余预算" + budget.getString("restAmount") + "元");
            return result;
        }
        if (budget != null) {
            budget.put("restAmount", String.valueOf(Math.round((budget.getDoubleValue("restAmount") - total) * 100) / 100.0));
        }
        long auditId = 0;
        for (JSONObject a : store.table("couponAudits")) {
            auditId = Math.max(auditId, a.getLongValue("auditId"));
        }
        JSONObject a = new JSONObject(true);
        a.put("auditId", auditId + 1);
        a.put("supplierId", supplier.getLongValue("supplierId"));
        a.put("supplierName", supplier.getString("supplierName"));
        a.put("bdId", user.userId);
        a.put("auditBdName", user.name);
        a.put("auditTime", now());
        a.put("auditStatus", 0);
        a.put("totalAmount", total);
        a.put("couponAim", body.getIntValue("couponAim"));
        a.put("couponAimName", aimName);
        a.put("comment", body.getString("couponComment"));
        a.put("couponExpectationEffect", body.getIntValue("couponExpectationEffect"));
        a.put("couponObjectType", body.getIntValue("couponObjectType"));
        a.put("couponInfos", packageOf(infos));
        a.put("biddingId", c.getIntValue("id"));
        a.put("forceSubmitReason", body.getString("forceSubmitReason"));
        a.put("verifyFlowId", 1);
        store.table("couponAudits").add(a);
        result.put("code", 1);
        result.put("message", "提交成功");
        return result;
    }

    /** The sent coupons (CouponGearListDTO: count, sumMoney, ...) as a record's CouponInfo list. */
    static JSONArray packageOf(JSONArray infos) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < infos.size(); i++) {
            JSONObject in = infos.getJSONObject(i);
            JSONObject c = new JSONObject(true);
            c.put("ruleId", in.getIntValue("ruleId"));
            c.put("couponName", in.getString("couponName"));
            c.put("couponTypeInt", in.getIntValue("couponType"));
            c.put("couponValue", in.getDoubleValue("couponValue"));
            c.put("upperValue", in.getDoubleValue("upperValue"));
            c.put("couponCount", in.getIntValue("count"));
            c.put("couponMoneySum", in.getDoubleValue("sumMoney"));
            out.add(c);
        }
        return out;
    }
}
