// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.server.Db.i;
import static stubs.server.Db.s;

/**
 * Attendance of children and teachers. Status: 1 signed in, 2 absent, 3 on leave, 4 late, 5 left early,
 * 6 missing a clock (teachers). A child or teacher without a row for a day counts as absent.
 */
class RecordRoutes {
    private final NurseryServer s;
    private final Db db;

    RecordRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "app/record", r -> totals(r, s.staff(r, 5), r.num("classId")));
        s.route("GET", "app/record/teacher", r -> totals(r, s.staff(r, 1, 5), oneClass(r)));
        s.route("GET", "app/record/classId/{classId}", this::day);
        s.route("GET", "app/record/teacherRecord", this::teachers);
        s.route("PUT", "app/record/studentId/{studentId}", this::updateStudent);
        s.route("PUT", "app/record/teacherId/{teacherId}", this::updateTeacher);
    }

    /** The class of a teacher's query; the whole nursery (0) is the head's query. */
    private static int oneClass(Req r) {
        if (r.num("classId") == 0) throw new Fail(1, "请选择班级");
        return r.num("classId");
    }

    /** SignStatisticsInfo of a class (0 = the whole nursery) between startDate and endDate, both included. */
    private Object totals(Req r, JsonObject n, int classId) {
        String from = r.need("startDate", "请选择开始时间");
        String to = r.need("endDate", "请选择结束时间");
        List<JsonObject> kids = children(n, classId);
        Set<Integer> ids = new HashSet<>();
        for (JsonObject k : kids) ids.add(i(k, "id"));
        Set<String> days = new HashSet<>();
        int signed = 0;
        int leave = 0;
        for (JsonObject o : db.where("studentRecords", "tenantId", i(n, "id"))) {
            String d = s(o, "recordDate");
            if (d.compareTo(from) < 0 || d.compareTo(to) > 0) continue;
            days.add(d);
            if (!ids.contains(i(o, "studentId"))) continue;
            if (signedIn(i(o, "status"))) signed++;
            if (i(o, "status") == 3) leave++;
        }
        int expected = days.size() * kids.size();
        return Db.obj("recordCount", signed, "attendance", rate(signed, expected), "leaveCount", leave,
                "leaveRate", rate(leave, expected));
    }

    /** SignStatisticLeaveInfo: the class's children on recordDate, by leave, absence and attendance. */
    private Object day(Req r) {
        JsonObject n = s.staff(r, 1, 5);
        String date = r.need("recordDate", "请选择查询时间");
        List<JsonObject> leave = new ArrayList<>();
        List<JsonObject> absence = new ArrayList<>();
        List<JsonObject> attendance = new ArrayList<>();
        for (JsonObject k : children(n, r.num("classId"))) {
            int st = status(db.filter("studentRecords", o -> i(o, "studentId") == i(k, "id") && date.equals(s(o, "recordDate"))));
            JsonObject o = Db.obj("id", i(k, "id"), "studentName", s(k, "sName"));
            (st == 3 ? leave : signedIn(st) ? attendance : absence).add(o);
        }
        return Db.obj("studentRecordStatusList", Db.obj("leave", leave, "absence", absence, "attendance", attendance));
    }

    /** TeacherSignInfo of the head's nursery on searchDate. */
    private Object teachers(Req r) {
        JsonObject n = s.staff(r, 5);
        String date = r.need("searchDate", "请选择查询时间");
        String[] names = {"", "attendance", "absence", "leave", "late", "early", "lack"};
        JsonObject lists = new JsonObject();
        for (int k = 1; k < names.length; k++) lists.add(names[k], new com.google.gson.JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = db.where("teachers", "tenantId", i(n, "id"));
        int signed = 0;
        for (JsonObject t : all) {
            List<JsonObject> recs = db.filter("teacherRecords", o -> i(o, "teacherId") == i(t, "id") && date.equals(s(o, "recordDate")));
            JsonObject rec = recs.isEmpty() ? new JsonObject() : recs.get(0);
            int st = status(recs);
            if (signedIn(st) || st == 6) signed++;
            rows.add(Db.obj("teacherName", s(t, "tName"), "startDate", str(rec, "startTime"), "endDate", str(rec, "endTime"),
                    "phone", s(t, "tPhone")));
            lists.getAsJsonArray(names[st]).add(Db.obj("id", i(t, "id"), "teacherName", s(t, "tName")));
        }
        return Db.obj("recordCount", signed, "attendance", rate(signed, all.size()), "teacherRecordList", rows,
                "teacherRecordStatusList", lists);
    }

    /** Sets a child's status (1-5) for recordDate. */
    private Object updateStudent(Req r) {
        JsonObject st = db.need("students", r.num("studentId"), "学生不存在");
        JsonObject n = s.staff(r, 1, 5);
        if (i(st, "tenantId") != i(n, "id")) throw new Fail(403, "无权修改");
        save("studentRecords", "studentId", i(st, "id"), i(n, "id"), r);
        return null;
    }

    /** The head sets a teacher's status (1-5) for recordDate; clock times stay as they are. */
    private Object updateTeacher(Req r) {
        JsonObject t = db.need("teachers", r.num("teacherId"), "教师不存在");
        JsonObject n = s.staff(r, 5);
        if (i(t, "tenantId") != i(n, "id")) throw new Fail(403, "无权修改");
        save("teacherRecords", "teacherId", i(t, "id"), i(n, "id"), r);
        return null;
    }

    private void save(String table, String field, int id, int tenant, Req r) {
        int status = r.num("status");
        if (status < 1 || status > 5) throw new Fail(1, "请选择需要修改的状态类型");
        String date = r.need("recordDate", "请选择日期");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail(1, "日期格式错误");
        if (date.compareTo(Db.today()) > 0) throw new Fail(1, "不能修改今日之后的考勤");
        List<JsonObject> recs = db.filter(table, o -> i(o, field) == id && date.equals(s(o, "recordDate")));
        JsonObject o = recs.isEmpty() ? db.insert(table, Db.obj(field, id, "tenantId", tenant, "recordDate", date)) : recs.get(0);
        Db.update(o, "status", status);
    }

    /** The nursery's children, or those of one of its classes. */
    private List<JsonObject> children(JsonObject n, int classId) {
        if (classId != 0) {
            JsonObject c = db.get("classes", classId);
            if (c == null || i(c, "tenantId") != i(n, "id")) throw new Fail(1, "班级不存在");
        }
        return db.filter("students", o -> i(o, "tenantId") == i(n, "id") && (classId == 0 || i(o, "classId") == classId));
    }

    /** The status of the day's row, 2 (absent) when there is none. */
    private static int status(List<JsonObject> recs) {
        int st = recs.isEmpty() ? 2 : i(recs.get(0), "status");
        return st >= 1 && st <= 6 ? st : 2;
    }

    private static boolean signedIn(int status) {
        return status == 1 || status == 4 || status == 5;
    }

    private static String str(JsonObject o, String field) {
        String v = s(o, field);
        return v == null ? "" : v;
    }

    /** A percentage as text: "66.67", "100", "0". */
    private static String rate(int part, int whole) {
        return new DecimalFormat("0.##").format(whole == 0 ? 0 : part * 100.0 / whole);
    }
}
