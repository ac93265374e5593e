/*
 * Tests the circle feed: its starting range, how the range and tag choosers change the listed
 * titles, and paging by pulling. A chooser is always handled in the same order: open it from the
 * fragment, tap rows, submit or return, then hand back to the main activity and settle before
 * reading the feed. Expected titles and their order come from the stub server's seeded data.
 * Assertions on MessageFragment.getTagIds check the tag filter the fragment keeps.
 */
package nursery.com.aorise.asnursery.circle;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.fragment.MessageFragment;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The circle feed, its range and tag filters and its grow-paging. */
public class CircleFeedTest extends CircleBase {

    /**
     * Picks one range by name and submits it. back(main, c) returns to the main activity, and
     * settle lets the fragment reload with the new range.
     */
    private void range(String name) throws Exception {
        MessageFragmentChooseActivity c = chooser(R.id.txt_range);
        tap(c, name);
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
    }

    @Test
    public void theCircleTabOpensOnTheRecommendedMomentsWithSenderViewsAndDate() throws Exception {
        openCircle("13800000001");
        // A freshly opened tab starts on the recommended range, not on the all row.
        assertEquals("BB乐推荐", text(circle.getView(), R.id.txt_range));
        feedShows("春季亲子运动会", "幼儿居家安全小贴士");
        View row = feed().getAdapter().getView(0, null, feed());
        assertEquals("(李静) 老师", ((TextView) row.findViewById(R.id.txt_home_circle_from)).getText().toString());
        assertEquals("12次浏览", ((TextView) row.findViewById(R.id.txt_home_circle_readcount)).getText().toString());
        assertEquals("2024-04-12", ((TextView) row.findViewById(R.id.txt_home_circle_date)).getText().toString().trim());
    }

    @Test
    public void theRangeChooserFiltersByRangeAndTheTeachersClasses() throws Exception {
        openCircle("13800000001");
        MessageFragmentChooseActivity c = chooser(R.id.txt_range);
        assertEquals(Arrays.asList("全部", "BB乐推荐", "本班", "全园"), texts(c.findViewById(R.id.listview), R.id.txt_name));
        // The chooser opens with the current range checked. Tapping another row moves the single
        // check there rather than adding a second one.
        assertEquals(Collections.singletonList("BB乐推荐"), checked(c));
        tap(c, "本班");
        assertEquals(Collections.singletonList("本班"), checked(c));
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
        assertEquals("本班", text(circle.getView(), R.id.txt_range));
        feedShows("中一班户外游戏", "今天的午餐");

        range("全园");
        feedShows("防溺水安全教育");
        range("全部");
        feedShows("中一班户外游戏", "今天的午餐", "防溺水安全教育", "春季亲子运动会", "幼儿居家安全小贴士");

        // Returning instead of submitting must leave the label and feed as they were: still the
        // all range, with all five titles.
        c = chooser(R.id.txt_range);
        tap(c, "本班");
        click(c, R.id.txt_return);
        back(main, c);
        settle();
        assertEquals("全部", text(circle.getView(), R.id.txt_range));
        assertEquals(5, titles().size());
    }

    @Test
    public void aParentsClassAndTheHeadsRangesAndAGuestsAllAreTheirOwn() throws Exception {
        // Each openCircle replaces main and circle, so later range calls act on the newly
        // logged-in account's tab.
        openCircle("13800000002");
        range("本班");
        feedShows("今天的午餐");

        openCircle("13800000005");
        MessageFragmentChooseActivity c = chooser(R.id.txt_range);
        // This account's range chooser has no class row.
        assertEquals(Arrays.asList("全部", "BB乐推荐", "全园"), texts(c.findViewById(R.id.listview), R.id.txt_name));
        tap(c, "全部");
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
        feedShows("中一班户外游戏", "今天的午餐", "防溺水安全教育", "春季亲子运动会", "幼儿居家安全小贴士");

        // Clearing preferences drops the stored login, so the next openCircle runs as a guest. A
        // guest's all range still yields only the two recommended moments.
        prefs().edit().clear().commit();
        openCircle(null);
        range("全部");
        feedShows("春季亲子运动会", "幼儿居家安全小贴士");
    }

    @Test
    public void theTagChooserNeedsOneTagAndFiltersTheFeed() throws Exception {
        openCircle("13800000001");
        MessageFragmentChooseActivity c = chooser(R.id.txt_label);
        // Every tag, along with the all row, starts checked.
        assertEquals(Arrays.asList("全部", "亲子活动", "安全教育", "健康饮食", "户外游戏"), checked(c));
        tap(c, "全部");
        // Tapping the all row clears every check. Submitting with none checked shows a toast and
        // keeps the chooser open.
        assertTrue(checked(c).isEmpty());
        click(c, R.id.txt_submit);
        assertEquals("请至少选择一个标签", lastToast());
        assertFalse(c.isFinishing());
        tap(c, "安全教育");
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
        feedShows("幼儿居家安全小贴士");

        c = chooser(R.id.txt_label);
        assertEquals(Collections.singletonList("安全教育"), checked(c));
        tap(c, "户外游戏");
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
        // getTagIds is static, so it reports the last submitted choice; the two chosen tags give
        // "2,4".
        assertEquals("2,4", MessageFragment.getTagIds());
        feedShows("春季亲子运动会", "幼儿居家安全小贴士");

        c = chooser(R.id.txt_label);
        tap(c, "亲子活动", "健康饮食");
        // Checking the last two tags re-checks the all row. The submitted choice then leaves
        // getTagIds null, meaning no tag filter.
        assertTrue(checked(c).contains("全部"));
        click(c, R.id.txt_submit);
        back(main, c);
        settle();
        assertNull(MessageFragment.getTagIds());
    }

    @Test
    public void pullingUpGrowsTheFeedByAPageAndPullingDownGoesBackToOne() throws Exception {
        // 25 extra moments in the recommended source get older createTime values, numbered 1 to 25
        // in time order.
        for (int k = 1; k <= 25; k++) {
            server.db.insert("moments", Db.obj("tenantId", 1, "mType", 3, "mTitle", "往期动态" + k, "tag", "1",
                    "sendName", "BB乐", "mSource", 1, "pageview", 0, "createTime", String.format("2023-01-%02d 08:00:00.0", k)));
        }
        openCircle("13800000001");
        // The first page holds 20 rows.
        waitFor("the first page", () -> titles().size() == 20);
        View layout = circle.getView().findViewById(R.id.pulltorefresh);
        pull(layout, true);
        // The two seeded recommended moments plus the 25 inserted ones make 27: 20 on the first
        // page and 7 more on the second. The oldest inserted moment comes last.
        waitFor("a second page", () -> titles().size() == 27);
        assertEquals("往期动态1", titles().get(26));
        // Pulling again with nothing left must not add rows.
        pull(layout, true);
        assertEquals(27, titles().size());
        // Pulling down refreshes the feed back to a single page of 20.
        pull(layout, false);
        waitFor("the first page again", () -> titles().size() == 20);
    }
}
