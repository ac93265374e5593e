/*
 * Robolectric tests of the nursery-level notice screens: the parent inbox, the staff inbox and
 * outbox, reader progress, sending with a class range and a photo, and forwarding a county notice
 * to classes. Each test logs in by phone with mainAs, seeds or reads the stub server's tables,
 * waits for lists to reach a row count and asserts on cells, text colours, toasts and stored rows.
 * Static helpers here (frag, rows, color, tapRow, waitText) are shared with EduNoticeTest and wrap
 * looking up fragments and waiting on lists and text. notice, readers and waitStatus read and
 * write the informs, informReaders and eduReceivers tables.
 */
package nursery.com.aorise.asnursery.information;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.network.entity.response.More;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeOneActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeTwoActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformParTeaDetailsActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformProgressActivity;
import nursery.com.aorise.asnursery.ui.activity.information.SelectRangeActivity;
import nursery.com.aorise.asnursery.ui.activity.information.SendInformActivity;
import nursery.com.aorise.asnursery.ui.fragment.CloudFragment;
import nursery.com.aorise.asnursery.ui.fragment.PickInformFragment;
import nursery.com.aorise.asnursery.ui.fragment.SendInformFragment;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nursery's notices for parents, teachers and the head. */
public class NoticeTest extends AppTest {
    /**
     * Row text colours compared in the inbox tests: in the parent inbox an unread row is drawn in
     * BLUE and turns GREY once it has been opened.
     */
    static final int BLUE = Color.parseColor("#099ef2");
    static final int GREY = Color.parseColor("#aeaeae");

    @Test
    public void aParentOpensAnUnreadNoticeWhichIsMarkedReadAndTheInboxShowsItRead() throws Exception {
        Activity main = mainAs("13800000002");
        click(main, R.id.img_home_one);
        InformListTypeTwoActivity inbox = next(main, InformListTypeTwoActivity.class);
        ListView lv = rows(inbox.findViewById(android.R.id.content), R.id.inform_listview_type_two, 2);
        assertEquals("端午节放假通知", cell(lv, 0, R.id.txt_inform_typetwo));
        // Row 0 is unread and drawn blue, while row 1 is already read and drawn grey.
        assertEquals(BLUE, color(lv, 0, R.id.txt_inform_typetwo));
        assertEquals("2024-05-20", cell(lv, 1, R.id.txt_inform_date_typetwo));
        assertEquals(GREY, color(lv, 1, R.id.txt_inform_typetwo));

        clickRow(lv, 0);
        InformParTeaDetailsActivity d = next(inbox, InformParTeaDetailsActivity.class);
        // The inbox opens the shared detail screen with flag "parent"; other tests expect "pick"
        // and "send" from the other lists.
        assertEquals("parent", d.getIntent().getStringExtra("flag"));
        waitText(d, R.id.txt_inform_title, "端午节放假通知");
        assertEquals("阳光幼儿园", ((TextView) d.findViewById(R.id.txt_send_name)).getText().toString());
        assertEquals("2024-06-01 10:00", ((TextView) d.findViewById(R.id.txt_inform_time)).getText().toString());
        assertTrue(shadowOf((WebView) d.findViewById(R.id.info_webview)).getLastLoadDataWithBaseURL().data.contains("端午节放假三天"));
        // Opening the notice updates reader row 5 on the server to receiveStatus 2, which is
        // polled because the request finishes asynchronously.
        waitStatus("informReaders", 5, 2);
        click(d, R.id.rl_home_helpgroup_previous);
        back(inbox, d);
        // On return the inbox must reload, for the opened row to be redrawn grey while still two
        // rows long.
        waitFor("the row drawn read", () -> lv.getAdapter().getCount() == 2 && color(lv, 0, R.id.txt_inform_typetwo) == GREY);
    }

