/*
 * Serves mock endpoints for leave and errand notes, office and outside sign-ins, attendance
 * records and appeals, supplier deposit refunds and FAQ lists. Each handler reads and changes JSON
 * rows in the shared Store's named tables. register binds each path to a handler, and the handlers
 * start with req.user() to get the caller, keep to rows of that caller (or, for approvals, of
 * everyone else), and reject input by throwing ApiError. One AtomicLong starting at 1000 gives ids
 * to new leaves, refunds and appeals. An appeal also writes its id and status into the matching
 * attendanceRecords row, which deleteAppeal resets and verifyAppeal updates.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The function grid's leave, attendance, audits, daojia visits, FAQ, coupons, order flow, rankings, refunds, work orders.
 * Records live in the Store's named tables (store.table(name)):
 * <ul>
 * <li>leaveTypes: LeaveType fields (id, typeName, certificateName, isCertificate, certificateDays, leaveTypePrompt,
 * isLeaveChange) plus tabType (0 leave, 1 errand);</li>
 * <li>leaves: one leave or errand note (leaveId, userId, leaveType, tabType, typeName, leaveReason, totalDays,
 * leaveStatus 0 pending .. 3 refused, isLackOfCertificate, imgUrls, createTime, leaveTimes [{leaveDate "yyyy-MM-dd",
 * period}], forAppeal);</li>
 * <li>faqParents (parentFaqId, parentFaqName), faqChildren (childFaqId, parentFaqId, childFaqName, detailUrl);</li>
 * <li>companies: the offices (CompanyInfo: lat, lng, officeAddress, officeName) a BD signs at; attendanceRules: one
 * record (hrSetSignInTime, hrSetSignOffTime, signRadius) or none for 09:00, 18:00 and 150 m; signs: office signs
 * stored by office/sign (bdId, type 1 in 2 off, lat, lng, place, date, time, officeName) and outside/sign (the same
 * with outside true, reason and city instead of officeName); attendanceFilters
 * (filterType "period" or "status", filterId, filterName); attendanceRecords (AttendanceRecord fields plus bdId,
 * period, status);</li>
 * <li>suppliers (shared with the customer area: supplierId, supplierName, supplierPhone, bdId); refunds: deposit
 * refunds stored by supplier/refund/add (refundId, bdId, supplierId, supplierName, supplierPhone, accountType 1 Alipay
 * 2 card, accountNo, payeeName, provinceName, cityName, bankName, subBankName, refundReason 1-5, refundStatus 1 to
 * review .. 7, applyTime, refundStatusTime, failReason); refundProvinces (provinceCode, name), refundCities
 * (provinceCode, cityCode, name), refundBanks (payBankId, name), refundSubBanks (provinceCode, cityCode, payBankId,
 * subBankId, name).</li>
 * <li>appealReasons (id, reasonName); appeals: attendance appeals stored by appeal/add (appealId, bdId, appealDate
 * yyyyMMdd, appealType 1 work-on 0 work-off, beforeStatus, reasonId, reasonName, appealReason, leaveId, appealStatus
 * 1 pending 2 passed 3 refused, createTime in seconds, verifierName, verifyInfo); an appeal also marks its
 * attendanceRecords row (date yyyy-MM-dd, workOn/OffAppealId, workOn/OffAppealStatus).</li>
 * </ul>
 */
public class ApplyRoutes {

    private final Store store;
    private final AtomicLong nextId = new AtomicLong(1000);

