package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The route table: "METHOD /path" to a handler. A path segment written {name} matches any one
 * segment and is handed to the route in Req.pathParams. Areas add their routes through
 * get/post; a later add for the same method and path replaces the earlier one.
 */
public class Routes {

    /** Returns the envelope's content (a fastjson JSONObject/JSONArray, a String, a number or null). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final String path;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.segments = path.split("/", -1);
            this.handler = handler;
        }

        boolean matches(String method, String[] segs, Map<String, String> pathParams) {
            if (!this.method.equals(method) || segs.length != segments.length) {
                return false;
            }
            for (int i = 0; i < segs.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    pathParams.put(s.substring(1, s.length() - 1), segs[i]);
                } else if (!s.equals(segs[i])) {
                    pathParams.clear();
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    public void add(String method, String path, Handler handler) {
        routes.removeIf(r -> r.method.equals(method) && r.path.equals(path));
        routes.add(new Route(method, path, handler));
    }

    /** The handler for the request, filling req.pathParams; null when no route matches. */
    Handler find(Req req) {
        String[] segs = req.path.split("/", -1);
        for (Route r : routes) {
            if (r.matches(req.method, segs, req.pathParams)) {
                return r.handler;
            }
        }
        return null;
    }

    /** Page number counts from 1; a page size of 0 or less means everything. */
    public static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<>(all);
        }
        int from = Math.max(page, 1) - 1;
        from = (int) Math.min((long) from * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        return new ArrayList<>(all.subList(from, to));
    }
}