    @Test
    public void theParentInboxAppendsPagesOfTwentyUntilAllAreLoaded() throws Exception {
        // Twenty notices plus the two seeded ones make 22, so page one of twenty is full and page
        // two holds two.
        for (int k = 0; k < 20; k++) notice(1, "家长通知" + k, "parent", "13800000002");
        Activity main = mainAs("13800000002");
        click(main, R.id.img_home_one);
        InformListTypeTwoActivity inbox = next(main, InformListTypeTwoActivity.class);
        ListView lv = rows(inbox.findViewById(android.R.id.content), R.id.inform_listview_type_two, 20);
        inbox.loadMore();
        // Here the second page appends, giving 22 rows, and the last row is the oldest seeded
        // notice.
        waitFor("page 2 appended", () -> lv.getAdapter().getCount() == 22);
        assertEquals("春游通知", cell(lv, 21, R.id.txt_inform_typetwo));
        inbox.loadMore();
        assertEquals("已经加载全部数据！", lastToast());
        inbox.refresh();
        // A refresh drops the appended rows and goes back to page one alone.
        waitFor("page 1 again", () -> lv.getAdapter().getCount() == 20);
        refreshBeforeTheNextPage(inbox, lv, 20);
    }

    @Test
    public void theReadersOfASentNoticeComeTwentyAtATime() throws Exception {
        // Fifteen more parent readers of notice 2 make the reader list long enough for a full
        // first page of twenty.
        for (int k = 0; k < 15; k++) {
            server.db.insert("informReaders", Db.obj("informId", 2, "kind", "parent", "userName", "139" + k, "name", "家长" + k,
                    "className", "中一班", "receiveStatus", 1));
        }
        mainAs("13800000005");
        // Starts the progress screen directly with informId 2, without going through the outbox.
        InformProgressActivity p = start(InformProgressActivity.class, new Intent().putExtra("informId", 2));
        refreshBeforeTheNextPage(p, rows(p.findViewById(android.R.id.content), R.id.inform_listview_unreceipt, 20), 20);
    }

    @Test
    public void aTeacherSearchesTheInboxAndOpeningANoticeMarksItReceived() throws Exception {
        Activity main = mainAs("13800000001");
        click(main, R.id.img_home_one);
        InformListTypeOneActivity box = next(main, InformListTypeOneActivity.class);
        // The staff inbox is the PickInformFragment page of InformListTypeOneActivity.
        View pick = frag(box, PickInformFragment.class).getView();
        ListView lv = rows(pick, R.id.inform_listview, 2);
        assertEquals("端午节放假通知", cell(lv, 0, R.id.txt_inform));
        assertEquals(GREY, color(lv, 0, R.id.txt_inform));
        assertEquals(BLUE, color(lv, 1, R.id.txt_inform));

        ((EditText) pick.findViewById(R.id.edt_title)).setText("防控");
        // The clear icon appears as soon as the field holds text, before any search runs.
        assertEquals(View.VISIBLE, pick.findViewById(R.id.img_clear).getVisibility());
        click(pick, R.id.btn_search);
        waitFor("one match", () -> lv.getAdapter().getCount() == 1);
        assertEquals("关于做好春季传染病防控工作的通知", cell(lv, 0, R.id.txt_inform));
        click(pick, R.id.img_clear);
        assertEquals("", ((EditText) pick.findViewById(R.id.edt_title)).getText().toString());
        assertEquals(View.INVISIBLE, pick.findViewById(R.id.img_clear).getVisibility());

        clickRow(lv, 0);
        InformParTeaDetailsActivity d = next(box, InformParTeaDetailsActivity.class);
        assertEquals("pick", d.getIntent().getStringExtra("flag"));
        // The intent carries notice 4 as "id", and opening it moves reader row 11 to status 2.
        assertEquals(4, d.getIntent().getIntExtra("id", 0));
        waitText(d, R.id.txt_inform_title, "关于做好春季传染病防控工作的通知");
        assertEquals("附件：防控要点.png", ((TextView) d.findViewById(R.id.txt_fujian)).getText().toString());
        waitStatus("informReaders", 11, 2);
        // rl_right stays hidden for this notice; the head's test shows it for a county notice,
        // where it opens the class range.
        assertEquals(View.GONE, d.findViewById(R.id.rl_right).getVisibility());
    }

