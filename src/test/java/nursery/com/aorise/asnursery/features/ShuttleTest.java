/*
 * Robolectric tests that drive the parent's shuttle-record screen, opened from a home tile. The
 * first test checks today's single swipe row, the detail screen that row opens and the picture
 * viewer that the detail's photo starts. The second picks a day 13 days back, then walks the seven
 * day tabs in order. For each tab it checks that every row carries that tab's date, and it
 * collects the rows in tab order. The third test reruns the second under an English US locale.
 */
package nursery.com.aorise.asnursery.features;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.ShuttleRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.shuttlerecord.ShuttleRecordDetailActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A parent's weekly card-swipe records and one record's detail. */
public class ShuttleTest extends FeatureBase {
    /**
     * TABS and DATES are parallel arrays: index k is the tab for one weekday and the date label on
     * that tab, with index 0 being Monday, as the lookup through getDayOfWeek below requires.
     */
    private static final int[] TABS = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7};
    private static final int[] DATES = {R.id.txt_date1, R.id.txt_date2, R.id.txt_date3, R.id.txt_date4, R.id.txt_date5,
            R.id.txt_date6, R.id.txt_date7};

    @Test
    public void aParentSeesTodaysSwipesAndOpensOneWithItsPhoto() throws Exception {
        ShuttleRecordActivity s = tile("13800000002", R.id.img_home_two, ShuttleRecordActivity.class);
        ListView l = rows(s, R.id.listview, 1);
        // LocalDate.toString gives yyyy-MM-dd, so the expected cell text has the form "yyyy-MM-dd
        // 07:55:12", dated today.
        String time = LocalDate.now() + " 07:55:12";
        assertEquals("小一班", text(s, R.id.txt_class_name));
        assertEquals(asList("张小明刷卡进入校园", time), asList(cell(l, 0, R.id.txt_title), cell(l, 0, R.id.txt_date)));
        // The detail is opened by the row's own img_xq view rather than by a tap on the whole row.
        row(l, 0).findViewById(R.id.img_xq).performClick();
        ShuttleRecordDetailActivity d = next(s, ShuttleRecordDetailActivity.class);
        assertEquals(asList("张小明", time, "东门闸机", "进入学校"), texts(d, R.id.txt_name, R.id.txt_time, R.id.txt_address, R.id.txt_type));
        click(d, R.id.img_photo);
        // The photo tap must start the picture viewer, carrying the image address in the "url"
        // extra.
        Intent photo = shadowOf(d).getNextStartedActivity();
        assertEquals(CommonOpenPictureActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://res.nursery.example/files/avatar.png", photo.getStringExtra("url"));
    }

    @Test
    public void aPickedDayShowsItsWeekAndEachTabOnlyItsOwnDay() throws Exception {
        ShuttleRecordActivity s = tile("13800000002", R.id.img_home_two, ShuttleRecordActivity.class);
        ListView l = rows(s, R.id.listview, 1);
        LocalDate then = LocalDate.now().minusDays(13);
        click(s, R.id.img_choose_date);
        pickDate(then);
        waitRows(l, 2);
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives the DATES index;
        // a Wednesday gives 3 - 1 = 2, which is txt_date3.
        TextView picked = (TextView) s.findViewById(DATES[then.getDayOfWeek().getValue() - 1]);
        // substring(5) drops the "yyyy-" prefix, leaving the "MM-dd" form that the tab labels use.
        assertEquals(then.toString().substring(5), picked.getText().toString());
        // White text is how the picked day's tab is told apart from the other six.
        assertEquals(Color.WHITE, picked.getCurrentTextColor());
        List<String> seen = new ArrayList<>();
        for (int k = 0; k < 7; k++) {
            click(s, TABS[k]);
            // Tabs with no rows add nothing, so only the tabs of days that have swipes contribute
            // to seen.
            for (int p = 0; p < l.getAdapter().getCount(); p++) {
                // A row date reads "yyyy-MM-dd HH:mm:ss": substring(5, 10) is "MM-dd" for
                // comparison with the tab label, and substring(11) is the time of day.
                assertEquals(text(s, DATES[k]), cell(l, p, R.id.txt_date).substring(5, 10));
                seen.add(cell(l, p, R.id.txt_date).substring(11) + " " + cell(l, p, R.id.txt_title));
            }
        }
        // The order matters: both swipes fall on days of the picked week, and the entry must be
        // listed before the exit across the Monday-to-Sunday tab walk.
        assertEquals(asList("07:58:44 张小明刷卡进入校园", "17:10:40 张小明刷卡离开校园"), seen);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void aPhoneInEnglishHighlightsThePickedDayToo() throws Exception {
        // The same assertions must hold under the en-rUS qualifier, including the "MM-dd" labels
        // and the white highlight.
        aPickedDayShowsItsWeekAndEachTabOnlyItsOwnDay();
    }
}
