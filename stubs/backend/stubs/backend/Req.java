package stubs.backend;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request as a route sees it: query and form fields merged into params, the raw body, the
 * headers. Backend keeps every Req in its request log.
 */
public class Req {
    public final String method;
    public final String path;
    /** Query parameters, then form fields (application/x-www-form-urlencoded); first value wins. */
    public final Map<String, String> params;
    public final String body;
    public final Map<String, String> headers;
    /** Values of {name} segments in the route's path. */
    public final Map<String, String> pathParams = new TreeMap<>();
    private final Store store;

    Req(String method, String path, Map<String, String> params, String body, Map<String, String> headers, Store store) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.body = body;
        TreeMap<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        h.putAll(headers);
        this.headers = Collections.unmodifiableMap(h);
        this.store = store;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String param(String name) {
        String v = params.get(name);
        return v != null ? v : pathParams.get(name);
    }

    /** A parameter the call cannot do without. */
    public String required(String name) throws ApiError {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError("缺少参数 " + name);
        }
        return v;
    }

    public int intParam(String name, int def) throws ApiError {
        return (int) longParam(name, def);
    }

    public long longParam(String name, long def) throws ApiError {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 " + name);
        }
    }

    /** The body parsed as JSON (FastJsonRequestBodyConverter sends application/json). */
    public Object json() {
        return body.isEmpty() ? null : JSON.parse(body);
    }

    /** The account whose token the request carries in User-Token; answers 1006 otherwise. */
    public Store.Account user() throws ApiError {
        Store.Account account = store.userByToken(header("User-Token"));
        if (account == null) {
            throw new ApiError(ApiError.SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        return account;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
