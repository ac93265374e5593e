/*
 * Tests of the home tab's list, whose rows 0 to 2 are headers (banner and tiles, recommended
 * resources, moment tags) followed by recommended moments. header waits until both the resource
 * and the tag headers are filled before returning a row. tiles taps the seven tiles in order,
 * expecting one screen each, and then checks that the eighth switches to the cloud tab.
 * thirteenMoments seeds the stub server with extra moments for the paging and refresh tests.
 */
package nursery.com.aorise.asnursery.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.youth.banner.Banner;

import org.junit.Test;

import java.util.concurrent.Callable;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.applyinfo.ApplyInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudListActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ClassContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeOneActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeTwoActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.ShuttleRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsFragmentActivity;
import nursery.com.aorise.asnursery.ui.fragment.CloudFragment;
import nursery.com.aorise.asnursery.ui.fragment.HomeFragment;
import nursery.com.aorise.asnursery.ui.fragment.MessageFragment;
import nursery.com.aorise.asnursery.ui.fragment.PersonalFragment;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentDetailActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;

/** The home tab's banner, tiles, recommended resources and moments, and the parent's VIP refresh. */
public class HomeTest extends HomeBase {
    /**
     * TILES and LABELS are parallel: LABELS[i] is the caption under TILES[i].
     */
    private static final int[] TILES = {R.id.img_home_one, R.id.img_home_two, R.id.img_home_three, R.id.img_home_four,
            R.id.img_home_five, R.id.img_home_six, R.id.img_home_seven};
    private static final int[] LABELS = {R.id.txt_home_one, R.id.txt_home_two, R.id.txt_home_three, R.id.txt_home_four,
            R.id.txt_home_five, R.id.txt_home_six, R.id.txt_home_seven};

    private static ListView list(MainActivity m) {
        return (ListView) fragment(m, HomeFragment.class).getView().findViewById(R.id.home_listview);
    }

    /** Header 0 holds banner and tiles, 1 the recommended resources, 2 the moments tags. */
    private static View header(MainActivity m, int i) throws Exception {
        final ListView l = list(m);
        waitFor("the home answer", new Callable<Boolean>() {
            public Boolean call() {
                // Non-empty text in row 1 and in row 2 is taken as the sign that the home reply
                // has been applied.
                return !cell(l, 1, R.id.textView24).isEmpty() && !cell(l, 2, R.id.textView19).isEmpty();
            }
        });
        return row(l, i);
    }

    private void tiles(MainActivity m, String labels, Class<?>... targets) throws Exception {
        View h = header(m, 0);
        StringBuilder shown = new StringBuilder();
        // Only the seven tiles that start screens are walked; the eighth is checked separately
        // because it switches tabs instead.
        for (int i = 0; i < 7; i++) {
            shown.append(i > 0 ? "," : "").append(text(h, LABELS[i]));
            tap(h.findViewById(TILES[i]));
            next(m, targets[i].asSubclass(Activity.class));
        }
        assertEquals(labels, shown.toString());
        tap(h.findViewById(R.id.img_home_eight));
        assertShown(m, CloudFragment.class);
    }

    @Test
    public void aBannerWithoutLinkOpensItsMoment() throws Exception {
        MainActivity m = guest();
        final Banner b = (Banner) header(m, 0).findViewById(R.id.banner);
        // The banner has two children: the first opens moment 1, and the second opens nothing.
        assertEquals(2, b.getChildCount());
        tap(b.getChildAt(0));
        Intent i = opened(m, MessageFragmentDetailActivity.class);
        assertEquals(1, i.getIntExtra("circleId", 0));
        // Starting the detail with the very intent checks that circleId 1 loads the matching
        // moment.
        final Activity detail = start(MessageFragmentDetailActivity.class, i);
        waitFor("the moment", () -> "春季亲子运动会".equals(text(detail.getWindow().getDecorView(), R.id.txt_title)));
        tap(b.getChildAt(1));
        assertNothingOpened(m);
    }

    @Test
    public void theParentsTilesOpenTheParentsScreens() throws Exception {
        tiles(main("13800000002"), "消息管理,接送记录,请假申请,宝贝在线,园长信箱,校车查询,用药提醒",
                InformListTypeTwoActivity.class, ShuttleRecordActivity.class, OnlineLeaveActivity.class,
                BabyOnlinActivity.class, ChildStarRecordActivity.class, SchoolBusActivity.class, MedicationRemindActivity.class);
    }

    @Test
    public void theTeachersTilesOpenTheTeachersScreens() throws Exception {
        tiles(main("13800000001"), "消息管理,请假申请,用药提醒,宝贝在线,校车查询,签到统计,联系簿",
                InformListTypeOneActivity.class, OnlineLeaveRecordActivity.class, MedicationRemindRecordActivity.class,
                BabyOnlinActivity.class, SchoolBusActivity.class, SignStatisticsActivity.class, ContactsActivity.class);
    }

