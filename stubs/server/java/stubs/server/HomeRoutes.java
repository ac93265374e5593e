// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.Db.csv;
import static stubs.server.Db.i;
import static stubs.server.Db.pick;
import static stubs.server.Db.pickAll;
import static stubs.server.Db.s;

/** Home tab: banner and tags, recommended moments, a parent's VIP flag. */
class HomeRoutes {
    private final NurseryServer s;
    private final Db db;

    HomeRoutes(NurseryServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET", "app/home", this::home);
        s.route("GET", "app/home/pageIndex/{pageIndex}/pageNum/{pageNum}", this::circle);
        s.route("GET", "app/parent/checkVip", this::checkVip);
    }

    /** HomeBanner: banners, both tag lists and two recommended resources. */
    private Object home(Req r) {
        List<JsonObject> res = db.filter("resources", o -> i(o, "state") == 1 && i(o, "recommendStatus") == 1);
        return Db.obj("bannerList", pickAll(db.table("banners"), "bannerImage", "articleUrl", "pubMomentsId"),
                "momentsTagList", tags(db, 1),
                "resourcesList", pickAll(res.subList(0, Math.min(2, res.size())), "id", "recommendPhoto", "rContent", "rTitle"),
                "resourcesTagList", tags(db, 2));
    }

    /** HomeCircle: recommended moments, latest recommendation first. */
    private Object circle(Req r) {
        List<JsonObject> rows = db.filter("moments", o -> s(o, "recommendTime") != null);
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "recommendTime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject o = pick(m, "id", "mTitle", "recommendTime", "pageview", "sendName", "mCover");
            List<String> photos = csv(m, "mPhoto");
            if (!photos.isEmpty()) o.addProperty("mPhoto", photos.get(0));
            out.add(o);
        }
        return Db.page(out, r);
    }

    /** IsVipInfo for one of the token user's children. */
    private Object checkVip(Req r) {
        JsonObject u = s.user(r);
        int stuId = r.num("studentId");
        if (s.parentRow(u, stuId) == null) throw new Fail(403, "无权查看该学生");
        return Db.obj("isVip", AuthRoutes.isVip(db.need("students", stuId, "学生不存在")) ? "Y" : "N");
    }

    /** Tags of one type (1 moments, 2 cloud resources) as [{id, name}]. */
    static List<JsonObject> tags(Db db, int type) {
        return pickAll(db.where("tags", "type", type), "id", "name");
    }
}
