package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubs.server.Db.i;

/**
 * Stand-in for the app's REST servers (app.nursery.example and res.nursery.example), reached through
 * the JVM's HTTP proxy settings. Routes answer with the envelope the app's Result reads.
 */
public class NurseryServer {
    /** Seed files on the class path, merged into the Db at start. */
    static final String[] SEEDS = {"users", "school", "moments", "cloud", "app", "finance", "records", "notices", "features"};
    public static final String RES = "http://res.nursery.example/";

    public final Db db = new Db();
    private final List<Object[]> routes = new ArrayList<>();
    private HttpServer http;

    public NurseryServer() {
        for (String s : SEEDS) db.load("seed/" + s + ".json");
        new AuthRoutes(this);
        new HomeRoutes(this);
        new MomentRoutes(this);
        new CloudRoutes(this);
        new MeRoutes(this);
        new FinanceRoutes(this);
        new RecordRoutes(this);
        new EduRoutes(this);
        new InformRoutes(this);
        new FeatureRoutes(this);
        new FileRoutes(this);
    }

    public static NurseryServer start(int port) throws IOException {
        NurseryServer s = new NurseryServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NurseryServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getPort());
    }

    /** Registers a handler; {name} segments of the pattern become path variables. */
    public void route(String method, String pathPattern, Handler h) {
        routes.add(new Object[]{method, pathPattern.replaceAll("^/+|/+$", "").split("/"), h});
    }

    /** The user whose session token the request carries, or a Fail. */
    public JsonObject user(Req r) {
        String token = r.str("token");
        JsonObject u = token.isEmpty() ? null : db.first("users", "token", token);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    /** The nursery named by the request's nLesseeDb. */
    public JsonObject nursery(Req r) {
        JsonObject n = db.first("nurseries", "nLesseeDb", r.need("nLesseeDb", "缺少幼儿园信息"));
        if (n == null) throw new Fail(1, "幼儿园不存在");
        return n;
    }

    /** The nursery of nLesseeDb, where the token's user must have one of the role types. */
    public JsonObject staff(Req r, int... types) {
        JsonObject u = user(r);
        JsonObject n = nursery(r);
        for (int t : types) {
            if (hasRole(u, t, i(n, "id"))) return n;
        }
        throw new Fail(403, "无权访问");
    }

    /** Whether the user has a role of the type (1 teacher, 2 parent, 4 bureau, 5 head) in the tenant (any when 0). */
    public boolean hasRole(JsonObject u, int type, int tenant) {
        return !db.filter("roles", o -> i(o, "userId") == i(u, "id") && i(o, "userType") == type
                && (tenant == 0 || i(o, "tenantId") == tenant)).isEmpty();
    }

    public void need(JsonObject u, int type, int tenant) {
        if (!hasRole(u, type, tenant)) throw new Fail(403, "无权操作");
    }

    /** The user's parents row for the child, or null. */
    public JsonObject parentRow(JsonObject u, int stuId) {
        List<JsonObject> l = db.filter("parents", p -> i(p, "stuId") == stuId && i(p, "sysUserId") == i(u, "id"));
        return l.isEmpty() ? null : l.get(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = new Req(ex);
            Handler h = match(r);
            if (h == null) {
                status = 404;
                out = envelope(404, "接口不存在：" + r.path, null);
            } else {
                out = h.handle(r);
                if (!(out instanceof Raw)) out = envelope(0, "操作成功", out);
            }
        } catch (Fail f) {
            status = f.code == 404 ? 404 : 200;
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, "服务器错误：" + e, null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(Db.GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.data.length == 0 ? -1 : raw.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.data);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = Db.obj("code", code, "ret", code == 0, "message", message, "msg", message);
        o.add("data", Db.GSON.toJsonTree(data));
        return o;
    }

    /** The route matching method and path with the most literal segments, its variables put in r. */
    private Handler match(Req r) {
        String[] parts = r.path.split("/");
        Object[] best = null;
        int bestScore = -1;
        for (Object[] route : routes) {
            String[] pat = (String[]) route[1];
            if (!route[0].equals(r.method) || pat.length != parts.length) continue;
            int score = 0;
            for (int k = 0; k < pat.length && score >= 0; k++) {
                if (pat[k].equals(parts[k])) score++;
                else if (!pat[k].startsWith("{")) score = -1;
            }
            if (score > bestScore) {
                best = route;
                bestScore = score;
            }
        }
        if (best == null) return null;
        String[] pat = (String[]) best[1];
        for (int k = 0; k < pat.length; k++) {
            if (pat[k].startsWith("{")) r.vars.put(pat[k].substring(1, pat[k].length() - 1), parts[k]);
        }
        return (Handler) best[2];
    }

    /** A non-JSON answer (served files). */
    public static class Raw {
        final byte[] data;
        final String type;

        public Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }
}