    @Test
    public void theHeadsTilesOpenTheHeadsScreens() throws Exception {
        tiles(main("13800000005"), "通知管理,联系簿,签到统计,园长信箱,宝贝在线,校车查询,报名信息",
                InformListTypeOneActivity.class, ClassContactsActivity.class, SignStatisticsFragmentActivity.class,
                ChildStarRecordActivity.class, BabyOnlinActivity.class, SchoolBusActivity.class, ApplyInfoActivity.class);
    }

    @Test
    public void aGuestIsAskedToLogInByEveryTileButTheLast() throws Exception {
        MainActivity m = guest();
        View h = header(m, 0);
        assertEquals("宝贝在线", text(h, R.id.txt_home_four));
        // Each of the seven tiles brings up the login prompt, while the eighth switches to the
        // cloud tab without a prompt.
        for (int tile : TILES) {
            tap(h.findViewById(tile));
            assertLoginPrompt(m);
        }
        tap(h.findViewById(R.id.img_home_eight));
        assertShown(m, CloudFragment.class);
    }

    @Test
    public void babyOnlineNeedsAVipChildAndSignStatisticsAClass() throws Exception {
        MainActivity m = main("13800000003");
        tap(header(m, 0).findViewById(R.id.img_home_four));
        assertEquals("暂无权限！", lastToast());
        assertNothingOpened(m);
        server.db.get("teachers", 1).addProperty("classIds", "");
        m = main("13800000001");
        tap(header(m, 0).findViewById(R.id.img_home_six));
        assertEquals("没有关联的班级！", lastToast());
        assertNothingOpened(m);
    }

    @Test
    public void theVipFlagFollowsTheServerWhenATabIsShown() throws Exception {
        MainActivity m = main("13800000003");
        // This account logs in with stuVipDate "0", and showing a tab re-reads the child's VIP
        // date from the server.
        assertEquals("0", prefs().getString("stuVipDate", ""));
        vip("2099-12-31");
        click(m, R.id.btn_personal);
        waitVip("1");
        // With a past date, returning to home stores "0", so the baby-online tile is refused
        // again.
        vip("2020-01-01");
        click(m, R.id.btn_home);
        waitVip("0");
        tap(header(m, 0).findViewById(R.id.img_home_four));
        assertEquals("暂无权限！", lastToast());
        vip("2099-12-31");
        click(m, R.id.btn_cloud);
        waitVip("1");
        click(m, R.id.btn_home);
        // Home after cloud keeps "1", and the tile now opens BabyOnlinActivity.
        waitVip("1");
        tap(header(m, 0).findViewById(R.id.img_home_four));
        opened(m, BabyOnlinActivity.class);
    }

    private void vip(String until) {
        // Student 2 on the stub server is the child whose VIP date the account reads; a future
        // date means VIP and a past one means not VIP.
        server.db.get("students", 2).addProperty("sVipValidity", until);
    }

    private void waitVip(final String v) throws Exception {
        waitFor("stuVipDate " + v, () -> v.equals(prefs().getString("stuVipDate", "")));
    }

    @Test
    public void twoRecommendedResourcesOpenTheirDetail() throws Exception {
        MainActivity m = guest();
        View h = header(m, 1);
        assertEquals("小星星", text(h, R.id.textView24));
        assertEquals("三只小猪", text(h, R.id.textView25));
        tap(h.findViewById(R.id.imageView20));
        Intent i = opened(m, CloudDetailActivity.class);
        // imageView20 is the second recommended resource, so its cloudId is 2 and its detail title
        // matches textView25.
        assertEquals(2, i.getIntExtra("cloudId", 0));
        final Activity d = start(CloudDetailActivity.class, i);
        waitFor("the detail", () -> "三只小猪".equals(text(d.getWindow().getDecorView(), R.id.txt_title)));
        // The resources' "more" switches to PersonalFragment rather than starting a screen.
        tap(h.findViewById(R.id.txt_cloud_more));
        assertShown(m, PersonalFragment.class);
    }

    @Test
    public void aResourceTagListsThatTagsResources() throws Exception {
        MainActivity m = guest();
        View h = header(m, 1);
        assertEquals("儿歌 故事 动画", text(h, R.id.textView19) + " " + text(h, R.id.textView20) + " " + text(h, R.id.textView21));
        tap(h.findViewById(R.id.textView19));
        Intent i = opened(m, CloudListActivity.class);
        // The first tag carries tagId 11, and its list shows that tag's two resources.
        assertEquals(11, i.getIntExtra("tagId", 0));
        Activity l = start(CloudListActivity.class, i);
        ListView rows = (ListView) l.findViewById(R.id.listview);
        waitRows(rows, 2);
        assertEquals("小兔子乖乖", cell(rows, 0, R.id.my_collection_title));
        assertEquals("小星星", cell(rows, 1, R.id.my_collection_title));
    }

