/*
 * Feeds comma-separated payloads straight into the push service's message callback and checks what
 * follows. The checks cover the com.tongzhi broadcast and its name extra, notification id 1 with
 * its title, its text and the activity its tap opens, and the red dots on the Cloud tab and its
 * rows. The payload's first field picks the type. For types 2 and 3 the second field is a subtype
 * that, together with the stored userType, decides the tap target. Malformed payloads must only
 * toast and post no notification.
 */
package nursery.com.aorise.asnursery.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;
import nursery.com.aorise.asnursery.ui.service.AoriseIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Push: the service turns payloads of types 1-3 into the com.tongzhi broadcast, a notification and the red dots. */
public class PushTest extends AppTest {

    private static void push(String payload) {
        // Builds a fresh service for each push and creates it through Robolectric, so onCreate
        // runs before the callback.
        AoriseIntentService s = Robolectric.buildService(AoriseIntentService.class).create().get();
        s.onReceiveMessageData(s, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8), "m1", "t1"));
        // Idling the main looper delivers the broadcasts and UI updates the callback posted before
        // the test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification posted() {
        // Reads the notification posted with id 1; the tests read it after each push as the latest
        // one.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /** Title, text and the screen a tap opens. */
    private String shown() {
        Notification n = posted();
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                + "|" + tap.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The name the last com.tongzhi broadcast carried. */
    private String lastBroadcast() {
        String name = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // The loop keeps overwriting, so the result is the name from the last matching
            // broadcast, or null when there was none.
            if ("com.tongzhi".equals(i.getAction())) name = i.getStringExtra("name");
        }
        return name;
    }

    /** The visibility of the red dot on the Cloud tab's row with this label. */
    private static int rowDot(MainActivity main, String label) {
        ListView list = main.findViewById(R.id.cloud_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so the check works even for rows that are
            // not laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.txt_cloud_up)).getText().toString())) {
                return row.findViewById(R.id.red_point1).getVisibility();
            }
        }
        fail("no row " + label);
        // Unreachable after fail; it only satisfies the return type.
        return -1;
    }

    @Test
    public void aLeavePushShowsTheRedDotsAndANotificationThatOpensTheLeaveRecords() throws Exception {
        MainActivity main = (MainActivity) mainAs("13800000001");
        click(main, R.id.btn_cloud);
        View tabDot = main.findViewById(R.id.red_point);
        assertNotEquals(View.VISIBLE, tabDot.getVisibility());
        // Both dots start hidden for the teacher account.
        assertNotEquals(View.VISIBLE, rowDot(main, "请假申请"));

        // Type 2 with subtype 1 is a leave request: it broadcasts qingjia and targets the leave
        // records screen.
        push("2,1,刘小红的家长提交了请假申请");
        assertEquals("qingjia", lastBroadcast());
        assertEquals(View.VISIBLE, tabDot.getVisibility());
        assertEquals(View.VISIBLE, rowDot(main, "请假申请"));
        assertEquals("请假申请|刘小红的家长提交了请假申请|OnlineLeaveRecordActivity", shown());

        ListView list = main.findViewById(R.id.cloud_listview);
        // Row 1 is the leave row here. Opening it starts the records screen and clears the tab
        // dot.
        clickRow(list, 1);
        assertEquals(OnlineLeaveRecordActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(View.VISIBLE, tabDot.getVisibility());
    }

    @Test
    public void eachPushTypeOpensTheScreenItsTypeAndTheStoredRoleCallFor() throws Exception {
        // userType is written straight into the preferences without any login, because the tap
        // target depends on it.
        prefs().edit().putInt("userType", 1).commit();
        // For type 1 the text comes before the title in the payload, so this shows the title 放假通知
        // over the text 明天放假一天.
        push("1,明天放假一天,放假通知");
        assertEquals("gonggao", lastBroadcast());
        assertEquals("放假通知|明天放假一天|MainActivity", shown());
        push("2,1,刘小红请假两天");
        assertEquals("请假申请|刘小红请假两天|OnlineLeaveRecordActivity", shown());
        push("2,2,刘小红的请假已批准");
        assertEquals("请假通知|刘小红的请假已批准|MainActivity", shown());
        push("3,1,王小宝午饭后吃药");
        assertEquals("yongyao", lastBroadcast());
        assertEquals("用药提醒|王小宝午饭后吃药|" + MedicationRemindRecordActivity.class.getSimpleName(), shown());
        push("3,2,王小宝已服药");
        assertEquals("用药提醒|王小宝已服药|MainActivity", shown());
    }

    @Test
    public void aMalformedPushToastsItsErrorAndPostsNothing() {
        // The type 1 payload lacks its title field and the lone 3 lacks everything after the type.
        // The count of 2 shows that each toasts once, and nothing is posted.
        push("1,只有正文");
        assertEquals("通知格式错误！", lastToast());
        push("3");
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(posted());
    }

    @Test
    public void anUnreadLeaveDotSurvivesAMedicationPushUntilTheCloudTabIsOpened() throws Exception {
        final LoginActivity login = logIn("13800000001", PWD);
        Intent opened = started(login);
        push("2,1,刘小红请假两天");
        // Both pushes land before MainActivity starts, so the dots checked afterwards have to last
        // until the screen exists. The medication push must not clear the leave dot.
        push("3,1,王小宝午饭后吃药");
        MainActivity main = start(MainActivity.class, opened);
        settle();
        click(main, R.id.btn_cloud);
        assertEquals(View.VISIBLE, rowDot(main, "请假申请"));
        assertEquals(View.VISIBLE, rowDot(main, "用药提醒"));
    }
}
