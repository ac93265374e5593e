// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubs.server.Db.eq;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.s;

/** Cloud resource library (res host): lists, detail, views and collections. */
class CloudRoutes {
    private final NurseryServer s;
    private final Db db;

    CloudRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "api/cloudresource", this::home);
        s.route("GET", "api/cloudresource/likeresouce", r -> items(random(r.num("randNum"))));
        s.route("GET", "api/cloudresource/pageIndex/{pageIndex}/pageNum/{pageNum}", this::list);
        s.route("GET", "api/cloudresource/id/{id}", this::detail);
        s.route("PUT", "api/cloudresource/sumPageView", this::sumPageView);
        s.route("PUT", "api/cloudresource/collectResource", this::collect);
        s.route("GET", "api/cloudresource/collect/pageIndex/{pageIndex}/pageNum/{pageNum}", this::collections);
        s.route("DELETE", "api/cloudresource/delCollect", this::delCollect);
    }

    /** CloudHome: two random ones, the most viewed and the newest. */
    private Object home(Req r) {
        List<JsonObject> hot = sorted(true);
        List<JsonObject> fresh = sorted(false);
        return Db.obj("likeResource", items(random(2)), "hotResource", items(hot.subList(0, Math.min(4, hot.size()))),
                "newResource", items(fresh.subList(0, Math.min(4, fresh.size()))));
    }

    /** CloudList: title contains, tag, pageView "1" = most viewed first, else newest first. */
    private Object list(Req r) {
        String title = r.str("title");
        String tag = r.str("tagId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sorted(r.str("pageView").equals("1"))) {
            if ((title.isEmpty() || s(o, "rTitle").contains(title)) && (tag.isEmpty() || eq(o, "tagId", tag))) {
                out.add(o);
            }
        }
        return Db.page(items(out), r);
    }

    /** CloudDetail; selfCollect 1 when this phone collected it, else 2. */
    private Object detail(Req r) {
        JsonObject o = db.need("resources", r.num("id"), "资源不存在").deepCopy();
        o.addProperty("collectCount", db.where("collects", "resourceId", i(o, "id")).size());
        boolean mine = !r.str("phone").isEmpty() && db.filter("collects",
                c -> eq(c, "resourceId", i(o, "id")) && eq(c, "phone", r.str("phone"))).size() > 0;
        o.addProperty("selfCollect", mine ? 1 : 2);
        return o;
    }

    private Object sumPageView(Req r) {
        JsonObject o = db.need("resources", r.num("id"), "资源不存在");
        o.addProperty("pageView", i(o, "pageView") + 1);
        return null;
    }

    /** isCollect 1 collects, 2 uncollects, for the token's user. */
    private Object collect(Req r) {
        JsonObject u = mine(r);
        JsonObject o = db.need("resources", r.num("id"), "资源不存在");
        String phone = s(u, "userName");
        db.deleteWhere("collects", c -> eq(c, "resourceId", i(o, "id")) && eq(c, "phone", phone));
        if (r.num("isCollect") == 1) {
            db.insert("collects", Db.obj("resourceId", i(o, "id"), "phone", phone, "userId", i(u, "id"),
                    "createTime", Db.now()));
        } else if (r.num("isCollect") != 2) {
            throw new Fail(400, "参数错误：isCollect");
        }
        return null;
    }

    /** MyCollect: the user's collected resources, latest first, each with its collectId. */
    private Object collections(Req r) {
        JsonObject u = mine(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("collects", "phone", s(u, "userName"))) {
            JsonObject res = db.get("resources", i(c, "resourceId"));
            if (res == null) continue;
            JsonObject o = pick(res, "id", "rTitle", "rContent", "rPermission", "recommendPhoto");
            o.addProperty("collectId", i(c, "id"));
            out.add(0, o);
        }
        return Db.page(out, r);
    }

    /** Deletes the comma-separated collectIds, all of which must be the user's. */
    private Object delCollect(Req r) {
        JsonObject u = s.user(r);
        r.need("collectId", "暂未选择删除条目");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : r.csv("collectId")) {
            JsonObject c = db.get("collects", Integer.parseInt(id));
            if (c == null || !eq(c, "phone", s(u, "userName"))) throw new Fail(1, "收藏不存在");
            rows.add(c);
        }
        db.table("collects").removeAll(rows);
        return null;
    }

    /** The token's user, who must also be the phone (and userId) the request names. */
    private JsonObject mine(Req r) {
        JsonObject u = s.user(r);
        if (!eq(u, "userName", r.str("phone")) || !r.str("userId").isEmpty() && !eq(u, "id", r.str("userId"))) {
            throw new Fail(403, "账号信息不符");
        }
        return u;
    }

    private List<JsonObject> sorted(boolean byViews) {
        List<JsonObject> l = db.where("resources", "state", 1);
        l.sort(byViews ? Comparator.comparing((JsonObject o) -> -i(o, "pageView"))
                : Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        return l;
    }

    private List<JsonObject> random(int n) {
        List<JsonObject> l = db.where("resources", "state", 1);
        Collections.shuffle(l);
        return l.subList(0, Math.min(n, l.size()));
    }

    /** CloudList.ListBean rows. */
    private static List<JsonObject> items(List<JsonObject> rows) {
        return Db.pickAll(rows, "id", "rTitle", "rContent", "rPermission", "recommendPhoto", "rFormat");
    }
}
