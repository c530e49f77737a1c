package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend's data, in memory. It starts empty: a run or a test seeds it through the add and
 * set methods, and the routes read and change it. Records other than accounts are fastjson
 * JSONObjects holding the fields the app reads; a seed method fills the main ones and returns the
 * record so a test can put more.
 */
public class Store {

    /** A login account with what the start path asks of it. */
    public static class Account {
        public final int userId;
        public String email;
        public String phone;
        public String password;
        public String name;
        public String photo;
        public int cityId;
        public int bdLevel;
        public int virtualId;
        /** 2 means the e-mail is verified (User.isEmailVerified). */
        public int userStatus = 2;
        public String levelName;
        public String inviteCode;
        public String chargeArea;
        public String commissionAmount;
        public String performanceAssessment;
        /** PerformancePredictBean fields; null means the account has no access to the predict. */
        public JSONObject performancePredict;
        public final List<Integer> bdFunctions = new CopyOnWriteArrayList<>();
        public final List<Integer> homeFunctions = new CopyOnWriteArrayList<>();
        /** VirtualBdVoListBean records. */
        public final List<JSONObject> roles = new CopyOnWriteArrayList<>();

        Account(int userId) {
            this.userId = userId;
        }
    }

    private final AtomicInteger nextId = new AtomicInteger(1);

    public final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    /** Issued session tokens to user id. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone (the outbox a test reads). */
    public final Map<String, String> sentCaptchas = new ConcurrentHashMap<>();
    /**
     * WeChat Work auth codes to user id: what WeChat Work's server would answer for a code its app
     * handed out (a run seeds the code it makes the WeWork stand-in return).
     */
    public final Map<String, Integer> wxworkCodes = new ConcurrentHashMap<>();
    /** Issued BI tickets to user id. */
    public final Map<String, Integer> tickets = new ConcurrentHashMap<>();

    public final List<JSONObject> homeAds = new CopyOnWriteArrayList<>();
    public final List<JSONObject> banners = new CopyOnWriteArrayList<>();
    public final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    public final List<JSONObject> activities = new CopyOnWriteArrayList<>();
    public final List<JSONObject> ranks = new CopyOnWriteArrayList<>();
    public final List<JSONObject> rangePoints = new CopyOnWriteArrayList<>();
    public final List<JSONObject> releases = new CopyOnWriteArrayList<>();
    public final List<JSONObject> tracks = new CopyOnWriteArrayList<>();
    /** Track logs the app uploaded (track/savelist), each with the uploader's id under uploaderId. */
    public final List<JSONObject> trackLogs = new CopyOnWriteArrayList<>();
    /** Push bindings the app posted (push/bind). */
    public final List<JSONObject> pushBindings = new CopyOnWriteArrayList<>();
    public final JSONObject trackConfig = new JSONObject(new ConcurrentHashMap<>());

    /** Named tables of records for the areas' routes; a run or test seeds them, routes read and write them. */
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    public Account addUser(String email, String phone, String password, String name) {
        Account a = new Account(nextId.getAndIncrement());
        a.email = email;
        a.phone = phone;
        a.password = password;
        a.name = name;
        accounts.put(a.userId, a);
        return a;
    }

    public Account user(int userId) {
        return accounts.get(userId);
    }

    public Account userByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    public Account userByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone != null && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Account userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /** A virtual role (VirtualBdVoListBean) of the account. */
    public JSONObject addRole(Account a, int virtualBdId, int roleId, String roleName) {
        JSONObject r = new JSONObject(true);
        r.put("virtualBdId", virtualBdId);
        r.put("roleId", roleId);
        r.put("roleName", roleName);
        a.roles.add(r);
        return r;
    }

    /** The welcome-screen ad; the latest added is shown. */
    public JSONObject addHomeAd(String adLink) {
        JSONObject ad = new JSONObject(true);
        ad.put("adLink", adLink);
        homeAds.add(ad);
        return ad;
    }

    /** A home banner (BannerAd): jumpType 1 opens h5Url, 2 opens the function dataKey. */
    public JSONObject addBanner(String adLink, int jumpable, int jumpType, String h5Url, int dataKey) {
        JSONObject b = new JSONObject(true);
        b.put("adLink", adLink);
        b.put("jumpable", jumpable);
        b.put("jumpType", jumpType);
        b.put("h5Url", h5Url);
        b.put("dataKey", dataKey);
        banners.add(b);
        return b;
    }

    /** A message to the account, unread until something marks it "read". */
    public JSONObject addMessage(Account a, int msgType, String msgTypeName, String summary, long notifyTime) {
        JSONObject m = new JSONObject(true);
        m.put("messageId", messages.size() + 1);
        m.put("userId", a.userId);
        m.put("msgType", msgType);
        m.put("msgTypeName", msgTypeName);
        m.put("msgSummary", summary);
        m.put("notifyTime", notifyTime);
        m.put("read", false);
        messages.add(m);
        return m;
    }

    /** An activity (CommonJumpBean) offered after start; the latest added is offered. */
    public JSONObject addActivity(String jumpName, String jumpUriAndroid) {
        JSONObject j = new JSONObject(true);
        j.put("jumpName", jumpName);
        j.put("jumpUriAndroid", jumpUriAndroid);
        activities.add(j);
        return j;
    }

    /** A supplier's value in a ranking (RankDetail plus the ranking's keys). */
    public JSONObject addRank(int categoryType, int targetType, int timeEnum, int supplierType,
                              long supplierId, String supplierName, int tagValue) {
        JSONObject r = new JSONObject(true);
        r.put("categoryType", categoryType);
        r.put("targetType", targetType);
        r.put("timeEnum", timeEnum);
        r.put("supplierType", supplierType);
        r.put("supplierId", supplierId);
        r.put("supplierName", supplierName);
        r.put("tagValue", tagValue);
        ranks.add(r);
        return r;
    }

    /** One day of the region chart; day is the day's start in epoch millis. */
    public JSONObject addRangePoint(int tagType, int supplierProperty, long day, float count, int activeCount, int inactiveCount) {
        JSONObject p = new JSONObject(true);
        p.put("tagType", tagType);
        p.put("supplierProperty", supplierProperty);
        p.put("day", day);
        p.put("count", count);
        p.put("activeCount", activeCount);
        p.put("inactiveCount", inactiveCount);
        rangePoints.add(p);
        return p;
    }

    /** A published app version (appName as the App-Name header sends it, e.g. "a-bdtool"). */
    public JSONObject addRelease(String appName, String version, String note, String url, boolean force) {
        JSONObject r = new JSONObject(true);
        r.put("appName", appName);
        r.put("version", version);
        r.put("note", note);
        r.put("url", url);
        r.put("force", force);
        releases.add(r);
        return r;
    }

    public void setTrackConfig(boolean open, long version) {
        trackConfig.put("isTrackOpen", open);
        trackConfig.put("trackVersion", version);
    }

    /** A tracking point definition (TrackInfoBean) handed out by track/list. */
    public JSONObject addTrack(JSONObject track) {
        tracks.add(track);
        return track;
    }

    public List<JSONObject> messagesOf(Account a) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.getIntValue("userId") == a.userId) {
                list.add(m);
            }
        }
        return list;
    }
}
