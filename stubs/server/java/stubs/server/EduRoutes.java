// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.s;

/** The education bureau's home: nursery search and map, towns, a nursery's detail, county statistics. */
class EduRoutes {
    private final NurseryServer s;
    private final Db db;

    EduRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "app/SysNursery/pageIndex/{pageIndex}/pageNum/{pageNum}", this::nurseries);
        s.route("GET", "app/AreaInfos", this::towns);
        s.route("GET", "app/sysNurseryByNurseryIdAndTenantId", this::detail);
        s.route("GET", "app/statisticInfo", this::statistics);
    }

    /** Nurseries whose name contains nName, in the given province/city/county/town (each optional); no list when none. */
    private Object nurseries(Req r) {
        s.user(r);
        String name = r.str("nName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : inArea(r.str("nProvinceCode"), r.str("nCityCode"), r.str("nCountyCode"))) {
            if (!s(n, "tenantName").contains(name) || !r.str("nTownCode").isEmpty() && !r.str("nTownCode").equals(s(n, "townCode"))) continue;
            JsonObject o = pick(n, "tenantName", "leader", "phone", "county", "latitude", "longitude");
            o.addProperty("tenantId", i(n, "id"));
            o.addProperty("town", s(db.first("areas", "aCode", s(n, "townCode")), "aName"));
            out.add(o);
        }
        JsonObject page = Db.page(out, r);
        if (out.isEmpty()) page.remove("list");
        return page;
    }

    /** The towns of countyCode. */
    private Object towns(Req r) {
        s.user(r);
        return towns(db, r.need("countyCode", "缺少区县信息"));
    }

    /** The towns of a county as [{aCode, aName}] (the areas table, also the notices' AreaInfo route). */
    static List<JsonObject> towns(Db db, String county) {
        return Db.pickAll(db.where("areas", "parentCode", county), "aCode", "aName");
    }

    /** NurseryQueryDetailInfo: head counts, genders and class sizes computed from the nursery's rows. */
    private Object detail(Req r) {
        s.user(r);
        JsonObject n = db.need("nurseries", r.num("tenantId"), "幼儿园不存在");
        JsonObject o = pick(n, "tenantName", "niContent", "province", "city", "county", "address", "leader", "phone");
        o.addProperty("town", s(db.first("areas", "aCode", s(n, "townCode")), "aName"));
        List<JsonObject> kids = db.where("students", "tenantId", i(n, "id"));
        List<JsonObject> staff = db.where("teachers", "tenantId", i(n, "id"));
        int[] k = genders(kids, "sGender");
        int[] t = genders(staff, "tGender");
        Db.update(o, "stuCount", kids.size(), "teaCount", staff.size(), "sMaleProportion", "" + k[0],
                "sFemaleProportion", "" + k[1], "tMaleProportion", "" + t[0], "tFemaleProportion", "" + t[1]);
        List<String> names = new ArrayList<>();
        List<String> sizes = new ArrayList<>();
        for (JsonObject c : db.where("classes", "tenantId", i(n, "id"))) {
            names.add(s(c, "cName"));
            sizes.add("" + db.where("students", "classId", i(c, "id")).size());
        }
        o.add("stuClassMap", Db.obj("name", String.join(",", names), "value", String.join(",", sizes)));
        return o;
    }

    /**
     * NurseryStatisticsInfo of the area's nurseries: gender pies, nurseries per category, children in the
     * nurseries at the end of each enrolment year, and enrolments per year.
     */
    private Object statistics(Req r) {
        s.user(r);
        List<JsonObject> kids = new ArrayList<>();
        List<JsonObject> staff = new ArrayList<>();
        Map<String, Integer> kinds = new LinkedHashMap<>();
        for (JsonObject n : inArea(r.str("provinceCode"), r.str("cityCode"), r.str("countyCode"))) {
            kids.addAll(db.where("students", "tenantId", i(n, "id")));
            staff.addAll(db.where("teachers", "tenantId", i(n, "id")));
            kinds.merge(s(n, "category"), 1, Integer::sum);
        }
        int[] k = genders(kids, "sGender");
        int[] t = genders(staff, "tGender");
        List<JsonObject> summary = new ArrayList<>();
        for (Map.Entry<String, Integer> e : kinds.entrySet()) summary.add(Db.obj("name", e.getKey(), "value", e.getValue()));
        TreeMap<String, Integer> enrol = new TreeMap<>();
        for (JsonObject o : kids) {
            if (s(o, "enrolDate") != null) enrol.merge(s(o, "enrolDate").substring(0, 4), 1, Integer::sum);
        }
        List<String> in = new ArrayList<>();
        int total = 0;
        for (int v : enrol.values()) in.add("" + (total += v));
        String years = String.join(",", enrol.keySet());
        List<String> added = new ArrayList<>();
        for (int v : enrol.values()) added.add("" + v);
        return Db.obj("pieChartInfo", Db.obj("stuCount", kids.size(), "stuMaleProportion", k[0], "stuFemaleProportion", k[1],
                "teaCount", staff.size(), "teaMaleProportion", t[0], "teaFemaleProportion", t[1]), "summaryGraph", summary,
                "toddlerYearGraph", Db.obj("year", years, "value", String.join(",", in)),
                "foldLineDiagram", Db.obj("year", years, "value", String.join(",", added)));
    }

    private List<JsonObject> inArea(String province, String city, String county) {
        return db.filter("nurseries", n -> (province.isEmpty() || province.equals(s(n, "provinceCode")))
                && (city.isEmpty() || city.equals(s(n, "cityCode"))) && (county.isEmpty() || county.equals(s(n, "countyCode"))));
    }

    /** Counts of gender 1 (male) and 2 (female). */
    private static int[] genders(List<JsonObject> rows, String field) {
        int[] out = new int[2];
        for (JsonObject o : rows) {
            if (i(o, field) == 1 || i(o, field) == 2) out[i(o, field) - 1]++;
        }
        return out;
    }
}
