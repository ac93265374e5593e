/*
 * Helpers shared by the main-screen tests: starting as a guest or as a logged-in account, checking
 * which fragment in fragments_container is visible, and asserting which screen an activity
 * started, or that it started none. They also answer the guest login dialog. Every check pops the
 * shadow's queue of started intents, so each start can be asserted only once, and the helpers idle
 * the main looper where a tap or a fragment switch posts work.
 */
package nursery.com.aorise.asnursery.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home, cloud-tab and cloud-library tests: the main screen, its tabs, prompts and list rows. */
public abstract class HomeBase extends AppTest {

    protected MainActivity guest() throws Exception {
        // A guest is the main screen started with no login step.
        MainActivity m = start(MainActivity.class);
        settle();
        return m;
    }

    protected MainActivity main(String user) throws Exception {
        return (MainActivity) mainAs(user);
    }

    /** The fragment of this class is the one shown. */
    protected static void assertShown(MainActivity m, Class<? extends Fragment> c) {
        // Idling first lets pending fragment transactions commit before their hidden state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragments_container) {
                // Each container fragment must be visible exactly when it is an instance of c, so
                // the check fails if the wanted fragment is hidden or another one is showing.
                assertEquals(f.getClass().getSimpleName() + " shown", c.isInstance(f), !f.isHidden());
            }
        }
    }

    /** The Intent `from` started last, which must be for `cls`. */
    protected static Intent opened(Activity from, Class<? extends Activity> cls) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start returns the next one, or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static void assertNothingOpened(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Comparing class names rather than the intent makes a failure message name the screen
        // that opened unexpectedly.
        assertEquals(null, i == null ? null : i.getComponent().getClassName());
    }

    /** The guest prompt is up; its "去登录" opens LoginActivity. */
    protected static void assertLoginPrompt(Activity from) {
        Dialog d = lastDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals("您当前是游客身份，请先登录", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the one expected to open LoginActivity.
        tap(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE));
        opened(from, LoginActivity.class);
    }

    protected static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
