package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's REST backend (the /v1/ ... /v4/ API host, the login public-key host, the
 * push service host): a JDK HTTP server answering each path from a Store, every answer in the
 * envelope ResponseBody reads ({"status":"ok"|"fail","errorCode","errorMsg","content"}).
 *
 * Backend b = Backend.start(store) listens on a free port of 127.0.0.1 (b.url() is what the app's
 * dev_api_host holds); listenHttp/listenHttps add listeners on fixed ports for hard-coded hosts
 * that HostSetup maps to this machine. All listeners share one route table and one request log.
 */
public class Backend {

    private final Store store;
    private final Routes routes = new Routes();
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private final List<String> answered = new CopyOnWriteArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private int port;

    private Backend(Store store) {
        this.store = store;
        new LoginRoutes(store).register(routes);
        new MainRoutes(store).register(routes);
        new HomeRoutes(store).register(routes);
        new MeRoutes(store).register(routes);
        new PushRoutes(store).register(routes);
        new CustomerRoutes(store).register(routes);
        new FunctionRoutes(store).register(routes);
        new ApplyRoutes(store).register(routes);
        new TodoRoutes(store).register(routes);
        new AmapRoutes(store).register(routes);
        new UploadRoutes(store).register(routes);
        new CouponRoutes(store).register(routes);
        new VisitRoutes(store).register(routes);
        new SearchRoutes(store).register(routes);
        new LocationRoutes(store).register(routes);
        new OrderRoutes(store).register(routes);
        new ShellRoutes(store).register(routes);
        new SupplierRoutes(store).register(routes);
        new FunctionListRoutes(store).register(routes);
        new CouponApplyRoutes(store).register(routes);
        new AuditRoutes(store).register(routes);
        new BrandRoutes(store).register(routes);
        new CustomerMapRoutes(store).register(routes);
        new SmartRoutes(store).register(routes);
        new AccountRoutes(store).register(routes);
        new MeDetailRoutes(store).register(routes);
        new SupplierDetailRoutes(store).register(routes);
        new LegacyVisitRoutes(store).register(routes);
        new ChartRoutes(store).register(routes);
        new TaskVisitRoutes(store).register(routes);
        new MerchantAuditRoutes(store).register(routes);
        new VisitHistoryRoutes(store).register(routes);
        new CustomerDetailRoutes(store).register(routes);
    }

    public static Backend start(Store store) throws IOException {
        Backend b = new Backend(store);
        b.port = b.listen(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        return b;
    }

    /** Also serve plain http on this port of 127.0.0.1 (80 for http://service.ndev.app.example/). */
    public void listenHttp(int port) throws IOException {
        listen(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** Also serve https on this port of 127.0.0.1 (443 for https://login.example) with setup's certificate. */
    public void listenHttps(int port, HostSetup setup) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(setup.serverContext()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        listen(server);
    }

    private synchronized int listen(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    public Store store() {
        return store;
    }

    /** Later areas add their paths here. */
    public Routes routes() {
        return routes;
    }

    /** Every request so far, oldest first. */
    public List<Req> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests to one path, oldest first. */
    public List<Req> requests(String path) {
        List<Req> list = new ArrayList<>();
        for (Req r : requests) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** How many requests to one path have had their whole answer sent. */
    public int answered(String path) {
        return (int) answered.stream().filter(path::equals).count();
    }

    public synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JSONObject envelope;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), params, body, headers, store);
            requests.add(req);
            Routes.Handler handler = routes.find(req);
            if (handler == null) {
                code = 404;
                envelope = fail("404", "no route for " + req.method + " " + req.path);
            } else {
                envelope = new JSONObject(true);
                envelope.put("status", "ok");
                envelope.put("content", handler.handle(req));
            }
        } catch (ApiError e) {
            envelope = fail(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            envelope = fail("500", String.valueOf(e));
        }
        Object answer = envelope.get("content") instanceof Raw ? ((Raw) envelope.get("content")).body : envelope;
        byte[] out = answer instanceof byte[] ? (byte[]) answer : JSON.toJSONBytes(answer);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        answered.add(ex.getRequestURI().getPath());
    }

    private static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", "fail");
        o.put("errorCode", code);
        o.put("errorMsg", msg);
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
