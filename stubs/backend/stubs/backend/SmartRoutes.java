package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The event-tracking SDK's host (https://smart-user.example, EventLogRepository), answering in the
 * SDK's own shape {"code":0,"body":...} (Raw, no envelope). The tracked events of each app are
 * table "smartEvents" (appId, pageIdentifier, id, type, and for clicks viewId, className,
 * fullScreen, viewTree; expression); every uploaded record is kept in table "smartLogs" (appId,
 * eventId, typeId, refPageIdentifier, createTime, extra, deviceId, appVersion, city, client).
 */
public class SmartRoutes {

    private static final String[] EVENT_FIELDS = {"id", "type", "viewId", "className", "fullScreen",
            "expression", "viewTree"};

    private final Store store;

    public SmartRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/event/config/list", this::configList);
        r.post("/event/log/upload", this::upload);
    }

    /** The app's tracked events, grouped by page in the order they were added. */
    Object configList(Req req) throws ApiError {
        long appId = req.longParam("appId", 0);
        Map<String, JSONArray> byPage = new LinkedHashMap<>();
        for (JSONObject row : store.table("smartEvents")) {
            if (row.getLongValue("appId") != appId) {
                continue;
            }
            JSONObject event = new JSONObject(true);
            for (String field : EVENT_FIELDS) {
                if (row.containsKey(field)) {
                    event.put(field, row.get(field));
                }
            }
            byPage.computeIfAbsent(row.getString("pageIdentifier"), k -> new JSONArray()).add(event);
        }
        JSONArray body = new JSONArray();
        for (Map.Entry<String, JSONArray> page : byPage.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("pageIdentifier", page.getKey());
            item.put("events", page.getValue());
            body.add(item);
        }
        return answer(0, null, body);
    }

    /** A batch of records: kept when it names its app and carries at least one record. */
    Object upload(Req req) {
        JSONObject batch = req.body.isEmpty() ? new JSONObject() : JSON.parseObject(req.body);
        long appId = batch.getLongValue("appId");
        JSONArray events = batch.getJSONArray("events");
        if (appId <= 0) {
            return answer(1, "缺少参数 appId", null);
        }
        if (events == null || events.isEmpty()) {
            return answer(1, "没有事件", null);
        }
        for (int i = 0; i < events.size(); i++) {
            JSONObject e = events.getJSONObject(i);
            JSONObject log = new JSONObject(true);
            log.put("appId", appId);
            log.put("eventId", e.getLongValue("id"));
            log.put("typeId", e.getLongValue("typeId"));
            log.put("refPageIdentifier", e.getString("refPageIdentifier"));
            log.put("createTime", e.getLongValue("createTime"));
            log.put("extra", e.getString("extra"));
            log.put("deviceId", batch.getString("deviceId"));
            log.put("appVersion", batch.getString("appVersion"));
            log.put("city", batch.get("city"));
            log.put("client", batch.getString("extra"));
            store.table("smartLogs").add(log);
        }
        return answer(0, null, null);
    }

    private static Raw answer(int code, String msg, Object body) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        if (msg != null) {
            o.put("msg", msg);
        }
        if (body != null) {
            o.put("body", body);
        }
        return new Raw(o);
    }
}
