package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The me tab: the caller's function ids and commission summary; the me sub-screens: permission
 * settings (table "configFunctions": userId, configKey, configDesc, configValue), the monthly
 * performance items (table "performanceItems": userId, calMonth and NewPerformanceListBean's
 * fields), the commission ranks (table "commissionRanks": pointMonth, cityId, bdId, name, img,
 * city, money; table "commissionRankUpdates": pointMonth, updateInfo), the areas the caller is in
 * charge of (table "chargeAreas": userId, polygon, a JSON array of {lat, lng}), the commission
 * details (table "commissions": bdId, calMonth, commissionType 1 new / 2 chance merchant, and
 * NewTippingDetailListBean's fields, updateTime: when the figures were made), the older commission
 * lists (table "supplierCommissions": bdId, pointMonth, kind "redeem" / "new" / "black", status,
 * and TippingListBean's fields) with their header texts (table "commissionTitles": type, title).
 */
public class MeRoutes {

    private final Store store;

    public MeRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/user/me/bdFunctions", this::bdFunctions);
        r.get("/v1/user/me/getCommissionAndPerformance", this::commissionAndPerformance);
        r.get("/v1/config/function/list", this::configFunctions);
        r.get("/v1/config/function/update", this::updateConfigFunction);
        r.get("/v1/performance/quota/template/new/bind/bd/list", this::performanceItems);
        r.get("/v1/rank/country", this::countryRank);
        r.get("/v1/rank/city", this::cityRank);
        r.get("/v1/user/me/chargeArea", this::chargeAreas);
        r.get("/v1/dada/commission/detail", this::commissionDetail);
        r.get("/v1/dada/commission/repeat/supplier/declare", this::declareRepeatSupplier);
        r.get("/v1/commission/supplier/redeem", req -> supplierCommissions(req, "redeem"));
        r.get("/v1/commission/supplier/new", req -> supplierCommissions(req, "new"));
        r.get("/v1/commission/supplier/black", req -> supplierCommissions(req, "black"));
        r.get("/v1/commission/supplier/title", this::commissionTitle);
    }

    Object bdFunctions(Req req) throws ApiError {
        return new ArrayList<>(req.user().bdFunctions);
    }

    Object commissionAndPerformance(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject c = new JSONObject(true);
        c.put("commissionAmount", a.commissionAmount);
        c.put("performanceAssessment", a.performanceAssessment);
        return c;
    }

    /** PermissionBean records of the caller. */
    Object configFunctions(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONArray list = new JSONArray();
        for (JSONObject c : store.table("configFunctions")) {
            if (c.getIntValue("userId") == a.userId) {
                JSONObject out = new JSONObject(true);
                out.put("configKey", c.getString("configKey"));
                out.put("configDesc", c.getString("configDesc"));
                out.put("configValue", c.getString("configValue"));
                list.add(out);
            }
        }
        return list;
    }

    /** Sets one of the caller's config values to "1" (on) or "0" (off). */
    Object updateConfigFunction(Req req) throws ApiError {
        Store.Account a = req.user();
        String key = req.required("configKey");
        String value = req.required("configValue");
        if (!value.equals("0") && !value.equals("1")) {
            throw new ApiError("配置值错误");
        }
        for (JSONObject c : store.table("configFunctions")) {
            if (c.getIntValue("userId") == a.userId && key.equals(c.getString("configKey"))) {
                c.put("configValue", value);
                return null;
            }
        }
        throw new ApiError("配置项不存在");
    }

    /** The caller's performance items (NewPerformanceListBean) of one month (yyyyMM). */
    Object performanceItems(Req req) throws ApiError {
        Store.Account a = req.user();
        int month = req.intParam("month", 0);
        JSONArray list = new JSONArray();
        for (JSONObject p : store.table("performanceItems")) {
            if (p.getIntValue("userId") == a.userId && p.getIntValue("calMonth") == month) {
                JSONObject out = new JSONObject(true);
                out.putAll(p);
                out.remove("userId");
                out.put("bdName", a.name);
                list.add(out);
            }
        }
        return list;
    }

    /** The caller's areas, each a polygon as the JSON text of its points. */
    Object chargeAreas(Req req) throws ApiError {
        Store.Account a = req.user();
        List<String> polygons = new ArrayList<>();
        for (JSONObject area : store.table("chargeAreas")) {
            if (area.getIntValue("userId") == a.userId) {
                polygons.add(area.getString("polygon"));
            }
        }
        return polygons;
    }

    /**
     * A page of the caller's commission details of one month, of one commission type (-1 all) and
     * one supplier (-1 all), in orderType order (1 freight, 2 commission, 3 finished orders, highest
     * first; 4 to 6 the same lowest first), with the month's totals.
     */
    Object commissionDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        int month = req.intParam("calMonth", 0);
        int type = req.intParam("commissionType", -1);
        long supplierId = req.longParam("supplierId", -1);
        int order = req.intParam("orderType", 1);
        if (order < 1 || order > 6) {
            throw new ApiError("排序方式错误");
        }
        double total = 0;
        double newCommission = 0;
        double taskCommission = 0;
        String updateTime = "";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : store.table("commissions")) {
            if (c.getIntValue("bdId") != a.userId || c.getIntValue("calMonth") != month) {
                continue;
            }
            total += c.getDoubleValue("totalCommission");
            String updated = c.getString("updateTime");
            if (updated != null && updated.compareTo(updateTime) > 0) {
                updateTime = updated;
            }
            if (c.getIntValue("commissionType") == 1) {
                newCommission += c.getDoubleValue("totalCommission");
            } else if (c.getIntValue("commissionType") == 2) {
                taskCommission += c.getDoubleValue("totalCommission");
            }
            if ((type == -1 || c.getIntValue("commissionType") == type)
                    && (supplierId == -1 || c.getLongValue("supplierId") == supplierId)) {
                rows.add(c);
            }
        }
        String field = order % 3 == 1 ? "freight" : order % 3 == 2 ? "totalCommission" : "finishOrder";
        Comparator<JSONObject> by = Comparator.comparingDouble(c -> c.getDoubleValue(field));
        rows.sort(order <= 3 ? by.reversed() : by);
        JSONObject out = new JSONObject(true);
        out.put("totalCommission", total);
        out.put("newCommission", newCommission);
        out.put("taskCommission", taskCommission);
        out.put("updateTime", updateTime);
        out.put("data", Routes.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)));
        return out;
    }

    /**
     * The caller declares a merchant of their commission details a repeat merchant: every detail row of that merchant
     * the caller may report (canReport 1) turns into a declared repeat (isRepeat 1, canReport 0). Answers the text the
     * screen toasts.
     */
    Object declareRepeatSupplier(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("supplierId", -1);
        int declared = 0;
        for (JSONObject c : store.table("commissions")) {
            if (c.getIntValue("bdId") == a.userId && c.getLongValue("supplierId") == supplierId
                    && c.getIntValue("canReport") == 1) {
                c.put("canReport", 0);
                c.put("isRepeat", 1);
                declared++;
            }
        }
        if (declared == 0) {
            throw new ApiError("该商户不可申报");
        }
        return "申报成功";
    }

    /**
     * A page (10) of the caller's commissions of one kind and month; a status narrows redeem and new
     * lists (the black list takes none).
     */
    Object supplierCommissions(Req req, String kind) throws ApiError {
        Store.Account a = req.user();
        int month = req.intParam("pointMonth", 0);
        Integer status = kind.equals("black") ? null : req.intParam("status", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : store.table("supplierCommissions")) {
            if (c.getIntValue("bdId") == a.userId && c.getIntValue("pointMonth") == month
                    && kind.equals(c.getString("kind")) && (status == null || c.getIntValue("status") == status)) {
                JSONObject out = new JSONObject(true);
                out.putAll(c);
                out.remove("bdId");
                out.remove("kind");
                rows.add(out);
            }
        }
        return Routes.page(rows, req.intParam("page", 1), 10);
    }

    /** The header text of a commission list type (list type then three digits of status, e.g. 2000). */
    Object commissionTitle(Req req) throws ApiError {
        req.user();
        int type = req.intParam("type", 0);
        for (JSONObject t : store.table("commissionTitles")) {
            if (t.getIntValue("type") == type) {
                return t.getString("title");
            }
        }
        return "";
    }

    Object countryRank(Req req) throws ApiError {
        req.user();
        return rank(req.intParam("pointMonth", 0), null);
    }

    Object cityRank(Req req) throws ApiError {
        req.user();
        return rank(req.intParam("pointMonth", 0), req.intParam("cityId", 0));
    }

    /**
     * {updateInfo, rank: [TippingRankBean]} of one month, by money, highest first: rank is the place
     * in the city (or the country), countryRank the place in the country.
     */
    private JSONObject rank(int month, Integer cityId) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject r : store.table("commissionRanks")) {
            if (r.getIntValue("pointMonth") == month) {
                all.add(r);
            }
        }
        all.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("money")).reversed());
        JSONArray rank = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            JSONObject r = all.get(i);
            if (cityId != null && r.getIntValue("cityId") != cityId) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.put("bdId", r.getIntValue("bdId"));
            out.put("rank", rank.size() + 1);
            out.put("countryRank", i + 1);
            out.put("name", r.getString("name"));
            out.put("img", r.getString("img"));
            out.put("city", r.getString("city"));
            out.put("money", r.getDoubleValue("money"));
            rank.add(out);
        }
        String updateInfo = "";
        for (JSONObject u : store.table("commissionRankUpdates")) {
            if (u.getIntValue("pointMonth") == month) {
                updateInfo = u.getString("updateInfo");
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("updateInfo", updateInfo);
        out.put("rank", rank);
        return out;
    }
}
