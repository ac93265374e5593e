package nursery.com.aorise.asnursery.features;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlinActivity;
import nursery.com.aorise.asnursery.ui.activity.babyonline.BabyOnlineVideoActivity;
import stubs.server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1-B2: the class cameras for a VIP parent, a teacher and the head; watching one logs the parent's view. */
public class BabyOnlineTest extends FeatureBase {

    /** The camera rows (the list's footer left out) once they are in. */
    private static ListView cameras(BabyOnlinActivity b, int rows) throws Exception {
        ListView l = (ListView) b.findViewById(R.id.listview);
        waitRows(l, rows + 1);
        return l;
    }

    private static List<String> states(ListView l) {
        return column(l, R.id.txt_vclose);
    }

    private static void tap(View v, long at) {
        MotionEvent e = MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0);
        v.dispatchTouchEvent(e);
        MotionEvent u = MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        v.dispatchTouchEvent(u);
    }

    @Test
    public void aVipParentWatchesTheClassCameraAndTheViewIsLoggedAsTheirs() throws Exception {
        main = mainAs("13800000007");
        waitFor("the VIP check", () -> "1".equals(prefs().getString("stuVipDate", "")));
        click(main, R.id.img_home_four);
        BabyOnlinActivity b = next(main, BabyOnlinActivity.class);
        ListView l = cameras(b, 2);
        assertEquals(Arrays.asList("小一班教室", "操场"), column(l, R.id.txt_title));
        assertEquals(Arrays.asList("(在线)", "(在线)"), states(l));
        int logs = server.db.table("videoLogs").size();
        row(l, 0).findViewById(R.id.img_start).performClick();
        BabyOnlineVideoActivity v = next(b, BabyOnlineVideoActivity.class);
        waitFor("the view logged", () -> server.db.table("videoLogs").size() == logs + 1);
        JsonObject log = server.db.table("videoLogs").get(logs);
        assertEquals(Arrays.asList("1", "4", "张小明奶奶", "7"), Arrays.asList(Db.s(log, "videoId"), Db.s(log, "parentId"),
                Db.s(log, "parentInfo"), Db.s(log, "createUser")));
        long t = SystemClock.uptimeMillis();
        tap(v.findViewById(R.id.frame), t);
        tap(v.findViewById(R.id.frame), t + 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a double tap leaves the video", v.isFinishing());
    }

    @Test
    public void aTeacherSeesTheClassesCamerasWithViewersAndWatchesWithoutALog() throws Exception {
        BabyOnlinActivity b = tile("13800000001", R.id.img_home_four, BabyOnlinActivity.class);
        ListView l = cameras(b, 3);
        assertEquals(Arrays.asList("小一班教室", "中一班教室", "操场"), column(l, R.id.txt_title));
        assertEquals(Arrays.asList("(在线)", "(离线)", "(在线)"), states(l));
        assertEquals(View.GONE, row(l, 1).findViewById(R.id.img_start).getVisibility());
        assertEquals("在线人数：0人", cell(l, 0, R.id.txt_online_number));
        ListView viewers = (ListView) row(l, 0).findViewById(R.id.listview);
        assertEquals("张小明爸爸", cell(viewers, 0, R.id.txt_name));
        int logs = server.db.table("videoLogs").size();
        row(l, 2).findViewById(R.id.img_start).performClick();
        next(b, BabyOnlineVideoActivity.class);
        settle();
        assertEquals(logs, server.db.table("videoLogs").size());
    }

    @Test
    public void theHeadSeesEveryCameraAndPullingRefreshesThem() throws Exception {
        BabyOnlinActivity b = tile("13800000005", R.id.img_home_five, BabyOnlinActivity.class);
        ListView l = cameras(b, 3);
        assertEquals(Arrays.asList("(在线)", "(离线)", "(在线)"), states(l));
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
