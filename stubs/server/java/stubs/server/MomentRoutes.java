// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.Db.csv;
import static stubs.server.Db.eq;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.s;

/**
 * Moments ("亲友圈", res host). mType: 1 a class (classIds), 2 the whole nursery, 3 recommended to all.
 */
class MomentRoutes {
    private final Db db;

    MomentRoutes(NurseryServer s) {
        this.db = s.db;
        s.route("GET", "api/moments/pageIndex/{pageIndex}/pageNum/{pageNum}", this::list);
        s.route("GET", "api/moments/id/{id}/phone/{phone}", this::detail);
        s.route("GET", "api/moments/comment/pageIndex/{pageIndex}/pageNum/{pageNum}", this::comments);
        s.route("POST", "api/moments/addLikes", this::like);
        s.route("POST", "api/moments/addComment", this::comment);
        s.route("POST", "api/moments", this::publish);
        s.route("GET", "api/tag/type/{type}", r -> HomeRoutes.tags(db, r.num("type")));
    }

    /** MessageFragmentInfo: moments the query's range, tags and classes allow, newest first. */
    private Object list(Req r) {
        int type = r.num("mType");
        int tenant = r.num("tenantId");
        Set<String> tags = new HashSet<>(r.csv("tagId"));
        Set<String> classes = new HashSet<>(r.csv("classId"));
        Set<String> mine = userClasses(r.num("userId"), r.num("userType"), tenant);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.table("moments")) {
            int t = i(m, "mType");
            boolean here = i(m, "tenantId") == tenant;
            boolean ok;
            if (type == 0) {
                ok = t == 3 || here && (t == 2 || t == 1 && meets(m, mine));
            } else if (type == 1) {
                ok = t == 1 && here && meets(m, classes.isEmpty() ? mine : classes);
            } else {
                ok = t == type && (t == 3 || here);
            }
            if (ok && (tags.isEmpty() || !Collections.disjoint(tags, csv(m, "tag")))) out.add(m);
        }
        out.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : out) {
            JsonObject o = pick(m, "id", "sendName", "pageview", "createTime", "mTitle", "mVideo", "mCover");
            if (!csv(m, "mPhoto").isEmpty()) o.add("mPhotoList", Db.GSON.toJsonTree(csv(m, "mPhoto")));
            items.add(o);
        }
        return Db.page(items, r);
    }

    /** MessageFragmentDetailInfo; counts one more view; doLiked 2 when this phone liked it, else 1. */
    private Object detail(Req r) {
        JsonObject m = db.need("moments", r.num("id"), "该动态不存在");
        m.addProperty("pageview", i(m, "pageview") + 1);
        JsonObject o = pick(m, "mTitle", "mContent", "sendName", "sendPhoto", "createTime", "pageview", "mSource",
                "mVideo", "mCover", "mPhoto");
        List<JsonObject> tagList = new ArrayList<>();
        for (String id : csv(m, "tag")) {
            JsonObject t = db.get("tags", Integer.parseInt(id));
            if (t != null) tagList.add(pick(t, "id", "name"));
        }
        o.add("tagList", Db.GSON.toJsonTree(tagList));
        o.addProperty("commentSum", db.where("comments", "momentsId", i(m, "id")).size());
        List<JsonObject> likes = db.where("likes", "momentsId", i(m, "id"));
        o.addProperty("likesSum", likes.size());
        o.addProperty("doLiked", likes.stream().anyMatch(l -> eq(l, "phone", r.str("phone"))) ? 2 : 1);
        return o;
    }

    /** MessageFragmentCommentInfo: a moment's comments, newest first. */
    private Object comments(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("comments", "momentsId", r.num("momentsId"))) {
            out.add(0, pick(c, "cCommenter", "cContent", "cPhoto", "createTime"));
        }
        return Db.page(out, r);
    }

    private Object like(Req r) {
        JsonObject m = db.need("moments", r.num("momentsId"), "该动态不存在");
        String phone = r.str("phone");
        if (db.first("users", "userName", phone) == null) throw new Fail(1, "请先登录");
        if (db.filter("likes", l -> eq(l, "momentsId", i(m, "id")) && eq(l, "phone", phone)).size() > 0) {
            throw new Fail(1, "您已经点过赞了");
        }
        db.insert("likes", Db.obj("momentsId", i(m, "id"), "phone", phone, "createTime", Db.now()));
        return null;
    }

    private Object comment(Req r) {
        JsonObject m = db.need("moments", r.num("momentsId"), "该动态不存在");
        String content = r.need("cContent", "评论内容不能为空");
        db.need("users", r.num("createUser"), "请先登录");
        db.insert("comments", Db.obj("momentsId", i(m, "id"), "cContent", content, "cCommenter", r.str("cCommenter"),
                "cPhoto", r.str("cPhoto"), "createUser", r.num("createUser"), "createTime", Db.now()));
        return null;
    }

    /** Publishes as a teacher (to a class: the teacher's classes) or a head of the nursery. */
    private Object publish(Req r) {
        int tenant = r.num("tenantId");
        int user = r.num("createUser");
        String title = r.need("mTitle", "请完善信息");
        String content = r.need("mContent", "请完善信息");
        String tag = r.need("tag", "请至少选择一个标签");
        int type = r.num("mType");
        if (type < 1 || type > 3) throw new Fail(1, "请选择发布范围");
        if (db.filter("roles", o -> i(o, "userId") == user && i(o, "tenantId") == tenant
                && (i(o, "userType") == 1 || i(o, "userType") == 5)).isEmpty()) {
            throw new Fail(403, "没有发布权限");
        }
        Set<String> classes = userClasses(user, 1, tenant);
        if (type == 1 && classes.isEmpty()) throw new Fail(1, "您目前没有班级，不可发布到本班");
        JsonObject m = Db.obj("tenantId", tenant, "mTitle", title, "mContent", content, "sendName", r.str("sendName"),
                "sendPhoto", r.str("sendPhoto"), "tag", tag, "mType", type, "createUser", user, "mSource", 1,
                "pageview", 0, "createTime", Db.now());
        Db.update(m, "mPhoto", r.str("mPhoto"), "mVideo", r.str("mVideo"), "mCover", r.str("mCover"),
                "classIds", type == 1 ? String.join(",", classes) : null, "recommendTime", type == 3 ? Db.now() : null);
        db.insert("moments", m);
        return null;
    }

    private static boolean meets(JsonObject m, Set<String> classes) {
        return !Collections.disjoint(classes, csv(m, "classIds"));
    }

    /** Class ids a user sees in a nursery: a teacher's classes, a parent's children's, all for a head. */
    private Set<String> userClasses(int userId, int userType, int tenant) {
        Set<String> out = new HashSet<>();
        for (JsonObject t : db.filter("teachers", o -> userType == 1 && i(o, "sysUserId") == userId)) {
            if (i(t, "tenantId") == tenant) out.addAll(csv(t, "classIds"));
        }
        for (JsonObject p : db.filter("parents", o -> userType == 2 && i(o, "sysUserId") == userId)) {
            JsonObject st = db.get("students", i(p, "stuId"));
            if (st != null && i(st, "tenantId") == tenant) out.add(s(st, "classId"));
        }
        for (JsonObject c : db.filter("classes", o -> userType == 5 && i(o, "tenantId") == tenant)) {
            if (!db.filter("roles", o -> i(o, "userId") == userId && i(o, "userType") == 5
                    && i(o, "tenantId") == tenant).isEmpty()) out.add(s(c, "id"));
        }
        return out;
    }
}
