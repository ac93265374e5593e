/*
 * Two app-wide helpers: one sets the launcher icon's badge number by broadcast, the other asks a
 * guest to log in before going on.
 */
package nursery.com.aorise.asnursery.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import nursery.com.aorise.asnursery.ui.activity.LoginActivity;
import nursery.com.aorise.asnursery.ui.activity.SplashActivity;

public class Utils {

    /**
     * Sets the launcher badge count (0 clears it) through the BADGE_COUNT_UPDATE broadcast that
     * launchers supporting badges listen to.
     */
    public static void showDeskRedPoint(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Launchers that key badges by package and class apply the count to the icon of
        // SplashActivity's component.
        intent.putExtra("badge_count_class_name", SplashActivity.class.getName());
        context.sendBroadcast(intent);
    }

    /**
     * Tells a guest to log in; the positive button opens LoginActivity.
     */
    public static void showDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您当前是游客身份，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog needs an Activity context to show, and that same context
                        // starts LoginActivity. Pressing this button also closes the dialog, so no
                        // dismiss call is needed.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