    public ApplyRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/leave/type/tab", this::leaveTypes);
        r.get("/v1/leave/list/tab", this::leaveList);
        r.post("/v1/leave/add", this::addLeave);
        r.get("/v1/leave/detail", this::leaveDetail);
        r.post("/v1/leave/delete", this::deleteLeave);
        r.post("/v1/leave/photo/update", this::updateLeavePhoto);
        r.get("/v1/attendance/getSignInfo", this::signInfo);
        r.get("/v1/attendance/get/attendance/record/filter", this::attendanceFilter);
        r.get("/v2/attendance/get/attendance/record", this::attendanceRecords);
        r.get("/v2/attendance/get/corpaddress", this::corpAddress);
        r.post("/v1/office/sign", this::signOffice);
        r.post("/v1/outside/sign", this::signOutside);
        r.get("/v1/supplier/refund/list", this::refundList);
        r.get("/v1/supplier/refund/detail", this::refundDetail);
        r.get("/v1/supplier/refund/supplierList", this::refundSuppliers);
        r.post("/v1/supplier/refund/validate", this::validateRefund);
        r.post("/v1/supplier/refund/add", this::addRefund);
        r.get("/v1/supplier/refund/findProvince", req -> idNames(req, "refundProvinces", "provinceCode"));
        r.get("/v1/supplier/refund/findCity", req -> idNames(req, "refundCities", "cityCode", "provinceCode"));
        r.get("/v1/supplier/refund/findBank", req -> idNames(req, "refundBanks", "payBankId"));
        r.get("/v1/supplier/refund/findSubBank", req -> idNames(req, "refundSubBanks", "subBankId", "provinceCode", "cityCode", "payBankId"));
        r.get("/v1/faq/parent/list", this::faqParents);
        r.get("/v1/faq/child/list", this::faqChildren);
        r.get("/v1/attendance/attendance/appeal/reason", req -> {
            req.user();
            return new ArrayList<>(store.table("appealReasons"));
        });
        r.post("/v2/attendance/attendance/appeal/add", this::addAppeal);
        r.get("/v1/attendance/attendance/appeal/detail", this::appealDetail);
        r.get("/v1/attendance/attendance/appeal/delete", this::deleteAppeal);
        r.get("/v1/approve/total", this::approveTotal);
        r.get("/v1/approve/list", this::approveList);
        r.get("/v1/approve/verify", this::verifyAppeal);
    }

    // ------------------------------------------------------------------------------------------
    // Leave and errand

    /** The types of one tab (tabType 0 leave, 1 errand). */
    Object leaveTypes(Req req) throws ApiError {
        req.user();
        int tab = req.intParam("tabType", 0);
        JSONArray list = new JSONArray();
        for (JSONObject t : store.table("leaveTypes")) {
            if (t.getIntValue("tabType") == tab) {
                list.add(t);
            }
        }
        return list;
    }

    /** The caller's notes of one tab, newest first, as LeaveNote. */
    Object leaveList(Req req) throws ApiError {
        Store.Account a = req.user();
        int tab = req.intParam("tabType", 0);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject l : store.table("leaves")) {
            if (l.getIntValue("userId") == a.userId && l.getIntValue("tabType") == tab) {
                mine.add(0, l);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject l : mine) {
            JSONObject n = new JSONObject(true);
            n.put("id", l.getLongValue("leaveId"));
            n.put("leaveStatus", l.getIntValue("leaveStatus"));
            n.put("isLackOfCertificate", l.getIntValue("isLackOfCertificate"));
            n.put("leaveTypeName", l.getString("typeName"));
            n.put("totalDays", l.getFloatValue("totalDays"));
            n.put("leaveReason", l.getString("leaveReason"));
            n.put("createTime", l.getString("createTime"));
            n.put("leaveTime", leaveTimes(l));
            list.add(n);
        }
        return list;
    }

    /**
     * Checks and stores a note: the type must exist, at least one valid date, totalDays must match the
     * dates (half days for periods 1 and 2), and a type that needs a certificate with no grace days needs
     * imgUrls. A type with grace days and no photo is stored as lacking its certificate. Answers {"id":n}.
     */
    Object addLeave(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject type = find("leaveTypes", "id", req.longParam("leaveType", -1));
        if (type == null) {
            throw new ApiError("请选择请假类型");
        }
        JSONArray times;
        try {
            times = JSON.parseArray(req.required("leaveTimes"));
        } catch (RuntimeException e) {
            throw new ApiError("leaveTimes 格式错误");
        }
        if (times == null || times.isEmpty()) {
            throw new ApiError("请选择请假时间");
        }
        float days = 0;
        JSONArray stored = new JSONArray();
        for (int i = 0; i < times.size(); i++) {
            JSONObject t = times.getJSONObject(i);
            String date = t.getString("leaveDate");
            try {
                day().parse(date);
            } catch (ParseException | NullPointerException e) {
                throw new ApiError("请假日期格式错误");
            }
            int period = t.getIntValue("period");
            days += period == 1 || period == 2 ? 0.5f : 1f;
            JSONObject s = new JSONObject(true);
            s.put("leaveDate", date);
            s.put("period", period);
            stored.add(s);
        }
        float totalDays;
        try {
            totalDays = Float.parseFloat(req.required("totalDays"));
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 totalDays");
        }
        if (Math.abs(totalDays - days) > 0.01f) {
            throw new ApiError("请假天数不符");
        }
        String imgUrls = req.param("imgUrls");
        boolean noPhoto = imgUrls == null || imgUrls.trim().isEmpty();
        boolean needsCertificate = type.getIntValue("isCertificate") != 0;
        if (needsCertificate && noPhoto && type.getIntValue("certificateDays") <= 0) {
            throw new ApiError("请上传" + type.getString("certificateName"));
        }
        JSONObject l = new JSONObject(true);
        long id = nextId.incrementAndGet();
        l.put("leaveId", id);
        l.put("userId", a.userId);
        l.put("leaveType", type.getIntValue("id"));
        l.put("tabType", type.getIntValue("tabType"));
        l.put("typeName", type.getString("typeName"));
        l.put("leaveReason", req.param("leaveReason"));
        l.put("totalDays", days);
        l.put("leaveStatus", 0);
        l.put("isLackOfCertificate", needsCertificate && noPhoto ? 1 : 0);
        l.put("imgUrls", noPhoto ? new JSONArray() : JSON.parseArray(JSON.toJSONString(imgUrls.split(","))));
        l.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        l.put("leaveTimes", stored);
        l.put("forAppeal", req.intParam("forAppeal", 0));
        store.table("leaves").add(l);
        JSONObject content = new JSONObject(true);
        content.put("id", id);
        return content;
    }

    /** A note of the caller, as LeaveDetail. */
    Object leaveDetail(Req req) throws ApiError {
        JSONObject l = ownLeave(req);
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"leaveId", "leaveType", "leaveReason", "totalDays", "leaveStatus",
                "isLackOfCertificate", "typeName", "imgUrls", "degradeInfo", "createTime", "approveVerifyFlowInfos"}) {
            if (l.containsKey(key)) {
                d.put(key, l.get(key));
            }
        }
        if (!d.containsKey("imgUrls")) {
            d.put("imgUrls", new JSONArray());
        }
        JSONArray times = new JSONArray();
        for (Object o : leaveTimes(l)) {
            JSONObject t = (JSONObject) o;
            t.put("leaveId", l.getLongValue("leaveId"));
            times.add(t);
        }
        d.put("leaveTimes", times);
        return d;
    }

    /** Only a pending note (status 0) of the caller can be deleted. */
    Object deleteLeave(Req req) throws ApiError {
        JSONObject l = ownLeave(req);
        if (l.getIntValue("leaveStatus") != 0) {
            throw new ApiError("假条已进入审批，不能删除");
        }
        store.table("leaves").remove(l);
        return null;
    }

    /** Replaces the proof photos of a pending note, or of one in review that lacks its certificate. */
    Object updateLeavePhoto(Req req) throws ApiError {
        JSONObject l = ownLeave(req);
        int status = l.getIntValue("leaveStatus");
        if (status != 0 && !(status == 1 && l.getIntValue("isLackOfCertificate") == 1)) {
            throw new ApiError("当前状态不能修改凭证");
        }
        String imgUrls = req.param("imgUrls");
        boolean noPhoto = imgUrls == null || imgUrls.trim().isEmpty();
        l.put("imgUrls", noPhoto ? new JSONArray() : JSON.parseArray(JSON.toJSONString(imgUrls.split(","))));
        if (!noPhoto) {
            l.put("isLackOfCertificate", 0);
        }
        return null;
    }

    private JSONObject ownLeave(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject l = find("leaves", "leaveId", req.longParam("leaveId", -1));
        if (l == null || l.getIntValue("userId") != a.userId) {
            throw new ApiError("假条不存在");
        }
        return l;
    }

    /** The note's dates as LeaveTime records: leaveDate in epoch millis and a text such as "5月6日上午". */
    private JSONArray leaveTimes(JSONObject l) {
        JSONArray out = new JSONArray();
        JSONArray times = l.getJSONArray("leaveTimes");
        if (times == null) {
            return out;
        }
        for (int i = 0; i < times.size(); i++) {
            JSONObject t = times.getJSONObject(i);
            Date date;
            try {
                date = day().parse(t.getString("leaveDate"));
            } catch (ParseException e) {
                continue;
            }
            int period = t.getIntValue("period");
            JSONObject o = new JSONObject(true);
            o.put("leaveDate", date.getTime());
            o.put("period", period);
            o.put("leaveDateDesc", new SimpleDateFormat("M月d日").format(date)
                    + (period == 1 ? "上午" : period == 2 ? "下午" : "全天"));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Office sign-in and sign-off

    private JSONObject attendanceRule() {
        List<JSONObject> rules = store.table("attendanceRules");
        JSONObject rule = new JSONObject(true);
        rule.put("hrSetSignInTime", "09:00");
        rule.put("hrSetSignOffTime", "18:00");
        rule.put("signRadius", 150);
        if (!rules.isEmpty()) {
            rule.putAll(rules.get(0));
        }
        return rule;
    }

    /** Today's signs of the BD: sign-in is the first, sign-off the latest. */
    Object signInfo(Req req) throws ApiError {
        Store.Account a = req.user();
        int bdId = req.intParam("bdId", a.userId);
        String today = day().format(new Date());
        JSONObject rule = attendanceRule();
        JSONObject info = new JSONObject(true);
        info.put("isSignIn", 0);
        info.put("isSignOff", 0);
        info.put("hrSetSignInTime", rule.getString("hrSetSignInTime"));
        info.put("hrSetSignOffTime", rule.getString("hrSetSignOffTime"));
        for (JSONObject sign : store.table("signs")) {
            if (sign.getIntValue("bdId") != bdId || !today.equals(sign.getString("date"))) {
                continue;
            }
            if (sign.getIntValue("type") == 1 && info.getIntValue("isSignIn") == 0) {
                info.put("isSignIn", 1);
                info.put("realSignInTime", sign.getString("time"));
            } else if (sign.getIntValue("type") == 2) {
                info.put("isSignOff", 1);
                info.put("realSignOffTime", sign.getString("time"));
            }
        }
        return info;
    }

    Object attendanceFilter(Req req) throws ApiError {
        req.user();
        JSONObject f = new JSONObject(true);
        JSONArray periods = new JSONArray();
        JSONArray statuses = new JSONArray();
        for (JSONObject o : store.table("attendanceFilters")) {
            JSONObject item = new JSONObject(true);
            item.put("filterId", o.getLongValue("filterId"));
            item.put("filterName", o.getString("filterName"));
            ("period".equals(o.getString("filterType")) ? periods : statuses).add(item);
        }
        f.put("filterPeriod", periods);
        f.put("filterStatus", statuses);
        return f;
    }

    /** The caller's records of the period; status 0 means every status. */
    Object attendanceRecords(Req req) throws ApiError {
        Store.Account a = req.user();
        long period = req.longParam("period", 0);
        long status = req.longParam("status", 0);
        JSONArray list = new JSONArray();
        for (JSONObject o : store.table("attendanceRecords")) {
            if (o.getIntValue("bdId") == a.userId && o.getLongValue("period") == period
                    && (status == 0 || o.getLongValue("status") == status)) {
                list.add(o);
            }
        }
        return list;
    }

    Object corpAddress(Req req) throws ApiError {
        req.user();
        return new ArrayList<>(store.table("companies"));
    }

    /**
     * Stores an office sign (type 1 in, 2 off) when the position is within the rule's radius of an
     * office; sign-in once a day, sign-off only after it. Answers SignSuccessInfo.
     */
    Object signOffice(Req req) throws ApiError {
        Store.Account a = req.user();
        int type = req.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiError("打卡类型错误");
        }
        double lat = doubleParam(req, "lat");
        double lng = doubleParam(req, "lng");
        JSONObject nearest = null;
        double nearestMetres = Double.MAX_VALUE;
        for (JSONObject c : store.table("companies")) {
            double d = metres(lat, lng, c.getDoubleValue("lat"), c.getDoubleValue("lng"));
            if (d < nearestMetres) {
                nearestMetres = d;
                nearest = c;
            }
        }
        if (nearest == null || nearestMetres > attendanceRule().getIntValue("signRadius")) {
            throw new ApiError("不在打卡范围内");
        }
        JSONObject sign = new JSONObject(true);
        sign.put("lat", lat);
        sign.put("lng", lng);
        sign.put("place", req.param("place"));
        sign.put("officeName", nearest.getString("officeName"));
        return storeSign(req, a, type, sign, type == 1 ? "签到成功" : "签退成功");
    }

    /**
     * Stores the sign (type 1 in, 2 off) of the caller's today: sign-in once a day, sign-off only after it.
     * Answers SignSuccessInfo with msg.
     */
    private Object storeSign(Req req, Store.Account a, int type, JSONObject sign, String msg) throws ApiError {
        JSONObject today = (JSONObject) signInfo(req);
        if (type == 1 && today.getIntValue("isSignIn") == 1) {
            throw new ApiError("今天已签到");
        }
        if (type == 2 && today.getIntValue("isSignIn") != 1) {
            throw new ApiError("请先签到");
        }
        Date now = new Date();
        sign.put("bdId", a.userId);
        sign.put("type", type);
        sign.put("date", day().format(now));
        sign.put("time", new SimpleDateFormat("HH:mm").format(now));
        store.table("signs").add(sign);
        JSONObject ok = new JSONObject(true);
        ok.put("date", sign.getString("date"));
        ok.put("weekName", new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(now));
        ok.put("time", sign.getString("time"));
        ok.put("msg", msg);
        return ok;
    }

    /**
     * Stores an outside sign (type 1 in, 2 off) anywhere, with its reason; sign-in once a day, sign-off only after
     * it. Answers SignSuccessInfo.
     */
    Object signOutside(Req req) throws ApiError {
        Store.Account a = req.user();
        int type = req.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw new ApiError("打卡类型错误");
        }
        String reason = req.param("reason") == null ? "" : req.param("reason").trim();
        if (reason.isEmpty()) {
            throw new ApiError("请输入外勤原因");
        }
        JSONObject sign = new JSONObject(true);
        sign.put("lat", doubleParam(req, "lat"));
        sign.put("lng", doubleParam(req, "lng"));
        sign.put("place", req.param("place"));
        sign.put("city", req.param("city"));
        sign.put("outside", true);
        sign.put("reason", reason);
        return storeSign(req, a, type, sign, type == 1 ? "外勤签到成功" : "外勤签退成功");
    }

    private static double doubleParam(Req req, String name) throws ApiError {
        try {
            return Double.parseDouble(req.required(name));
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 " + name);
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    // ------------------------------------------------------------------------------------------
    // Supplier deposit refund

    private static final String[] REFUND_REASONS = {"", "停止营业", "商户不再合作", "商户被查违规", "商户审核未通过", "充错账户"};

    /** The caller's refunds, newest first, as Refund. */
    Object refundList(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONArray list = new JSONArray();
        for (JSONObject f : store.table("refunds")) {
            if (f.getIntValue("bdId") != a.userId) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("refundId", f.getLongValue("refundId"));
            o.put("supplierId", f.getLongValue("supplierId"));
            o.put("supplierName", f.getString("supplierName"));
            int reason = f.getIntValue("refundReason");
            o.put("refundReason", reason > 0 && reason < REFUND_REASONS.length ? REFUND_REASONS[reason] : "");
            o.put("refundStatus", f.getIntValue("refundStatus"));
            o.put("applyTime", f.getString("applyTime"));
            list.add(0, o);
        }
        return list;
    }

    /** One refund of the caller, as RefundDetail with its account in accountInfo. */
    Object refundDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject f = find("refunds", "refundId", req.longParam("refundId", -1));
        if (f == null || f.getIntValue("bdId") != a.userId) {
            throw new ApiError("退款申请不存在");
        }
        JSONObject d = new JSONObject(true);
        for (String key : new String[]{"supplierId", "supplierName", "supplierPhone", "accountType", "refundReason",
                "refundStatus", "refundStatusTime", "failReason"}) {
            d.put(key, f.get(key));
        }
        JSONObject account = new JSONObject(true);
        account.put("payeeName", f.getString("payeeName"));
        account.put("accountNo", f.getString("accountNo"));
        account.put("bankType", f.getString("bankName"));
        account.put("bankProvince", f.getString("provinceName"));
        account.put("bankCity", f.getString("cityName"));
        account.put("bankSubBranch", f.getString("subBankName"));
        d.put("accountInfo", account);
        return d;
    }

    /**
     * The caller's suppliers, 20 a page; searchContent matches the start of the id or a part of the
     * name.
     */
    Object refundSuppliers(Req req) throws ApiError {
        Store.Account a = req.user();
        String q = req.param("searchContent") == null ? "" : req.param("searchContent").trim();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject o : store.table("suppliers")) {
            if (o.getIntValue("bdId") != a.userId) {
                continue;
            }
            if (q.isEmpty() || String.valueOf(o.getLongValue("supplierId")).startsWith(q)
                    || (o.getString("supplierName") != null && o.getString("supplierName").contains(q))) {
                hits.add(o);
            }
        }
        int pageSize = 20;
        JSONObject content = new JSONObject(true);
        content.put("supplierList", Routes.page(hits, req.intParam("page", 1), pageSize));
        content.put("totalPage", Math.max(1, (hits.size() + pageSize - 1) / pageSize));
        return content;
    }

    private JSONObject refundableSupplier(Req req, Store.Account a) throws ApiError {
        JSONObject supplier = find("suppliers", "supplierId", req.longParam("supplierId", -1));
        if (supplier == null || supplier.getIntValue("bdId") != a.userId) {
            throw new ApiError("商户不存在或不属于你");
        }
        for (JSONObject f : store.table("refunds")) {
            int status = f.getIntValue("refundStatus");
            if (f.getLongValue("supplierId") == supplier.getLongValue("supplierId") && (status == 1 || status == 2 || status == 5)) {
                throw new ApiError("该商户已有退款申请在处理中");
            }
        }
        return supplier;
    }

    Object validateRefund(Req req) throws ApiError {
        refundableSupplier(req, req.user());
        return null;
    }

    /**
     * Checks and stores a refund: a supplier of the caller with none in progress, a phone, an account
     * (Alipay 1, or a card 2 with province, city, bank and branch), a reason 1-5. It waits for review
     * (status 1).
     */
    Object addRefund(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject supplier = refundableSupplier(req, a);
        String phone = req.required("supplierPhone");
        int accountType = req.intParam("accountType", 0);
        if (accountType != 1 && accountType != 2) {
            throw new ApiError("请选择退款方式");
        }
        String accountNo = req.param("accountNo") == null ? "" : req.param("accountNo").trim();
        if (accountNo.isEmpty()) {
            throw new ApiError(accountType == 1 ? "请输入支付宝账号" : "请输入银行卡号");
        }
        if (accountType == 2) {
            for (String key : new String[]{"provinceName", "cityName", "bankName", "subBankName"}) {
                req.required(key);
            }
            if (!accountNo.matches("\\d{12,19}")) {
                throw new ApiError("银行卡号格式错误");
            }
        }
        int reason = req.intParam("refundReason", 0);
        if (reason < 1 || reason >= REFUND_REASONS.length) {
            throw new ApiError("请选择退款原因");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JSONObject f = new JSONObject(true);
        f.put("refundId", nextId.incrementAndGet());
        f.put("bdId", a.userId);
        f.put("supplierId", supplier.getLongValue("supplierId"));
        f.put("supplierName", supplier.getString("supplierName"));
        f.put("supplierPhone", phone);
        f.put("accountType", accountType);
        f.put("accountNo", accountNo);
        f.put("payeeName", supplier.getString("supplierName"));
        for (String key : new String[]{"provinceName", "cityName", "bankName", "subBankName"}) {
            f.put(key, accountType == 2 ? req.param(key) : "");
        }
        f.put("refundReason", reason);
        f.put("refundStatus", 1);
        f.put("applyTime", now);
        f.put("refundStatusTime", now);
        store.table("refunds").add(f);
        return null;
    }

    /** An {"id":"name"} object of the table's rows whose filter fields equal the request's. */
    private Object idNames(Req req, String table, String idKey, String... filters) throws ApiError {
        req.user();
        JSONObject out = new JSONObject(true);
        rows:
        for (JSONObject o : store.table(table)) {
            for (String f : filters) {
                if (o.getLongValue(f) != req.longParam(f, -1)) {
                    continue rows;
                }
            }
            out.put(String.valueOf(o.getLongValue(idKey)), o.getString("name"));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // FAQ

    Object faqParents(Req req) throws ApiError {
        req.user();
        return new ArrayList<>(store.table("faqParents"));
    }

    Object faqChildren(Req req) throws ApiError {
        req.user();
        long parent = req.longParam("parentFaqId", -1);
        JSONArray list = new JSONArray();
        for (JSONObject c : store.table("faqChildren")) {
            if (c.getLongValue("parentFaqId") == parent) {
                list.add(c);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Attendance appeals: filed by the BD, approved by another

    /** The caller's attendance record of an appeal date (yyyyMMdd). */
    private JSONObject recordOf(int bdId, int appealDate) {
        String date = String.format("%04d-%02d-%02d", appealDate / 10000, appealDate / 100 % 100, appealDate % 100);
        for (JSONObject o : store.table("attendanceRecords")) {
            if (o.getIntValue("bdId") == bdId && date.equals(o.getString("date"))) {
                return o;
            }
        }
        return null;
    }

    private static String side(JSONObject appeal) {
        return appeal.getIntValue("appealType") == 1 ? "workOn" : "workOff";
    }

    /**
     * Checks and stores an appeal of one punch (appealType 1 work-on, 0 work-off) of the caller's
     * record: the punch must be appealable and not appealed yet, the reason must exist, and reason 2
     * (make-up leave) needs a leave of the caller. It waits for approval (status 1).
     */
    Object addAppeal(Req req) throws ApiError {
        Store.Account a = req.user();
        int appealDate = req.intParam("appealDate", 0);
        int appealType = req.intParam("appealType", -1);
        if (appealType != 0 && appealType != 1) {
            throw new ApiError("申诉类型错误");
        }
        JSONObject record = recordOf(a.userId, appealDate);
        String side = appealType == 1 ? "workOn" : "workOff";
        if (record == null || !record.getBooleanValue(side + "Appeal")) {
            throw new ApiError("该考勤不可申诉");
        }
        if (record.getIntValue(side + "AppealId") != 0) {
            throw new ApiError("该考勤已申诉");
        }
        JSONObject reason = find("appealReasons", "id", req.intParam("reasonId", -1));
        if (reason == null) {
            throw new ApiError("请选择申诉原因");
        }
        int leaveId = req.intParam("leaveId", 0);
        if (reason.getIntValue("id") == 2) {
            JSONObject leave = find("leaves", "leaveId", leaveId);
            if (leave == null || leave.getIntValue("userId") != a.userId) {
                throw new ApiError("请先补请假");
            }
        }
        JSONObject appeal = new JSONObject(true);
        appeal.put("appealId", nextId.incrementAndGet());
        appeal.put("bdId", a.userId);
        appeal.put("appealDate", appealDate);
        appeal.put("appealType", appealType);
        appeal.put("beforeStatus", req.intParam("beforeStatus", 0));
        appeal.put("reasonId", reason.getIntValue("id"));
        appeal.put("reasonName", reason.getString("reasonName"));
        appeal.put("appealReason", req.param("appealReason") == null ? "" : req.param("appealReason"));
        appeal.put("leaveId", leaveId);
        appeal.put("appealStatus", 1);
        appeal.put("createTime", System.currentTimeMillis() / 1000);
        store.table("appeals").add(appeal);
        record.put(side + "AppealId", appeal.getIntValue("appealId"));
        record.put(side + "AppealStatus", 1);
        return null;
    }

    /** One appeal, as AppealDetail; isVerify is 1 for a pending appeal of someone else. */
    Object appealDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject appeal = find("appeals", "appealId", req.longParam("appealId", -1));
        if (appeal == null) {
            throw new ApiError("申诉不存在");
        }
        int bdId = appeal.getIntValue("bdId");
        int appealDate = appeal.getIntValue("appealDate");
        JSONObject record = recordOf(bdId, appealDate);
        String side = side(appeal);
        JSONObject d = new JSONObject(true);
        d.put("leaveId", appeal.getIntValue("leaveId"));
        d.put("appealBdId", bdId);
        Store.Account bd = store.user(bdId);
        d.put("appealBdName", bd == null ? "" : bd.name);
        d.put("appealReason", appeal.getString("appealReason"));
        d.put("appealCause", appeal.getString("reasonName"));
        d.put("createTime", appeal.getLongValue("createTime"));
        d.put("appealDate", dateSeconds(appealDate));
        d.put("appealStartTime", appeal.getLongValue("createTime"));
        int status = appeal.getIntValue("appealStatus");
        d.put("isVerify", status == 1 && bdId != a.userId ? 1 : 0);
        d.put("appealStatus", status);
        if (record != null) {
            d.put("beforeStatus", record.getString(side + "Status"));
            String time = record.getString(side + "Time");
            // The appellant's own appeal screen reads epoch seconds; the approver's detail shows the text as it comes.
            long seconds = time == null || time.isEmpty() ? 0 : punchSeconds(record.getString("date"), time);
            d.put("punchTime", seconds == 0 ? "" : bdId == a.userId ? String.valueOf(seconds)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000)));
            d.put("punchAddress", record.getString(side + "PunchAddress"));
            d.put("punchStatus", record.getString(side + "PunchStatus"));
        }
        d.put("imgUrls", new JSONArray());
        JSONObject step = new JSONObject(true);
        step.put("verifyStatus", status);
        step.put("roleName", "主管");
        step.put("roleId", 1);
        step.put("approver", appeal.getString("verifierName"));
        step.put("verifyInfo", appeal.getString("verifyInfo"));
        JSONArray flow = new JSONArray();
        flow.add(step);
        d.put("appealVerifyFlow", flow);
        return d;
    }

    /** The caller revokes a pending appeal of their own; the record can be appealed again. */
    Object deleteAppeal(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject appeal = find("appeals", "appealId", req.longParam("appealId", -1));
        if (appeal == null || appeal.getIntValue("bdId") != a.userId) {
            throw new ApiError("申诉不存在");
        }
        if (appeal.getIntValue("appealStatus") != 1) {
            throw new ApiError("申诉已审批，不能撤销");
        }
        store.table("appeals").remove(appeal);
        JSONObject record = recordOf(a.userId, appeal.getIntValue("appealDate"));
        if (record != null) {
            record.put(side(appeal) + "AppealId", 0);
            record.put(side(appeal) + "AppealStatus", 0);
        }
        return null;
    }

    /** The appeals the caller approves: everyone's but their own. */
    private List<JSONObject> appealsToApprove(Store.Account a, int status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : store.table("appeals")) {
            if (o.getIntValue("bdId") != a.userId && (status == 0 || o.getIntValue("appealStatus") == status)) {
                out.add(0, o);
            }
        }
        return out;
    }

    Object approveTotal(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject t = new JSONObject(true);
        t.put("type", "考勤申诉");
        t.put("total", appealsToApprove(a, 1).size());
        JSONArray list = new JSONArray();
        list.add(t);
        return list;
    }

    /** Appeals (approveType 2) of one verifyStatus (1 pending, 2 passed, 3 refused), 10 a page. */
    Object approveList(Req req) throws ApiError {
        Store.Account a = req.user();
        if (req.intParam("approveType", 2) != 2) {
            throw new ApiError("审批类型错误");
        }
        List<JSONObject> all = appealsToApprove(a, req.intParam("verifyStatus", 1));
        JSONArray data = new JSONArray();
        for (JSONObject o : Routes.page(all, req.intParam("page", 1), 10)) {
            JSONObject item = new JSONObject(true);
            item.put("bdId", o.getIntValue("bdId"));
            Store.Account bd = store.user(o.getIntValue("bdId"));
            item.put("bdName", bd == null ? "" : bd.name);
            item.put("appealType", o.getIntValue("appealType"));
            item.put("createTime", o.getLongValue("createTime"));
            item.put("appealDate", dateSeconds(o.getIntValue("appealDate")));
            item.put("startTime", o.getLongValue("createTime"));
            item.put("appealId", o.getIntValue("appealId"));
            data.add(item);
        }
        JSONObject page = new JSONObject(true);
        page.put("data", data);
        page.put("totalCount", all.size());
        page.put("totalPage", Math.max(1, (all.size() + 9) / 10));
        return page;
    }

    /** Passes (2) or refuses (3, with a reason) a pending appeal of someone else (appealType 2). */
    Object verifyAppeal(Req req) throws ApiError {
        Store.Account a = req.user();
        if (req.intParam("appealType", 0) != 2) {
            throw new ApiError("审批类型错误");
        }
        int status = req.intParam("appealStatus", 0);
        if (status != 2 && status != 3) {
            throw new ApiError("审批结果错误");
        }
        JSONObject appeal = find("appeals", "appealId", req.longParam("appealId", -1));
        if (appeal == null || appeal.getIntValue("bdId") == a.userId) {
            throw new ApiError("申诉不存在");
        }
        if (appeal.getIntValue("appealStatus") != 1) {
            throw new ApiError("该申诉已审批");
        }
        String info = req.param("verifyInfo") == null ? "" : req.param("verifyInfo").trim();
        if (status == 3 && info.isEmpty()) {
            throw new ApiError("请输入驳回理由");
        }
        appeal.put("appealStatus", status);
        appeal.put("verifierName", a.name);
        appeal.put("verifyInfo", info);
        JSONObject record = recordOf(appeal.getIntValue("bdId"), appeal.getIntValue("appealDate"));
        if (record != null) {
            record.put(side(appeal) + "AppealStatus", status);
        }
        return null;
    }

    private static long dateSeconds(int yyyyMMdd) {
        try {
            return day().parse(String.format("%04d-%02d-%02d", yyyyMMdd / 10000, yyyyMMdd / 100 % 100, yyyyMMdd % 100)).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long punchSeconds(String date, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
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

    private static SimpleDateFormat day() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        return f;
    }
}
