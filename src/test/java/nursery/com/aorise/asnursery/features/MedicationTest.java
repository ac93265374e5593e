/*
 * Drives the medication-reminder screens through the feature helpers. A parent (13800000002) picks
 * a date and time and enters a note, then submits it to the stub server's "medicines" table and
 * reads the reminder list. A teacher (13800000001) reads the class's reminders, each labelled with
 * a child's name. Tapping a row's state icon confirms that dose. State icons are identified by the
 * drawable resource they were created from. Validation is tested on the date pick itself: past
 * dates are refused before any time is asked.
 */
package nursery.com.aorise.asnursery.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Db.s;

/** A parent adds a medication reminder; the reminders of parent and teacher; a teacher confirms a dose. */
public class MedicationTest extends FeatureBase {
    /**
     * Fixed once per class load; every expected date in the list texts is derived from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private List<JsonObject> medicines() {
        return server.db.table("medicines");
    }

    /**
     * The state image's source resource id, so a test can compare it with bb_daiqueren or
     * bb_yiqueren.
     */
    private static int state(ListView l, int pos) {
        return shadowOf(((ImageView) row(l, pos).findViewById(R.id.img_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aParentAddsAReminderAndSeesItInTheList() throws Exception {
        MedicationRemindActivity f = tile("13800000002", R.id.img_home_seven, MedicationRemindActivity.class);
        click(f, R.id.txt_start_time);
        pickDate(TODAY.plusDays(1));
        pickTime(9, 5);
        // The field shows the date, a space, and the zero-padded time, for example 09:05.
        assertEquals(TODAY.plusDays(1) + " 09:05", text(f, R.id.txt_start_time));
        type(f, R.id.edt_advance, "早饭后服用一包");
        click(f, R.id.txt_submit);
        waitToast("新增成功");
        assertTrue(f.isFinishing());
        JsonObject m = medicines().get(medicines().size() - 1);
        // The server stores the time with seconds and a ".0" fraction. New reminders start with
        // mConfirmed "1", and createUser is the parent's id "2".
        assertEquals(asList("1", "1", TODAY.plusDays(1) + " 09:05:00.0", "早饭后服用一包", "1", "2"), asList(s(m, "stuId"),
                s(m, "classId"), s(m, "mRemindTime"), s(m, "mRemindExplain"), s(m, "mConfirmed"), s(m, "createUser")));

        click(main, R.id.img_home_seven);
        MedicationRemindActivity again = next(main, MedicationRemindActivity.class);
        click(again, R.id.rl_right);
        MedicationRemindRecordActivity r = next(again, MedicationRemindRecordActivity.class);
        ListView rows = rows(r, R.id.listview, 2);
        // The new reminder for tomorrow is listed before the seeded one for today at 12:30.
        assertEquals(asList(TODAY.plusDays(1) + " 09:05", TODAY + " 12:30"), column(rows, R.id.txt_time));
        assertEquals(asList("早饭后服用一包", "午饭后服用感冒冲剂半包"), column(rows, R.id.txt_content));
        // Parents have no confirm control: the state icon is hidden but still takes up its space
        // (INVISIBLE).
        assertEquals("a parent cannot confirm", View.INVISIBLE, row(rows, 0).findViewById(R.id.img_state).getVisibility());
    }

    @Test
    public void aTeacherSeesTheClassesRemindersAndConfirmsADose() throws Exception {
        MedicationRemindRecordActivity r = tile("13800000001", R.id.img_home_three, MedicationRemindRecordActivity.class);
        ListView rows = rows(r, R.id.listview, 2);
        // Teachers see the child's name in brackets after the time.
        assertEquals(asList(TODAY + " 12:30 ( 张小明 )", TODAY.minusDays(1) + " 10:00 ( 刘小红 )"), column(rows, R.id.txt_time));
        assertEquals(asList(R.drawable.bb_daiqueren, R.drawable.bb_yiqueren), asList(state(rows, 0), state(rows, 1)));
        // Tapping the pending icon sends the confirmation. The icon changes only after the server
        // answers, hence the wait.
        row(rows, 0).findViewById(R.id.img_state).performClick();
        waitFor("the row confirmed", () -> state(rows, 0) == R.drawable.bb_yiqueren);
        JsonObject m = server.db.get("medicines", 1);
        // Confirmed rows carry mConfirmed "2" and confirmUser "1", the teacher.
        assertEquals(asList("2", "1"), asList(s(m, "mConfirmed"), s(m, "confirmUser")));
    }

    @Test
    public void theReminderNeedsTodayOrLaterAndAText() throws Exception {
        MedicationRemindActivity f = tile("13800000002", R.id.img_home_seven, MedicationRemindActivity.class);
        int before = medicines().size();
        click(f, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        // Yesterday and a year ago are both rejected as soon as the date is picked, and the field
        // is left empty. Resetting the toasts per pass makes lastToast reflect the current date
        // only.
        for (LocalDate past : new LocalDate[]{TODAY.minusDays(1), TODAY.minusYears(1)}) {
            ShadowToast.reset();
            click(f, R.id.txt_start_time);
            pickDate(past);
            assertEquals("时间有误，请从新选择", lastToast());
            assertEquals("", text(f, R.id.txt_start_time));
        }
        // January 5 of next year tests zero padding: month 01, day 05, and 07:03.
        LocalDate jan5 = LocalDate.of(TODAY.getYear() + 1, 1, 5);
        click(f, R.id.txt_start_time);
        pickDate(jan5);
        pickTime(7, 3);
        assertEquals(jan5.getYear() + "-01-05 07:03", text(f, R.id.txt_start_time));
        click(f, R.id.txt_start_time);
        // Today at 00:00 is accepted even though that time has passed; only the picked date is
        // compared with today.
        pickDate(TODAY);
        pickTime(0, 0);
        assertEquals("today is taken at any time", TODAY + " 00:00", text(f, R.id.txt_start_time));
        // With a valid time, a note of spaces alone still triggers "请完善信息".
        type(f, R.id.edt_advance, "  ");
        click(f, R.id.txt_submit);
        assertEquals("请完善信息", lastToast());
        // Waits out any pending request before checking that nothing was stored.
        settle();
        assertEquals(before, medicines().size());
    }
}
