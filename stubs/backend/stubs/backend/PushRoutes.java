package stubs.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The push service host (BdApi.getServiceHost() + "v1_0/"): binding a push client to the caller.
 */
public class PushRoutes {

    private final Store store;

    public PushRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.post("/v1_0/push/bind", this::bindPush);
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
}
