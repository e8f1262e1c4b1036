/*
 * Builds and posts one notification that opens a given activity with chat details as extras. A
 * lazily created singleton keeps the application context, so the caller's Context matters only on
 * the first call. Every call reuses the same channel and notification id, so a newer message
 * replaces the one shown.
 */
package com.example.administrator.yao.global;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the notification for unread customer-service messages.
 */
public class NotifyUnReadMsg {
    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFY_ID = 1;
    private static NotifyUnReadMsg instance;
    private Context context;

    private NotifyUnReadMsg(Context context) {
        // The application context is kept so a passed activity is not held for the singleton's
        // lifetime.
        this.context = context.getApplicationContext();
    }

    public static synchronized NotifyUnReadMsg getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyUnReadMsg(context);
        }
        return instance;
    }

    /**
     * A tap on the notification opens cls with the message's values as extras.
     */
    public void setNotiToChat(int icon, String title, String text, Class<?> cls, String settingid, String setingname,
                              String fromname, String message, int messagecount) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("settingid", settingid);
        intent.putExtra("setingname", setingname);
        intent.putExtra("fromname", fromname);
        intent.putExtra("message", message);
        intent.putExtra("messagecount", messagecount);
        // Required because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and UPDATE_CURRENT, the latest extras overwrite those of an earlier
        // pending intent for the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // From Android 8 a channel must exist before posting; creating it again with the same
            // id is allowed, and the title becomes the channel's name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id makes each post replace the previous one instead of stacking.
        manager.notify(NOTIFY_ID, builder.build());
    }
}
