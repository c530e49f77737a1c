package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * What MainActivity asks at start: virtual roles, photo, me info, unread count, activity jump,
 * the BI ticket, the version check (RestClientV1 and CommonApi), the track config and upload.
 */
public class MainRoutes {

    private final Store store;

    public MainRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/user/get/virtual/info/list", this::virtualInfoList);
        r.get("/v1/user/me/userPhoto", this::userPhoto);
        r.post("/v1/user/me/userPhoto", this::updateUserPhoto);
        r.get("/v1/user/me/info", this::userInfo);
        r.get("/v1/message/unread/count", this::unreadMessageCount);
        r.get("/v1/message/getactivity", this::messageActivity);
        r.get("/v1/message/list", this::listMessages);
        r.get("/v1/train/get/dao/jia/tab", this::visitEntries);
        r.get("/v1/user/get/ticket", this::userTicket);
        r.get("/v1/version/isUpdate", this::checkVersionUpdate);
        r.get("/v1_0/version/update/", this::versionUpdate);
        r.get("/download/{file}", this::download);
        r.get("/v1/track/trackstatusnew", this::trackStatus);
        r.get("/v1/track/list", this::listTracks);
        r.post("/v1/track/savelist", this::saveTrackList);
    }

    /** VirtuaInfoBean of the account bdId names. */
    Object virtualInfoList(Req req) throws ApiError {
        req.user();
        Store.Account a = store.user(req.intParam("bdId", 0));
        if (a == null) {
            throw new ApiError("用户不存在");
        }
        JSONObject employee = new JSONObject(true);
        employee.put("bdId", a.userId);
        employee.put("bdName", a.name);
        employee.put("bdPhone", a.phone);
        employee.put("bdMail", a.email);
        JSONObject model = new JSONObject(true);
        model.put("employeeInfo", employee);
        model.put("virtualBdVoList", new ArrayList<>(a.roles));
        JSONObject info = new JSONObject(true);
        info.put("virtualRoleListModel", model);
        info.put("photo", a.photo);
        return info;
    }

    Object userPhoto(Req req) throws ApiError {
        return req.user().photo;
    }

    Object updateUserPhoto(Req req) throws ApiError {
        req.user().photo = req.required("photo");
        return null;
    }

    /** MeInfo; the level is that of the role the Virtual-Id header names (its roleId and roleName), else the account's. */
    Object userInfo(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject me = new JSONObject(true);
        me.put("bdName", a.name);
        me.put("level", a.levelName);
        me.put("levelNo", a.bdLevel);
        for (JSONObject role : a.roles) {
            if (role.getString("virtualBdId").equals(req.header("Virtual-Id"))) {
                me.put("level", role.getString("roleName"));
                me.put("levelNo", role.getIntValue("roleId"));
            }
        }
        me.put("bdInviteCode", a.inviteCode);
        me.put("chargeArea", a.chargeArea);
        return me;
    }

    Object unreadMessageCount(Req req) throws ApiError {
        int count = 0;
        for (JSONObject m : store.messagesOf(req.user())) {
            if (!m.getBooleanValue("read")) {
                count++;
            }
        }
        return count;
    }

    /**
     * A page (20) of the caller's messages (entity/Message), newest first: all of them for
     * minMessageId 0, else those below it. Messages handed out are read from then on.
     */
    Object listMessages(Req req) throws ApiError {
        List<JSONObject> mine = store.messagesOf(req.user());
        long below = req.longParam("minMessageId", 0);
        mine.removeIf(m -> below != 0 && m.getLongValue("messageId") >= below);
        mine.sort((x, y) -> Long.compare(y.getLongValue("messageId"), x.getLongValue("messageId")));
        JSONArray page = new JSONArray();
        for (JSONObject m : Routes.page(mine, 1, 20)) {
            JSONObject out = new JSONObject(true);
            out.put("messageId", m.getLongValue("messageId"));
            out.put("typeId", m.getIntValue("msgType"));
            out.put("typeName", m.getString("msgTypeName"));
            out.put("messageTitle", m.getString("msgSummary"));
            out.put("notifyTime", m.getLongValue("notifyTime"));
            out.put("relativeNotifyTime", HomeRoutes.relativeTime(m.getLongValue("notifyTime")));
            out.put("detailUrl", m.getString("detailUrl"));
            out.put("isRead", m.getBooleanValue("read") ? 1 : 0);
            m.put("read", true);
            page.add(out);
        }
        return page;
    }

    /** The quick visit entries (DJVisitEnterBean: tabId, tabName) behind the plus button, table "visitEntries". */
    Object visitEntries(Req req) throws ApiError {
        req.user();
        return new ArrayList<>(store.table("visitEntries"));
    }

    /** The latest activity (CommonJumpBean), or no content when there is none. */
    Object messageActivity(Req req) throws ApiError {
        req.user();
        List<JSONObject> all = store.activities;
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** A new BI ticket for the caller, remembered in Store.tickets. */
    Object userTicket(Req req) throws ApiError {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        store.tickets.put(ticket, req.user().userId);
        return ticket;
    }

    /**
     * RestClientV1 version/isUpdate, for the App-Name and App-Version headers. Fields for
     * entity/VersionInfo: hasUpdate, forceUpgrade, currentVersion, description, url.
     */
    Object checkVersionUpdate(Req req) {
        JSONObject newest = newestRelease(req.header("App-Name"), req.header("App-Version"));
        JSONObject v = new JSONObject(true);
        v.put("hasUpdate", newest != null);
        if (newest != null) {
            v.put("forceUpgrade", forced(req.header("App-Name"), req.header("App-Version")));
            v.put("currentVersion", newest.getString("version"));
            v.put("description", newest.getString("note"));
            v.put("url", newest.getString("url"));
        }
        return v;
    }

    /** CommonApi version/update/ (VersionUpdate.VersionInfo fields). */
    Object versionUpdate(Req req) throws ApiError {
        String app = req.required("app_name");
        String version = req.required("app_version");
        JSONObject newest = newestRelease(app, version);
        JSONObject v = new JSONObject(true);
        v.put("notice", newest != null ? 1 : 0);
        if (newest != null) {
            v.put("force_upgrade", forced(app, version) ? 1 : 0);
            v.put("app_version", newest.getString("version"));
            v.put("upgrade_note", newest.getString("note"));
            v.put("download_url", newest.getString("url"));
        }
        return v;
    }

    /**
     * The package of the release whose url names this file (in the envelope, as every answer here:
     * the app stores the bytes it gets).
     */
    Object download(Req req) throws ApiError {
        for (JSONObject r : store.releases) {
            if (r.getString("url") != null && r.getString("url").endsWith("/download/" + req.param("file"))) {
                JSONObject apk = new JSONObject(true);
                apk.put("appName", r.getString("appName"));
                apk.put("version", r.getString("version"));
                return apk;
            }
        }
        throw new ApiError("404", "文件不存在");
    }

    /** The highest release of the app above version, or null. */
    private JSONObject newestRelease(String app, String version) {
        JSONObject newest = null;
        for (JSONObject r : store.releases) {
            if (r.getString("appName").equals(app) && compareVersions(r.getString("version"), version) > 0
                    && (newest == null || compareVersions(r.getString("version"), newest.getString("version")) > 0)) {
                newest = r;
            }
        }
        return newest;
    }

    /** True when any release above version is a forced one. */
    private boolean forced(String app, String version) {
        for (JSONObject r : store.releases) {
            if (r.getString("appName").equals(app) && compareVersions(r.getString("version"), version) > 0
                    && r.getBooleanValue("force")) {
                return true;
            }
        }
        return false;
    }

    /** Compares dotted versions number by number ("2.72.00" < "2.73.0"); null counts as lowest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    Object trackStatus(Req req) throws ApiError {
        req.user();
        JSONObject c = new JSONObject(true);
        c.put("isTrackOpen", store.trackConfig.getBooleanValue("isTrackOpen"));
        c.put("trackVersion", store.trackConfig.getLongValue("trackVersion"));
        return c;
    }

    Object listTracks(Req req) throws ApiError {
        req.user();
        return new ArrayList<>(store.tracks);
    }

    /** infos: a JSON array of track logs; each is stored with uploaderId. */
    Object saveTrackList(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONArray infos;
        try {
            infos = JSON.parseArray(req.required("infos"));
        } catch (RuntimeException e) {
            throw new ApiError("infos 格式错误");
        }
        for (int i = 0; i < infos.size(); i++) {
            JSONObject log = infos.getJSONObject(i);
            log.put("uploaderId", a.userId);
            store.trackLogs.add(log);
        }
        return null;
    }
}
