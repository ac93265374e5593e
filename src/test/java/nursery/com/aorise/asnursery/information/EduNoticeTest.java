/*
 * Robolectric tests that drive one district-level account (logged in by phone 13800000004) through
 * its notice screens against a stub server whose database each test seeds and then inspects. The
 * screens covered are the notice tab with its paging and search, the notice detail, the
 * per-nursery delivery progress, sending to a town, and the account's own list. Each test logs in
 * with mainAs and reaches a screen through clicks and next. It waits on list sizes with the frag,
 * rows and waitText helpers imported from NoticeTest, then asserts on row cells, toasts, started
 * intents and stored rows. The private helpers build shared starting points and seed extra
 * notices.
 */
package nursery.com.aorise.asnursery.information;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import org.junit.Test;

import java.util.Arrays;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.information.EduMyInformActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformEDUDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformEduProgressActivity;
import nursery.com.aorise.asnursery.ui.activity.information.SelectRangeActivity;
import nursery.com.aorise.asnursery.ui.activity.information.SendInformActivity;
import nursery.com.aorise.asnursery.ui.fragment.EDUInformFragment;
import nursery.com.aorise.asnursery.ui.fragment.EDUPersonalFragment;
import nursery.com.aorise.asnursery.ui.fragment.ForwardedFragment;
import nursery.com.aorise.asnursery.ui.fragment.ReceiptFragment;
import nursery.com.aorise.asnursery.ui.fragment.UnReceiptFragment;
import stubs.server.Db;

import static nursery.com.aorise.asnursery.information.NoticeTest.frag;
import static nursery.com.aorise.asnursery.information.NoticeTest.rows;
import static nursery.com.aorise.asnursery.information.NoticeTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bureau's county notices, their delivery, sending and the bureau's own list. */
public class EduNoticeTest extends AppTest {

    /**
     * Clicks the bottom message button first, so that frag, which settles pending work before its
     * lookup, finds the inform fragment already attached.
     */
    private View informTab(FragmentActivity main) throws Exception {
        click(main, R.id.btn_message);
        return frag(main, EDUInformFragment.class).getView();
    }

    /** The bureau's notice tab with 5 more county notices, pulled to its second page of one row. */
    private EDUInformFragment secondPageOfCountyNotices() throws Exception {
        // Five notices created by user 4 join the three this account already sees, eight in all.
        // The first page waits for seven rows, and the eighth is left for page two.
        for (int k = 0; k < 5; k++) eduNotice("县通知" + k, 4);
        FragmentActivity main = (FragmentActivity) mainAs("13800000004");
        ListView lv = rows(informTab(main), R.id.inform_listview_send, 7);
        EDUInformFragment f = frag(main, EDUInformFragment.class);
        f.loadMore();
        // The count drops to one rather than rising to eight, so in this list a loaded page
        // replaces the one shown instead of being appended to it.
        waitFor("page 2 in place of page 1", () -> lv.getAdapter().getCount() == 1);
        return f;
    }

