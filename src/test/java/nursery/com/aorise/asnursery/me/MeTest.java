package nursery.com.aorise.asnursery.me;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.fragment.ActivityFragment;
import nursery.com.aorise.asnursery.ui.fragment.EDUPersonalFragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Opens the "me" tab (MainActivity) or the EDU personal tab and the screens of its rows. */
public abstract class MeTest extends AppTest {
    protected Activity main;
    protected View tab;

    /** Logs the user in and taps the tab button btn_activity; tab is the tab fragment's view. */
    protected View meTab(String user) throws Exception {
        main = mainAs(user);
        click(main, R.id.btn_activity);
        settle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if ((f instanceof ActivityFragment || f instanceof EDUPersonalFragment) && f.isVisible()) tab = f.getView();
        }
        assertNotNull("the tab is shown", tab);
        return tab;
    }

    /** Taps a row of the tab and starts the screen it opens. */
    protected <T extends Activity> T row(int id, Class<T> expected) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        tab.findViewById(id).performClick();
        return next(main, expected);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected JsonObject row(String table, int id) {
        return server.db.get(table, id);
    }
}