    @Test
    public void aMomentsTagShowsTheCircleFilteredAndMoreShowsItWhole() throws Exception {
        MainActivity m = guest();
        View h = header(m, 2);
        assertEquals("亲子活动 安全教育 健康饮食", text(h, R.id.textView19) + " " + text(h, R.id.textView20) + " " + text(h, R.id.textView21));
        tap(h.findViewById(R.id.txt_circle_more));
        assertShown(m, MessageFragment.class);
        ListView circle = (ListView) fragment(m, MessageFragment.class).getView().findViewById(R.id.listview);
        waitRows(circle, 2);
        settle(); // every unfiltered load in flight lands before the tag is chosen
        click(m, R.id.btn_home);
        // The second tag switches to the moments tab filtered to that tag, which leaves one row;
        // "more" then shows both rows again.
        tap(h.findViewById(R.id.textView20));
        assertShown(m, MessageFragment.class);
        waitRows(circle, 1);
        assertEquals("幼儿居家安全小贴士", cell(circle, 0, R.id.txt_home_circle_title));
        click(m, R.id.btn_home);
        tap(h.findViewById(R.id.txt_circle_more));
        waitRows(circle, 2);
    }

    @Test
    public void recommendedMomentsShowAndOpen() throws Exception {
        MainActivity m = guest();
        ListView l = list(m);
        // 5 rows = 3 headers + 2 moments, so the first moment is row 3.
        waitRows(l, 5);
        View r = row(l, 3);
        assertEquals("春季亲子运动会|2024-04-12|12浏览|(李静) 老师", text(r, R.id.txt_home_circle_title) + "|"
                + text(r, R.id.txt_home_circle_date) + "|" + text(r, R.id.txt_home_circle_readcount) + "|"
                + text(r, R.id.txt_home_circle_from));
        assertEquals("幼儿居家安全小贴士", cell(l, 4, R.id.txt_home_circle_title));
        clickRow(l, 4);
        // The second moment, at row 4, opens circleId 6.
        assertEquals(6, opened(m, MessageFragmentDetailActivity.class).getIntExtra("circleId", 0));
    }

    @Test
    public void recommendedMomentsComeTenAPage() throws Exception {
        HomeFragment home = thirteenMoments();
        ListView l = home.getView().findViewById(R.id.home_listview);
        // The first page holds 10 moments: the two seeded ones at rows 3 and 4, then "推荐20" at row
        // 5.
        assertEquals("推荐20", cell(l, 5, R.id.txt_home_circle_title));
        home.loadMore();
        // The second page adds the remaining 3 moments: 13 + 3 = 16 rows, so the last moment is
        // row 15.
        waitRows(l, 16);
        assertEquals("推荐10", cell(l, 15, R.id.txt_home_circle_title));
        home.loadMore();
        // A third loadMore finds nothing left and only shows the all-loaded toast.
        assertEquals("已经加载全部数据！", lastToast());
        home.refresh();
        // A refresh goes back to the first page alone: 3 headers + 10 moments = 13 rows.
        waitRows(l, 13);
    }

    /** A guest's home with 13 recommended moments, its first page of 10 shown; a second page holds 3. */
    private HomeFragment thirteenMoments() throws Exception {
        // k runs from 10 to 20, adding 11 moments to the 2 already seeded, 13 in all; two-digit
        // values keep the day field of recommendTime two digits wide.
        for (int k = 10; k < 21; k++) {
            server.db.insert("moments", Db.obj("mTitle", "推荐" + k, "sendName", "BB乐", "pageview", 1,
                    "recommendTime", "2024-01-" + k + " 08:00:00"));
        }
        MainActivity m = guest();
        waitRows(list(m), 13);
        return fragment(m, HomeFragment.class);
    }

    @Test
    public void aRefreshDropsTheMomentsPageStillOnItsWay() throws Exception {
        HomeFragment home = thirteenMoments();
        // The list and its first-page count of 13 rows are handed to the shared check for a
        // refresh that overtakes a page still on its way.
        refreshBeforeTheNextPage(home, home.getView().findViewById(R.id.home_listview), 13);
    }

    @Test
    public void aMomentOpensWhenTheBannerReplyFailed() throws Exception {
        server.db.insert("banners", Db.obj("bannerImage", Db.obj("url", 1))); // the app can't read the banner reply
        MainActivity m = guest();
        ListView l = list(m);
        // The moments still load, and row 4 still opens circleId 6, as when the banner reply
        // succeeds.
        waitRows(l, 5);
        clickRow(l, 4);
        assertEquals(6, opened(m, MessageFragmentDetailActivity.class).getIntExtra("circleId", 0));
    }
}
