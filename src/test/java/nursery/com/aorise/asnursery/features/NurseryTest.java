/*
 * Drives the nursery-information screens through the feature helpers. A parent opens this week's
 * menu from the Cloud tab and pulls down to see a change made in the stub db. A teacher opens the
 * introduction, whose HTML is checked as loaded into a WebView. A head (13800000005) lists
 * sign-ups from home tile seven, calls one, and opens its detail. Paging is checked by inserting
 * extra sign-ups into the server's "signUps" table.
 */
package nursery.com.aorise.asnursery.features;

import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.applyinfo.ApplyInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.applyinfo.ApplyInfoDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.cookbook.CookBookActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryinfo.NurseryInfoActivity;
import stubs.server.Db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** This week's menu, the nursery's introduction, the head's sign-ups and one sign-up. */
public class NurseryTest extends FeatureBase {

    @Test
    public void aParentReadsThisWeeksMenuAndPullsForChanges() throws Exception {
        CookBookActivity c = cloudRow("13800000002", "本周食谱", CookBookActivity.class);
        ListView rows = rows(c, R.id.listview, 5);
        // The menu runs Monday to Friday of the current week, so row 4 is monday plus four days.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        assertEquals(asList(monday.toString(), monday.plusDays(4).toString()), asList(cell(rows, 0, R.id.txt_time),
                cell(rows, 4, R.id.txt_time)));
        assertEquals("早餐：鸡蛋羹、馒头；午餐：饺子；点心：葡萄", cell(rows, 4, R.id.txt_anpai));
        // Edits the live recipe record in place. The change only reaches the screen after the
        // pull-down refresh that follows.
        server.db.get("recipes", 1).addProperty("fiveContent", "午餐：包子");
        pull(c, true);
        waitFor("the new menu", () -> "午餐：包子".equals(cell(rows, 4, R.id.txt_anpai)));
    }

    @Test
    public void aTeacherReadsTheNurserysIntroduction() throws Exception {
        NurseryInfoActivity n = cloudRow("13800000001", "园所概况", NurseryInfoActivity.class);
        assertEquals("阳光幼儿园", text(n, R.id.nursery_name));
        WebView w = (WebView) n.findViewById(R.id.info_webview);
        // The introduction is loaded into the WebView with a base URL; the shadow records the last
        // such call, which is null until the content arrives.
        waitFor("the introduction", () -> shadowOf(w).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("<p>阳光幼儿园创办于2008年，是一所公办全日制幼儿园。</p>"));
    }

    @Test
    public void theHeadsSignUpsComeTwentyAtATime() throws Exception {
        // Eighteen new sign-ups plus the three seeded ones make 21, one more than the first page
        // of 20.
        for (int k = 0; k < 18; k++) {
            server.db.insert("signUps", Db.obj("tenantId", 1, "parentName", "家长" + k, "phone", "139", "studentName", "幼儿" + k,
                    "age", 3, "gender", 1, "status", 1, "createTime", "2024-05-01 09:00:00.0"));
        }
        ApplyInfoActivity a = tile("13800000005", R.id.img_home_seven, ApplyInfoActivity.class);
        refreshBeforeTheNextPage(a, rows(a, R.id.apply_listview, 20), 20);
    }

    @Test
    public void theHeadListsSignUpsCallsOneAndOpensItsDetail() throws Exception {
        ApplyInfoActivity a = tile("13800000005", R.id.img_home_seven, ApplyInfoActivity.class);
        ListView rows = rows(a, R.id.apply_listview, 3);
        assertEquals(asList("王梅", "李强", "陈华"), column(rows, R.id.txt_parent_name));
        // textView22 holds the sign-up time, and row 0 is the newest, from 2024-05-15.
        assertEquals(asList("王朵朵", "3", "2024-05-15 09:45"), asList(cell(rows, 0, R.id.txt_name), cell(rows, 0, R.id.txt_age),
                cell(rows, 0, R.id.textView22)));
        // Row 1's call icon dials that parent's number.
        call(a, row(rows, 1).findViewById(R.id.imageView23), "13900000002");
        // With only three sign-ups, pulling up loads nothing and toasts that all data is loaded.
        pull(a, false);
        assertEquals("已经加载全部数据！", lastToast());
        clickRow(rows, 0);
        ApplyInfoDetailsActivity d = next(a, ApplyInfoDetailsActivity.class);
        // The detail fills in after a request, so the test polls for the labelled parent name.
        waitFor("the sign-up", () -> text(d, R.id.txt_parent_name).equals("家长姓名：王梅"));
        assertEquals(asList("联系电话：13900000003", "幼儿姓名：王朵朵", "幼儿年龄：3岁", "幼儿性别：女", "2024-05-15 09:45"),
                texts(d, R.id.txt_phone, R.id.txt_stu_name, R.id.txt_stu_age, R.id.txt_stu_gender, R.id.txt_time));
    }
}
