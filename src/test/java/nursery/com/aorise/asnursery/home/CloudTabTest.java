/*
 * Tests the main screen's cloud tab for the parent, teacher and head accounts and for a guest.
 * They also cover the baby-online and sign-statistics permission checks and the unread dots. rows
 * switches to the tab and returns its list, and opens taps every row in order, expecting one
 * started screen per row. dot and mainDot read the red points of a row and of the tab, and push
 * sends the broadcast that live pushes arrive as.
 */
package nursery.com.aorise.asnursery.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.applyinfo.ApplyInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinActivity;
import nursery.com.aorise.asnursery.ui.activity.childstar.ChildStarRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ClassContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.contacts.ContactsActivity;
import nursery.com.aorise.asnursery.ui.activity.cookbook.CookBookActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeOneActivity;
import nursery.com.aorise.asnursery.ui.activity.information.InformListTypeTwoActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.nurseryinfo.NurseryInfoActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.schoolbus.SchoolBusActivity;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.ShuttleRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsActivity;
import nursery.com.aorise.asnursery.ui.activity.signstatistics.SignStatisticsFragmentActivity;
import nursery.com.aorise.asnursery.ui.fragment.CloudFragment;

import static org.junit.Assert.assertEquals;

/** The cloud tab: each role's feature rows, the guest prompt, the VIP and class checks and the unread dots. */
public class CloudTabTest extends HomeBase {

    private static ListView rows(MainActivity m) {
        // The tab is clicked on every call, so callers get the cloud list even when another tab is
        // showing.
        click(m, R.id.btn_cloud);
        return (ListView) fragment(m, CloudFragment.class).getView().findViewById(R.id.cloud_listview);
    }

