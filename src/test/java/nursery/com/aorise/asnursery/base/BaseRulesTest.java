/*
 * Exercises helpers from the base activity and fragment classes under Robolectric: parsing dates
 * and producing today's string, formatting amounts to two decimals, joining lists with commas, and
 * the ActivityManager singleton finishing the activities it tracks. Activities are built through
 * setup, and the third test relies on the manager tracking them once built this way.
 */
package nursery.com.aorise.asnursery.base;

import android.text.format.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import nursery.com.aorise.asnursery.ui.activity.CommonOpenPictureActivity;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The base layer's rules that the date-range checks, totals, choosers and log-out rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void datesCompareByDayAndTodayIsTheScreensFormat() {
        // gettime must return today in yyyy-MM-dd, the same pattern getTime parses.
        assertEquals(DateFormat.format("yyyy-MM-dd", new Date()).toString(), BBBaseActivity.gettime());
        assertTrue(BBBaseActivity.getTime("2024-05-02") > BBBaseActivity.getTime("2024-05-01"));
        assertTrue(BBBaseActivity.getTime("2024-04-30") < BBBaseActivity.getTime("2024-05-01"));
        // Consecutive days must differ by exactly 24 × 3600 × 1000 = 86,400,000 ms, so values from
        // getTime order and space dates by whole days.
        assertEquals(24L * 3600 * 1000, BBBaseActivity.getTime("2024-03-02") - BBBaseActivity.getTime("2024-03-01"));
    }

    @Test
    public void amountsShowTwoDecimalsAndIdsJoinWithCommas() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("1950.00", a.formatDouble(1950));
        // 0.125 is exactly representable, so expecting 0.13 shows the static formatter rounds this
        // half up rather than to even.
        assertEquals("0.13", BaseFragment.formatDouble(0.125));
        assertEquals("1,2,3", a.getStringAppend(Arrays.asList(1, 2, 3)));
        // An empty list gives the empty string, not a lone separator.
        assertEquals("", a.getStringAppend(Collections.<Integer>emptyList()));
        assertEquals("大班,小班", a.getStringAppend01(Arrays.asList("大班", "小班")));
    }

    @Test
    public void finishingAllActivitiesSparesNoneAndFinishingOneClassSparesTheRest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CommonOpenPictureActivity picture = Robolectric.buildActivity(CommonOpenPictureActivity.class).setup().get();
        // Only instances of the named class are finished, so the login activity built earlier must
        // stay open.
        ActivityManager.getInstance().finishActivity(CommonOpenPictureActivity.class);
        assertTrue(picture.isFinishing());
        assertFalse(login.isFinishing());
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both login instances close, including the one built after the first finish call.
        ActivityManager.getInstance().finishAllActivity();
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());
    }
}
