package nursery.com.aorise.asnursery.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import nursery.com.aorise.asnursery.R;
import nursery.com.aorise.asnursery.ui.activity.MainActivity;
import nursery.com.aorise.asnursery.ui.activity.medicationremind.MedicationRemindRecordActivity;
import nursery.com.aorise.asnursery.ui.activity.onlineleave.OnlineLeaveRecordActivity;

/**
 * Receives push-service callbacks. It stores the client id and turns comma-separated transmit
 * payloads into broadcasts, notifications and launcher badges.
 */
public class AoriseIntentService extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The "GT" prefix is added only to the log text. The stored value is the bare client id.
        Log.e("Aorise", "onReceiveClientIdx -> clientid = " + "GT" + clientid);
        SharedPreferences sharedPreferences = getSharedPreferences("GT", Context.MODE_PRIVATE);
        // A new client id overwrites the previous one under "GTid". apply() writes in the
        // background, so a read right after this may still see the old value.
        sharedPreferences.edit().putString("GTid", clientid).apply();
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // userType falls back to 0 when none is stored, so a target field of "0" in a payload
        // matches a device with no stored user type.
        SharedPreferences preferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences preferences1 = getSharedPreferences("Star", Context.MODE_PRIVATE);
        int userType = preferences.getInt("userType", 0);
        // The bytes are decoded with the platform default charset.
        String mydata = new String(msg.getPayload());
        msg.getMessageId();
        msg.getTaskId();
        System.out.println("onReceiveMessageData:"+mydata);
        // Any bad index into split inside this block jumps to the catch below. The notification
        // and the "School" flags are then skipped, but a broadcast already sent stays sent.
        try {
            // Payload is comma separated; the first field is the message type
            String[] split = mydata.split(",");
            // String.split drops trailing empty fields. An empty payload gives [""], which falls
            // to default. "1,a," gives ["1","a"], so split[2] below throws.
            String s = split[0];
            boolean announcementTag, leaveTag, medicationTag;
            // At most one flag becomes true; only that one is written below, so the flags of
            // earlier unread messages stay set.
            announcementTag = leaveTag = medicationTag = false;
            switch (s) {
                case "1":
                    announcementTag = true;
                    Intent intent = new Intent();
                    intent.setAction("com.tongzhi");
                    intent.putExtra("name","gonggao");
                    // Sent before split[1] and split[2] are read. A type "1" payload with fewer
                    // than three fields still fires this broadcast before the toast appears.
                    sendBroadcast(intent);
                    Intent intent1 = new Intent(this, MainActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent1,PendingIntent.FLAG_CANCEL_CURRENT);
                    NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                    // For "1,body,title" the title is "title" and the text is "body". The second
                    // field is the text and the third is the title.
                    Notification no = new NotificationCompat.Builder(this)
                            .setAutoCancel(true)
                            .setAutoCancel(true)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.drawable.appicon)
                            .setTicker("收到消息")
                            .setContentTitle(split[2])
                            .setContentText(split[1]).setDefaults(Notification.DEFAULT_ALL)
                            .setContentIntent(pendingIntent)
                            .build();

                    // Set the launcher badge count in the vendor specific way
                    if (Build.BRAND.equals("Xiaomi")) {
                        try {
                            // Reflection failures are caught here. The notification is still
                            // posted below, and "count" is stored only when both reflective calls
                            // succeed.
                            Object miuiNotification = no.getClass().getDeclaredField("extraNotification").get(no);
                            miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, 1);
                            preferences1.edit().putInt("count", 1).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if(Build.BRAND.equals("Huawei")){
                        Bundle badgeBundle = new Bundle();
                        badgeBundle.putString("package", this.getPackageName());
                        badgeBundle.putString("class", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                        badgeBundle.putInt("badgenumber", 1);
                        // Exceptions from this call are not caught locally. They reach the outer
                        // catch, which skips notify below and the flag save.
                        getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String)null, badgeBundle);
                    } else if(Build.BRAND.equals("samsung")){
                        Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                        badgeIntent.putExtra("badge_count", 1);
                        badgeIntent.putExtra("badge_count_package_name", this.getPackageName());
                        badgeIntent.putExtra("badge_count_class_name", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                        this.sendBroadcast(badgeIntent);
                    }
                    // Every branch posts with id 1, so each new message replaces the one still
                    // shown. The badge is always set to 1, never incremented.
                    notificationManager.notify(1, no);
                    break;
                case "2":
                    leaveTag = true;
                    Intent intent2 = new Intent();
                    intent2.setAction("com.tongzhi");
                    intent2.putExtra("name","qingjia");
                    sendBroadcast(intent2);
                    // The second field is a target user type, compared as text. For example,
                    // "2,1,text" opens the record screen only when the stored userType is 1.
                    // Anything else goes to the else branch, and a payload of just "2" throws
                    // here.
                    if (String.valueOf(userType).equals(split[1])) {
                        Intent intent3 = new Intent(this, OnlineLeaveRecordActivity.class);
                        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier matching
                        // PendingIntent for this activity. This matches the single-id notification
                        // that replaces it.
                        PendingIntent activity = PendingIntent.getActivity(this, 0, intent3, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationManager manager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                        Notification notification = new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.appicon)
                                .setTicker("收到消息")
                                .setContentTitle("请假申请")
                                .setContentText(split[split.length-1]).setDefaults(Notification.DEFAULT_ALL)
                                .setContentIntent(activity)
                                .build();
                        // The badge is set before notify, because the reflective count is written
                        // into this notification object before it is posted.
                        if (Build.BRAND.equals("Xiaomi")) {
                            try {
                                Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                                miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, 1);
                                preferences1.edit().putInt("count", 1).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if(Build.BRAND.equals("Huawei")){
                            Bundle badgeBundle = new Bundle();
                            badgeBundle.putString("package", this.getPackageName());
                            badgeBundle.putString("class", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            badgeBundle.putInt("badgenumber", 1);
                            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String)null, badgeBundle);
                        } else if(Build.BRAND.equals("samsung")){
                            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                            badgeIntent.putExtra("badge_count", 1);
                            badgeIntent.putExtra("badge_count_package_name", this.getPackageName());
                            badgeIntent.putExtra("badge_count_class_name", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            this.sendBroadcast(badgeIntent);
                        }
                        manager.notify(1, notification);
                    } else {
                        Intent intent4 = new Intent(this, MainActivity.class);
                        PendingIntent pendingIntent4 = PendingIntent.getActivity(this, 0, intent4, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationManager notificationManager1 = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                        Notification notification = new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.appicon)
                                .setTicker("收到消息")
                                .setContentTitle("请假通知")
                                .setContentText(split[split.length-1]).setDefaults(Notification.DEFAULT_ALL)
                                .setContentIntent(pendingIntent4)
                                .build();
                        showDesktop(notification);

                        if (Build.BRAND.equals("Xiaomi")) {
                            try {
                                Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                                miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, 1);
                                preferences1.edit().putInt("count", 1).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if(Build.BRAND.equals("Huawei")){
                            Bundle badgeBundle = new Bundle();
                            badgeBundle.putString("package", this.getPackageName());
                            badgeBundle.putString("class", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            badgeBundle.putInt("badgenumber", 1);
                            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String)null, badgeBundle);
                        } else if(Build.BRAND.equals("samsung")){
                            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                            badgeIntent.putExtra("badge_count", 1);
                            badgeIntent.putExtra("badge_count_package_name", this.getPackageName());
                            badgeIntent.putExtra("badge_count_class_name", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            this.sendBroadcast(badgeIntent);
                        }
                        notificationManager1.notify(1, notification);
                    }


                    break;
                case "3":
                    medicationTag = true;
                    Intent intent5 = new Intent();
                    intent5.setAction("com.tongzhi");
                    intent5.putExtra("name","yongyao");
                    sendBroadcast(intent5);
                    // Same target rule as type "2". A match opens the medication record screen,
                    // and a mismatch opens MainActivity.
                    if (String.valueOf(userType).equals(split[1])) {
                        Intent intent6 = new Intent(this, MedicationRemindRecordActivity.class);
                        PendingIntent activity = PendingIntent.getActivity(this, 0, intent6, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationManager manager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                        Notification notification = new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.appicon)
                                .setTicker("收到消息")
                                .setContentTitle("用药提醒")
                                .setContentText(split[split.length-1]).setDefaults(Notification.DEFAULT_ALL)
                                .setContentIntent(activity)
                                .build();
                        if (Build.BRAND.equals("Xiaomi")) {
                            try {
                                Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                                miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, 1);
                                preferences1.edit().putInt("count", 1).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if(Build.BRAND.equals("Huawei")){
                            Bundle badgeBundle = new Bundle();
                            badgeBundle.putString("package", this.getPackageName());
                            badgeBundle.putString("class", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            badgeBundle.putInt("badgenumber", 1);
                            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String)null, badgeBundle);
                        } else if(Build.BRAND.equals("samsung")){
                            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                            badgeIntent.putExtra("badge_count", 1);
                            badgeIntent.putExtra("badge_count_package_name", this.getPackageName());
                            badgeIntent.putExtra("badge_count_class_name", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            this.sendBroadcast(badgeIntent);
                        }
                        manager.notify(1, notification);
                    } else {
                        Intent intent7 = new Intent(this, MainActivity.class);
                        PendingIntent pendingIntent7 = PendingIntent.getActivity(this, 0, intent7, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationManager notificationManager3 = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                        Notification notification = new NotificationCompat.Builder(this)
                                .setAutoCancel(true)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.appicon)
                                .setTicker("收到消息")
                                .setContentTitle("用药提醒")
                                .setContentText(split[split.length-1]).setDefaults(Notification.DEFAULT_ALL)
                                .setContentIntent(pendingIntent7)
                                .build();
                        if (Build.BRAND.equals("Xiaomi")) {
                            try {
                                Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                                miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(miuiNotification, 1);
                                preferences1.edit().putInt("count", 1).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if(Build.BRAND.equals("Huawei")){
                            Bundle badgeBundle = new Bundle();
                            badgeBundle.putString("package", this.getPackageName());
                            badgeBundle.putString("class", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            badgeBundle.putInt("badgenumber", 1);
                            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String)null, badgeBundle);
                        } else if(Build.BRAND.equals("samsung")){
                            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                            badgeIntent.putExtra("badge_count", 1);
                            badgeIntent.putExtra("badge_count_package_name", this.getPackageName());
                            badgeIntent.putExtra("badge_count_class_name", "nursery.com.aorise.asnursery.ui.activity.SplashActivity");
                            this.sendBroadcast(badgeIntent);
                        }
                        notificationManager3.notify(1, notification);
                    }


                    break;
                default:
                    break;
            }
           // Reached only when nothing above threw. An unknown type writes no flag.
           SharedPreferences.Editor editor =  getSharedPreferences("School", Context.MODE_PRIVATE).edit();
            if (announcementTag) editor.putBoolean("tag1", true);
            if (leaveTag) editor.putBoolean("tag2", true);
            if (medicationTag) editor.putBoolean("tag3", true);
            editor.apply();
        } catch (Exception e) {
            // Uses the callback's context rather than the service. Every failure in the block
            // above shows this same toast.
            Toast.makeText(context,"通知格式错误！",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    private void showDesktop(Notification notification){
    }
}
