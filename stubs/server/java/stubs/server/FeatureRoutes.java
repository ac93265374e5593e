// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.Db.eq;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.pickAll;
import static stubs.server.Db.s;
import static stubs.server.InformRoutes.newest;

/** Parent/teacher/head features: shuttle records, leave, medication, cameras, head's mailbox, contacts, menu, sign-ups, buses. */
class FeatureRoutes {
    private static final String PAGE = "/pageIndex/{pageIndex}/pageNum/{pageNum}";
    private final NurseryServer s;
    private final Db db;

    FeatureRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "app/relay/getRelayList", this::relays);
        s.route("POST", "app/leave/addLeave", this::addLeave);
        s.route("GET", "app/leave/queryTeaLeave" + PAGE, this::teacherLeaves);
        s.route("GET", "app/leave" + PAGE, r -> leaves(db.where("leaves", "stuId", i(child(s.user(r), r.num("id")), "id")), r));
        s.route("POST", "app/leave/editLeave", this::confirmLeave);
        s.route("POST", "app/medicine/addMedicineInfo", this::addMedicine);
        s.route("GET", "app/medicine/classId/{classId}/stuId/{stuId}" + PAGE, this::childMedicines);
        s.route("GET", "app/medicine/sysUserId/{sysUserId}" + PAGE, this::teacherMedicines);
        s.route("POST", "app/medicine/updateMedicineState", this::confirmMedicine);
        s.route("GET", "app/video/getVideoListByParent", r -> videos(r, 2));
        s.route("GET", "app/video/getVideoListByTeacher", r -> videos(r, 1));
        s.route("GET", "app/video/getVideoListByLeader", r -> videos(r, 5));
        s.route("POST", "app/video", this::addVideoLog);
        s.route("POST", "app/leaderMailbox", this::addMail);
        s.route("GET", "app/leaderMailbox/userId/{userId}" + PAGE, this::parentMails);
        s.route("GET", "app/leaderMailbox" + PAGE, this::headMails);
        s.route("GET", "app/leaderMailbox/id/{id}", r -> pick(mail(r, false), "title", "content", "sendName", "createTime", "photo"));
        s.route("PUT", "app/leaderMailbox/updateStatus", this::readMail);
        s.route("GET", "app/contactbook/parent", this::parentContacts);
        s.route("GET", "app/contactbook/teacher", this::teacherContacts);
        s.route("GET", "app/contactbook" + PAGE, this::classPage);
        s.route("GET", "app/contactbook/getContactByPage" + PAGE, this::classContacts);
        s.route("GET", "app/recipe/getRecipeInfo", this::recipe);
        s.route("GET", "app/introduce", this::introduce);
        s.route("GET", "app/signUp" + PAGE, this::signUps);
        s.route("GET", "app/signUp/{id}", this::signUp);
        s.route("GET", "api/schoolbus/schoolBusList" + PAGE, r -> Db.page(pickAll(buses(r, s.user(r)),
                "deviceId", "licenseCode", "orgName", "tenantPhone"), r));
        s.route("GET", "api/schoolbus/allSchoolBusLocation", r -> pickAll(buses(r, s.user(r)),
                "deviceId", "orgName", "latitude", "longitude"));
        s.route("GET", "api/schoolbus/schoolBusLocation", r -> pick(bus(r), "deviceId", "orgName", "latitude", "longitude"));
        s.route("GET", "api/schoolbus/getSchoolBus", r -> pick(bus(r), "tenantId", "licenseCode", "orgName", "tenantPhone",
                "limitSpeed", "vehicleLicenseCode"));
    }

    /** RecordInfo: a child's card swipes for each day (Monday to Sunday) of the week holding "times". */
    private Object relays(Req r) {
        JsonObject st = child(s.user(r), r.num("studentId"));
        LocalDate monday = date(r.str("times").isEmpty() ? Db.today() : r.str("times")).with(DayOfWeek.MONDAY);
        String[] keys = {"rMonday", "rTuesday", "rWednesday", "rThursday", "rFriday", "rSaturday", "rSunday"};
        JsonObject o = new JsonObject();
        JsonArray dates = new JsonArray();
        for (int k = 0; k < 7; k++) {
            String day = monday.plusDays(k).toString();
            List<JsonObject> l = db.filter("relays", x -> i(x, "studentId") == i(st, "id") && s(x, "cStampTime").startsWith(day));
            l.sort(Comparator.comparing(x -> s(x, "cStampTime")));
            JsonArray a = new JsonArray();
            for (JsonObject x : l) a.add(Db.update(x.deepCopy(), "StudentName", s(st, "sName")));
            o.add(keys[k], a);
            dates.add(day.substring(5));
        }
        o.add("dateList", dates);
        return o;
    }

    /** A parent asks leave for a child: type 1 sick / 2 personal, dates inclusive; answers the new id. */
    private Object addLeave(Req r) {
        JsonObject u = s.user(r);
        JsonObject st = db.need("students", r.num("stuId"), "学生不存在");
        JsonObject p = s.parentRow(u, i(st, "id"));
        if (p == null) throw new Fail(403, "只有家长可以为孩子请假");
        int type = r.num("type");
        if (type != 1 && type != 2) throw new Fail(1, "请选择请假类型");
        String start = r.need("startTime", "请选择开始时间");
        String end = r.need("endTime", "请选择结束时间");
        long days = ChronoUnit.DAYS.between(date(start), date(end)) + 1;
        if (days < 1 || end.compareTo(start) < 0) throw new Fail(1, "结束时间不能早于开始时间");
        String reason = r.need("reason", "请填写请假原因");
        return i(db.insert("leaves", Db.obj("stuId", i(st, "id"), "classId", i(st, "classId"), "parentId", i(p, "id"),
                "lType", type, "lStartTime", start, "lEndTime", end, "countDays", days, "lReason", reason, "lConfirmed", 1,
                "createTime", Db.now())), "id");
    }

    /** Leave requests of the classes of the teacher whose account is "id". */
    private Object teacherLeaves(Req r) {
        JsonObject u = s.user(r);
        if (r.num("id") != i(u, "id")) throw new Fail(403, "无权查看");
        Set<String> classes = classesOf(i(u, "id"));
        return leaves(db.filter("leaves", l -> classes.contains(s(l, "classId"))), r);
    }

    private Object leaves(List<JsonObject> rows, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : newest(rows)) {
            JsonObject o = pick(l, "id", "lType", "countDays", "createTime", "lConfirmed", "lStartTime", "lEndTime", "lReason");
            o.addProperty("stuName", s(db.get("students", i(l, "stuId")), "sName"));
            out.add(o);
        }
        return Db.page(out, r);
    }

    /** A teacher of the child's class confirms a leave request (lConfirmed 2). */
    private Object confirmLeave(Req r) {
        JsonObject u = s.user(r);
        JsonObject l = db.need("leaves", r.num("id"), "请假记录不存在");
        if (!classesOf(i(u, "id")).contains(s(l, "classId"))) throw new Fail(403, "只有班级教师可以确认");
        Db.update(l, "lConfirmed", 2, "confirmUser", i(u, "id"));
        return null;
    }

    private Object addMedicine(Req r) {
        JsonObject u = s.user(r);
        JsonObject st = db.need("students", r.num("stuId"), "学生不存在");
        if (s.parentRow(u, i(st, "id")) == null) throw new Fail(403, "只有家长可以添加用药提醒");
        String time = r.need("remindTime", "请完善信息");
        if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) throw new Fail(1, "时间有误，请从新选择");
        String content = r.need("remindContent", "请完善信息");
        db.insert("medicines", Db.obj("classId", i(st, "classId"), "stuId", i(st, "id"), "mRemindTime", time + ":00.0",
                "mRemindExplain", content, "mConfirmed", 1, "createUser", i(u, "id"), "createTime", Db.now()));
        return null;
    }

    private Object childMedicines(Req r) {
        JsonObject st = child(s.user(r), r.num("stuId"));
        return medicines(db.filter("medicines", m -> i(m, "stuId") == i(st, "id") && i(m, "classId") == r.num("classId")), r);
    }

    private Object teacherMedicines(Req r) {
        JsonObject u = s.user(r);
        if (r.num("sysUserId") != i(u, "id")) throw new Fail(403, "无权查看");
        Set<String> classes = classesOf(i(u, "id"));
        return medicines(db.filter("medicines", m -> classes.contains(s(m, "classId"))), r);
    }

    /** MedicationRemindRecordInfo rows, latest reminder time first. */
    private Object medicines(List<JsonObject> rows, Req r) {
        rows.sort(Comparator.comparing((JsonObject m) -> s(m, "mRemindTime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject o = pick(m, "id", "mRemindTime", "mRemindExplain", "mConfirmed");
            o.addProperty("sName", s(db.get("students", i(m, "stuId")), "sName"));
            out.add(o);
        }
        return Db.page(out, r);
    }

    private Object confirmMedicine(Req r) {
        JsonObject u = s.user(r);
        JsonObject m = db.need("medicines", r.num("id"), "用药提醒不存在");
        if (!classesOf(i(u, "id")).contains(s(m, "classId"))) throw new Fail(403, "只有班级教师可以确认");
        Db.update(m, "mConfirmed", 2, "confirmUser", i(u, "id"));
        return null;
    }

    /**
     * Cameras of the nursery a role may watch (parent of a VIP child: its class; teacher: its classes; head: all;
     * classId 0 = shared, cName ""). OnLine counts viewers of the last 10 minutes; videoLogModels are the last "num" views.
     */
    private Object videos(Req r, int who) {
        JsonObject u = s.user(r);
        int nid = i(s.nursery(r), "id");
        Set<String> classes = null;
        if (who == 2) {
            JsonObject st = db.need("students", r.num("studentId"), "学生不存在");
            if (s.parentRow(u, i(st, "id")) == null || i(st, "tenantId") != nid) throw new Fail(403, "无权查看");
            if (!AuthRoutes.isVip(st)) throw new Fail(1, "暂无权限！");
            classes = Collections.singleton(s(st, "classId"));
        } else {
            s.need(u, who, nid);
            if (who == 1) classes = classesOf(i(u, "id"));
        }
        int num = r.num("num") > 0 ? r.num("num") : 3;
        String since = LocalDateTime.now().minusMinutes(10).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : db.where("videos", "tenantId", nid)) {
            if (classes != null && i(v, "classId") != 0 && !classes.contains(s(v, "classId"))) continue;
            JsonObject o = pick(v, "id", "vLocation", "vClose", "hls", "coverUrl");
            JsonObject c = db.get("classes", i(v, "classId"));
            o.addProperty("cName", c == null ? "" : s(c, "cName"));
            List<JsonObject> logs = newest(db.where("videoLogs", "videoId", i(v, "id")));
            Set<String> online = new HashSet<>();
            JsonArray recent = new JsonArray();
            for (JsonObject l : logs) {
                if (s(l, "createTime").compareTo(since) >= 0) online.add(s(l, "createUser") + "/" + s(l, "parentId"));
                if (recent.size() < num) recent.add(pick(l, "parentInfo", "createTime"));
            }
            o.addProperty("OnLine", online.size());
            o.add("videoLogModels", recent);
            out.add(o);
        }
        return out;
    }

    /** A parent starts watching a camera: a view record (as sent: parentId, parentInfo, createUser). */
    private Object addVideoLog(Req r) {
        int nid = i(s.staff(r, 2), "id");
        JsonObject v = db.need("videos", r.num("videoId"), "摄像头不存在");
        if (i(v, "tenantId") != nid) throw new Fail(403, "无权查看");
        db.insert("videoLogs", Db.obj("videoId", i(v, "id"), "parentId", r.num("parentId"), "parentInfo", r.str("parentInfo"),
                "createUser", r.num("createUser"), "createTime", Db.now()));
        return null;
    }

    private Object addMail(Req r) {
        JsonObject u = s.user(r);
        int nid = i(s.nursery(r), "id");
        if (r.num("userId") != i(u, "id")) throw new Fail(403, "无权操作");
        s.need(u, 2, nid);
        JsonObject m = db.insert("mailbox", Db.obj("tenantId", nid, "userId", i(u, "id"), "title", r.need("title", "请完善信息"),
                "content", r.need("content", "请完善信息"), "sendName", r.str("sendName").isEmpty() ? "匿名" : r.str("sendName"),
                "receiveStatus", 1, "createTime", Db.now()));
        Db.update(m, "photo", r.str("photo"));
        return null;
    }

    private Object parentMails(Req r) {
        JsonObject u = s.user(r);
        int nid = i(s.nursery(r), "id");
        if (r.num("userId") != i(u, "id")) throw new Fail(403, "无权查看");
        return mails(db.filter("mailbox", m -> i(m, "tenantId") == nid && i(m, "userId") == i(u, "id")), r);
    }

    private Object headMails(Req r) {
        int nid = i(s.staff(r, 5), "id");
        return mails(db.where("mailbox", "tenantId", nid), r);
    }

    private Object mails(List<JsonObject> rows, Req r) {
        return Db.page(pickAll(newest(rows), "id", "title", "content", "sendName", "receiveStatus"), r);
    }

    /** The letter "id", for its writer and (or, when head, only) the head of its nursery. */
    private JsonObject mail(Req r, boolean head) {
        JsonObject u = s.user(r);
        JsonObject m = db.need("mailbox", r.num("id"), "信件不存在");
        if ((head || i(m, "userId") != i(u, "id")) && !s.hasRole(u, 5, i(m, "tenantId"))) throw new Fail(403, "无权查看");
        return m;
    }

    private Object readMail(Req r) {
        Db.update(mail(r, true), "receiveStatus", 2);
        return null;
    }

    /** ContactModel rows of the parents in the teacher's (teacherId) classes. */
    private Object parentContacts(Req r) {
        JsonObject u = s.user(r);
        JsonObject t = db.need("teachers", r.num("teacherId"), "教师不存在");
        if (i(t, "sysUserId") != i(u, "id") && !s.hasRole(u, 5, i(t, "tenantId"))) throw new Fail(403, "无权查看");
        List<JsonObject> out = new ArrayList<>();
        for (String c : Db.csv(t, "classIds")) {
            for (JsonObject st : db.where("students", "classId", c)) {
                for (JsonObject p : db.where("parents", "stuId", i(st, "id"))) {
                    out.add(Db.obj("sName", s(st, "sName"), "psRelation", s(p, "relation"), "pName", s(p, "pName"), "pPhone", s(p, "pPhone")));
                }
            }
        }
        return out;
    }

    /** ContactModel rows (tName, tPhone) of a class's teachers, for its parents and the nursery's staff. */
    private Object teacherContacts(Req r) {
        JsonObject c = klass(s.user(r), r.num("classId"), true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.filter("teachers", o -> Db.has(o, "classIds", i(c, "id")))) out.add(pick(t, "tName", "tPhone"));
        return out;
    }

    private Object classPage(Req r) {
        int nid = i(s.staff(r, 5), "id");
        return Db.page(pickAll(db.where("classes", "tenantId", nid), "id", "cName", "gradeName"), r);
    }

    /** LeaderDetailContactsModel: a class's parents as relation ("child + relation"), name, phone. */
    private Object classContacts(Req r) {
        JsonObject c = klass(s.user(r), r.num("classId"), false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : db.where("students", "classId", i(c, "id"))) {
            for (JsonObject p : db.where("parents", "stuId", i(st, "id"))) {
                out.add(Db.obj("relation", s(st, "sName") + s(p, "relation"), "name", s(p, "pName"), "phone", s(p, "pPhone")));
            }
        }
        return Db.page(out, r);
    }

    /** CookBookInfo: the nursery's menu with the dates of Monday to Friday of this week (+ sign weeks). */
    private Object recipe(Req r) {
        int nid = i(s.staff(r, 1, 2, 5), "id");
        JsonObject m = db.first("recipes", "tenantId", nid);
        if (m == null) throw new Fail(1, "本周暂无食谱");
        int weeks = r.str("sign").matches("-?\\d+") ? Integer.parseInt(r.str("sign")) : 0;
        LocalDate monday = LocalDate.now().plusWeeks(weeks).with(DayOfWeek.MONDAY);
        List<String> dates = new ArrayList<>();
        for (int k = 0; k < 5; k++) dates.add(monday.plusDays(k).toString());
        JsonObject o = pick(m, "oneContent", "twoContent", "threeContent", "fourContent", "fiveContent");
        o.add("dateLists", Db.GSON.toJsonTree(dates));
        return o;
    }

    /** NurseryInfo: the nursery's id and HTML introduction. */
    private Object introduce(Req r) {
        JsonObject n = s.staff(r, 1, 2, 5);
        if (s(n, "niContent") == null) throw new Fail(1, "暂无园所介绍");
        return pick(n, "id", "niContent");
    }

    private Object signUps(Req r) {
        int nid = i(s.staff(r, 5), "id");
        return Db.page(pickAll(newest(db.where("signUps", "tenantId", nid)),
                "id", "parentName", "studentName", "age", "createTime", "status", "phone"), r);
    }

    private Object signUp(Req r) {
        JsonObject a = db.need("signUps", r.num("id"), "报名信息不存在");
        s.need(s.user(r), 5, i(a, "tenantId"));
        return pick(a, "parentName", "phone", "studentName", "age", "gender", "createTime", "status", "comment");
    }

    /**
     * Buses the user's roles reach (roleId, when sent, picks one role type): the nurseries of a role, or for the
     * bureau those of its county; filtered by countyCode, nursery name (nName) and plate (licenseCode).
     */
    private List<JsonObject> buses(Req r, JsonObject u) {
        int role = r.num("roleId");
        Set<Integer> tenants = new HashSet<>();
        for (JsonObject o : db.where("roles", "userId", i(u, "id"))) {
            if (role != 0 && i(o, "userType") != role) continue;
            if (i(o, "userType") == 4) {
                String county = s(db.get("bureaus", i(o, "affiliateId")), "countyCode");
                for (JsonObject n : db.where("nurseries", "countyCode", county)) tenants.add(i(n, "id"));
            } else {
                tenants.add(i(o, "tenantId"));
            }
        }
        String county = r.str("countyCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.table("buses")) {
            JsonObject n = db.get("nurseries", i(b, "tenantId"));
            if (n != null && tenants.contains(i(n, "id")) && (county.isEmpty() || eq(n, "countyCode", county))
                    && s(n, "tenantName").contains(r.str("nName")) && s(b, "licenseCode").contains(r.str("licenseCode"))) {
                out.add(Db.update(b.deepCopy(), "orgName", s(n, "tenantName"), "tenantPhone", s(n, "phone")));
            }
        }
        return out;
    }

    /** The bus "deviceId", if one of the user's roles reaches it. */
    private JsonObject bus(Req r) {
        JsonObject u = s.user(r);
        if (db.first("buses", "deviceId", r.str("deviceId")) == null) throw new Fail(1, "该校车不存在");
        for (JsonObject b : buses(r, u)) {
            if (eq(b, "deviceId", r.str("deviceId"))) return b;
        }
        throw new Fail(403, "无权查看该校车");
    }

    /** The child, for its relatives and the staff of its nursery. */
    private JsonObject child(JsonObject u, int stuId) {
        JsonObject st = db.need("students", stuId, "学生不存在");
        if (s.parentRow(u, stuId) == null && !s.hasRole(u, 1, i(st, "tenantId")) && !s.hasRole(u, 5, i(st, "tenantId"))) {
            throw new Fail(403, "无权查看该学生");
        }
        return st;
    }

    /** The class, for the nursery's staff and (when parents) the parents of its children. */
    private JsonObject klass(JsonObject u, int classId, boolean parents) {
        JsonObject c = db.need("classes", classId, "班级不存在");
        boolean parent = parents && db.where("students", "classId", classId).stream().anyMatch(st -> s.parentRow(u, i(st, "id")) != null);
        if (!parent && !s.hasRole(u, 1, i(c, "tenantId")) && !s.hasRole(u, 5, i(c, "tenantId"))) throw new Fail(403, "无权查看");
        return c;
    }

    /** Ids (as text) of the classes of the teacher rows of an account. */
    private Set<String> classesOf(int userId) {
        Set<String> out = new HashSet<>();
        for (JsonObject t : db.where("teachers", "sysUserId", userId)) out.addAll(Db.csv(t, "classIds"));
        return out;
    }

    /** The date of a "yyyy-MM-dd..." text. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (RuntimeException e) {
            throw new Fail(1, "日期格式错误");
        }
    }
}
