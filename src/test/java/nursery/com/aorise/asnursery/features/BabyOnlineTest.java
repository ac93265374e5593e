/*
 * Checks the class-camera screen for a VIP parent, a teacher and the head, each logged in by
 * phone, and for a parent refused for lacking VIP. For parents the tests first wait for the
 * stuVipDate pref, which decides whether the tile opens. Watching a camera as the VIP parent must
 * add one row to the server's videoLogs table, read back through logs(), while a teacher's viewing
 * adds none. The video screen is left by a double tap built from raw touch events.
 */
package nursery.com.aorise.asnursery.features;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinActivity;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlineVideoActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Db.s;

/**
 * The class cameras for a VIP parent, a teacher and the head (row counts include the list's footer);
 * watching one logs the parent's view.
 */
public class BabyOnlineTest extends FeatureBase {

    /**
     * Renders each videoLogs row as videoId/parentId/parentInfo/createUser so a log compares as
     * one string.
     */
    private List<String> logs() {
        List<String> out = new ArrayList<>();
        server.db.table("videoLogs").forEach(l -> out.add(s(l, "videoId") + "/" + s(l, "parentId") + "/" + s(l, "parentInfo")
                + "/" + s(l, "createUser")));
        return out;
    }

    /**
     * Sends a down at the given time and an up 50 ms later at (10,10), so two calls 150 ms apart
     * make a double tap.
     */
    private static void tap(View v, long at) {
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aVipParentWatchesTheClassCameraAndTheViewIsLoggedAsTheirs() throws Exception {
        main = mainAs("13800000007");
        waitFor("the VIP check", () -> "1".equals(prefs().getString("stuVipDate", "")));
        click(main, R.id.img_home_four);
        BabyOnlinActivity b = next(main, BabyOnlinActivity.class);
        // Three rows are two cameras and the footer.
        ListView l = rows(b, R.id.listview, 3);
        assertEquals(asList("小一班教室", "操场"), column(l, R.id.txt_title));
        assertEquals(asList("(在线)", "(在线)"), column(l, R.id.txt_vclose));
        int n = logs().size();
        row(l, 0).findViewById(R.id.img_start).performClick();
        BabyOnlineVideoActivity v = next(b, BabyOnlineVideoActivity.class);
        // The count taken before the tap finds the single new log, expected as video 1, parent 4,
        // 张小明奶奶, createUser 7.
        waitFor("the view logged", () -> logs().size() == n + 1);
        assertEquals("1/4/张小明奶奶/7", logs().get(n));
        long t = SystemClock.uptimeMillis();
        tap(v.findViewById(R.id.frame), t);
        tap(v.findViewById(R.id.frame), t + 150);
        // Idling the main looper runs pending gesture work before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a double tap leaves the video", v.isFinishing());
    }

    @Test
    public void aTeacherSeesTheClassesCamerasWithViewersAndWatchesWithoutALog() throws Exception {
        BabyOnlinActivity b = tile("13800000001", R.id.img_home_four, BabyOnlinActivity.class);
        ListView l = rows(b, R.id.listview, 4);
        assertEquals(asList("小一班教室", "中一班教室", "操场"), column(l, R.id.txt_title));
        assertEquals(asList("(在线)", "(离线)", "(在线)"), column(l, R.id.txt_vclose));
        // The offline camera hides its start button.
        assertEquals(View.GONE, row(l, 1).findViewById(R.id.img_start).getVisibility());
        assertEquals("在线人数：0人", cell(l, 0, R.id.txt_online_number));
        assertEquals("张小明爸爸", cell((ListView) row(l, 0).findViewById(R.id.listview), 0, R.id.txt_name));
        int n = logs().size();
        row(l, 2).findViewById(R.id.img_start).performClick();
        next(b, BabyOnlineVideoActivity.class);
        settle();
        assertEquals(n, logs().size());
    }

    @Test
    public void theHeadSeesEveryCameraAndPullingRefreshesThem() throws Exception {
        BabyOnlinActivity b = tile("13800000005", R.id.img_home_five, BabyOnlinActivity.class);
        ListView l = rows(b, R.id.listview, 4);
        assertEquals(asList("(在线)", "(离线)", "(在线)"), column(l, R.id.txt_vclose));
        // Setting vClose to 1 on video 2 must show it online again after a pull.
        server.db.get("videos", 2).addProperty("vClose", 1);
        pull(b, true);
        waitFor("the camera back online", () -> "(在线)".equals(cell(l, 1, R.id.txt_vclose)));
    }

    @Test
    public void aParentWithoutVipIsRefused() throws Exception {
        main = mainAs("13800000003");
        waitFor("the VIP check", () -> "0".equals(prefs().getString("stuVipDate", "")));
        click(main, R.id.img_home_four);
        assertEquals("暂无权限！", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
