// Stand-in for the app's backend (API, image and web hosts): JDK HttpServer + Gson, records in memory from stubserver/seed.json.
package com.common.commonproject.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StubServer {

    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** An answer sent as it is, without the {code, message, data} envelope. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Answers the envelope with another code than OK. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static Fail fail(String message) {
        return new Fail("ERROR", message);
    }

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    private static final String PRIVACY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议及隐私条款</title></head><body>"
            + "<h2>用户协议及隐私条款</h2><p>欢迎使用本应用。使用前请仔细阅读本协议。</p>"
            + "<p>一、我们收集您的手机号用于登录和身份验证，收集您提交的业务资料用于提供销售管理服务。</p>"
            + "<p>二、我们不会向第三方出售您的个人信息；除法律法规要求外，未经您同意不会对外提供。</p>"
            + "<p>三、您可以在“我的”中查看和修改个人信息，或退出登录。</p>"
            + "<p>继续使用即表示您同意本协议。</p></body></html>";

    public final Gson gson = new Gson();
    public final Store store;
    /** token -> {userId, userType} */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** phone -> last code "sent" by sendCode */
    public final Map<String, String> codes = new HashMap<>();
    /** uploaded file name -> bytes, served at /upload/{name} */
    public final Map<String, byte[]> files = new HashMap<>();
    /** answer of appVersion; tests may change it */
    public JsonObject appVersion;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private String base;

    public StubServer() {
        JsonObject seed = read("/stubserver/seed.json");
        store = new Store(seed);
        appVersion = seed.getAsJsonObject("appVersion");
        AccountRoutes.register(this);
        SpreadRoutes.register(this);
        SellerRoutes.register(this);
        HomeRoutes.register(this);
        BossRoutes.register(this);
        MineRoutes.register(this);
        CustomerRoutes.register(this);
        ContractRoutes.register(this);
        OrderRoutes.register(this);
        ScheduleRoutes.register(this);
        GuaranteeRoutes.register(this);
        ProductRoutes.register(this);
        ProjectRoutes.register(this);
        route("GET", "/privacy", q -> new Raw(200, "text/html;charset=UTF-8", PRIVACY.getBytes(StandardCharsets.UTF_8)));
        route("POST", "/api/ueditor/wincell", this::upload);
        route("GET", "/upload/{name}", q -> {
            byte[] b = files.get(q.get("name"));
            return b == null ? new Raw(404, "text/plain", new byte[0])
                    : new Raw(200, Objects.toString(URLConnection.guessContentTypeFromName(q.get("name")), "application/octet-stream"), b);
        });
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Adds the records of an area's seed file (a class-path resource) to the store. */
    public void seed(String resource) {
        store.load(read(resource));
    }

    /** Adds (or replaces) a route; path segments written {name} are read with q.get(name). */
    public void route(String method, String path, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.parts = path.split("/");
        r.handler = handler;
        routes.removeIf(x -> x.method.equals(method) && String.join("/", x.parts).equals(path));
        routes.add(r);
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** The signed-in user of a request, or null. */
    public JsonObject user(Req q) {
        return q.session == null ? null : store.get("users", q.session.get("userId").getAsInt());
    }

    public JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], gson.toJsonTree(keyValues[i + 1]));
        return o;
    }

    private Raw jsonRaw(Object body) {
        return new Raw(200, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // 图片上传：保存文件，回答 ueditor 格式
    private Object upload(Req q) {
        Req.Part f = q.files.get("upfile");
        if (f == null) return jsonRaw(json("state", "未找到上传文件"));
        String name = f.filename == null ? "" : f.filename;
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        String saved = (files.size() + 1) + ext;
        files.put(saved, f.data);
        return jsonRaw(json("state", "SUCCESS", "url", base + "/upload/" + saved, "title", saved,
                "original", name, "type", ext, "size", String.valueOf(f.data.length)));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req q = new Req(ex, this);
            Route route = find(q);
            if (route == null) {
                System.err.println("[stub-server] no route: " + q.method + " " + q.path);
                out = new Raw(404, "text/plain", ("no route " + q.path).getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    if (q.path.startsWith("/api/u/") && q.session == null) throw new Fail("Unauthorized", "登录已失效，请重新登录");
                    Object data = route.handler.handle(q);
                    out = data instanceof Raw ? (Raw) data : jsonRaw(json("code", "OK", "message", q.message, "data", data));
                } catch (Fail e) {
                    out = jsonRaw(json("code", e.code, "message", e.getMessage(), "data", null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Route find(Req q) {
        String[] p = q.path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(q.method) || r.parts.length != p.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                if (r.parts[i].startsWith("{")) vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), p[i]);
                else ok = r.parts[i].equals(p[i]);
            }
            if (ok) {
                q.pathVars.putAll(vars);
                return r;
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer().start().baseUrl());
    }
}