    @Test
    public void theBureauPagesSearchesAndClearsTheCountyNotices() throws Exception {
        EDUInformFragment f = secondPageOfCountyNotices();
        View tab = f.getView();
        ListView lv = tab.findViewById(R.id.inform_listview_send);
        // The single row on page two is the oldest seeded notice, which has two receivers and one
        // of them read.
        assertEquals("关于做好春季传染病防控工作的通知", cell(lv, 0, R.id.txt_inform_send_title));
        assertEquals("2024-04-02", cell(lv, 0, R.id.txt_inform_send_date));
        assertEquals("2", cell(lv, 0, R.id.txt_inform_send_total));
        assertEquals("1", cell(lv, 0, R.id.txt_inform_send_isread));
        // The bar shows read over total as a percentage: 1 of 2 gives 50.
        assertEquals(50, ((ProgressBar) row(lv, 0).findViewById(R.id.fb_inform)).getProgress());
        f.loadMore();
        // There is no third page, so the pull only raises the all-loaded toast.
        assertEquals("已经加载全部数据！", lastToast());

        ((EditText) tab.findViewById(R.id.edt_title)).setText("招生");
        click(tab, R.id.btn_search);
        // The match comes from the first page while the list is showing page two, so a search is
        // run from the start and not within the page on screen.
        waitFor("the match from page 1", () -> lv.getAdapter().getCount() == 1
                && cell(lv, 0, R.id.txt_inform_send_title).equals("2024年秋季招生工作安排"));
        click(tab, R.id.img_clear);
        assertEquals("", ((EditText) tab.findViewById(R.id.edt_title)).getText().toString());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.img_clear).getVisibility());
        // A refresh after clearing brings back the unfiltered first page of seven rows.
        f.refresh();
        rows(tab, R.id.inform_listview_send, 7);
    }

    @Test
    public void theBureauReadsANoticeAndOpensItsAttachment() throws Exception {
        FragmentActivity main = (FragmentActivity) mainAs("13800000004");
        ListView lv = rows(informTab(main), R.id.inform_listview_send, 3);
        // The third row is notice 1, which the intent extra carries as "id".
        clickRow(lv, 2);
        InformEDUDetailsActivity d = next(main, InformEDUDetailsActivity.class);
        // The default of 0 makes a missing extra fail the check as well.
        assertEquals(1, d.getIntent().getIntExtra("id", 0));
        waitText(d, R.id.txt_inform_title, "关于做好春季传染病防控工作的通知");
        assertEquals("芙蓉区教育局", ((TextView) d.findViewById(R.id.nursery_name)).getText().toString());
        assertEquals("2024-04-02 09:00", ((TextView) d.findViewById(R.id.txt_inform_time)).getText().toString());
        assertEquals("附件：防控要点.png", ((TextView) d.findViewById(R.id.txt_fujian)).getText().toString());
        // The body is rendered with loadDataWithBaseURL, and the shadow keeps the last data
        // passed, so the check looks for the body text inside it.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.info_webview)).getLastLoadDataWithBaseURL().data.contains("各园要做好晨午检和消毒工作。"));
        // Tapping the attachment label starts an ACTION_VIEW intent on the file URL instead of
        // opening a screen of the app.
        click(d, R.id.txt_fujian);
        Intent view = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://res.nursery.example/files/cover.png", view.getDataString());
    }

    @Test
    public void theDeliveryProgressListsNurseriesByStatusPagesAndCallsTheirHeads() throws Exception {
        // Seeds 21 receivers of notice 1. Only k == 0 gets status 2, so twenty new rows join the
        // status-1 list, and the status-2 list gains one row whose phone is 13900001000.
        for (int k = 0; k < 21; k++) {
            JsonObject n = server.db.insert("nurseries", Db.obj("tenantName", "新园" + k, "leader", "园长" + k, "phone", "1390000" + (1000 + k)));
            server.db.insert("eduReceivers", Db.obj("eduInformId", 1, "nurseryId", Db.i(n, "id"), "receiveStatus", k == 0 ? 2 : 1));
        }
        InformEduProgressActivity p = progressOfTheFirstNotice();
        assertEquals(1, p.getIntent().getIntExtra("eduInformId", 0));

        UnReceiptFragment un = frag(p, UnReceiptFragment.class);
        // The first page of the unreceived list holds twenty rows, and its first row is a seeded
        // nursery, not one of the new ones.
        ListView unl = rows(un.getView(), R.id.inform_listview_unreceipt, 20);
        assertEquals("彩虹幼儿园", cell(unl, 0, R.id.textView11));
        assertEquals("负责人：吴刚", cell(unl, 0, R.id.textView12));
        assertEquals("未接收", cell(unl, 0, R.id.textView17));
        // The phone icon on a row starts ACTION_CALL with a tel: URI holding that nursery's stored
        // phone.
        row(unl, 0).findViewById(R.id.imageView14).performClick();
        Intent call = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000009", call.getDataString());
        un.loadMore();
        // The second page appends here and brings the total to 21.
        waitFor("page 2 appended", () -> unl.getAdapter().getCount() == 21);
        un.loadMore();
        assertEquals("已经加载全部数据！", lastToast());

        // The received tab shows only the one status-2 receiver, with the not-yet-forwarded label.
        ListView rec = rows(frag(p, ReceiptFragment.class).getView(), R.id.inform_listview_unreceipt, 1);
        assertEquals("新园0", cell(rec, 0, R.id.textView11));
        assertEquals("未转发", cell(rec, 0, R.id.textView17));
        row(rec, 0).findViewById(R.id.imageView14).performClick();
        assertEquals("tel:13900001000", shadowOf(p).getNextStartedActivity().getDataString());
        ((ViewPager) p.findViewById(R.id.inform_viewpage)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView fw = rows(frag(p, ForwardedFragment.class).getView(), R.id.inform_listview_unreceipt, 1);
        assertEquals("阳光幼儿园", cell(fw, 0, R.id.textView11));
        assertEquals("已转发", cell(fw, 0, R.id.textView17));
    }

    @Test
    public void theBureauSendsANoticeToTheNurseriesOfAChosenTown() throws Exception {
        FragmentActivity main = (FragmentActivity) mainAs("13800000004");
        View tab = informTab(main);
        rows(tab, R.id.inform_listview_send, 3);
        // The release icon on the tab opens the send screen.
        click(tab, R.id.img_inform_release);
        SendInformActivity send = next(main, SendInformActivity.class);
        type(send, R.id.edt_title, "防汛安全通知");
        type(send, R.id.edt_content, "请各园做好防汛准备。");
        click(send, R.id.ll_range);
        SelectRangeActivity range = next(send, SelectRangeActivity.class);
        // For this account the range screen lists towns, not classes; the second of the three
        // towns is the one chosen.
        ListView towns = rows(range.findViewById(android.R.id.content), R.id.inform_listview_selectrange, 3);
        assertEquals("朝阳街道", cell(towns, 1, R.id.txt_range));
        clickRow(towns, 1);
        click(range, R.id.txt_submit);
        back(send, range);
        assertEquals("已选择1个区域", ((TextView) send.findViewById(R.id.txt_range)).getText().toString());
        click(send, R.id.txt_submit);
        // The send screen finishing is the sign that the server accepted the notice.
        waitFor("the notice sent", send::isFinishing);
        assertEquals("发送成功", lastToast());

        JsonObject e = server.db.first("eduInforms", "iTitle", "防汛安全通知");
        // The stored notice carries the chosen town's code and the sender and department names
        // that are checked below.
        assertEquals("430102002", Db.s(e, "towCode"));
        assertEquals("芙蓉区教育局", Db.s(e, "sendName"));
        assertEquals("学前教育科", Db.s(e, "actionDep"));
        // Exactly one receiver row is created, for nursery 2, the only nursery the chosen town
        // gives.
        assertEquals(1, server.db.where("eduReceivers", "eduInformId", Db.i(e, "id")).size());
        assertEquals(2, Db.i(server.db.first("eduReceivers", "eduInformId", Db.i(e, "id")), "nurseryId"));
        // The new notice only appears after a refresh, as the fourth row and at the top.
        frag(main, EDUInformFragment.class).refresh();
        ListView lv = rows(tab, R.id.inform_listview_send, 4);
        assertEquals("防汛安全通知", cell(lv, 0, R.id.txt_inform_send_title));
    }

    @Test
    public void theBureauSeesOnlyTheNoticesItSentAndOpensThem() throws Exception {
        // A notice created by user 99 must not show up: the list still waits for only the three
        // notices of this account.
        eduNotice("他人发布的通知", 99);
        FragmentActivity main = (FragmentActivity) mainAs("13800000004");
        click(main, R.id.btn_activity);
        // The personal tab's notice entry opens the account's own list.
        click(frag(main, EDUPersonalFragment.class).getView(), R.id.ll_edu_inform);
        EduMyInformActivity mine = next(main, EduMyInformActivity.class);
        ListView lv = rows(mine.findViewById(android.R.id.content), R.id.inform_listview_send, 3);
        assertEquals("校车安全检查通知", cell(lv, 0, R.id.txt_inform_send_title));
        // The progress link on the first row opens the progress of notice 3, passed as
        // "eduInformId".
        row(lv, 0).findViewById(R.id.txt_query_progress).performClick();
        assertEquals(3, next(mine, InformEduProgressActivity.class).getIntent().getIntExtra("eduInformId", 0));
        clickRow(lv, 1);
        InformEDUDetailsActivity d = next(mine, InformEDUDetailsActivity.class);
        waitText(d, R.id.txt_inform_title, "2024年秋季招生工作安排");
    }

    @Test
    public void aPullPastTheLastPageLeavesThatPageForTheReturnToReload() throws Exception {
        EDUInformFragment f = secondPageOfCountyNotices();
        ListView lv = f.getView().findViewById(R.id.inform_listview_send);
        // This pull finds no page three. The test checks that the page counter stays on page two,
        // so that the later resume reloads that page rather than an empty one.
        f.loadMore();
        assertEquals("已经加载全部数据！", lastToast());
        // Editing the stored title directly lets the reload be told apart from the rows already on
        // screen.
        server.db.first("eduInforms", "iTitle", "关于做好春季传染病防控工作的通知").addProperty("iTitle", "改过的通知");
        f.onResume(); // as on coming back from a notice
        waitFor("page 2 reloaded", () -> lv.getAdapter().getCount() == 1
                && cell(lv, 0, R.id.txt_inform_send_title).equals("改过的通知"));
    }

    @Test
    public void aRefreshDropsThePageStillOnItsWayInEachProgressList() throws Exception {
        // With status 1 + k % 3, the 63 rows split into 21 each of statuses 1, 2 and 3. Each of
        // the three progress lists so holds more than twenty rows and has a second page to race
        // against.
        for (int k = 0; k < 63; k++) {
            JsonObject n = server.db.insert("nurseries", Db.obj("tenantName", "园" + k, "leader", "", "phone", ""));
            server.db.insert("eduReceivers", Db.obj("eduInformId", 1, "nurseryId", Db.i(n, "id"), "receiveStatus", 1 + k % 3));
        }
        InformEduProgressActivity p = progressOfTheFirstNotice();
        ((ViewPager) p.findViewById(R.id.inform_viewpage)).setCurrentItem(1);
        for (Class<? extends Fragment> c : Arrays.asList(UnReceiptFragment.class, ReceiptFragment.class, ForwardedFragment.class)) {
            Fragment f = frag(p, c);
            // Each fragment is driven through its BaseRefreshListener methods once its first page
            // of twenty rows is in place.
            refreshBeforeTheNextPage((BaseRefreshListener) f, rows(f.getView(), R.id.inform_listview_unreceipt, 20), 20);
        }
    }

    /** The bureau's delivery progress of the first notice, opened from its row. */
    private InformEduProgressActivity progressOfTheFirstNotice() throws Exception {
        FragmentActivity main = (FragmentActivity) mainAs("13800000004");
        ListView lv = rows(informTab(main), R.id.inform_listview_send, 3);
        // The third row is notice 1, and its progress link opens the progress screen for it.
        row(lv, 2).findViewById(R.id.txt_query_progress).performClick();
        return next(main, InformEduProgressActivity.class);
    }

    /** A county notice sent today by the user to the first nursery. */
    private void eduNotice(String title, int by) {
        // The by argument is stored as createUser. The single receiver row, for nursery 1 at
        // status 1, gives the notice one unread delivery.
        JsonObject e = server.db.insert("eduInforms", Db.obj("iTitle", title, "iContent", title, "sendName", "芙蓉区教育局",
                "iCountyCode", "430102", "towCode", "430102001", "createUser", by, "createTime", Db.now(), "state", 1));
        server.db.insert("eduReceivers", Db.obj("eduInformId", Db.i(e, "id"), "nurseryId", 1, "receiveStatus", 1));
    }
}
