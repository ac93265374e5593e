/*
 * Shared helpers for the circle-tab tests. openCircle builds MainActivity, either after a login or
 * as a guest, and switches it to the circle fragment. It stores the controller, activity and
 * fragment in fields that the other helpers and the subclasses read, so it must run before
 * anything that uses main or circle. feed, titles and texts read row text through the list
 * adapter. chooser, tap and checked drive the chooser activity. pull sends a synthetic drag to a
 * pull-to-refresh layout.
 */
package nursery.com.aorise.asnursery.circle;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.fragment.MessageFragment;
import nursery.com.aorise.asnursery.ui.fragment.messagefragment.MessageFragmentChooseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab's helpers: open the tab, read the feed, answer a chooser, pull the list. */
abstract class CircleBase extends AppTest {
    /**
     * Kept so a subclass can drive MainActivity's lifecycle, as the publish tests do by pausing
     * and resuming it.
     */
    protected ActivityController<MainActivity> mainLife;
    protected MainActivity main;
    protected MessageFragment circle;

    /** Logs in (or, for null, starts as a guest) and taps the circle tab. */
    protected MessageFragment openCircle(String user) throws Exception {
        // A guest gets this bare intent; a user's intent is replaced by the one started(login)
        // returns after logging in.
        Intent intent = new Intent(app, MainActivity.class);
        if (user != null) {
            final LoginActivity login = logIn(user, PWD);
            intent = started(login);
        }
        mainLife = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mainLife.get();
        settle();
        click(main, R.id.btn_message);
        settle();
        // Every call overwrites all three fields, so a test that opens the circle twice moves
        // every later helper onto the new activity.
        circle = fragment(main, MessageFragment.class);
        return circle;
    }

    protected ListView feed() {
        return circle.getView().findViewById(R.id.listview);
    }

    /** The titles of the feed's rows, as drawn. */
    protected List<String> titles() {
        return texts(feed(), R.id.txt_home_circle_title);
    }

    /** Waits until the feed shows these titles. */
    protected void feedShows(String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        try {
            // waitFor polls until the drawn titles match. If it gives up, assertEquals repeats the
            // check so the failure shows the expected and actual lists instead of only the wait's
            // message.
            waitFor("the feed " + want, () -> titles().equals(want));
        } catch (AssertionError e) {
            assertEquals(want, titles());
        }
    }

    protected static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Each row is built with a null convertView, so its text comes from the adapter's data
            // and does not depend on which rows the ListView has laid out.
            out.add(((TextView) a.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps a view of the circle tab that opens the chooser. */
    protected MessageFragmentChooseActivity chooser(int id) throws Exception {
        circle.getView().findViewById(id).performClick();
        MessageFragmentChooseActivity c = next(main, MessageFragmentChooseActivity.class);
        settle();
        return c;
    }

    /** Taps the chooser rows with these names. */
    protected static void tap(MessageFragmentChooseActivity c, String... names) {
        ListView list = c.findViewById(R.id.listview);
        for (String name : names) {
            // Names are looked up per tap against the current rows, and an unknown name fails with
            // the list of names actually present.
            int row = texts(list, R.id.txt_name).indexOf(name);
            if (row < 0) fail("no row " + name + " in " + texts(list, R.id.txt_name));
            // The click goes to ll_click in a freshly built row, so whatever listener getView
            // attaches there does the toggling.
            list.getAdapter().getView(row, null, list).findViewById(R.id.ll_click).performClick();
        }
    }

    /** The names of the checked chooser rows. */
    protected static List<String> checked(MessageFragmentChooseActivity c) {
        ListView list = c.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row counts as chosen when its cb checkbox is checked in the adapter's rendering.
            if (((CheckBox) row.findViewById(R.id.cb)).isChecked()) {
                out.add(((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            }
        }
        return out;
    }

    /** Scrolls the list to its end and drags it on: up loads more, down refreshes. */
    protected static void pull(View layout, boolean up) throws Exception {
        // The layout's first child is taken as the list it wraps.
        AbsListView list = (AbsListView) ((ViewGroup) layout).getChildAt(0);
        // Selecting the last row for an up pull, or the first for a down pull, brings the list to
        // the needed edge. The 100 ms idle lets that settle before any touch.
        list.setSelection(up ? list.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The drag runs from 10 px inside one edge to 10 px inside the other. For example, with a
        // 500 px high layout an up pull moves y from 490 through 250 to 10.
        float from = up ? layout.getHeight() - 10 : 10, to = up ? 10 : layout.getHeight() - 10;
        // Down, two moves and up all share down time t and are spaced 50 ms apart, which gives the
        // gesture both distance and speed.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }
}
