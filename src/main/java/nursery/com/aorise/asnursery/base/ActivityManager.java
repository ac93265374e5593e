package nursery.com.aorise.asnursery.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of live activities; BBBaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /**
     * Leaves the app by finishing every activity.
     */
    public void appExit(Context context) {
        finishAllActivity();
    }
}
