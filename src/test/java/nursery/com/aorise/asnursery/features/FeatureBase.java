package nursery.com.aorise.asnursery.features;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.network.entity.response.More;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ways a person reaches and reads the parent/teacher/head feature screens. */
abstract class FeatureBase extends AppTest {
    protected Activity main;

    /** Logs the user in and taps a tile of the home tab. */
    protected <T extends Activity> T tile(String user, int tile, Class<T> cls) throws Exception {
        main = mainAs(user);
        click(main, tile);
        T a = next(main, cls);
        settle();
        return a;
    }

    /** Logs the user in and taps the row of the Cloud tab with this label. */
    protected <T extends Activity> T cloudRow(String user, String label, Class<T> cls) throws Exception {
        main = mainAs(user);
        click(main, R.id.btn_cloud);
        ListView l = (ListView) main.findViewById(R.id.cloud_listview);
        for (int k = 0; k < l.getAdapter().getCount(); k++) {
            if (label.equals(((More) l.getAdapter().getItem(k)).getUp())) clickRow(l, k);
        }
        T a = next(main, cls);
        settle();
        return a;
    }

    protected static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(a, id));
        return out;
    }

    /** The text of one view in each row (footers left out). */
    protected static List<String> column(ListView l, int id) {
        List<String> out = new ArrayList<>();
        for (int k = 0; k < l.getAdapter().getCount(); k++) {
            if (l.getAdapter().getItem(k) != null) out.add(cell(l, k, id));
        }
        return out;
    }

    protected static ListView rows(Activity a, int id, int n) throws Exception {
        ListView l = (ListView) a.findViewById(id);
        waitRows(l, n);
        return l;
    }

    /** Scrolls to the top (or end) and drags the pull-to-refresh layout down to refresh (or up to load more). */
    protected static void pull(Activity a, boolean down) {
        ViewGroup v = (ViewGroup) a.findViewById(R.id.pulltorefresh);
        View content = v.getChildAt(0);
        if (content instanceof ScrollView) content.scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        if (content instanceof AbsListView) ((AbsListView) content).setSelection(down ? 0 : ((AbsListView) content).getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = down ? new float[]{100, 140, 400, 400} : new float[]{400, 360, 100, 100};
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < 4; k++) {
            MotionEvent e = MotionEvent.obtain(t, t + k * 10, actions[k], 50, ys[k], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pickTime(int hour, int minute) {
        TimePickerDialog p = (TimePickerDialog) lastDialog();
        p.updateTime(hour, minute);
        p.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row's view and asserts that the screen asked the system to call this number. */
    protected static void call(Activity a, View v, String phone) {
        v.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, i.getAction());
        assertEquals("tel:" + phone, i.getDataString());
    }
}
