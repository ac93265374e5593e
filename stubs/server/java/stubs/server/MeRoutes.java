// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Db.eq;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.s;

/** The "me" menu: teacher, child and head profiles, and a child's relatives. */
class MeRoutes {
    private final NurseryServer s;
    private final Db db;

    MeRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "app/teacher/{userId}", this::teacher);
        s.route("PUT", "app/teacher/updateTeacher", this::updateTeacher);
        s.route("GET", "app/student/queryStudent", this::student);
        s.route("PUT", "app/student/editStudent", this::editStudent);
        s.route("GET", "app/director/directorInfo/tenantId/{tenantId}", this::director);
        s.route("PUT", "app/director/updateDirectorInfo/tenantId/{tenantId}", this::updateDirector);
        s.route("GET", "app/student/queryParent", this::parents);
        s.route("POST", "app/parent/addParent", this::addParent);
        s.route("POST", "app/parent/deleteParent", this::deleteParent);
        s.route("PUT", "app/parent/editParent", this::editParent);
    }

    /** TeacherInfo of the teacher whose account is userId. */
    private Object teacher(Req r) {
        s.user(r);
        JsonObject t = db.first("teachers", "sysUserId", r.num("userId"));
        if (t == null) throw new Fail(1, "教师不存在");
        JsonObject o = pick(t, "id", "tName", "tGender", "tBirthday", "tPhone", "tPhoto", "state", "createTime",
                "createUser", "editTime", "editUser", "sysUserId");
        List<String> names = new ArrayList<>();
        for (JsonElement c : AuthRoutes.classesOf(db, t)) names.add(s(c.getAsJsonObject(), "cName"));
        o.addProperty("classInfoStr", String.join(",", names));
        return o;
    }

    private Object updateTeacher(Req r) {
        JsonObject u = s.user(r);
        JsonObject t = db.need("teachers", r.num("id"), "教师不存在");
        if (i(t, "sysUserId") != i(u, "id")) throw new Fail(403, "无权修改");
        Db.update(t, "tGender", gender(r), "tBirthday", birthday(r), "tPhoto", r.str("photo"),
                "editTime", Db.now(), "editUser", i(u, "id"));
        return null;
    }

    /** StudentInfo, for the child's relatives and the staff of its nursery. */
    private Object student(Req r) {
        JsonObject st = child(r, false);
        JsonObject o = st.deepCopy();
        JsonObject c = db.get("classes", i(st, "classId"));
        Db.update(o, "className", s(c, "cName"), "gradeId", i(c, "gradeId"), "gradeName", s(c, "gradeName"));
        return o;
    }

    private Object editStudent(Req r) {
        Db.update(child(r, true), "sGender", gender(r), "sBirthday", birthday(r), "sPhoto", r.str("photo"));
        return null;
    }

    /** LeaderInfo of a nursery. */
    private Object director(Req r) {
        s.user(r);
        JsonObject n = db.need("nurseries", r.num("tenantId"), "幼儿园不存在");
        return pick(n, "leader", "tenantName", "photo");
    }

    private Object updateDirector(Req r) {
        JsonObject u = s.user(r);
        int tenant = r.num("tenantId");
        if (db.filter("roles", o -> i(o, "userId") == i(u, "id") && i(o, "userType") == 5
                && i(o, "tenantId") == tenant).isEmpty()) {
            throw new Fail(403, "无权修改");
        }
        Db.update(db.need("nurseries", tenant, "幼儿园不存在"), "photo", r.need("photo", "请选择图片"));
        return null;
    }

    /** ParentInfo rows of a child: the asking user first (psPrimary 1), then the others (2). */
    private Object parents(Req r) {
        JsonObject u = s.user(r);
        int stuId = r.num("id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.where("parents", "stuId", stuId)) {
            JsonObject o = pick(p, "id", "sysUserId", "isParent", "pPhone", "pName", "relation");
            boolean self = i(p, "sysUserId") == i(u, "id");
            o.addProperty("psPrimary", self ? 1 : 2);
            out.add(self ? 0 : out.size(), o);
        }
        if (out.isEmpty() || i(out.get(0), "psPrimary") != 1) throw new Fail(403, "无权查看");
        return out;
    }

    /** The main parent adds one relative: a new (or existing) account with a parent role. */
    private Object addParent(Req r) {
        JsonObject u = s.user(r);
        int stuId = r.num("stuId");
        JsonObject st = db.need("students", stuId, "学生不存在");
        mainParent(u, stuId);
        String name = r.need("name", "家长信息不能为空！");
        String relation = r.need("relation", "家长信息不能为空！");
        String phone = r.need("phone", "家长信息不能为空！");
        if (!phone.matches("\\d{11}")) throw new Fail(1, "请输入11位电话号码！");
        if (phone.equals(s(u, "userName"))) throw new Fail(1, "不能添加本号为副家长！");
        List<JsonObject> rows = db.where("parents", "stuId", stuId);
        if (rows.size() >= 2) throw new Fail(1, "最多只能添加一个家长！");
        if (rows.stream().anyMatch(p -> eq(p, "pPhone", phone))) throw new Fail(1, "该号码已绑定此宝贝");
        JsonObject acc = db.first("users", "userName", phone);
        if (acc == null) {
            acc = db.insert("users", Db.obj("userName", phone, "pwd", "123456", "openID", "", "createUser", i(u, "id")));
            Db.update(acc, "editUser", i(acc, "id"));
        }
        JsonObject p = db.insert("parents", Db.obj("sysUserId", i(acc, "id"), "stuId", stuId, "pName", name,
                "pPhone", phone, "relation", relation, "isParent", 0));
        db.insert("roles", Db.obj("userId", i(acc, "id"), "userType", 2, "tenantId", i(st, "tenantId"),
                "affiliateId", i(p, "id"), "affiliateName", name, "roleName", "家长"));
        return null;
    }

    /** The main parent removes a relative (id is the relative's account id) and its parent role. */
    private Object deleteParent(Req r) {
        JsonObject u = s.user(r);
        int stuId = r.num("stuId");
        mainParent(u, stuId);
        JsonObject p = null;
        for (JsonObject x : db.where("parents", "stuId", stuId)) {
            if (i(x, "sysUserId") == r.num("id")) p = x;
        }
        if (p == null) throw new Fail(1, "该家长不存在");
        if (i(p, "isParent") == 1) throw new Fail(1, "不能删除主家长");
        int pid = i(p, "id");
        db.delete("parents", pid);
        db.deleteWhere("roles", o -> i(o, "userType") == 2 && i(o, "affiliateId") == pid);
        return null;
    }

    /** A parent edits the name or relation of their own row (id). */
    private Object editParent(Req r) {
        JsonObject u = s.user(r);
        JsonObject p = db.need("parents", r.num("id"), "该家长不存在");
        if (i(p, "sysUserId") != i(u, "id")) throw new Fail(403, "此账号不能修改信息");
        Db.update(p, "pName", r.str("name"), "relation", r.str("relation"));
        for (JsonObject role : db.filter("roles", o -> i(o, "userType") == 2 && i(o, "affiliateId") == i(p, "id"))) {
            Db.update(role, "affiliateName", r.str("name"));
        }
        return null;
    }

    /** The child named by "id", readable by its relatives and its nursery's staff, editable by relatives. */
    private JsonObject child(Req r, boolean edit) {
        JsonObject u = s.user(r);
        JsonObject st = db.need("students", r.num("id"), "学生不存在");
        boolean relative = s.parentRow(u, i(st, "id")) != null;
        boolean staff = !db.filter("roles", o -> i(o, "userId") == i(u, "id") && i(o, "tenantId") == i(st, "tenantId")
                && i(o, "userType") != 2).isEmpty();
        if (!relative && (edit || !staff)) throw new Fail(403, "无权访问该学生");
        return st;
    }

    private void mainParent(JsonObject u, int stuId) {
        JsonObject p = s.parentRow(u, stuId);
        if (p == null || i(p, "isParent") != 1) throw new Fail(403, "只有主家长可以管理亲属");
    }

    /** "1"/"2" as an int, null when not sent. */
    private static Integer gender(Req r) {
        String g = r.str("gender");
        if (g.isEmpty()) return null;
        if (!g.equals("1") && !g.equals("2")) throw new Fail(1, "性别错误");
        return Integer.valueOf(g);
    }

    private static String birthday(Req r) {
        String b = r.str("birthday");
        if (!b.isEmpty() && !b.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail(1, "生日格式错误");
        return b;
    }
}
