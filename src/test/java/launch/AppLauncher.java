package launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import nursery.com.aorise.asnursery.AppTest;
import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.EDUMainActivity;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host from SplashActivity, follows each screen it starts, opens each tab of the
 * main screen and saves a PNG of each under target/screens/. Optional: -Dlaunch.user/-Dlaunch.pwd log in first
 * as that user; -Dlaunch.userType stores a role as a previous session would have.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher extends AppTest {
    private int shot;

    @Test
    public void launch() throws Exception {
        String user = System.getProperty("launch.user");
        if (user != null && !user.isEmpty()) {
            save(logIn(user, System.getProperty("launch.pwd", PWD)), "login");
            settle();
        }
        String type = System.getProperty("launch.userType");
        if (type != null && !type.isEmpty()) {
            app.getSharedPreferences("UserInfo", 0).edit().putInt("userType", Integer.parseInt(type)).commit();
        }
        Activity a = start(SplashActivity.class);
        save(a, "splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        while (true) {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i == null) break;
            a = start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
            settle();
            save(a, a.getClass().getSimpleName());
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
