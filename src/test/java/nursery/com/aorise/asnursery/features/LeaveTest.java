/*
 * Drives the leave screens through the feature helpers. A parent (13800000002) fills in the leave
 * form with the date and time pickers and submits it, then reopens the tile to read the records. A
 * teacher (13800000001) reads the class's records, and opening one must confirm it in the stub
 * server's "leaves" table. Each pick goes through a date dialog first and then a time dialog. Rows
 * are read back from the server table as live JsonObjects, so later changes made by the app can be
 * polled.
 */
package nursery.com.aorise.asnursery.features;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordDetailActivity;
import stubs.server.Db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubs.server.Db.s;

/** A parent asks leave; the records of parent and teacher; a teacher's reading confirms one. */
public class LeaveTest extends FeatureBase {
    /**
     * Fixed once when the class loads; all form dates are relative to it, so the picker never gets
     * a past start date.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    /**
     * The date must be picked before the time. pickTime reads the most recent dialog, which must
     * be the time picker that appears after the date has been chosen.
     */
    private static void when(OnlineLeaveActivity f, int field, LocalDate d, int hour, int minute) {
        click(f, field);
        pickDate(d);
        pickTime(hour, minute);
    }

    /**
     * Returns the server's live table, so size() counts rows at the moment of the call and index
     * "before" points at the first row added afterwards.
     */
    private List<JsonObject> leaves() {
        return server.db.table("leaves");
    }

    /**
     * The name's text colour tells the rows apart; the teacher test compares it to the grey
     * resource colour.
     */
    private static int color(ListView l, int pos) {
        return ((TextView) row(l, pos).findViewById(R.id.txt_name)).getCurrentTextColor();
    }

    @Test
    public void aParentAsksSickLeaveAndReadsItInTheRecords() throws Exception {
        OnlineLeaveActivity f = tile("13800000002", R.id.img_home_three, OnlineLeaveActivity.class);
        click(f, R.id.rb_sick);
        // Sick leave starting tomorrow at 08:00 and ending the day after at 17:30 spans two dates,
        // so the stored countDays is expected to be "2".
        when(f, R.id.txt_start_time, TOMORROW, 8, 0);
        when(f, R.id.txt_end_time, TOMORROW.plusDays(1), 17, 30);
        type(f, R.id.edt_reason, "感冒发烧");
        click(f, R.id.txt_submit);
        waitToast("提交成功");
        assertTrue(f.isFinishing());
        // The newest row is the one just submitted.
        JsonObject l = leaves().get(leaves().size() - 1);
        // Every id is "1" for this parent's child and class, and lType "1" is the sick-leave
        // choice.
        assertEquals(asList("1", "1", "1", "1", "2", TOMORROW.plusDays(1) + " 17:30", "感冒发烧"), asList(s(l, "stuId"),
                s(l, "classId"), s(l, "parentId"), s(l, "lType"), s(l, "countDays"), s(l, "lEndTime"), s(l, "lReason")));

        // The form activity is already finishing, so the record screen is reached by tapping the
        // home tile again.
        click(main, R.id.img_home_three);
        OnlineLeaveActivity again = next(main, OnlineLeaveActivity.class);
        click(again, R.id.rl_right);
        OnlineLeaveRecordActivity r = next(again, OnlineLeaveRecordActivity.class);
        ListView rows = rows(r, R.id.listview, 2);
        // The seeded sick leave and the new one both read "申请病假2天".
        assertEquals(asList("申请病假2天", "申请病假2天"), column(rows, R.id.txt_reason));
        // The list time is today's date followed by a single space.
        assertEquals(LocalDate.now() + " ", cell(rows, 0, R.id.txt_time));
        clickRow(rows, 0);
        OnlineLeaveRecordDetailActivity d = next(r, OnlineLeaveRecordDetailActivity.class);
        settle();
        assertEquals(asList("张小明", "病假", TOMORROW + " 08:00", "2天", "感冒发烧"),
                texts(d, R.id.txt_name, R.id.txt_type, R.id.txt_start_time, R.id.txt_num, R.id.txt_reason));
        // The same live row still shows lConfirmed "1" after the parent has opened the detail.
        assertEquals("a parent's reading confirms nothing", "1", s(l, "lConfirmed"));
    }