    @Test
    public void theStaffInboxPagesByTenAndASearchStartsAtPageOne() throws Exception {
        // Ten notices plus the two seeded ones give a full first page of ten and a second page of
        // two.
        for (int k = 0; k < 10; k++) notice(1, "教师通知" + k, "teacher", "13800000001");
        Activity main = mainAs("13800000001");
        click(main, R.id.img_home_one);
        InformListTypeOneActivity box = next(main, InformListTypeOneActivity.class);
        PickInformFragment f = frag(box, PickInformFragment.class);
        ListView lv = rows(f.getView(), R.id.inform_listview, 10);
        f.loadMore();
        waitFor("page 2 appended", () -> lv.getAdapter().getCount() == 12);
        f.loadMore();
        assertEquals("已经加载全部数据！", lastToast());
        ((EditText) f.getView().findViewById(R.id.edt_title)).setText("端午");
        click(f.getView(), R.id.btn_search);
        // After paging to twelve rows, the search leaves a single row, so it starts again from
        // page one and does not append.
        waitFor("the match on page 1", () -> lv.getAdapter().getCount() == 1);
    }

    @Test
    public void theHeadOpensABureauNoticeWhichIsReceivedAndForwardsItToAClass() throws Exception {
        FragmentActivity main = (FragmentActivity) mainAs("13800000005");
        click(main, R.id.btn_cloud);
        ListView cloud = frag(main, CloudFragment.class).getView().findViewById(R.id.cloud_listview);
        // The cloud tab's first item is a More entry, and its up text names the notice entry.
        assertEquals("通知管理", ((More) cloud.getAdapter().getItem(0)).getUp());
        clickRow(cloud, 0);
        InformListTypeOneActivity box = next(main, InformListTypeOneActivity.class);
        ListView lv = rows(frag(box, PickInformFragment.class).getView(), R.id.inform_listview, 2);
        assertEquals("2024年秋季招生工作安排", cell(lv, 0, R.id.txt_inform));
        assertEquals(BLUE, color(lv, 0, R.id.txt_inform));
        clickRow(lv, 0);
        InformParTeaDetailsActivity d = next(box, InformParTeaDetailsActivity.class);
        waitText(d, R.id.txt_inform_title, "2024年秋季招生工作安排");
        // Opening the county notice moves its eduReceivers row 3 to status 2. The forward below
        // then moves it to 3, the status the bureau's forwarded tab lists.
        waitStatus("eduReceivers", 3, 2);
        // The head sees rl_right on a received county notice, and it opens the class range for
        // forwarding.
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_right).getVisibility());

        click(d, R.id.rl_right);
        SelectRangeActivity range = next(d, SelectRangeActivity.class);
        ListView classes = rows(range.findViewById(android.R.id.content), R.id.inform_listview_selectrange, 2);
        assertEquals("小班小一班", cell(classes, 0, R.id.txt_range));
        clickRow(classes, 0);
        click(range, R.id.txt_submit);
        waitFor("the forward and the status", range::isFinishing);
        assertEquals("操作成功", lastToast());
        assertEquals(3, Db.i(server.db.get("eduReceivers", 3), "receiveStatus"));
        // Forwarding creates an ordinary notice linked back by eduInformId, sent to class "1" with
        // one reader row for each of its three readers.
        JsonObject fw = server.db.first("informs", "eduInformId", 2);
        assertEquals("1", Db.s(fw, "classId"));
        assertEquals(3, readers(fw).size());
        back(d, range);
        // Once the notice is forwarded, returning to the detail hides rl_right, so it cannot be
        // forwarded twice.
        assertEquals(View.GONE, d.findViewById(R.id.rl_right).getVisibility());
    }

    @Test
    public void theOutboxPagesSearchesAndShowsReadCountsAndWhoHasReadANotice() throws Exception {
        // Notices created by user 5 land in this head's outbox; with the two seeded ones there are
        // 22, split as twenty and two.
        for (int k = 0; k < 20; k++) notice(1, "园内通知" + k, "parent", "13800000002");
        Activity main = mainAs("13800000005");
        click(main, R.id.img_home_one);
        InformListTypeOneActivity box = next(main, InformListTypeOneActivity.class);
        ((ViewPager) box.findViewById(R.id.inform_viewpage)).setCurrentItem(1);
        SendInformFragment f = frag(box, SendInformFragment.class);
        View out = f.getView();
        ListView lv = rows(out, R.id.inform_listview_sendbox, 20);
        f.loadMore();
        waitFor("page 2 appended", () -> lv.getAdapter().getCount() == 22);
        assertEquals("端午节放假通知", cell(lv, 20, R.id.txt_inform_send_title));
        assertEquals("6", cell(lv, 20, R.id.txt_inform_send_total));
        assertEquals("2", cell(lv, 20, R.id.txt_inform_send_isread));
        // 2 read of 6 gives 33 as the bar's integer percentage.
        assertEquals(33, ((ProgressBar) row(lv, 20).findViewById(R.id.fb_inform)).getProgress());
        assertEquals(25, ((ProgressBar) row(lv, 21).findViewById(R.id.fb_inform)).getProgress());
        f.loadMore();
        assertEquals("已经加载全部数据！", lastToast());

        ((EditText) out.findViewById(R.id.edt_title)).setText("端午");
        click(out, R.id.btn_search);
        waitFor("one match", () -> lv.getAdapter().getCount() == 1);
        click(out, R.id.img_clear);
        assertEquals("", ((EditText) out.findViewById(R.id.edt_title)).getText().toString());

        row(lv, 0).findViewById(R.id.txt_query_progress).performClick();
        InformProgressActivity p = next(box, InformProgressActivity.class);
        ListView who = rows(p.findViewById(android.R.id.content), R.id.inform_listview_unreceipt, 6);
        int read = 0;
        // Row order is not asserted, so the loop counts the read labels and checks the two known
        // readers by phone wherever they appear.
        for (int k = 0; k < 6; k++) {
            if (cell(who, k, R.id.txt_state).equals("已读")) read++;
            if (cell(who, k, R.id.txt_phone).equals("13800000007")) assertEquals("已读", cell(who, k, R.id.txt_state));
            if (cell(who, k, R.id.txt_phone).equals("13800000003")) assertEquals("未读", cell(who, k, R.id.txt_state));
        }
        assertEquals(2, read);

        clickRow(lv, 0);
        InformParTeaDetailsActivity d = next(box, InformParTeaDetailsActivity.class);
        assertEquals("send", d.getIntent().getStringExtra("flag"));
        waitText(d, R.id.txt_inform_title, "端午节放假通知");
    }

    @Test
    public void aTeacherSendsANoticeWithAPhotoToAClassAndItsParentsReceiveIt() throws Exception {
        Activity main = mainAs("13800000001");
        click(main, R.id.img_home_one);
        // follow keeps the ActivityController so that the box can later be paused and resumed.
        ActivityController<InformListTypeOneActivity> ctl = follow(main, InformListTypeOneActivity.class);
        InformListTypeOneActivity box = ctl.get();
        click(box, R.id.img_inform_release);
        SendInformActivity send = next(box, SendInformActivity.class);
        // An empty form is refused first with one toast, and a form lacking a range with another,
        // before anything is sent.
        click(send, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        type(send, R.id.edt_title, "运动会通知");
        type(send, R.id.edt_content, "下周一举行亲子运动会。");
        click(send, R.id.txt_submit);
        assertEquals("请选择发送范围", lastToast());

        click(send, R.id.ll_range);
        SelectRangeActivity range = next(send, SelectRangeActivity.class);
        ListView classes = rows(range.findViewById(android.R.id.content), R.id.inform_listview_selectrange, 2);
        assertEquals("中班中一班", cell(classes, 1, R.id.txt_range));
        clickRow(classes, 0);
        click(range, R.id.txt_submit);
        back(send, range);
        assertEquals("已选择1个班级", ((TextView) send.findViewById(R.id.txt_range)).getText().toString());

        // A temporary file named .png with a few bytes of content stands for the chosen photo.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        GridView grid = send.findViewById(R.id.gridview);
        // Draws the grid's first cell and taps its image, which starts a picker intent. The result
        // is then handed back with receiveResult as if a photo had been chosen.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked photo joins the grid's existing cell, so the count becomes two.
        assertEquals(2, grid.getAdapter().getCount());

        click(send, R.id.txt_submit);
        waitFor("the notice sent", send::isFinishing);
        assertEquals("发送成功", lastToast());
        back(box, send);
        // Pausing and resuming the box replays what a return from the send screen triggers. The
        // box then shows its second page, the outbox.
        ctl.pause().resume();
        assertEquals(1, ((ViewPager) box.findViewById(R.id.inform_viewpage)).getCurrentItem());
        JsonObject in = server.db.first("informs", "iTitle", "运动会通知");
        assertEquals(4, Db.i(in, "iType"));
        assertEquals("李静", Db.s(in, "sendName"));
        // The stored photo field holds the URL the stub server gave after the upload, not the
        // local file path.
        assertTrue(Db.s(in, "iPhoto").startsWith("http://res.nursery.example/files/"));
        ListView lv = rows(frag(box, SendInformFragment.class).getView(), R.id.inform_listview_sendbox, 2);
        assertEquals("运动会通知", cell(lv, 0, R.id.txt_inform_send_title));

        // A parent of the chosen class logs in and finds the new notice first in an inbox of
        // three.
        Activity parent = mainAs("13800000007");
        click(parent, R.id.img_home_one);
        InformListTypeTwoActivity inbox = next(parent, InformListTypeTwoActivity.class);
        ListView pl = rows(inbox.findViewById(android.R.id.content), R.id.inform_listview_type_two, 3);
        assertEquals("运动会通知", cell(pl, 0, R.id.txt_inform_typetwo));
    }

    /** The head's send screen, opened from the home tile's outbox. */
    private SendInformActivity headsSendScreen() throws Exception {
        Activity main = mainAs("13800000005");
        click(main, R.id.img_home_one);
        InformListTypeOneActivity box = next(main, InformListTypeOneActivity.class);
        click(box, R.id.img_inform_release);
        return next(box, SendInformActivity.class);
    }

    /** The range screen, opened from the send screen's range row. */
    private static SelectRangeActivity range(SendInformActivity send) {
        click(send, R.id.ll_range);
        return next(send, SelectRangeActivity.class);
    }

    @Test
    public void theHeadSelectsAllClassesOrSomeAndTheCheckAllBoxFollows() throws Exception {
        SendInformActivity send = headsSendScreen();
        SelectRangeActivity range = range(send);
        ListView classes = rows(range.findViewById(android.R.id.content), R.id.inform_listview_selectrange, 2);
        CheckBox all = range.findViewById(R.id.img_check_all);
        click(range, R.id.ll_inform_select_all);
        assertTrue(all.isChecked());
        // tapRow taps the row's drawn view, so the checkbox in that view toggles. Unticking one
        // class clears select-all, and ticking it again sets it back.
        tapRow(classes, 1);
        assertEquals(false, all.isChecked());
        tapRow(classes, 1);
        assertTrue(all.isChecked());
        click(range, R.id.txt_submit);
        back(send, range);
        assertEquals("已选择2个班级", ((TextView) send.findViewById(R.id.txt_range)).getText().toString());

        type(send, R.id.edt_title, "全园通知");
        type(send, R.id.edt_content, "明天全园消毒。");
        click(send, R.id.txt_submit);
        waitFor("the notice sent", send::isFinishing);
        JsonObject in = server.db.first("informs", "iTitle", "全园通知");
        assertEquals(2, Db.i(in, "iType"));
        // Two classes are stored as the comma-joined "1,2", with iType 2, and reader rows are made
        // for both classes, six in all.
        assertEquals("1,2", Db.s(in, "classId"));
        assertEquals(6, readers(in).size());
    }

    @Test
    public void aClassUntickedAfterSelectAllStaysUntickedWhenItsRowIsDrawnAgain() throws Exception {
        SendInformActivity send = headsSendScreen();
        SelectRangeActivity range = range(send);
        ListView classes = rows(range.findViewById(android.R.id.content), R.id.inform_listview_selectrange, 2);
        // Select-all followed by unticking row 1 must leave one class. The redraw below checks
        // that drawing the row again does not tick it back.
        click(range, R.id.ll_inform_select_all);
        tapRow(classes, 1);
        row(classes, 1); // drawn again, as when scrolled back into view
        click(range, R.id.txt_submit);
        back(send, range);
        assertEquals("已选择1个班级", text(send, R.id.txt_range));
    }

    /** A notice of the nursery sent today to one reader. */
    private void notice(int nursery, String title, String kind, String phone) {
        // Stored as created by user 5, with iType 2 and class "1", and with a single reader row
        // whose userName and name are both the phone.
        JsonObject in = server.db.insert("informs", Db.obj("nurseryId", nursery, "iType", 2, "classId", "1", "iTitle", title,
                "iContent", title, "sendName", "阳光幼儿园", "createUser", 5, "createTime", Db.now(), "state", 1));
        server.db.insert("informReaders", Db.obj("informId", Db.i(in, "id"), "kind", kind, "userName", phone,
                "name", phone, "className", "小一班", "receiveStatus", 1));
    }

    private List<JsonObject> readers(JsonObject in) {
        // All reader rows whose informId matches the notice's id.
        return server.db.where("informReaders", "informId", Db.i(in, "id"));
    }

    private void waitStatus(String table, int id, int status) throws Exception {
        // Polls until the row's receiveStatus equals status; the wait's label names the table, the
        // id and the expected status.
        waitFor(table + " " + id + " at " + status, () -> Db.i(server.db.get(table, id), "receiveStatus") == status);
    }

    /** The activity's fragment of this class, once pending work has settled. */
    static <F extends Fragment> F frag(FragmentActivity a, Class<F> c) throws Exception {
        // Settling first lets pending fragment transactions and loads finish, so the fragment is
        // attached and its view exists.
        settle();
        return fragment(a, c);
    }

    /** The list under root once it holds n rows. */
    static ListView rows(View root, int id, int n) throws Exception {
        ListView lv = root.findViewById(id);
        // Waits until the list reports n rows, so callers can read cells right after.
        waitRows(lv, n);
        return lv;
    }

    static int color(ListView lv, int pos, int id) {
        // Reads the text colour from the view drawn for that row position.
        return ((TextView) row(lv, pos).findViewById(id)).getCurrentTextColor();
    }

    /** Taps a row's drawn view, as a person does (clickRow draws a fresh one). */
    static void tapRow(ListView lv, int pos) {
        // A fixed 1080 by 10000 layout lays out the child views. getChildAt(pos) only matches
        // position pos while the list is unscrolled and starts at row 0.
        lv.measure(0, 0);
        lv.layout(0, 0, 1080, 10000);
        lv.performItemClick(lv.getChildAt(pos), pos, lv.getItemIdAtPosition(pos));
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitText(Activity a, int id, String text) throws Exception {
        // Polls until the TextView shows exactly this text, since detail screens fill in after
        // their request returns.
        waitFor(text, () -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }
}
