/*
 * Drives the attendance statistics screens: the teacher's single-screen view and the head's
 * two-tab view of children and staff, both reached from home tiles. Helpers read the figures as
 * one space-joined string. They rebuild each grid cell through its adapter and tell its status
 * from the background drawable, and they join the texts of list rows with "|". Tests pick classes
 * from the spinner and dates relative to today, and check the toasts of date-range validation. A
 * status change is followed through the change screen to the stub server's records and back to
 * refreshed totals, with the caller paused and resumed around it.
 */
package nursery.com.aorise.asnursery.signstatistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsChangeStateActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsFragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Db.i;

/** Class and nursery attendance, the teachers' day, and changing one status. */
public class AttendanceTest extends AppTest {

    /** The figures shown: count, attendance rate, and (with leave) leave count and leave rate. */
    private static String totals(View root, boolean leave) {
        String s = text(root, R.id.txt_total) + " " + text(root, R.id.txt_chuqin);
        // Without leave only two figures are joined, as in "2 100%"; with leave there are four, as
        // in "0 0% 1 50%".
        return leave ? s + " " + text(root, R.id.txt_qingjiashu) + " " + text(root, R.id.txt_qingjialv) : s;
    }

    private static void waitTotals(View root, boolean leave, String expected) throws Exception {
        waitFor("totals " + expected, () -> totals(root, leave).equals(expected));
        // A wait alone could pass on a passing match; settling and then asserting again makes sure
        // the figures are final.
        settle();
        assertEquals(expected, totals(root, leave));
    }

    private static void pickClass(View root, int position) throws Exception {
        Spinner spinner = root.findViewById(R.id.spinner);
        // The spinner is filled from a server answer, so the wanted position must exist before it
        // is selected.
        waitFor("the classes", () -> spinner.getCount() > position);
        click(root, R.id.ll_choose_class);
        spinner.setSelection(position);
        settle();
    }

