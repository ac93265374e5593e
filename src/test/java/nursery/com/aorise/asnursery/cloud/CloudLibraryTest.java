/*
 * Drives the cloud-library screens against a stub server whose Db rows the tests seed, edit and
 * read back. The screens are the library view inside PersonalFragment, CloudListActivity and
 * CloudDetailActivity. Helpers open a screen, wait until a list or text reaches an expected state,
 * then read cells back as comma-joined titles, so most checks compare one string. Several tests
 * change Db rows before a refresh or tap and expect the screen to follow. Two tests switch tab or
 * tag while an older request is pending and expect only the newer choice to show. Login state
 * comes from guest(), main(phone) and clearing prefs().
 */
package nursery.com.aorise.asnursery.cloud;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.home.HomeBase;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.AudioPlayActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudDetailActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.CloudListActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.VideoPlayActivity;
import nursery.com.aorise.asnursery.ui.activity.cloud.VideoRmvbActivity;
import nursery.com.aorise.asnursery.ui.fragment.PersonalFragment;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cloud library tab, resource lists by title or tag, a resource's detail, collecting and opening it. */
public class CloudLibraryTest extends HomeBase {

    /**
     * Taps btn_personal and returns the PersonalFragment's root view, which the tests use for the
     * library's search box, tags, cards and tabbed lists.
     */
    private static View library(MainActivity m) {
        click(m, R.id.btn_personal);
        return fragment(m, PersonalFragment.class).getView();
    }