    /** Each row's label, and the screen a tap on it opens (started, as the system would). */
    private static void opens(MainActivity m, String labels, Class<?>... targets) {
        // targets is indexed by row position, so it needs at least as many entries as the list has
        // rows.
        ListView l = rows(m);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < l.getCount(); i++) {
            shown.append(i > 0 ? "," : "").append(cell(l, i, R.id.txt_cloud_up));
            clickRow(l, i);
            // Each row's tap is checked against its target as soon as it happens, and the joined
            // labels are compared only after all rows have been tapped.
            next(m, targets[i].asSubclass(Activity.class));
        }
        assertEquals(labels, shown.toString());
    }

    private static boolean dot(ListView l, int i) {
        // A row counts as marked when its red_point1 view is VISIBLE; INVISIBLE and GONE both
        // count as unmarked.
        return row(l, i).findViewById(R.id.red_point1).getVisibility() == View.VISIBLE;
    }

    private static boolean mainDot(MainActivity m) {
        return m.findViewById(R.id.red_point).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theParentsRowsOpenTheParentsScreens() throws Exception {
        opens(main("13800000002"), "消息管理,接送记录,在线请假,宝贝在线,园长信箱,校车查询,用药提醒,联系簿,本周食谱,园所概况",
                InformListTypeTwoActivity.class, ShuttleRecordActivity.class, OnlineLeaveActivity.class,
                BabyOnlinActivity.class, ChildStarRecordActivity.class, SchoolBusActivity.class,
                MedicationRemindActivity.class, ContactsActivity.class, CookBookActivity.class, NurseryInfoActivity.class);
    }

    @Test
    public void theTeachersRowsOpenTheTeachersScreens() throws Exception {
        MainActivity m = main("13800000001");
        opens(m, "消息管理,请假申请,用药提醒,宝贝在线,联系簿,本周食谱,校车查询,签到统计,园所概况",
                InformListTypeOneActivity.class, OnlineLeaveRecordActivity.class, MedicationRemindRecordActivity.class,
                BabyOnlinActivity.class, ContactsActivity.class, CookBookActivity.class, SchoolBusActivity.class,
                SignStatisticsActivity.class, NurseryInfoActivity.class);
        clickRow(rows(m), 0);
        Activity inbox = next(m, InformListTypeOneActivity.class);
        ListView l = (ListView) inbox.findViewById(R.id.inform_listview);
        waitRows(l, 2);
        assertEquals("端午节放假通知", cell(l, 0, R.id.txt_inform));
    }

    @Test
    public void theHeadsRowsOpenTheHeadsScreens() throws Exception {
        opens(main("13800000005"), "通知管理,签到统计,联系簿,宝贝在线,园所概况,园长信箱,校车查询,报名信息,本周食谱",
                InformListTypeOneActivity.class, SignStatisticsFragmentActivity.class, ClassContactsActivity.class,
                BabyOnlinActivity.class, NurseryInfoActivity.class, ChildStarRecordActivity.class, SchoolBusActivity.class,
                ApplyInfoActivity.class, CookBookActivity.class);
    }

    @Test
    public void aGuestIsAskedToLogInByEveryRow() throws Exception {
        MainActivity m = guest();
        ListView l = rows(m);
        // A guest sees 10 rows, and every one of them answers a tap with the login prompt instead
        // of opening a screen.
        assertEquals(10, l.getCount());
        for (int i = 0; i < l.getCount(); i++) {
            clickRow(l, i);
            assertLoginPrompt(m);
        }
    }

    @Test
    public void babyOnlineNeedsAVipChildAndSignStatisticsAClass() throws Exception {
        MainActivity m = main("13800000003");
        // Row 3 is the baby-online row for this account, which has no VIP child, so a toast is
        // shown and nothing starts.
        clickRow(rows(m), 3);
        assertEquals("暂无权限！", lastToast());
        assertNothingOpened(m);
        // After the teacher's classIds are cleared on the stub server, logging in again makes row
        // 7, sign statistics, show the no-class toast.
        server.db.get("teachers", 1).addProperty("classIds", "");
        m = main("13800000001");
        clickRow(rows(m), 7);
        assertEquals("没有关联的班级！", lastToast());
        assertNothingOpened(m);
    }

    @Test
    public void storedUnreadDotsClearAsTheirRowsAreOpened() throws Exception {
        // The flags are stored before login, so the teacher's first three rows start marked and
        // the fourth does not.
        app.getSharedPreferences("School", Context.MODE_PRIVATE).edit().putBoolean("showRedPoint", true)
                .putBoolean("tag1", true).putBoolean("tag2", true).putBoolean("tag3", true).commit();
        MainActivity m = main("13800000001");
        ListView l = rows(m);
        assertEquals("true true true false", dot(l, 0) + " " + dot(l, 1) + " " + dot(l, 2) + " " + dot(l, 3));
        assertEquals(true, mainDot(m));
        // The rows are opened from 2 down to 0; the tab dot stays until the last marked row is
        // opened.
        for (int i = 2; i >= 0; i--) {
            assertEquals(true, mainDot(m));
            clickRow(l, i);
            assertEquals(false, dot(l, i));
        }
        assertEquals(false, mainDot(m));
        // A TreeMap orders the keys, so the string of the stored flags is the same on every run.
        assertEquals("{showRedPoint=false, tag1=false, tag2=false, tag3=false}",
                new java.util.TreeMap<>(app.getSharedPreferences("School", Context.MODE_PRIVATE).getAll()).toString());
    }

    @Test
    public void aLivePushMarksItsRowAndTheTab() throws Exception {
        MainActivity m = main("13800000002");
        ListView l = rows(m);
        // A push named "gonggao" marks row 0 and the tab, and a push named "yongyao" then marks
        // row 6 as well.
        push("gonggao");
        assertEquals(true, mainDot(m));
        assertEquals("true false", dot(l, 0) + " " + dot(l, 6));
        push("yongyao");
        assertEquals("true true", dot(l, 0) + " " + dot(l, 6));
        clickRow(l, 0);
        // Opening both marked rows starts their screens and clears the tab dot.
        opened(m, InformListTypeTwoActivity.class);
        clickRow(l, 6);
        opened(m, MedicationRemindActivity.class);
        assertEquals(false, mainDot(m));
        m = main("13800000001");
        l = rows(m);
        // For the teacher, a push named "qingjia" marks row 1 and leaves row 0 unmarked.
        push("qingjia");
        assertEquals("false true", dot(l, 0) + " " + dot(l, 1));
    }

    private void push(String name) throws Exception {
        // The broadcast carries the push name in its "name" extra; settle lets the receivers run
        // before the dots are read.
        app.sendBroadcast(new Intent("com.tongzhi").putExtra("name", name));
        settle();
    }
}
