// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubs.server.Db.csv;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.s;

/** Finance: payment schemes, recording payments, payment lists with totals. payStatus 2 paid, -1 refunded. */
class FinanceRoutes {
    private final NurseryServer s;
    private final Db db;

    FinanceRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "api/fina/schema/query", this::schemes);
        s.route("GET", "api/fina/schema/query/id/{id}", this::scheme);
        s.route("GET", "api/fina/pay/query", r -> classes(db.where("classes", "tenantId", i(s.nursery(r), "id"))));
        s.route("GET", "api/fina/pay/query/classList", this::teacherClasses);
        s.route("GET", "api/fina/pay/query/studentList", this::students);
        s.route("POST", "api/fina/pay", this::pay);
        s.route("GET", "api/fina/pay/query/queryPayInfo", this::payInfo);
        s.route("GET", "app/fina/pageIndex/{pageIndex}/pageNum/{pageNum}", this::childPayments);
        s.route("GET", "app/fina/receipt/pageIndex/{pageIndex}/pageNum/{pageNum}", this::receipts);
        s.route("GET", "app/fina/classReceipt/pageIndex/{pageIndex}/pageNum/{pageNum}", this::classReceipts);
        s.route("GET", "app/fina/classReceipt4Teacher/pageIndex/{pageIndex}/pageNum/{pageNum}", this::classReceipts);
    }

    /** FangAnInfo rows of the nursery; isValid "1" keeps only those not expired. */
    private Object schemes(Req r) {
        int tenant = i(s.nursery(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : db.where("schemas", "tenantId", tenant)) {
            if (r.str("isValid").equals("1") && !valid(o)) continue;
            JsonObject x = pick(o, "id", "schemaName", "validDate");
            x.addProperty("schemaAmt", amount(o));
            out.add(x);
        }
        return out;
    }

    /** FanganAddMingxiInfo: the total and the items. */
    private Object scheme(Req r) {
        JsonObject o = schemeOf(r.num("id"), i(s.nursery(r), "id"));
        return Db.obj("schemaAmt", amount(o), "detailList", o.get("detailList"));
    }

    /** The classes of the teacher (teacherId is the teacher's id). */
    private Object teacherClasses(Req r) {
        JsonObject t = db.get("teachers", r.num("teacherId"));
        if (t == null || i(t, "tenantId") != i(s.nursery(r), "id")) throw new Fail(1, "教师不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement c : AuthRoutes.classesOf(db, t)) rows.add(db.get("classes", i(c.getAsJsonObject(), "id")));
        return classes(rows);
    }

    /** FinanceStudentInfo: children of the class who have not paid the scheme, with their main parent. */
    private Object students(Req r) {
        int tenant = i(s.nursery(r), "id");
        JsonObject c = db.get("classes", r.num("classId"));
        if (c == null || i(c, "tenantId") != tenant) throw new Fail(1, "请选择班级");
        int schema = i(schemeOf(r.num("schemaId"), tenant), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : db.where("students", "classId", i(c, "id"))) {
            if (paid(i(st, "id"), schema)) continue;
            JsonObject p = db.filter("parents", x -> i(x, "stuId") == i(st, "id") && i(x, "isParent") == 1)
                    .stream().findFirst().orElse(null);
            out.add(Db.obj("studentId", i(st, "id"), "studentName", s(st, "sName"), "parentName", p == null ? "" : s(p, "pName")));
        }
        return out;
    }

    /** One paid record per child (studentIds CSV) for the scheme, collected by userId. */
    private Object pay(Req r) {
        JsonObject u = s.user(r);
        if (!Db.eq(u, "id", r.str("userId"))) throw new Fail(403, "账号信息不符");
        int tenant = i(s.staff(r, 1, 5), "id");
        JsonObject schema = schemeOf(r.num("schemaId"), tenant);
        if (!valid(schema)) throw new Fail(1, "该方案已过期");
        r.need("studentIds", "请选择幼儿");
        List<JsonObject> kids = new ArrayList<>();
        for (String id : r.csv("studentIds")) {
            JsonObject st = db.get("students", Integer.parseInt(id));
            if (st == null || i(st, "tenantId") != tenant) throw new Fail(1, "幼儿不存在");
            if (paid(i(st, "id"), i(schema, "id"))) throw new Fail(1, s(st, "sName") + "已缴纳该方案费用");
            kids.add(st);
        }
        for (JsonObject st : kids) {
            db.insert("payments", Db.obj("tenantId", tenant, "schemaId", i(schema, "id"), "studentId", i(st, "id"),
                    "userId", i(u, "id"), "payTime", Db.now(), "payStatus", 2));
        }
        return null;
    }

    /** FinanceDetailInfo of one payment. */
    private Object payInfo(Req r) {
        JsonObject p = db.get("payments", r.num("payId"));
        if (p == null || i(p, "tenantId") != i(s.nursery(r), "id")) throw new Fail(1, "缴费记录不存在");
        JsonObject o = row(p);
        o.addProperty("nurseryName", s(db.get("nurseries", i(p, "tenantId")), "tenantName"));
        o.add("detailList", db.get("schemas", i(p, "schemaId")).get("detailList"));
        return o;
    }

    /** A parent's list for one of their children. */
    private Object childPayments(Req r) {
        JsonObject u = s.user(r);
        int stu = r.num("studentId");
        if (s.parentRow(u, stu) == null) throw new Fail(403, "无权查看该学生");
        return list(r, p -> i(p, "studentId") == stu);
    }

    /** The staff user's own receipts, by schemes and by pay date (yyyy-MM-dd, both ends included). */
    private Object receipts(Req r) {
        JsonObject u = s.user(r);
        if (!Db.eq(u, "id", r.str("userId"))) throw new Fail(403, "账号信息不符");
        int tenant = i(s.staff(r, 1, 5), "id");
        String from = r.str("payTimeBegin");
        String to = r.str("payTimeEnd");
        return list(r, p -> i(p, "tenantId") == tenant && i(p, "userId") == i(u, "id") && schemaIn(r, p)
                && (from.isEmpty() || s(p, "payTime").compareTo(from) >= 0)
                && (to.isEmpty() || s(p, "payTime").substring(0, 10).compareTo(to) <= 0));
    }

    /** Receipts of classes (classId CSV): all classes of the nursery for the head, the own ones for a teacher. */
    private Object classReceipts(Req r) {
        boolean head = r.path.startsWith("app/fina/classReceipt/");
        JsonObject n = s.staff(r, head ? 5 : 1);
        List<String> mine = new ArrayList<>();
        if (head) {
            for (JsonObject c : db.where("classes", "tenantId", i(n, "id"))) mine.add(s(c, "id"));
        } else {
            JsonObject u = s.user(r);
            if (!Db.eq(u, "id", r.str("userId"))) throw new Fail(403, "账号信息不符");
            for (JsonObject t : db.where("teachers", "sysUserId", i(u, "id"))) {
                if (i(t, "tenantId") == i(n, "id")) mine.addAll(csv(t, "classIds"));
            }
        }
        List<String> asked = r.csv("classId");
        asked.remove("0");
        return list(r, p -> {
            String c = s(db.get("students", i(p, "studentId")), "classId");
            return i(p, "tenantId") == i(n, "id") && mine.contains(c) && (asked.isEmpty() || asked.contains(c)) && schemaIn(r, p);
        });
    }

    /** FinanceParentListInfo: one page of the matching payments (latest first) and the totals of all of them. */
    private JsonObject list(Req r, Predicate<JsonObject> p) {
        List<JsonObject> rows = db.filter("payments", p);
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "payTime")).reversed());
        double pay = 0;
        double refund = 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject x = row(o);
            pay += x.get("schemaAmt").getAsDouble();
            if (i(o, "payStatus") == -1) refund += x.get("schemaAmt").getAsDouble();
            out.add(x);
        }
        JsonArray page = Db.page(out, r).getAsJsonArray("list");
        return Db.obj("dataList", page, "sumInfo", Db.obj("paySum", pay, "refundSum", refund, "payAndRefundSum", pay - refund));
    }

    /** DataListBean of a payment: the scheme's name and amount, the child and its class. */
    private JsonObject row(JsonObject p) {
        JsonObject schema = db.get("schemas", i(p, "schemaId"));
        JsonObject st = db.get("students", i(p, "studentId"));
        JsonObject c = db.get("classes", i(st, "classId"));
        JsonObject o = pick(p, "id", "payTime", "payStatus");
        Db.update(o, "schemaName", s(schema, "schemaName"), "schemaAmt", amount(schema), "studentName", s(st, "sName"),
                "className", s(c, "cName"), "gradeName", s(c, "gradeName"));
        return o;
    }

    private boolean schemaIn(Req r, JsonObject p) {
        List<String> ids = r.csv("schemaIds");
        ids.remove("0");
        return ids.isEmpty() || ids.contains(s(p, "schemaId"));
    }

    private boolean paid(int studentId, int schemaId) {
        return !db.filter("payments", p -> i(p, "studentId") == studentId && i(p, "schemaId") == schemaId
                && i(p, "payStatus") == 2).isEmpty();
    }

    private JsonObject schemeOf(int id, int tenant) {
        JsonObject o = db.get("schemas", id);
        if (o == null || i(o, "tenantId") != tenant) throw new Fail(1, "请选择方案");
        return o;
    }

    private static boolean valid(JsonObject schema) {
        return s(schema, "validDate").compareTo(Db.today()) >= 0;
    }

    /** The scheme's amount: the sum of its items. */
    private static double amount(JsonObject schema) {
        double sum = 0;
        for (JsonElement e : schema.getAsJsonArray("detailList")) sum += e.getAsJsonObject().get("proAmt").getAsDouble();
        return sum;
    }

    private static List<JsonObject> classes(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            out.add(Db.obj("classId", i(c, "id"), "gradeName", s(c, "gradeName"), "className", s(c, "cName")));
        }
        return out;
    }
}
