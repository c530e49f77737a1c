package stubs.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The push service host (BdApi.getServiceHost() + "v1_0/" and "v2_0/"): binding a push client to
 * the caller, and the client's receipts for pushes it got (table "pushReceipts": {provider, pushId,
 * token}).
 */
public class PushRoutes {

    private final Store store;

    public PushRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.post("/v1_0/push/bind", this::bindPush);
        r.post("/v2_0/push/callback", this::receipt);
    }

    /** Keeps one binding per push token: a new bind of the same token replaces the old one. */
    Object bindPush(Req req) throws ApiError {
        Store.Account a = req.user();
        String token = req.required("token");
        store.pushBindings.removeIf(b -> token.equals(b.getString("token")));
        JSONObject b = new JSONObject(true);
        b.put("userId", a.userId);
        b.put("provider", req.intParam("provider", 0));
        b.put("account", req.param("account"));
        b.put("token", token);
        b.put("device", req.param("device"));
        store.pushBindings.add(b);
        return null;
    }

    /** A receipt names the push and the client it reached; the same receipt twice is kept once. */
    Object receipt(Req req) throws ApiError {
        String pushId = req.required("pushId");
        String token = req.param("token");
        for (JSONObject r : store.table("pushReceipts")) {
            if (pushId.equals(r.getString("pushId")) && java.util.Objects.equals(token, r.getString("token"))) {
                return null;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("provider", req.intParam("provider", 0));
        r.put("pushId", pushId);
        r.put("token", token);
        store.table("pushReceipts").add(r);
        return null;
    }
}