    /** The cells of a children grid, each "name:status" as its colour tells. */
    private static List<String> grid(View root) {
        RecyclerView rv = root.findViewById(R.id.gridView);
        List<String> out = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) out.add(cell(root, p));
        return out;
    }

    private static String cell(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.gridView);
        // A holder is created and bound off-screen for the position, so every item can be read
        // even when the RecyclerView has not laid it out.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        int bg = shadowOf(h.itemView.findViewById(R.id.rl_bg).getBackground()).getCreatedFromResId();
        // Any background other than the leave or absence drawable counts as signed in.
        String st = bg == R.drawable.bb_qingjia_bg ? "请假" : bg == R.drawable.bb_queqin_bg ? "缺勤" : "签到";
        return text(h.itemView, R.id.txt_name) + ":" + st;
    }

    private static void tapCell(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.gridView);
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        h.itemView.findViewById(R.id.rl_bg).performClick();
    }

    /** The rows of a list or grid: the texts of the given views of each row, joined by "|". */
    private static List<String> rows(View root, int listId, int... ids) {
        // Works for ListView and GridView alike, since both are AbsListView. Rows are built
        // without a parent.
        ListAdapter a = ((AbsListView) root.findViewById(listId)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int p = 0; p < a.getCount(); p++) {
            View row = a.getView(p, null, null);
            StringBuilder sb = new StringBuilder();
            // The separator goes before every text except the first, giving for example
            // "name|07:52|17:35".
            for (int id : ids) sb.append(sb.length() == 0 ? "" : "|").append(text(row, id));
            out.add(sb.toString());
        }
        return out;
    }

    private ActivityController<SignStatisticsActivity> teacherScreen() throws Exception {
        Activity main = mainAs("13800000001");
        // The teacher reaches the screen through the sixth home tile; the head below uses the
        // third.
        click(main, R.id.img_home_six);
        ActivityController<SignStatisticsActivity> c = follow(main, SignStatisticsActivity.class);
        settle();
        return c;
    }

    private ActivityController<SignStatisticsFragmentActivity> headScreen() throws Exception {
        Activity main = mainAs("13800000005");
        click(main, R.id.img_home_three);
        ActivityController<SignStatisticsFragmentActivity> c = follow(main, SignStatisticsFragmentActivity.class);
        settle();
        return c;
    }

    private static View tab(SignStatisticsFragmentActivity a, int index) throws Exception {
        ((View) a.findViewById(index == 1 ? R.id.txt_bottom_01 : R.id.txt_bottom_02).getParent()).performClick();
        settle();
        // Uses index - 1 as the fragment's position in the manager's list of fragments.
        return a.getSupportFragmentManager().getFragments().get(index - 1).getView();
    }

    private static List<String> teachersIn(View root, int tabId) {
        // Clicking a status label filters gridView01 down to the teachers with that status.
        click(root, tabId);
        return rows(root, R.id.gridView01, R.id.txt_name);
    }

    @Test
    public void aTeacherSeesTheClassTotalsAndEachDaysGrid() throws Exception {
        View root = teacherScreen().get().getWindow().getDecorView();
        assertEquals("小班小一班", text(root, R.id.txt_class));
        // One child, who signed in, gives 1 signed, a 100% rate, none on leave and a 0% leave
        // rate.
        waitTotals(root, true, "1 100% 0 0%");
        assertEquals(Arrays.asList("张小明:签到"), grid(root));

        pickClass(root, 1);
        assertEquals("中班中一班", text(root, R.id.txt_class));
        // Two children, one on leave and one absent, give 0 signed at 0% and 1 on leave at 50%.
        waitTotals(root, true, "0 0% 1 50%");
        assertEquals(Arrays.asList("刘小红:请假", "王小宝:缺勤"), grid(root));

        // Two days back, the same two children show different statuses.
        pickDate(root, R.id.ll_kaoqin_time, -2);
        click(root, R.id.txt_kaoqin_query);
        waitFor("the day's grid", () -> grid(root).equals(Arrays.asList("刘小红:缺勤", "王小宝:签到")));
    }

    @Test
    public void theTeachersDateRangeIsCheckedAndKeptWhenTheClassChanges() throws Exception {
        View root = teacherScreen().get().getWindow().getDecorView();
        waitTotals(root, true, "1 100% 0 0%");
        pickDate(root, R.id.ll_end, -1);
        click(root, R.id.txt_query);
        // The checks run in turn: an end date before the start is refused, then a range ending
        // today is refused as already today, then a single day after today.
        assertEquals("截至时间不能小于开始时间", lastToast());
        pickDate(root, R.id.ll_end, 0);
        click(root, R.id.txt_query);
        assertEquals("当前时间已为今日", lastToast());
        pickDate(root, R.id.ll_kaoqin_time, 1);
        click(root, R.id.txt_kaoqin_query);
        assertEquals("查询时间不能大于今日", lastToast());

        // Yesterday alone gives one sign-in. Widening the start to two days back gives two, still
        // at 100%.
        pickDate(root, R.id.ll_start, -1);
        pickDate(root, R.id.ll_end, -1);
        click(root, R.id.txt_query);
        waitTotals(root, false, "1 100%");
        pickDate(root, R.id.ll_start, -2);
        click(root, R.id.txt_query);
        waitTotals(root, false, "2 100%");
        assertEquals("签到总人数", text(root, R.id.txt_title_total));
        assertEquals("平均出勤率", text(root, R.id.txt_title_attendance));
        assertEquals(View.VISIBLE, root.findViewById(R.id.txt_today).getVisibility());

        pickClass(root, 1);
        // Changing the class keeps the chosen range: the second class over two days shows 3
        // sign-ins at 75%.
        waitTotals(root, false, "3 75%");

        click(root, R.id.txt_today);
        // The today button goes back to the single-day figures with leave and resets the start
        // date to today.
        waitTotals(root, true, "0 0% 1 50%");
        assertEquals("今日签到总人数", text(root, R.id.txt_title_total));
        assertEquals(day(0), text(root, R.id.txt_start));
    }

    @Test
    public void theHeadSeesTheNurseryOrOneClassAndTheTeachersDay() throws Exception {
        SignStatisticsFragmentActivity a = headScreen().get();
        View kids = tab(a, 1);
        // Across the whole nursery of three children, one signed in (1/3 = 33.33%) and one is on
        // leave (33.33%).
        waitTotals(kids, true, "1 33.33% 1 33.33%");
        assertEquals("全园", text(kids, R.id.txt_class));
        // The teacher section is hidden for the whole nursery and shown once a single class is
        // chosen.
        assertEquals(View.GONE, kids.findViewById(R.id.ll_jiaoshi).getVisibility());

        pickClass(kids, 2);
        waitTotals(kids, true, "0 0% 1 50%");
        assertEquals(View.VISIBLE, kids.findViewById(R.id.ll_jiaoshi).getVisibility());
        waitFor("the class's grid", () -> grid(kids).equals(Arrays.asList("刘小红:请假", "王小宝:缺勤")));

        pickClass(kids, 0);
        waitTotals(kids, true, "1 33.33% 1 33.33%");
        pickDate(kids, R.id.ll_start, -2);
        pickDate(kids, R.id.ll_end, -1);
        click(kids, R.id.txt_query);
        // Two days for three children makes 6 possible sign-ins, and 5 of them give 83.33%.
        waitTotals(kids, false, "5 83.33%");
        click(kids, R.id.txt_today);
        waitTotals(kids, true, "1 33.33% 1 33.33%");

        View staff = tab(a, 2);
        // Both teachers are present today, which gives 2 at 100%.
        waitTotals(staff, false, "2 100%");
        assertEquals(Arrays.asList("李静|07:52|17:35", "王丽|08:21|17:40"),
                rows(staff, R.id.gridView, R.id.txt_name, R.id.txt_morning, R.id.txt_evenning));
        assertEquals(Collections.emptyList(), teachersIn(staff, R.id.txt_queqin));
        assertEquals(Arrays.asList("王丽"), teachersIn(staff, R.id.txt_chidao));
        assertEquals(Arrays.asList("李静"), teachersIn(staff, R.id.txt_yichuqin));

        // The staff range may not start after today.
        pickDate(staff, R.id.ll_start, 1);
        click(staff, R.id.txt_query);
        assertEquals("只能查询今日之前的数据", lastToast());
        pickDate(staff, R.id.ll_start, -2);
        click(staff, R.id.txt_query);
        // Two days back only one of the two teachers signed in, which gives 1 at 50%.
        waitTotals(staff, false, "1 50%");
        assertEquals(Arrays.asList("王丽"), rows(staff, R.id.gridView01, R.id.txt_name));
        assertEquals(Arrays.asList("李静"), teachersIn(staff, R.id.txt_queka));

        ((AbsListView) staff.findViewById(R.id.gridView)).getAdapter().getView(0, null, null)
                .findViewById(R.id.img_phone).performClick();
        // Tapping the phone icon on the first staff row starts a call to that teacher's number.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void aTeacherChangesAChildsStatusAndTheGridAndTotalsShowIt() throws Exception {
        ActivityController<SignStatisticsActivity> c = teacherScreen();
        View root = c.get().getWindow().getDecorView();
        waitFor("the grid", () -> grid(root).size() == 1);
        tapCell(root, 0);
        Intent i = shadowOf(c.get()).peekNextStartedActivity();
        // The change screen receives the cell's state, the child's id, where 1 for the children
        // grid (2 for staff below) and today's date.
        assertEquals(Arrays.asList(3, 1, 1, day(0)), Arrays.asList(i.getIntExtra("state", 0), i.getIntExtra("id", 0),
                i.getIntExtra("where", 0), i.getStringExtra("time")));
        SignStatisticsChangeStateActivity change = follow(c.get(), SignStatisticsChangeStateActivity.class).get();
        settle();
        // Pausing the caller now and resuming it after the change reproduces the return to the
        // statistics screen, whose grid must then refresh.
        c.pause();
        assertEquals("签到", text(change.getWindow().getDecorView(), R.id.txt_qiandao));
        // The current status is shown but cannot be chosen, and the second row ll_02 is hidden for
        // a child.
        assertFalse(change.findViewById(R.id.txt_qiandao).isClickable());
        assertEquals(View.GONE, change.findViewById(R.id.ll_02).getVisibility());
        click(change, R.id.txt_submit);
        // Submitting before choosing a new status only toasts.
        assertEquals("请选择需要修改的状态类型", lastToast());

        click(change, R.id.txt_qingjia);
        click(change, R.id.txt_submit);
        waitToast("修改成功！");
        assertTrue(change.isFinishing());
        JsonObject rec = server.db.filter("studentRecords", o -> i(o, "studentId") == 1 && day(0).equals(o.get("recordDate").getAsString())).get(0);
        // The child's record for today must now hold status 3, the value the leave choice stores.
        assertEquals(3, i(rec, "status"));

        c.resume();
        waitFor("the grid again", () -> grid(root).equals(Arrays.asList("张小明:请假")));
        pickClass(root, 0);
        // In class 0 with the child on leave, the figures are 0 signed at 0% and 1 on leave at
        // 100%.
        waitTotals(root, true, "0 0% 1 100%");
    }

    @Test
    public void theHeadChangesATeachersStatusAndTheTabsAndTotalsShowIt() throws Exception {
        ActivityController<SignStatisticsFragmentActivity> c = headScreen();
        View staff = tab(c.get(), 2);
        waitTotals(staff, false, "2 100%");
        // Filters the staff list to the late teachers, so row 0 of gridView01 is the late one.
        teachersIn(staff, R.id.txt_chidao);
        ((AbsListView) staff.findViewById(R.id.gridView01)).getAdapter().getView(0, null, null)
                .findViewById(R.id.rl_bg).performClick();
        Intent i = shadowOf(c.get()).peekNextStartedActivity();
        assertEquals(Arrays.asList(4, 2, 2, day(0)), Arrays.asList(i.getIntExtra("state", 0), i.getIntExtra("id", 0),
                i.getIntExtra("where", 0), i.getStringExtra("time")));
        SignStatisticsChangeStateActivity change = follow(c.get(), SignStatisticsChangeStateActivity.class).get();
        settle();
        c.pause();
        assertFalse(change.findViewById(R.id.txt_chidao).isClickable());
        // For a teacher the second row of statuses is shown.
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_02).getVisibility());
        click(change, R.id.txt_qingjia);
        click(change, R.id.txt_submit);
        waitToast("修改成功！");
        assertTrue(change.isFinishing());
        assertEquals(3, i(server.db.filter("teacherRecords", o -> i(o, "teacherId") == 2
                && day(0).equals(o.get("recordDate").getAsString())).get(0), "status"));

        c.resume();
        // With one of the two teachers on leave, today's staff totals drop to 1 signed at 50%.
        waitTotals(staff, false, "1 50%");
        assertEquals(Arrays.asList("王丽"), teachersIn(staff, R.id.txt_qingjia));
        assertEquals(Collections.emptyList(), teachersIn(staff, R.id.txt_chidao));
    }
}
