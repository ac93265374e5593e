// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Db.eq;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.pickAll;
import static stubs.server.Db.s;

/**
 * Notices. A nursery notice (iType 4 from a teacher to the parents of its classes, 2 from the head to their
 * teachers and parents) keeps one reader row per account and kind with receiveStatus 1 unread / 2 read.
 * A bureau notice goes to the nurseries of the chosen towns: 1 unread, 2 received, 3 forwarded to classes.
 */
class InformRoutes {
    private final NurseryServer s;
    private final Db db;

    InformRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        String page = "/pageIndex/{pageIndex}/pageNum/{pageNum}";
        s.route("GET", "app/inform/InboxInformForParent" + page, r -> inbox(r, "parent"));
        s.route("GET", "app/inform/InboxInformForTeacher" + page, r -> inbox(r, "teacher"));
        s.route("GET", "app/inform/InboxInformForLeader" + page, this::leaderInbox);
        s.route("GET", "app/inform/OutboxInform" + page, this::outbox);
        s.route("GET", "app/inform/OutboxInformProgress" + page, this::progress);
        s.route("GET", "app/informForParent/id/{id}", this::detail);
        s.route("GET", "app/informForLeader/id/{id}", this::leaderDetail);
        s.route("PUT", "app/inform/receiveStatusToTeacher", this::readerStatus);
        s.route("PUT", "app/inform/receiveStatusToLeader", this::leaderStatus);
        s.route("POST", "app/inform", this::add);
        s.route("POST", "app/inform/forwardEduInform", this::forward);
        s.route("GET", "app/inform/eduInform" + page, this::eduList);
        s.route("GET", "app/inform/eduInform/id/{id}", this::eduDetail);
        s.route("GET", "app/inform/eduInformProgress" + page, this::eduProgress);
        s.route("POST", "app/inform/addEduInform", this::addEdu);
        s.route("GET", "app/classInfo", this::classes);
        s.route("GET", "app/AreaInfo/parentCode/{parentCode}", r -> {
            s.user(r);
            return EduRoutes.towns(db, r.str("parentCode"));
        });
    }

    /** Notices of one reader kind sent to the token's account in the nursery, newest first. */
    private Object inbox(Req r, String kind) {
        JsonObject u = s.user(r);
        int nid = i(s.nursery(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rd : db.filter("informReaders", o -> eq(o, "kind", kind) && eq(o, "userName", s(u, "userName")))) {
            JsonObject in = db.get("informs", i(rd, "informId"));
            if (in != null && i(in, "nurseryId") == nid && s(in, "iTitle").contains(r.str("iTitle"))) {
                out.add(model(in, i(rd, "receiveStatus")));
            }
        }
        return Db.page(newest(out), r);
    }

    /** Bureau notices delivered to the head's nursery, with the nursery's receive status. */
    private Object leaderInbox(Req r) {
        JsonObject n = s.staff(r, 5);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rc : db.where("eduReceivers", "nurseryId", i(n, "id"))) {
            JsonObject e = db.get("eduInforms", i(rc, "eduInformId"));
            if (e != null && s(e, "iTitle").contains(r.str("iTitle"))) out.add(leaderModel(e, rc, n));
        }
        return Db.page(newest(out), r);
    }

    /** Notices sent in the nursery by createUser (all for the head when 0) of the iType, with counts. */
    private Object outbox(Req r) {
        JsonObject u = s.user(r);
        int nid = i(s.nursery(r), "id");
        int type = r.num("iType");
        int by = r.num("createUser");
        if (by != i(u, "id") && !s.hasRole(u, 5, nid)) throw new Fail(403, "无权查看");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject in : db.where("informs", "nurseryId", nid)) {
            if ((type == 0 || i(in, "iType") == type) && (by == 0 || i(in, "createUser") == by)
                    && s(in, "iTitle").contains(r.str("iTitle"))) {
                out.add(model(in, null));
            }
        }
        return Db.page(newest(out), r);
    }

    /** InformProgressModel: the readers of a notice (name, phone, className, receiveStatus). */
    private Object progress(Req r) {
        JsonObject u = s.user(r);
        JsonObject in = db.need("informs", r.num("informId"), "该通知不存在");
        if (i(in, "createUser") != i(u, "id") && !s.hasRole(u, 5, i(in, "nurseryId"))) throw new Fail(403, "无权查看");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rd : db.where("informReaders", "informId", i(in, "id"))) {
            JsonObject o = pick(rd, "name", "className", "receiveStatus");
            o.addProperty("phone", s(rd, "userName"));
            out.add(o);
        }
        return Db.page(out, r);
    }

    /** A nursery notice for its readers (with their status), its sender and the head. */
    private Object detail(Req r) {
        JsonObject u = s.user(r);
        JsonObject in = db.need("informs", r.num("id"), "该通知不存在");
        List<JsonObject> mine = readers(i(in, "id"), s(u, "userName"));
        if (mine.isEmpty() && i(in, "createUser") != i(u, "id") && !s.hasRole(u, 5, i(in, "nurseryId"))) {
            throw new Fail(403, "无权查看该通知");
        }
        Integer st = null;
        for (JsonObject rd : mine) st = st == null ? i(rd, "receiveStatus") : Math.min(st, i(rd, "receiveStatus"));
        return model(in, st);
    }

    /** A bureau notice as the head's nursery received it (id is the bureau notice's id). */
    private Object leaderDetail(Req r) {
        JsonObject n = s.staff(r, 5);
        JsonObject rc = receiver(r.num("id"), i(n, "id"));
        return leaderModel(db.get("eduInforms", r.num("id")), rc, n);
    }

    /** The token's account marks a nursery notice (id) received: receiveStatus 2 (or 3). */
    private Object readerStatus(Req r) {
        JsonObject u = s.user(r);
        int st = status(r);
        List<JsonObject> mine = readers(r.num("id"), s(u, "userName"));
        if (mine.isEmpty()) throw new Fail(1, "您不是该通知的接收人");
        for (JsonObject rd : mine) {
            if (i(rd, "receiveStatus") < st) rd.addProperty("receiveStatus", st);
        }
        return null;
    }

    /** The head marks a bureau notice (id) received (2) or forwarded (3) for the nursery; never lowered. */
    private Object leaderStatus(Req r) {
        JsonObject u = s.user(r);
        int st = status(r);
        int nid = r.num("nurseryId") > 0 ? r.num("nurseryId") : i(s.nursery(r), "id");
        s.need(u, 5, nid);
        JsonObject rc = receiver(r.num("id"), nid);
        if (i(rc, "receiveStatus") < st) rc.addProperty("receiveStatus", st);
        return null;
    }

    /** A teacher (iType 4) or the head (iType 2) sends a notice to classes (classId "1,2"); answers its id. */
    private Object add(Req r) {
        JsonObject u = s.user(r);
        JsonObject n = s.nursery(r);
        int nid = i(n, "id");
        int type = r.num("iType");
        if (type != 2 && type != 4) throw new Fail(1, "通知类型错误");
        s.need(u, type == 2 ? 5 : 1, nid);
        String title = r.need("iTitle", "请输入通知标题");
        String content = r.need("iContent", "请输入通知内容");
        List<JsonObject> classes = classes(r.csv("classId"), nid);
        String sendName = r.str("sendName");
        if (type == 4) {
            JsonObject t = db.filter("teachers", o -> i(o, "sysUserId") == i(u, "id") && i(o, "tenantId") == nid).get(0);
            for (JsonObject c : classes) {
                if (!Db.has(t, "classIds", i(c, "id"))) throw new Fail(403, "只能向自己的班级发送通知");
            }
            if (sendName.isEmpty()) sendName = s(t, "tName");
        }
        JsonObject in = Db.obj("nurseryId", nid, "iType", type, "iTitle", title, "iContent", content,
                "sendName", sendName.isEmpty() ? s(n, "tenantName") : sendName);
        Db.update(in, "iPhoto", r.str("iPhoto"));
        return save(in, classes, type == 2, u);
    }

    /** The head forwards a bureau notice (informId) to classes of the nursery, then it counts as forwarded. */
    private Object forward(Req r) {
        JsonObject u = s.user(r);
        JsonObject n = s.staff(r, 5);
        int nid = i(n, "id");
        JsonObject rc = receiver(r.num("informId"), nid);
        JsonObject e = db.get("eduInforms", r.num("informId"));
        List<JsonObject> classes = classes(r.csv("classId"), nid);
        JsonObject in = pick(e, "iTitle", "iContent", "iPhoto", "iAtta", "attaName", "attaFormat", "attaSize");
        Db.update(in, "nurseryId", nid, "iType", 2, "eduInformId", i(e, "id"),
                "sendName", r.str("sendName").isEmpty() ? s(n, "tenantName") : r.str("sendName"));
        Object id = save(in, classes, true, u);
        rc.addProperty("receiveStatus", 3);
        return id;
    }

    /** Bureau notices of a county by createUser (0 = all) and title, with delivered and received counts. */
    private Object eduList(Req r) {
        s.need(s.user(r), 4, 0);
        String county = r.str("iCountyCode");
        int by = r.num("createUser");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : db.table("eduInforms")) {
            if ((county.isEmpty() || eq(e, "iCountyCode", county)) && (by == 0 || i(e, "createUser") == by)
                    && s(e, "iTitle").contains(r.str("iTitle"))) {
                out.add(eduModel(e));
            }
        }
        return Db.page(newest(out), r);
    }

    private Object eduDetail(Req r) {
        JsonObject u = s.user(r);
        JsonObject e = db.need("eduInforms", r.num("id"), "该通知不存在");
        boolean head = db.where("eduReceivers", "eduInformId", i(e, "id")).stream()
                .anyMatch(rc -> s.hasRole(u, 5, i(rc, "nurseryId")));
        if (!head) s.need(u, 4, 0);
        return eduModel(e);
    }

    /** ProgressModel: the nurseries (nName, nLeader, nPhone) whose status for the notice is receiveStatus. */
    private Object eduProgress(Req r) {
        s.need(s.user(r), 4, 0);
        db.need("eduInforms", r.num("eduInformId"), "该通知不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rc : db.where("eduReceivers", "eduInformId", r.num("eduInformId"))) {
            JsonObject n = db.get("nurseries", i(rc, "nurseryId"));
            if (i(rc, "receiveStatus") == r.num("receiveStatus") && n != null) {
                out.add(Db.obj("nName", s(n, "tenantName"), "nLeader", s(n, "leader"), "nPhone", s(n, "phone")));
            }
        }
        return Db.page(out, r);
    }

    /** The bureau sends a notice to the heads of the nurseries in the chosen towns (towCode "a,b"). */
    private Object addEdu(Req r) {
        JsonObject u = s.user(r);
        JsonObject role = db.filter("roles", o -> i(o, "userId") == i(u, "id") && i(o, "userType") == 4).stream()
                .findFirst().orElseThrow(() -> new Fail(403, "无权操作"));
        JsonObject b = db.get("bureaus", i(role, "affiliateId"));
        String title = r.need("iTitle", "请输入通知标题");
        String content = r.need("iContent", "请输入通知内容");
        String county = r.str("iCountyCode").isEmpty() ? s(b, "countyCode") : r.str("iCountyCode");
        List<String> towns = r.csv("towCode");
        if (towns.isEmpty()) throw new Fail(1, "请选择发送范围");
        List<JsonObject> ns = db.filter("nurseries", n -> eq(n, "countyCode", county) && towns.contains(s(n, "townCode")));
        if (ns.isEmpty()) throw new Fail(1, "所选区域暂无幼儿园");
        JsonObject e = db.insert("eduInforms", Db.obj("iTitle", title, "iContent", content, "iCountyCode", county,
                "towCode", String.join(",", towns), "createUser", i(u, "id"), "createTime", Db.now(), "state", 1));
        Db.update(e, "iPhoto", r.str("iPhoto"), "sendName", r.str("sendName").isEmpty() ? s(b, "eduName") : r.str("sendName"),
                "actionDep", r.str("actionDep"), "educationDb", s(b, "nLesseeDb"));
        for (JsonObject n : ns) db.insert("eduReceivers", Db.obj("eduInformId", i(e, "id"), "nurseryId", i(n, "id"), "receiveStatus", 1));
        return i(e, "id");
    }

    /** The nursery's classes (id, cName, gradeName) for its staff. */
    private Object classes(Req r) {
        return pickAll(db.where("classes", "tenantId", i(s.staff(r, 1, 5), "id")), "id", "cName", "gradeName");
    }

    /** Stores a new notice (sent by u now) with one reader row per account and kind in the classes. */
    private Object save(JsonObject in, List<JsonObject> classes, boolean teachers, JsonObject u) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject c : classes) {
            String cn = s(c, "cName");
            ids.add(s(c, "id"));
            if (teachers) {
                for (JsonObject t : db.filter("teachers", o -> Db.has(o, "classIds", i(c, "id")))) {
                    reader(seen, "teacher", phone(i(t, "sysUserId"), s(t, "tPhone")), s(t, "tName"), cn);
                }
            }
            for (JsonObject st : db.where("students", "classId", i(c, "id"))) {
                for (JsonObject p : db.where("parents", "stuId", i(st, "id"))) {
                    reader(seen, "parent", phone(i(p, "sysUserId"), s(p, "pPhone")), s(p, "pName"), cn);
                }
            }
        }
        if (seen.isEmpty()) throw new Fail(1, "所选班级暂无接收人");
        Db.update(in, "classId", String.join(",", ids), "createUser", i(u, "id"), "createTime", Db.now(), "state", 1);
        db.insert("informs", in);
        for (JsonObject o : seen.values()) {
            Db.update(o, "informId", i(in, "id"), "receiveStatus", 1);
            db.insert("informReaders", o);
        }
        return i(in, "id");
    }

    private void reader(Map<String, JsonObject> seen, String kind, String phone, String name, String className) {
        JsonObject o = seen.get(kind + phone);
        if (o == null) {
            seen.put(kind + phone, Db.obj("kind", kind, "userName", phone, "name", name, "className", className));
        } else if (!Db.has(o, "className", className)) {
            o.addProperty("className", s(o, "className") + "," + className);
        }
    }

    private String phone(int userId, String fallback) {
        JsonObject a = db.get("users", userId);
        return a == null ? fallback : s(a, "userName");
    }

    /** The classes of the ids, all of the nursery. */
    private List<JsonObject> classes(List<String> ids, int nid) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = db.first("classes", "id", id);
            if (c == null || i(c, "tenantId") != nid) throw new Fail(1, "班级不存在");
            out.add(c);
        }
        if (out.isEmpty()) throw new Fail(1, "请选择发送范围");
        return out;
    }

    private List<JsonObject> readers(int informId, String userName) {
        return db.filter("informReaders", o -> i(o, "informId") == informId && eq(o, "userName", userName));
    }

    private JsonObject receiver(int eduInformId, int nid) {
        List<JsonObject> l = db.filter("eduReceivers", o -> i(o, "eduInformId") == eduInformId && i(o, "nurseryId") == nid);
        if (l.isEmpty()) throw new Fail(1, "该通知不存在");
        return l.get(0);
    }

    /** InformModel: the notice with totle (readers), isRead, percent, and the reader's status when given. */
    private JsonObject model(JsonObject in, Integer status) {
        JsonObject o = in.deepCopy();
        List<JsonObject> rd = db.where("informReaders", "informId", i(in, "id"));
        counts(o, rd.size(), (int) rd.stream().filter(x -> i(x, "receiveStatus") >= 2).count());
        JsonObject n = db.get("nurseries", i(in, "nurseryId"));
        Db.update(o, "receiveStatus", status, "nLesseeDb", s(n, "nLesseeDb"), "nurseryName", s(n, "tenantName"));
        return o;
    }

    private JsonObject leaderModel(JsonObject e, JsonObject rc, JsonObject n) {
        JsonObject o = pick(e, "id", "iTitle", "iContent", "iPhoto", "sendName", "createTime", "createUser", "state",
                "iAtta", "attaName", "attaFormat", "attaSize");
        return Db.update(o, "eduInformId", i(e, "id"), "receiveStatus", i(rc, "receiveStatus"), "nurseryId", i(n, "id"),
                "nLesseeDb", s(n, "nLesseeDb"), "nurseryName", s(n, "tenantName"));
    }

    private JsonObject eduModel(JsonObject e) {
        JsonObject o = e.deepCopy();
        List<JsonObject> rc = db.where("eduReceivers", "eduInformId", i(e, "id"));
        counts(o, rc.size(), (int) rc.stream().filter(x -> i(x, "receiveStatus") >= 2).count());
        return o;
    }

    private static void counts(JsonObject o, int total, int read) {
        o.addProperty("totle", total);
        o.addProperty("isRead", read);
        o.addProperty("percent", total == 0 ? 0 : Math.round(read * 1000.0 / total) / 10.0);
    }

    private static int status(Req r) {
        int st = r.num("receiveStatus");
        if (st != 2 && st != 3) throw new Fail(1, "接收状态错误");
        return st;
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).thenComparing(o -> i(o, "id")).reversed());
        return l;
    }
}
