/*
 * Runs a runnable on the main thread after delayMillis milliseconds, from whatever thread calls
 * it.
 */
package nursery.com.aorise.asnursery.base;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
