package launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.EDUMainActivity;
import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.SelectIDActivity;
import nursery.com.aorise.asnursery.ui.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host from SplashActivity (or LoginActivity), follows each screen it starts, opens each tab of the
 * main screen and saves a PNG of each under target/screens/. Optional: -Dlaunch.user/-Dlaunch.pwd start at the
 * login screen as that user instead, and -Dlaunch.role=N picks row N (from 0) of a several-role account's role list;
 * without a user, -Dlaunch.userType stores a role as a previous session would have.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
public class AppLauncher extends AppTest {
    private int shot;

    @Test
    public void launch() throws Exception {
        String user = System.getProperty("launch.user");
        Activity a;
        if (user != null && !user.isEmpty()) {
            a = logIn(user, System.getProperty("launch.pwd", PWD));
            save(a, "login");
        } else {
            String type = System.getProperty("launch.userType");
            if (type != null && !type.isEmpty()) {
                prefs().edit().putInt("userType", Integer.parseInt(type)).commit();
            }
            a = start(SplashActivity.class);
            save(a, "splash");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        }
        while (true) {
            answer(a);
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i == null) break;
            a = start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
            settle();
            save(a, a.getClass().getSimpleName());
            if (a instanceof SelectIDActivity) {
                clickRow((ListView) a.findViewById(R.id.select_listview), Integer.getInteger("launch.role", 0));
            }
        }
        int[] tabs = a instanceof EDUMainActivity ? new int[]{R.id.btn_message, R.id.btn_activity, R.id.btn_home}
                : a instanceof MainActivity ? new int[]{R.id.btn_cloud, R.id.btn_message, R.id.btn_personal,
                R.id.btn_activity, R.id.btn_home} : new int[0];
        for (int id : tabs) {
            click(a, id);
            settle();
            Intent i = shadowOf(a).getNextStartedActivity();
            save(i == null ? a : start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i),
                    a.getResources().getResourceEntryName(id));
        }
    }

    /** Waits until the screen has started the next one or toasted (a failed login), and prints the toast. */
    private static void answer(final Activity a) throws Exception {
        if (a instanceof LoginActivity || a instanceof SelectIDActivity) {
            waitFor("the server's answer", () -> shadowOf(a).peekNextStartedActivity() != null || lastToast() != null);
            if (lastToast() != null) System.out.println("toast: " + lastToast());
        }
    }

    private void save(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + f + " (" + a.getClass().getSimpleName() + ")");
    }
}
