package nursery.com.aorise.asnursery.me;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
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
        return tabOf(mainAs(user));
    }

    protected View tabOf(Activity mainScreen) throws Exception {
        main = mainScreen;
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
        click(tab, id);
        return next(main, expected);
    }

    /** The role rows of SelectIDActivity once loaded. */
    protected static String[] roleRows(final SelectIDActivity pick) throws Exception {
        final ListView l = (ListView) pick.findViewById(R.id.select_listview);
        waitFor("the roles", () -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
        String[] out = new String[l.getAdapter().getCount()];
        for (int k = 0; k < out.length; k++) out[k] = cell(l, k, R.id.txt_id);
        return out;
    }

    protected JsonObject row(String table, int id) {
        return server.db.get(table, id);
    }
}
