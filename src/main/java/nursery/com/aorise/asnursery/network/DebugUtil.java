/*
 * Reports a fixed debug switch that is off; changing it needs a rebuild.
 */
package nursery.com.aorise.asnursery.network;

public class DebugUtil {

    private static final boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }
}
