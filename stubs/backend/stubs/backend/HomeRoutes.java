package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The welcome ad and the home tab: banners, home function grid, supplier ranking, region chart,
 * notification summary, performance predict.
 */
public class HomeRoutes {

    private final Store store;

    public HomeRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/homeAd/getHomeAd", this::homeAd);
        r.get("/v1/banner/getBannerList", this::bannerList);
        r.get("/v1/user/me/homeConfig/getHomeFunction", this::homeFunctionConfig);
        r.post("/v1/user/me/homeConfig/saveHomeFunction", this::saveHomeFunction);
        r.get("/v2/supplier/rank/list", this::supplierRankList);
        r.get("/v2/datacenter/region/rangeData/new", this::regionRangeData);
        r.get("/v1/notify/homepage/list", this::homepageNotifies);
        r.get("/v1/performance/quota/template/new/bind/bd/predict", this::quotaPredict);
    }

    /** The latest ad; an empty object (no adLink) when there is none. Needs no login. */
    Object homeAd(Req req) {
        List<JSONObject> ads = store.homeAds;
        return ads.isEmpty() ? new JSONObject() : ads.get(ads.size() - 1);
    }

    Object bannerList(Req req) throws ApiError {
        req.user();
        return new ArrayList<>(store.banners);
    }

    /** The caller's home function ids, in their order. */
    Object homeFunctionConfig(Req req) throws ApiError {
        return new ArrayList<>(req.user().homeFunctions);
    }

    /** functionLabel: a JSON array of function ids (AllFunctionActivity), replacing the stored ones. */
    Object saveHomeFunction(Req req) throws ApiError {
        Store.Account a = req.user();
        List<Integer> ids;
        try {
            ids = JSON.parseArray(req.required("functionLabel"), Integer.class);
        } catch (RuntimeException e) {
            throw new ApiError("functionLabel 格式错误");
        }
        a.homeFunctions.clear();
        a.homeFunctions.addAll(ids);
        return null;
    }

    /**
     * The ranking for categoryType, targetType, timeEnum and supplierType, ordered by tagValue
     * (sortType 2 ascending, otherwise descending), numbered in supplierRank, then paged.
     */
    Object supplierRankList(Req req) throws ApiError {
        req.user();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : store.ranks) {
            if (r.getIntValue("categoryType") == req.intParam("categoryType", 0)
                    && r.getIntValue("targetType") == req.intParam("targetType", 0)
                    && r.getIntValue("timeEnum") == req.intParam("timeEnum", 0)
                    && r.getIntValue("supplierType") == req.intParam("supplierType", 0)) {
                hits.add(r);
            }
        }
        Comparator<JSONObject> byValue = Comparator.comparingInt(r -> r.getIntValue("tagValue"));
        hits.sort(req.intParam("sortType", 1) == 2 ? byValue : byValue.reversed());
        JSONArray list = new JSONArray();
        for (int i = 0; i < hits.size(); i++) {
            JSONObject d = new JSONObject(true);
            JSONObject r = hits.get(i);
            for (String key : new String[]{"supplierId", "supplierName", "supplierAddress", "distance", "tagName", "tagUnit", "tagValue"}) {
                if (r.containsKey(key)) {
                    d.put(key, r.get(key));
                }
            }
            d.put("supplierRank", i + 1);
            list.add(d);
        }
        JSONObject content = new JSONObject(true);
        content.put("supplierRankDetailList", Routes.page(list, req.intParam("page", 1), req.intParam("pageSize", 0)));
        return content;
    }

    /**
     * The days of tagType and supplierProperty between startTime and endTime, with their sums
     * (DataCenterChartData, in the server's names regionCount and totalRegionCount; statisticDate yyyy.MM.dd as
     * ChartDetailHelper reads it).
     */
    Object regionRangeData(Req req) throws ApiError {
        req.user();
        long start = req.longParam("startTime", Long.MIN_VALUE);
        long end = req.longParam("endTime", Long.MAX_VALUE);
        List<JSONObject> days = new ArrayList<>();
        for (JSONObject p : store.rangePoints) {
            long day = p.getLongValue("day");
            if (p.getIntValue("tagType") == req.intParam("tagType", 0)
                    && p.getIntValue("supplierProperty") == req.intParam("supplierProperty", 0)
                    && day >= start && day <= end) {
                days.add(p);
            }
        }
        days.sort(Comparator.comparingLong(p -> p.getLongValue("day")));
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        JSONArray tagDataList = new JSONArray();
        double total = 0;
        int active = 0;
        int inactive = 0;
        for (JSONObject p : days) {
            JSONObject t = new JSONObject(true);
            t.put("statisticDate", format.format(new Date(p.getLongValue("day"))));
            t.put("regionCount", p.getFloatValue("count"));
            t.put("activeCount", p.getIntValue("activeCount"));
            t.put("inactiveCount", p.getIntValue("inactiveCount"));
            tagDataList.add(t);
            total += p.getFloatValue("count");
            active += p.getIntValue("activeCount");
            inactive += p.getIntValue("inactiveCount");
        }
        JSONObject content = new JSONObject(true);
        content.put("totalRegionCount", total);
        content.put("activeTotalCount", active);
        content.put("inactiveTotalCount", inactive);
        content.put("tagDataList", tagDataList);
        return content;
    }

    /** One NotifyBean per message type of the caller's messages, the newest type first. */
    Object homepageNotifies(Req req) throws ApiError {
        Map<Integer, JSONObject> byType = new LinkedHashMap<>();
        List<JSONObject> mine = store.messagesOf(req.user());
        mine.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("notifyTime")).reversed());
        for (JSONObject m : mine) {
            JSONObject n = byType.get(m.getIntValue("msgType"));
            if (n == null) {
                n = new JSONObject(true);
                n.put("msgType", m.getIntValue("msgType"));
                n.put("msgTypeName", m.getString("msgTypeName"));
                n.put("msgSummary", m.getString("msgSummary"));
                n.put("notifyTime", m.getLongValue("notifyTime"));
                n.put("relativeNotifyTime", relativeTime(m.getLongValue("notifyTime")));
                n.put("unreadCnt", 0);
                byType.put(m.getIntValue("msgType"), n);
            }
            if (!m.getBooleanValue("read")) {
                n.put("unreadCnt", n.getIntValue("unreadCnt") + 1);
            }
        }
        return new ArrayList<>(byType.values());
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

    /** PerformancePredictShowBean: hasAuth 1 with the caller's predict, or 0 without one. */
    Object quotaPredict(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject show = new JSONObject(true);
        show.put("hasAuth", a.performancePredict != null ? 1 : 0);
        show.put("model", a.performancePredict);
        return show;
    }
}
