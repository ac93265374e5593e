/*
 * Checks where SplashActivity sends the user, based on the role stored in preferences before it
 * starts. fromSplash runs the splash past its delay and returns it. Each test then names the
 * activity that must come next.
 */
package nursery.com.aorise.asnursery;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;

import java.time.Duration;

import nursery.com.aorise.asnursery.ui.activity.EDUMainActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.SplashActivity;
import nursery.com.aorise.asnursery.ui.fragment.HomeFragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash routes by the stored role. */
public class StartTest extends AppTest {

    /**
     * Idling the main looper for 1600 ms lets the splash's delayed step run. The assertion fails
     * the test if the splash has not finished by then.
     */
    private Activity fromSplash() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void withNothingStoredTheSplashOpensMainActivityOnTheHomeTab() throws Exception {
        MainActivity main = next(fromSplash(), MainActivity.class);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A visible fragment passes if it is the home fragment or has no view yet.
            if (f.isVisible()) assertTrue(f + " shown", f instanceof HomeFragment || f.getView() == null);
        }
    }

    @Test
    public void aStoredBureauRoleOpensEduMainActivity() {
        // The role is committed synchronously, so it is stored before the splash reads it.
        prefs().edit().putInt("userType", 4).commit();
        next(fromSplash(), EDUMainActivity.class);
    }
}