    @Test
    public void aTeacherSeesTheClassesLeavesAndOpeningOneConfirmsIt() throws Exception {
        // For this user, home tile two opens the leave records directly.
        OnlineLeaveRecordActivity r = tile("13800000001", R.id.img_home_two, OnlineLeaveRecordActivity.class);
        ListView rows = rows(r, R.id.listview, 3);
        assertEquals(asList("张小明", "王小宝", "刘小红"), column(rows, R.id.txt_name));
        assertEquals(asList("申请病假2天", "申请事假3天", "申请事假1天"), column(rows, R.id.txt_reason));
        int grey = r.getResources().getColor(R.color.bb_98999B);
        // The row 0 name is not grey and the row 2 name is grey, so confirmed and unconfirmed rows
        // show different colours.
        assertEquals(asList(false, true), asList(color(rows, 0) == grey, color(rows, 2) == grey));
        clickRow(rows, 0);
        OnlineLeaveRecordDetailActivity d = next(r, OnlineLeaveRecordDetailActivity.class);
        // The row is read live and polled, because the confirmation reaches the server only after
        // the detail screen has opened.
        JsonObject l = server.db.get("leaves", 1);
        waitFor("the leave confirmed", () -> "2".equals(s(l, "lConfirmed")));
        assertEquals("1", s(l, "confirmUser"));
        assertEquals(asList("病假", TOMORROW.toString(), TOMORROW.plusDays(1).toString(), "发烧需在家休息"),
                texts(d, R.id.txt_type, R.id.txt_start_time, R.id.txt_end_time, R.id.txt_reason));
    }

    @Test
    public void theTeachersListGrowsByTwentyWhenPulledUp() throws Exception {
        // Twenty extra confirmed leaves for the same class, all dated 2020, so they sort after the
        // three seeded rows. The three seeded rows stay at indexes 0 to 2, and the list grows from
        // 20 to 23 after one pull-up.
        for (int k = 0; k < 20; k++) {
            server.db.insert("leaves", Db.obj("stuId", 1, "classId", 1, "lType", 2, "countDays", 1, "lConfirmed", 2,
                    "createTime", "2020-01-01 08:00:00.0"));
        }
        OnlineLeaveRecordActivity r = tile("13800000001", R.id.img_home_two, OnlineLeaveRecordActivity.class);
        ListView rows = rows(r, R.id.listview, 20);
        pull(r, false);
        waitRows(rows, 23);
        assertEquals("刘小红", cell(rows, 2, R.id.txt_name));
    }

    @Test
    public void theFormNeedsEveryFieldAndAnEndAfterItsStart() throws Exception {
        OnlineLeaveActivity f = tile("13800000002", R.id.img_home_three, OnlineLeaveActivity.class);
        int before = leaves().size();
        // Submitting an untouched form only toasts "请完善信息" and sends nothing.
        click(f, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        click(f, R.id.rb_thing);
        when(f, R.id.txt_start_time, TOMORROW, 8, 0);
        // An end equal to the start (tomorrow 08:00 for both).
        when(f, R.id.txt_end_time, TOMORROW, 8, 0);
        // A reason of spaces only counts as missing.
        type(f, R.id.edt_reason, "   ");
        click(f, R.id.txt_submit);
        assertEquals("blank reason", "请完善信息", lastToast());
        type(f, R.id.edt_reason, "看牙");
        click(f, R.id.txt_submit);
        assertEquals("结束时间不能小于开始时间", lastToast());
        // An end on the day before the start is rejected with the same toast as an equal end.
        when(f, R.id.txt_end_time, TOMORROW.minusDays(1), 18, 0);
        click(f, R.id.txt_submit);
        assertEquals("结束时间不能小于开始时间", lastToast());
        // Lets any pending request finish, so the unchanged count proves none of the three
        // rejected submits reached the server.
        settle();
        assertEquals(before, leaves().size());
        // Tomorrow from 08:00 to 11:30 is accepted. As personal leave (rb_thing) it is stored as
        // lType "2" with countDays "1".
        when(f, R.id.txt_end_time, TOMORROW, 11, 30);
        click(f, R.id.txt_submit);
        waitToast("提交成功");
        assertEquals(asList("2", "1"), asList(s(leaves().get(before), "lType"), s(leaves().get(before), "countDays")));
    }
}