    /**
     * Joins the title cell of each adapter row with commas and no trailing comma, so three rows
     * give "a,b,c" and an empty adapter gives "".
     */
    private static String titles(ListView l) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < l.getAdapter().getCount(); i++) b.append(i > 0 ? "," : "").append(cell(l, i, R.id.my_collection_title));
        return b.toString();
    }

    /**
     * Starts the list screen with the given title or tagId extra and waits for the given row
     * count, so callers can read titles right away.
     */
    private static CloudListActivity list(Intent i, int rows) throws Exception {
        CloudListActivity a = start(CloudListActivity.class, i);
        waitRows((ListView) a.findViewById(R.id.listview), rows);
        return a;
    }

    private static String titles(Activity a) {
        return titles((ListView) a.findViewById(R.id.listview));
    }

    /**
     * Waits until the grid's adapter holds four tags, then asks the adapter for the cell at i with
     * no view to reuse and returns its btn_tags child; index 1 is the tag with tagId 12, whose
     * list is only 三只小猪.
     */
    private static View tag(Activity a, int i) throws Exception {
        final GridView g = (GridView) a.findViewById(R.id.gridView);
        waitFor("the tags", () -> g.getAdapter().getCount() == 4);
        return g.getAdapter().getView(i, null, g).findViewById(R.id.btn_tags);
    }

    /**
     * Inserts n rows under tagId 14 titled title plus k, so resources("小熊", 11) adds 小熊0 to 小熊10,
     * all with one createTime and a pageView of 0.
     */
    private void resources(String title, int n) {
        for (int k = 0; k < n; k++) {
            server.db.insert("resources", Db.obj("tagId", 14, "rTitle", title + k, "rContent", "", "rPermission", 1,
                    "state", 1, "pageView", 0, "createTime", "2023-01-01 09:00:00.0"));
        }
    }

    /**
     * Returns once txt_title is non-empty, which the tests take as the resource's reply having
     * been shown.
     */
    private CloudDetailActivity detail(int id) throws Exception {
        final CloudDetailActivity d = start(CloudDetailActivity.class, new Intent().putExtra("cloudId", id));
        waitFor("the resource", () -> !text(d.getWindow().getDecorView(), R.id.txt_title).isEmpty());
        return d;
    }

    @Test
    public void aTitleSearchListsTheMatchingResources() throws Exception {
        MainActivity m = guest();
        View v = library(m);
        // An empty title is refused with a toast before any list opens.
        tap(v.findViewById(R.id.btn_search));
        assertEquals("标题不能为空！", lastToast());
        ((EditText) v.findViewById(R.id.edt_title)).setText("小");
        tap(v.findViewById(R.id.btn_search));
        // The typed text travels as the title extra, and the list holds the three seeded titles
        // containing 小.
        Intent i = opened(m, CloudListActivity.class);
        assertEquals("小", i.getStringExtra("title"));
        assertEquals("小兔子乖乖,三只小猪,小星星", titles(list(i, 3)));
        tap(v.findViewById(R.id.img_clear));
        assertEquals("", text(v, R.id.edt_title));
    }

    @Test
    public void aTagOfTheLibraryListsItsResources() throws Exception {
        MainActivity m = guest();
        View v = library(m);
        waitRows((ListView) v.findViewById(R.id.listviews), 5);
        tap(tag(m, 1));
        Intent i = opened(m, CloudListActivity.class);
        // Index 1 of the grid carries tagId 12, used by only 三只小猪 among the rows.
        assertEquals(12, i.getIntExtra("tagId", 0));
        assertEquals("三只小猪", titles(list(i, 1)));
    }

    @Test
    public void guessYouLikeShowsTwoAndShufflesAnew() throws Exception {
        MainActivity m = guest();
        View v = library(m);
        waitFor("two cards", () -> !text(v, R.id.my_collection_title1).isEmpty());
        // Renaming resources 1 to 5 as 新1 to 新5 makes any pair fetched after the change
        // recognisable and ties each title to its id.
        for (int k = 1; k <= 5; k++) server.db.get("resources", k).addProperty("rTitle", "新" + k);
        tap(v.findViewById(R.id.img_change));
        // Both cards must show renamed titles and differ; if the left one reads 新3, tapping it
        // must open the detail with cloudId 3.
        waitFor("a new pair", () -> text(v, R.id.my_collection_title).startsWith("新") && text(v, R.id.my_collection_title1).startsWith("新"));
        String left = text(v, R.id.my_collection_title);
        assertTrue(!left.equals(text(v, R.id.my_collection_title1)));
        tap(v.findViewById(R.id.ll_img_left));
        assertEquals("新" + opened(m, CloudDetailActivity.class).getIntExtra("cloudId", 0), left);
    }

    @Test
    public void latestAndHottestComeFortyAPage() throws Exception {
        MainActivity m = guest();
        ListView l = (ListView) library(m).findViewById(R.id.listviews);
        PersonalFragment p = fragment(m, PersonalFragment.class);
        waitRows(l, 5);
        // The latest tab lists the five resources in this order, and the second row, 认识颜色, shows
        // the VIP badge.
        assertEquals("小兔子乖乖,认识颜色,海底世界,三只小猪,小星星", titles(l));
        assertEquals(View.VISIBLE, row(l, 1).findViewById(R.id.img_vip).getVisibility());
        ((TabLayout) p.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 shows the same five as the hottest, in another order; its first row, 海底世界, is
        // resource 3.
        waitFor("the hottest", () -> titles(l).equals("海底世界,小星星,三只小猪,小兔子乖乖,认识颜色"));
        clickRow(l, 0);
        assertEquals(3, opened(m, CloudDetailActivity.class).getIntExtra("cloudId", 0));
        // With 40 more rows there are 45: refresh shows a page of 40, the first load more adds the
        // other 5, and a second one only toasts that everything is loaded.
        resources("旧", 40);
        p.refresh();
        waitRows(l, 40);
        p.loadMore();
        waitRows(l, 45);
        p.loadMore();
        assertEquals("已经加载全部数据！", lastToast());
        ((TabLayout) p.getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Back on the latest tab the first page of 40 is fetched again and is still headed by
        // 小兔子乖乖 despite the 40 旧 rows.
        waitRows(l, 40);
        assertEquals("小兔子乖乖", cell(l, 0, R.id.my_collection_title));
    }

    @Test
    public void theListKeepsItsTitleOrTagWhenPulled() throws Exception {
        // Eleven matching titles make a first page of ten and one row on the second page.
        resources("小熊", 11);
        CloudListActivity a = list(new Intent().putExtra("title", "小熊"), 10);
        ListView l = (ListView) a.findViewById(R.id.listview);
        a.loadMore();
        waitRows(l, 11);
        a.loadMore();
        assertEquals("已经加载全部数据！", lastToast());
        a.refresh();
        waitRows(l, 10);
        settle();
        // Refresh drops back to ten rows and must keep the title filter, so every title matches 小熊
        // followed by digits.
        assertTrue(titles(a), titles(a).matches("(小熊\\d+,?)+"));
        // The tag cell is fetched before load more so the tap lands while the second 小熊 page is
        // pending; the list must end up as the tag's single row, with no 小熊 rows appended.
        View pigs = tag(a, 1);
        a.loadMore();
        tap(pigs); // before the second page of 小熊 comes
        settle();
        waitFor("the tag's list", () -> titles(a).equals("三只小猪"));
        assertTrue(((CheckBox) tag(a, 1)).isChecked());
        // A refresh while the tag is checked keeps the tag's one row.
        a.refresh();
        waitRows(l, 1);
        assertEquals("三只小猪", titles(a));
        // Tapping the checked tag again unchecks it and brings back ten rows, and a later refresh
        // must not check it again.
        tap(tag(a, 1));
        waitRows(l, 10);
        a.refresh();
        waitRows(l, 10);
        assertEquals(false, ((CheckBox) tag(a, 1)).isChecked());
        refreshBeforeTheNextPage(a, l, 10);
    }

    @Test
    public void aResourcesDetailShowsItAndRelatedOnes() throws Exception {
        CloudDetailActivity d = detail(3);
        View v = d.getWindow().getDecorView();
        // The header fields are joined with | so one comparison covers them; resource 3 is an rmvb
        // video with the VIP badge and a collect count of 0.
        assertEquals("海底世界|视频详情|格式： rmvb|大小： 45M|跟着小鱼游览海底。|0", text(v, R.id.txt_title) + "|" + text(v, R.id.txt_home)
                + "|" + text(v, R.id.txt_format) + "|" + text(v, R.id.txt_size) + "|" + text(v, R.id.txt_content) + "|" + text(v, R.id.txt_xihuan));
        assertEquals(View.VISIBLE, v.findViewById(R.id.img_vip).getVisibility());
        // Opening the detail counts one view, expected to take resource 3's pageView to 201.
        waitFor("a view counted", () -> Db.i(server.db.get("resources", 3), "pageView") == 201);
        ListView related = (ListView) d.findViewById(R.id.listview);
        waitRows(related, 3);
        // The id is looked up by the third related row's title before the click, because the click
        // finishes this screen and the new detail is checked against that id.
        int id = Db.i(server.db.first("resources", "rTitle", cell(related, 2, R.id.my_collection_title)), "id");
        clickRow(related, 2);
        assertTrue(d.isFinishing());
        assertEquals(id, opened(d, CloudDetailActivity.class).getIntExtra("cloudId", 0));
    }

    @Test
    public void aUserCollectsAndUncollectsAGuestIsAskedToLogIn() throws Exception {
        main("13800000002");
        final CloudDetailActivity d = detail(1);
        final View v = d.getWindow().getDecorView();
        CheckBox box = (CheckBox) d.findViewById(R.id.cb_collect);
        // This user starts with resource 1 collected, so the box is checked and the count reads 1.
        assertEquals("true 1", box.isChecked() + " " + text(v, R.id.txt_xihuan));
        // Unchecking must drop the count to 0 and empty the collects table; checking again must
        // write a row carrying the user's phone.
        tap(box);
        waitFor("uncollected", () -> "0".equals(text(v, R.id.txt_xihuan)));
        assertEquals("操作成功", lastToast());
        assertEquals(0, server.db.table("collects").size());
        tap(box);
        waitFor("collected", () -> "1".equals(text(v, R.id.txt_xihuan)));
        assertEquals(true, box.isChecked());
        assertEquals("13800000002", Db.s(server.db.table("collects").get(0), "phone"));
        // Clearing prefs logs out, so a guest's tap must leave the box unchecked and show the
        // login prompt.
        prefs().edit().clear().commit();
        CloudDetailActivity g = detail(2);
        box = (CheckBox) g.findViewById(R.id.cb_collect);
        tap(box);
        assertEquals(false, box.isChecked());
        assertLoginPrompt(g);
    }

    @Test
    public void aResourceOpensInItsPlayerBehindItsVipRule() throws Exception {
        CloudDetailActivity d = detail(1);
        click(d, R.id.btn_open);
        Intent i = opened(d, VideoPlayActivity.class);
        // Resource 1 opens in the video player with its file URL as pathPlay, and that player is
        // then started with the captured intent.
        assertEquals("http://res.nursery.example/files/sample.mp4", i.getStringExtra("pathPlay"));
        start(VideoPlayActivity.class, i);
        // Resource 3 is VIP-only: a guest gets the login prompt, 13800000003 gets the VIP toast
        // and nothing opens, while 13800000002 reaches VideoRmvbActivity, matching its rmvb
        // format.
        click(d = detail(3), R.id.btn_open);
        assertLoginPrompt(d);
        main("13800000003");
        click(d = detail(3), R.id.btn_open);
        assertEquals("该资源为VIP专享！", lastToast());
        assertNothingOpened(d);
        click(d = detail(2), R.id.btn_open);
        // Resource 2 opens the audio player, which receives the title.
        i = opened(d, AudioPlayActivity.class);
        assertEquals("三只小猪", i.getStringExtra("title"));
        start(AudioPlayActivity.class, i);
        main("13800000002");
        click(d = detail(3), R.id.btn_open);
        next(d, VideoRmvbActivity.class);
        main("13800000001");
        // Under 13800000001, resource 4 opens the ordinary video player.
        click(d = detail(4), R.id.btn_open);
        opened(d, VideoPlayActivity.class);
    }

    @Test
    public void aTabPickedBeforeTheLatestArriveShowsTheHottestAlone() throws Exception {
        MainActivity m = guest();
        m.findViewById(R.id.btn_personal).performClick();
        m.getSupportFragmentManager().executePendingTransactions(); // the latest are asked, no reply is run
        PersonalFragment p = fragment(m, PersonalFragment.class);
        ((TabLayout) p.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        ListView l = (ListView) p.getView().findViewById(R.id.listviews);
        // Tab 1 was picked while the latest reply was pending; the hottest must show, and after
        // settle() the late latest reply must not have replaced it.
        waitFor("the hottest", () -> titles(l).equals("海底世界,小星星,三只小猪,小兔子乖乖,认识颜色"));
        settle();
        assertEquals("海底世界,小星星,三只小猪,小兔子乖乖,认识颜色", titles(l));
    }
}
