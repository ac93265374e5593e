package nursery.com.aorise.asnursery.features;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordDetailActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** L1-L3: a parent asks leave; the records of parent and teacher; a teacher's reading confirms one. */
public class LeaveTest extends FeatureBase {
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    private static void when(OnlineLeaveActivity f, int field, LocalDate d, int hour, int minute) {
        click(f, field);
        pickDate(d);
        pickTime(hour, minute);
    }

    private List<JsonObject> leaves() {
        return server.db.table("leaves");
    }

    @Test
    public void aParentAsksSickLeaveAndReadsItInTheRecords() throws Exception {
        OnlineLeaveActivity f = tile("13800000002", R.id.img_home_three, OnlineLeaveActivity.class);
        click(f, R.id.rb_sick);
        when(f, R.id.txt_start_time, TOMORROW, 8, 0);
        when(f, R.id.txt_end_time, TOMORROW.plusDays(1), 17, 30);
        assertEquals(TOMORROW + " 08:00", text(f, R.id.txt_start_time));
        type(f, R.id.edt_reason, "感冒发烧");
        click(f, R.id.txt_submit);
        waitToast("提交成功");
        assertTrue(f.isFinishing());
        JsonObject l = leaves().get(leaves().size() - 1);
        assertEquals(Arrays.asList("1", "1", "1", "1", "2", TOMORROW.plusDays(1) + " 17:30", "感冒发烧"), Arrays.asList(
                Db.s(l, "stuId"), Db.s(l, "classId"), Db.s(l, "parentId"), Db.s(l, "lType"), Db.s(l, "countDays"),
                Db.s(l, "lEndTime"), Db.s(l, "lReason")));

        click(main, R.id.img_home_three);
        OnlineLeaveActivity again = next(main, OnlineLeaveActivity.class);
        click(again, R.id.rl_right);
        OnlineLeaveRecordActivity r = next(again, OnlineLeaveRecordActivity.class);
        ListView rows = (ListView) r.findViewById(R.id.listview);
        waitRows(rows, 2);
        assertEquals(Arrays.asList("申请病假2天", "申请病假2天"), column(rows, R.id.txt_reason));
        assertEquals(LocalDate.now() + " ", cell(rows, 0, R.id.txt_time));
        clickRow(rows, 0);
        OnlineLeaveRecordDetailActivity d = next(r, OnlineLeaveRecordDetailActivity.class);
        settle();
        assertEquals(Arrays.asList("张小明", "病假", TOMORROW + " 08:00", "2天", "感冒发烧"), Arrays.asList(text(d, R.id.txt_name),
                text(d, R.id.txt_type), text(d, R.id.txt_start_time), text(d, R.id.txt_num), text(d, R.id.txt_reason)));
        assertEquals("a parent's reading confirms nothing", "1", Db.s(l, "lConfirmed"));
    }

    @Test
    public void aTeacherSeesTheClassesLeavesAndOpeningOneConfirmsIt() throws Exception {
        OnlineLeaveRecordActivity r = tile("13800000001", R.id.img_home_two, OnlineLeaveRecordActivity.class);
        ListView rows = (ListView) r.findViewById(R.id.listview);
        waitRows(rows, 3);
        assertEquals(Arrays.asList("张小明", "王小宝", "刘小红"), column(rows, R.id.txt_name));
        assertEquals(Arrays.asList("申请病假2天", "申请事假3天", "申请事假1天"), column(rows, R.id.txt_reason));
        int grey = r.getResources().getColor(R.color.bb_98999B);
        assertEquals("confirmed", grey, ((TextView) row(rows, 2).findViewById(R.id.txt_name)).getCurrentTextColor());
        assertFalse(grey == ((TextView) row(rows, 0).findViewById(R.id.txt_name)).getCurrentTextColor());
        clickRow(rows, 0);
        OnlineLeaveRecordDetailActivity d = next(r, OnlineLeaveRecordDetailActivity.class);
        final JsonObject l = server.db.get("leaves", 1);
        waitFor("the leave confirmed", () -> "2".equals(Db.s(l, "lConfirmed")));
        assertEquals("1", Db.s(l, "confirmUser"));
        assertEquals(Arrays.asList("病假", TOMORROW.toString(), TOMORROW.plusDays(1).toString(), "发烧需在家休息"), Arrays.asList(
                text(d, R.id.txt_type), text(d, R.id.txt_start_time), text(d, R.id.txt_end_time), text(d, R.id.txt_reason)));
    }

    @Test
    public void theTeachersListGrowsByTwentyWhenPulledUp() throws Exception {
        for (int k = 0; k < 20; k++) {
            server.db.insert("leaves", Db.obj("stuId", 1, "classId", 1, "parentId", 1, "lType", 2, "lStartTime", "2020-01-01",
                    "lEndTime", "2020-01-01", "countDays", 1, "lReason", "旧假", "lConfirmed", 2, "createTime", "2020-01-01 08:00:00.0"));
        }
        OnlineLeaveRecordActivity r = tile("13800000001", R.id.img_home_two, OnlineLeaveRecordActivity.class);
        ListView rows = (ListView) r.findViewById(R.id.listview);
        waitRows(rows, 20);
        pull(r, false);
        waitRows(rows, 23);
        assertEquals("刘小红", cell(rows, 2, R.id.txt_name));
    }

    @Test
    public void theFormNeedsEveryFieldAndAnEndAfterItsStart() throws Exception {
        OnlineLeaveActivity f = tile("13800000002", R.id.img_home_three, OnlineLeaveActivity.class);
        int before = leaves().size();
        click(f, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        click(f, R.id.rb_thing);
        when(f, R.id.txt_start_time, TOMORROW, 8, 0);
        when(f, R.id.txt_end_time, TOMORROW, 8, 0);
        click(f, R.id.txt_submit);
        assertEquals("no reason", "请完善信息", lastToast());
        type(f, R.id.edt_reason, "   ");
        click(f, R.id.txt_submit);
        assertEquals("blank reason", "请完善信息", lastToast());
        type(f, R.id.edt_reason, "看牙");
        click(f, R.id.txt_submit);
        assertEquals("结束时间不能小于开始时间", lastToast());
        when(f, R.id.txt_end_time, TOMORROW.minusDays(1), 18, 0);
        click(f, R.id.txt_submit);
        assertEquals("结束时间不能小于开始时间", lastToast());
        settle();
        assertEquals(before, leaves().size());
        when(f, R.id.txt_end_time, TOMORROW, 11, 30);
        click(f, R.id.txt_submit);
        waitToast("提交成功");
        JsonObject l = leaves().get(before);
        assertEquals(Arrays.asList("2", "1"), Arrays.asList(Db.s(l, "lType"), Db.s(l, "countDays")));
    }
}
