// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import static stubs.server.Db.eq;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.s;

/** Login, logout, roles, password and app version. */
class AuthRoutes {
    private final NurseryServer s;
    private final Db db;

    AuthRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("POST", "api/login", this::login);
        s.route("GET", "api/logout", this::logout);
        s.route("GET", "app/user/getRole", this::getRole);
        s.route("GET", "app/user/getRoleList", this::getRoleList);
        s.route("PUT", "api/updatePwd", this::updatePwd);
        s.route("GET", "app/APPVersion/getAPPVersion", r -> pick(db.table("appVersion").get(0),
                "versionNumber", "androidDownloadLinke", "updateLog"));
    }

    private Object login(Req r) {
        String name = r.need("userName", "用户名不能为空！");
        String pwd = r.need("pwd", "密码不能为空！");
        JsonObject u = db.first("users", "userName", name);
        if (u == null || !pwd.equals(s(u, "pwd"))) throw new Fail(1, "用户名或密码错误");
        String mac = r.str("mac");
        if (s(u, "token") != null && !mac.equals(s(u, "mac"))) {
            throw new Fail(8010, "账号已在其他设备登录！请先退出登录");
        }
        if (db.where("roles", "userId", i(u, "id")).isEmpty()) throw new Fail(1, "该账号暂无可用角色");
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("mac", mac);
        return userInfo(u);
    }

    private Object logout(Req r) {
        JsonObject u = db.first("users", "token", r.str("token"));
        if (u != null && eq(u, "id", r.str("userId"))) {
            u.remove("token");
            u.remove("mac");
        }
        return null;
    }

    private Object getRoleList(Req r) {
        JsonObject u = s.user(r);
        if (!eq(u, "userName", r.str("userName"))) throw new Fail(401, "登录已失效，请重新登录");
        return userInfo(u);
    }

    private Object updatePwd(Req r) {
        JsonObject u = s.user(r);
        if (!eq(u, "id", r.str("id"))) throw new Fail(403, "无权修改该账号");
        if (!r.str("oldpwd").equals(s(u, "pwd"))) throw new Fail(1, "原密码错误");
        String pwd = r.need("pwd", "新密码不能为空");
        if (pwd.length() < 6) throw new Fail(1, "密码不能少于6位");
        u.addProperty("pwd", pwd);
        return null;
    }

    /** UserInfoNew: the user, the session token and one entry per role. */
    private JsonObject userInfo(JsonObject u) {
        JsonObject o = pick(u, "id", "token", "openID", "createUser", "editUser");
        JsonArray roles = new JsonArray();
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject role : db.where("roles", "userId", i(u, "id"))) {
            JsonObject p = pick(role, "tenantId", "userType", "affiliateId", "affiliateName", "roleName");
            p.addProperty("userName", s(u, "userName"));
            roles.add(p);
            tags.add("tenant_" + i(role, "tenantId"));
            tags.add("userType_" + i(role, "userType"));
        }
        o.add("userRolePermission", roles);
        o.add("userSysAppTag", Db.GSON.toJsonTree(tags));
        return o;
    }

    /** RoleInfo: the profile of one of the token's user's roles. */
    private Object getRole(Req r) {
        JsonObject u = s.user(r);
        if (!eq(u, "id", r.str("userId"))) throw new Fail(401, "登录已失效，请重新登录");
        int type = r.num("userType");
        int rel = r.num("relationId");
        JsonObject role = null;
        for (JsonObject x : db.where("roles", "userId", i(u, "id"))) {
            if (i(x, "userType") == type && i(x, "affiliateId") == rel && i(x, "tenantId") == r.num("tenantId")) role = x;
        }
        if (role == null) throw new Fail(1, "该账号没有此角色");
        JsonObject n = db.get("nurseries", i(role, "tenantId"));
        JsonObject o = n == null ? new JsonObject() : pick(n, "nLesseeDb", "countyCode", "provinceCode", "cityCode");
        if (n != null) o.addProperty("nurseryName", s(n, "tenantName"));
        if (type == 1) {
            JsonObject t = db.need("teachers", rel, "教师不存在");
            o.addProperty("photo", s(t, "tPhoto"));
            o.addProperty("teaName", s(t, "tName"));
            o.addProperty("teaId", rel);
            o.add("classList", classesOf(db, t));
        } else if (type == 2) {
            JsonObject p = db.need("parents", rel, "家长不存在");
            JsonObject st = db.need("students", i(p, "stuId"), "学生不存在");
            JsonObject c = db.get("classes", i(st, "classId"));
            o.addProperty("photo", s(st, "sPhoto"));
            o.addProperty("stuVipDate", isVip(st) ? "1" : "0");
            o.addProperty("childid", i(st, "id"));
            o.addProperty("childName", s(st, "sName"));
            o.addProperty("classId", i(st, "classId"));
            o.addProperty("className", s(c, "cName"));
            o.addProperty("relationName", s(p, "relation"));
            o.addProperty("parentId", rel);
        } else if (type == 4) {
            o = pick(db.need("bureaus", rel, "教育局不存在"), "photo", "nLesseeDb", "provinceCode", "cityCode",
                    "countyCode", "eduName", "eduDepartment");
        } else if (type == 5) {
            o.addProperty("photo", s(n, "photo"));
        }
        return o;
    }

    /** The teacher's classes as [{id, cName, gradeName}]. */
    static JsonArray classesOf(Db db, JsonObject teacher) {
        JsonArray out = new JsonArray();
        for (String id : Db.csv(teacher, "classIds")) {
            JsonObject c = db.get("classes", Integer.parseInt(id));
            if (c != null) out.add(pick(c, "id", "cName", "gradeName"));
        }
        return out;
    }

    /** Whether the child's VIP validity date (yyyy-MM-dd) is today or later. */
    static boolean isVip(JsonObject student) {
        String d = s(student, "sVipValidity");
        return d != null && d.compareTo(Db.today()) >= 0;
    }
}
